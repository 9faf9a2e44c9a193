/*
 * Shows one programme detail in a dialog without a title bar: its location, its description, and a
 * duration line built from the detail's start and end times plus the owning programme's date. The
 * Programme supplies only the date; everything else comes from the ProgrammeDetail.
 */
package com.talmetec.bronxtech.Programe;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talmetec.bronxtech.R;
import com.talmetec.bronxtech.helper.Global;
import com.talmetec.bronxtech.model.Programme;
import com.talmetec.bronxtech.model.ProgrammeDetail;

public class ProgrammeDialog extends Dialog implements android.view.View.OnClickListener
{
    public Activity activity;
    public Dialog d;

    private Programme mProgramme;
    private ProgrammeDetail mProgrammeDetail;

    public ProgrammeDialog(Activity activity, Programme programme, ProgrammeDetail programmeDetail)
    {
        super(activity);
        this.activity = activity;
        this.mProgramme = programme;
        this.mProgrammeDetail = programmeDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_programme_alert_dialog);

        // Set Text
        TextView tvLocation = findViewById(R.id.tvLocation);
        TextView tvDuration = findViewById(R.id.tvDuration);
        TextView tvDsc = findViewById(R.id.tvDsc);

        tvLocation.setText(mProgrammeDetail.location);
        // Both times are parsed with the "HH:mm" pattern before Global.getDifferenceDate combines
        // them, and the programme date follows in parentheses.
        tvDuration.setText(Global.getDifferenceDate(Global.convertStringToDate(mProgrammeDetail.startTime, "HH:mm"), Global.convertStringToDate(mProgrammeDetail.endTime, "HH:mm")) + " (" + mProgramme.date + ") ");
        tvDsc.setText(mProgrammeDetail.description);
    }

    @Override
    public void onClick(View v)
    {
        // Any click delivered to this listener closes the dialog.
        dismiss();
    }
}

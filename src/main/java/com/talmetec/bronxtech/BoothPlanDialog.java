/*
 * Shows a floor-plan image in a titleless dialog opened over the given activity. The close icon
 * dismisses it, and the full-screen button dismisses it and then opens ViewFullFloorPlanActivity.
 */
package com.talmetec.bronxtech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class BoothPlanDialog extends Dialog {

    /**
     * Kept so that Glide in onCreate can tie the image load to this activity.
     */
    public Activity activity;
    private ImageView imgCloseDialog;

    public BoothPlanDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature cannot be requested once
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_booth_plan_dialog);

        ImageView imgFloorPlan = findViewById(R.id.imgFloorPlan);
        Glide.with(activity).load(R.drawable.img_floor).into(imgFloorPlan);

        imgCloseDialog = findViewById(R.id.imgCloseDialog);
        imgCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        TextView btnViewFullScreen = findViewById(R.id.btnViewFullScreen);
        btnViewFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFloorPlanFullScreen();
            }
        });
    }

    /**
     * The dialog is dismissed first, so it does not stay over the current screen when the user
     * comes back from the full-screen plan.
     */
    private void viewFloorPlanFullScreen() {
        Intent i = new Intent(getContext(), ViewFullFloorPlanActivity.class);
        dismiss();
        getContext().startActivity(i);
    }
}

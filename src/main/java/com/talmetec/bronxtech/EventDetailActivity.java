/*
 * Shows one event full screen, using the model passed in the "data" extra of the launching intent.
 * The header image loads through Glide with the logo as a placeholder. The title, date and time,
 * and description are always filled in, but the venue line is only filled in and made visible when
 * the venue is not empty.
 */
package com.talmetec.bronxtech;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talmetec.bronxtech.helper.EventModel;
import com.talmetec.bronxtech.helper.layout.LazyLayout;

public class EventDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both the title removal and the fullscreen flag are set before super.onCreate and
        // setContentView, since window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        initToolBar();
        // The key must match the one EventActivity uses when it puts the extra.
        EventModel eventModel = getIntent().getParcelableExtra("data");
        AppCompatImageView imageHeader = findViewById(R.id.img_detail);
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(eventModel.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.ctm_logo))
                .into(imageHeader);
        TextView textTitle = findViewById(R.id.tvTitle);
        TextView tvDate = findViewById(R.id.tvDate);
        TextView tvDescription = findViewById(R.id.tvDescription);
        TextView textVenue = findViewById(R.id.tvVenue);

        textTitle.setText(eventModel.getTitle());
        tvDate.setText(getDateTime(eventModel.getDate(), eventModel.getTime()));
        tvDescription.setText(eventModel.getDescription());
        // An empty venue leaves the venue view as the layout defines it, so no bare venue label is
        // shown.
        if (!eventModel.getVenue().isEmpty()) {
            textVenue.setText(getString(R.string.str_venue) + " " + eventModel.getVenue());
            textVenue.setVisibility(View.VISIBLE);
        }


        LazyLayout lazyLayout = findViewById(R.id.lazy_layout);
        // Called last, after every view has been given its data.
        lazyLayout.setAsLoading(false);
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Joins the two parts with a comma and two spaces, so date "D" and time "T" give "D,  T".
     */
    private String getDateTime(String date, String time) {
        return date + ",  " + time;
    }

}

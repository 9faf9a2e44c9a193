/*
 * Shows one notification full-screen: it reads the parcelable model passed under the "data" extra,
 * loads its image with Glide, fills the title, date and description views, and gives the toolbar
 * an Up arrow that acts as Back.
 */
package com.talmetec.bronxtech;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talmetec.bronxtech.helper.layout.LazyLayout;
import com.talmetec.bronxtech.model.NotificationModel;

public class NotificationDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window calls come before super.onCreate and setContentView, because a window
        // feature has to be requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);

        initToolBar();

        // The launching intent must carry the model under "data", since every line below reads
        // from it.
        NotificationModel m = getIntent().getParcelableExtra("data");

        AppCompatImageView img_detail = findViewById(R.id.img_detail);
        // The logo placeholder shows until the bitmap arrives. Using the application context ties
        // the load to the app's lifecycle rather than to this activity's.
        Glide.with(getApplicationContext()).asBitmap().load(m.getImage()).apply(new RequestOptions().placeholder(R.drawable.ctm_logo)).into(img_detail);

        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvDate = findViewById(R.id.tvDate);
        TextView tvDescription = findViewById(R.id.tvDescription);

        tvTitle.setText(m.getName());
        tvDescription.setText(m.getDescription());
        tvDate.setText(m.getDate());

        LazyLayout lazyLayout = findViewById(R.id.lazy_layout);
        lazyLayout.setAsLoading(false);

    }

    private void initToolBar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through onBackPressed, so it returns to whichever screen launched this one;
        // returning true marks the event as handled.
        onBackPressed();
        return true;
    }

}

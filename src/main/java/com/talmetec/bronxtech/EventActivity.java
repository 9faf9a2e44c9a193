/*
 * Shows a pull-to-refresh list of events parsed from the bundled raw JSON resource. Tapping an
 * event passes its parcelled model to EventDetailActivity. The first load shows the centre
 * progress bar. A swipe refresh reruns the same load but hides that bar, since the swipe spinner
 * is already showing. Each load rebuilds `mSource` and puts a new adapter over it.
 */
package com.talmetec.bronxtech;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talmetec.bronxtech.SharePreference.UserData;
import com.talmetec.bronxtech.adapter.EventAdapter;
import com.talmetec.bronxtech.constant.Constant;
import com.talmetec.bronxtech.helper.EventModel;
import com.talmetec.bronxtech.helper.Global;
import com.talmetec.bronxtech.helper.Helper;
import com.talmetec.bronxtech.helper.listener.ClickListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventActivity extends AppCompatActivity {
    private static final String TAG = EventActivity.class.getSimpleName();
    private RecyclerView recyclerView;

    private ProgressBar progressBar;
    private TextView descriptionText;

    private UserData userData;
    private Helper helper;
    private RelativeLayout progressBottomContainer;
    private EventAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        userData = new UserData(EventActivity.this);
        customToolBar();
        initUIView();
        // False means this is the first load, so the centre progress bar is shown while parsing.
        initHorizontalScrollView(false);
    }

    private void customToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView actionbar_title = findViewById(R.id.actionbar_title);
        actionbar_title.setText(getResources().getString(R.string.events));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Initialize the UI Views
     */
    private void initUIView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setHasFixedSize(true);

        descriptionText = findViewById(R.id.descriptionTxt);
        progressBar = findViewById(R.id.progressBar);
        progressBottomContainer = findViewById(R.id.progressBottomContainer);

        swipeRefresh = findViewById(R.id.swipeRefresh);
        // The refresh spinner uses the app's primary colour.
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initHorizontalScrollView(true);
            }
        });
    }


    /**
     * The data is read synchronously before the adapter is created, so `mSource` is already filled
     * when it reaches EventAdapter. The flag is a boxed Boolean and is unboxed by the if below.
     */
    private void initHorizontalScrollView(Boolean isRefresh) {
        // During a swipe refresh the swipe spinner shows progress, so the centre bar is hidden
        // rather than shown twice.
        if (isRefresh)
            progressBar.setVisibility(View.GONE);
        else
            progressBar.setVisibility(View.VISIBLE);

        getUpComingData();
        adapter = new EventAdapter(getApplicationContext(), mSource);
        adapter.setOnItemClickListener(onItemClicked);
        recyclerView.setAdapter(adapter);
    }

    private ArrayList<EventModel> mSource;

    private void getUpComingData() {
        try {
            // A new list is made on every load, so a refresh never appends to the old entries.
            mSource = new ArrayList<>();
            JSONArray array = new JSONArray(Global.getJSONFromSource(getResources(), R.raw.event));
            for (int i = 0; i < array.length(); i++) {
                final JSONObject json = array.optJSONObject(i);
                String id = json.optString("id");
                String event_title = json.optString("title");
                String event_photo = json.optString("image");
                String event_date = json.optString("date");
                // The time and venue keys come from Constant, while the other keys are written
                // inline here.
                String event_time = json.optString(Constant.time);
                String event_venue = json.optString(Constant.venue);
                String event_description = json.optString("description");

                // Turns the JSON image name into a drawable resource id through Global. The model
                // keeps both the name and that id.
                int photo = Global.getImageFromDrawableByImageName(this, event_photo, "drawable", getPackageName());
                mSource.add(new EventModel(id, event_photo, photo, event_title, event_date, event_time, event_venue, event_description));
            }
            // Both progress indicators are cleared only after the whole array has parsed. On a
            // JSON error only the log line below runs.
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        } catch (JSONException e) {
            Log.e(TAG, "ERROR_JSONException" + e.getMessage());
        }
    }

    private SwipeRefreshLayout swipeRefresh;


    /**
     * On selecting any view inside the row
     */
    private ClickListener onItemClicked = new ClickListener() {
        @Override
        public Object onClickedListener(int position, Object o) {
            EventModel eventModel = (EventModel) o;
            Intent intent = new Intent(getApplicationContext(), EventDetailActivity.class);
            // The model travels as a Parcelable extra under "data", the key EventDetailActivity
            // reads back.
            intent.putExtra("data", eventModel);
            // The intent is started with NEW_TASK and built from the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return null;
        }
    };
}

/*
 * Fetches a list of items from the Constant.shopNotification endpoint through Helper and shows
 * them in a pull-to-refresh list. Helper reports the response through onCompletedApiCallBack, and
 * the response is matched by GET_EVENT_CALL_BACK_CODE. The toolbar title depends on the "data"
 * extra: "0" selects notifications and "1" selects events. Tapping a row opens
 * NotificationDetailActivity with that row's model. Leaving by back, or by the up arrow that
 * routes to it, broadcasts an action that HomeActivity defines and resets a UserData flag.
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talmetec.bronxtech.SharePreference.UserData;
import com.talmetec.bronxtech.adapter.ListItemEventAdapter;
import com.talmetec.bronxtech.constant.Constant;
import com.talmetec.bronxtech.helper.Global;
import com.talmetec.bronxtech.helper.Helper;
import com.talmetec.bronxtech.helper.callBackClass.OnTaskComplete;
import com.talmetec.bronxtech.helper.listener.ClickListener;
import com.talmetec.bronxtech.home.HomeActivity;
import com.talmetec.bronxtech.model.NotificationModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity implements OnTaskComplete {
    private String TAG = NotificationActivity.class.getSimpleName();
    private RecyclerView recyclerView;

    /**
     * Tags this screen's request so the shared callback handles only its own response; any other
     * task code is ignored.
     */
    private final int GET_EVENT_CALL_BACK_CODE = 100;
    private ListItemEventAdapter listItemEventAdapter;
    private ProgressBar progressBar;
    private TextView descriptionText;
    private RelativeLayout progressBottomContainer;
    private SwipeRefreshLayout swipeRefresh;
    private Helper helper;
    private ArrayList<NotificationModel> source;
    private UserData userData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        userData = new UserData(NotificationActivity.this);
        // Passing this as the OnTaskComplete makes Helper deliver results to
        // onCompletedApiCallBack below.
        helper = new Helper(getApplicationContext(), this);

        customToolBar();
        initUI();
        getEventDataFromApi(false);
    }


    private void customToolBar() {

        //                 ---------->  Toolbar Custom <-----------
        //  Initialize
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //  Declaration
        TextView toolbarTitle = findViewById(R.id.actionbar_title);
        // Any value other than "0" or "1" leaves the title empty.
        String typeCheck = getIntent().getStringExtra("data");
        String titleTxt = "";

        //  Check Type
        switch (typeCheck) {
            case "0":
                titleTxt = getResources().getString(R.string.notifications);
                break;
            case "1":
                titleTxt = getResources().getString(R.string.events);
                break;
        }

        toolbarTitle.setText(titleTxt);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {

        //  Notify listeners that the notification screen is being closed
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(HomeActivity.ACTION_MINUS_NOTIFICATION_COUNT_NUMBER_WHEN_OPEN_NOTIFICATION));

        //  Reset the flag if this screen was opened from a notification
        if (userData.getValue("is_start_from_notification_class") != null && userData.getValue("is_start_from_notification_class").equals("1")) {
            userData.setValue("is_start_from_notification_class", "0");
        }
        super.onBackPressed();
    }

    private void initUI() {
        swipeRefresh = findViewById(R.id.swipeRefresh);
        // The refresh spinner uses the app's primary color.
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setHasFixedSize(true);

        descriptionText = findViewById(R.id.descriptionTxt);

        progressBar = findViewById(R.id.progressBar);

        progressBottomContainer = findViewById(R.id.progressBottomContainer);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getEventDataFromApi(true);
            }
        });

    }


    /**
     * A pull refresh hides the center ProgressBar because SwipeRefreshLayout already shows its own
     * spinner; the first load shows the center one. The request is sent with an empty parameter
     * map.
     */
    private void getEventDataFromApi(Boolean isPullRefresh) {

        if(isPullRefresh){
            progressBar.setVisibility(View.GONE);
        }else {
            progressBar.setVisibility(View.VISIBLE);
        }

        //  Call Api
        HashMap<String, String> jsonParams = new HashMap<>();
        helper.makeApiRequest(GET_EVENT_CALL_BACK_CODE, jsonParams, Constant.shopNotification, "", false);


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCompletedApiCallBack(int taskCode, JSONObject resultObject, Boolean toast) {

        //                          ------> Get Data Event <-----
        if (taskCode == GET_EVENT_CALL_BACK_CODE) {
            try {
                // The expected shape is {"status": true, "data": {"data": [...]}}. A missing
                // status throws here and is caught below.
                final Boolean status = resultObject.getBoolean("status");
                if (status) {

                    //  Get Body Json
                    JSONObject body = resultObject.optJSONObject("data");
                    // Each load replaces source and the adapter entirely, so a refresh never
                    // appends duplicates.
                    JSONArray data = body.optJSONArray("data");
                    source = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.optJSONObject(i);
                        String title = object.optString("title");
                        String picture = object.optString("picture");
                        String shortDescription = object.optString("short_description");
                        // Converts updated_at into the display format; see getDate.
                        String date = getDate(object.optString("updated_at"));


                        source.add(new NotificationModel(picture,0,title,date,"",shortDescription));

                    }

                    // Set Data
                    listItemEventAdapter = new ListItemEventAdapter(getApplicationContext(), source);
                    listItemEventAdapter.setOnItemClickListener(onItemClicked);
                    listItemEventAdapter.notifyDataSetChanged();


                    recyclerView.setAdapter(listItemEventAdapter);
                } else {
                    // On a false status, the server's error message is shown as a toast and the
                    // old list stays.
                    Global.makeToast(getApplicationContext(), resultObject.optString(Constant.errorMsg));
                }

            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            // Both spinners are stopped after success, failure or an exception, so a refresh never
            // stays stuck spinning.
            swipeRefresh.setRefreshing(false);
            progressBar.setVisibility(View.GONE);

        }
    }

    /**
     * Opens the detail screen with the clicked model passed under the "data" extra.
     */
    private ClickListener onItemClicked = new ClickListener() {
        @Override
        public Object onClickedListener(int position, Object object) {
            NotificationModel model = (NotificationModel)object;
            Intent intent = new Intent(getApplicationContext(), NotificationDetailActivity.class);
            intent.putExtra("data", model);
            // NEW_TASK is needed because the intent is built from the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return null;
        }
    };

    private String getDate(String updated_at) {
        // Parses the "updated_at" value as "yyyy-MM-dd HH:mm" and formats the result with "EEEE
        // dd MMMM yyyy, hh:mm a".
        return Global.convertDateYesterdayTodayAndTomorrow(updated_at,"yyyy-MM-dd HH:mm","EEEE dd MMMM yyyy, hh:mm a");
    }
}

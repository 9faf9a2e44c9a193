/*
 * Drives the home screen: a featured-product slider built from a server reply, a horizontal list
 * of upcoming events read from a bundled JSON resource, a notification badge, and click handlers
 * that open other screens. onCreate sets up UserData, the request helper and local broadcast
 * receivers, sends the slider request, looks up the views, then fills the event list and the
 * badge. The slider reply is handled in onCompletedApiCallBack, matched by its request code. The
 * badge count lives in UserData under Constant.notificationCountNumber and is redrawn whenever
 * either of two local broadcasts arrives; the receivers are registered in onCreate and removed in
 * onDestroy.
 */
package com.talmetec.bronxtech.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talmetec.bronxtech.BuyerPageActivity;
import com.talmetec.bronxtech.EventActivity;
import com.talmetec.bronxtech.FloorPlanPageActivity;
import com.talmetec.bronxtech.NotificationActivity;
import com.talmetec.bronxtech.OfficialHotelPageActivity;
import com.talmetec.bronxtech.OfficialPartnerPageActivity;
import com.talmetec.bronxtech.Programe.ProgrameActivity;
import com.talmetec.bronxtech.R;
import com.talmetec.bronxtech.SellerPageActivity;
import com.talmetec.bronxtech.SharePreference.UserData;
import com.talmetec.bronxtech.adapter.UpComingAdapter;
import com.talmetec.bronxtech.constant.Constant;
import com.talmetec.bronxtech.helper.BronxSliderView;
import com.talmetec.bronxtech.helper.EventModel;
import com.talmetec.bronxtech.helper.Global;
import com.talmetec.bronxtech.helper.Helper;
import com.talmetec.bronxtech.helper.callBackClass.OnTaskComplete;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.onesignal.OneSignal;
import com.rd.PageIndicatorView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity implements OnTaskComplete {

    private String TAG = HomeActivity.class.getSimpleName();
    private int notificationAfterMinus = 0;
    private UserData userData;
    private Helper helper;
    private SliderLayout mSlider;
    private DiscreteScrollView scrollView;
    private PageIndicatorView pageIndicatorView;
    private TextView tvViewAll, tvNotificationsNumberCount;
    private RelativeLayout containerIcNotification, containerNotificationNumberCount;
    private ArrayList<EventModel> mSource;
    private ImageView ivNotificationPlus;
    /**
     * Request codes passed to the helper; onCompletedApiCallBack uses them to tell replies apart.
     */
    private final int GET_PRODUCT_SLIDER = 100;
    private final int REGISTER_PLAYER_ID_TO_SERVER_CALL_BACK_CODE = 104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        userData = new UserData(getApplicationContext());
        // appState is set to "3" here, just before the checks below compare it with "3".
        userData.setValue("appState", "3");
        helper = new Helper(getApplicationContext(), this);
        // Must be assigned before broadcastReceiver(), which registers both receivers on this
        // static manager.
        localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        broadcastReceiver();

        // Only runs when the activity was launched with this extra; a stored start flag of "1" or
        // "0" then opens the notification screen at once, and any other value does not.
        if (getIntent().getStringExtra("is_first_load_dialog_floor_plan") != null) {
            if (userData.getValue("is_start_from_notification_class").equals("1") && userData.getValue("appState").equals("3")) {
                viewNotification("0");
            }
            if (userData.getValue("is_start_from_notification_class").equals("0") && userData.getValue("appState").equals("3")) {
                viewNotification("0");
            }
        }
        // The slider request goes out before the views are looked up; its reply is handled in
        // onCompletedApiCallBack, which fills mSlider.
        this.getSliderData();
        // Must run before the next two calls, which use scrollView and the badge views assigned
        // here.
        initUIView();
        initHorizontalScrollView();
        updateBadgeOnIcNotification();
        findViewById(R.id.programmeMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, ProgrameActivity.class);
                startActivity(intent);
            }
        });
        checkUserPlayerIdAvailable();
    }

    /**
     * Once OneSignal reports its ids, the user id is saved under Constant.playerID before
     * registerPlayerIdToServer runs, because that method reads it back from UserData.
     */
    private void checkUserPlayerIdAvailable() {
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                userData.setValue(Constant.playerID, userId);
                registerPlayerIdToServer();
            }
        });
    }

    /**
     * Fills mSource first so the adapter receives the parsed events, then starts the list at the
     * second item (index 1).
     */
    private void initHorizontalScrollView() {
        getUpComingData();
        scrollView.setAdapter(new UpComingAdapter(getApplicationContext(), mSource));
        scrollView.scrollToPosition(1);
    }

    /**
     * Parses R.raw.event as a JSON array and builds one EventModel per object; missing keys become
     * empty strings through optString, and the image name is turned into a drawable id. If parsing
     * fails, the error is logged and mSource keeps only the events added before the failure, which
     * is none when the text is not a valid array.
     */
    private void getUpComingData() {
        try {
            mSource = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(Global.getJSONFromSource(getResources(), R.raw.event));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObj = jsonArray.optJSONObject(i);
                String id = jObj.optString("id");
                String title = jObj.optString("title");
                String source = jObj.optString("image");
                String date = jObj.optString("date");
                String time = jObj.optString(Constant.time);
                String venue = jObj.optString(Constant.venue);
                String description = jObj.optString("description");
                int image = Global.getImageFromDrawableByImageName(this, source, "drawable", getPackageName());
                mSource.add(new EventModel(id, source, image, title, date, time, venue, description));
            }
        } catch (JSONException e) {
            Log.e(TAG, "ERROR_JSONException" + e.getMessage());
        }
    }

    public void initUIView() {
        scrollView = findViewById(R.id.picker);
        mSlider = findViewById(R.id.slider);
        pageIndicatorView = findViewById(R.id.pageIndicatorView);
        tvViewAll = findViewById(R.id.tvViewAll);
        containerIcNotification = findViewById(R.id.containerIcNotification);
        containerNotificationNumberCount = findViewById(R.id.containerNotificationNumberCount);
        tvNotificationsNumberCount = findViewById(R.id.tvNotificationsNumberCount);
        ivNotificationPlus = findViewById(R.id.ivNotificationPlus);
        // The slider starts still, with its indicator hidden; setSlideProperty turns on cycling
        // and the page indicator once more than one slide arrives.
        mSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        mSlider.stopAutoCycle();
        mSlider.setPresetTransformer(SliderLayout.Transformer.Fade);
        mSlider.setDuration(4000);
        pageIndicatorView.setVisibility(View.GONE);
        // Clicking the bell clears the badge and removes the stored count, so later badge
        // refreshes leave it hidden until a new count is saved; it then opens the notification
        // screen.
        containerIcNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvNotificationsNumberCount.setText("");
                containerNotificationNumberCount.setVisibility(View.GONE);
                ivNotificationPlus.setVisibility(View.GONE);
                userData.removeKey(Constant.notificationCountNumber);
                viewNotification("0");
            }
        });
        tvViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewEventPage();
            }
        });
        findViewById(R.id.layoutFocus).requestFocusFromTouch();
    }

    /**
     * Sends an empty parameter map to Constant.productList under GET_PRODUCT_SLIDER.
     */
    private void getSliderData(){
        Map<String, String> params = new HashMap<>();
        helper.makeApiRequest(GET_PRODUCT_SLIDER, params, Constant.productList, "", false);
    }

    /**
     * Adds one slide per array entry from its picture value. Only two or more entries make
     * setSlideProperty start auto-cycling and show the dot indicator: one slide stays still, and
     * zero entries add nothing. For 3 entries, the indicator shows 3 dots with the first selected.
     */
    public void initSlider(JSONArray jArray) {
        int counts = jArray.length();
        if (counts > 1) {
            setSlideProperty(mSlider, counts);
        }
        for (int i = 0; i < counts; i++) {
            JSONObject jObj = jArray.optJSONObject(i);
            BronxSliderView textSliderView = new BronxSliderView(this);
            textSliderView.bundle(new Bundle());
            textSliderView.image(jObj.optString("picture")).setScaleType(BaseSliderView.ScaleType.Fit);
            mSlider.addSlider(textSliderView);
        }
    }

    public void onClickViewBuyers(View view) {
        startActivity(new Intent(getApplicationContext(), BuyerPageActivity.class));
    }

    public void onClickViewSellers(View view) {
        startActivity(new Intent(getApplicationContext(), SellerPageActivity.class));
    }

    public void onClickViewFloorPlans(View view) {
        startActivity(new Intent(getApplicationContext(), FloorPlanPageActivity.class));
    }

    public void onClickViewOfficialHotels(View view) {
        startActivity(new Intent(getApplicationContext(), OfficialHotelPageActivity.class));
    }

    public void onClickViewOfficialPartners(View view) {
        startActivity(new Intent(getApplicationContext(), OfficialPartnerPageActivity.class));
    }

    /**
     * Passes the argument as the "data" extra; every caller here passes "0".
     */
    public void viewNotification(String from) {
        Intent intent = new Intent(getApplicationContext(), NotificationActivity.class);
        intent.putExtra("data", from);
        startActivity(intent);
    }

    public void viewEventPage() {
        startActivity(new Intent(getApplicationContext(), EventActivity.class));
    }

    private void setSlideProperty(SliderLayout slider, int counts) {
        slider.setPresetTransformer(SliderLayout.Transformer.Default);
        slider.setCustomAnimation(new DescriptionAnimation());
        slider.setDuration(4000);
        slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        slider.startAutoCycle();
        // Keeps pageIndicatorView in step with the slider by selecting the same page index on each
        // page change.
        slider.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                pageIndicatorView.setSelection(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        pageIndicatorView.setVisibility(View.VISIBLE);
        pageIndicatorView.setCount(counts);
        pageIndicatorView.setSelection(0);
    }

    /**
     * Sends the stored player id and the customer id kept under "id" to
     * Constant.customerUpdatePlayerID; onCompletedApiCallBack does not act on this reply.
     */
    private void registerPlayerIdToServer() {
        Map<String, String> params = new HashMap<>();
        params.put(Constant.playerID, userData.getValue(Constant.playerID));
        params.put(Constant.customer_id, userData.getValue("id"));
        helper.makeApiRequest(REGISTER_PLAYER_ID_TO_SERVER_CALL_BACK_CODE, params, Constant.customerUpdatePlayerID, "", false);
    }


    /**
     * Static and assigned in onCreate; the two action strings below are the broadcasts this screen
     * listens for.
     */
    public static LocalBroadcastManager localBroadcastManager;
    public static final String ACTION_RECEIVED_NOTIFICATION_EVENT_NOTIFICATION = "receivedNotificationCountEventNotification";
    public static final String ACTION_MINUS_NOTIFICATION_COUNT_NUMBER_WHEN_OPEN_NOTIFICATION = "minusNotificationCountNumberWhenOpenNotificationFromTab";
    /**
     * Fires when a new notification count has been stored; it only redraws the badge from
     * UserData.
     */
    BroadcastReceiver receivedNotificationCountEventNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateBadgeOnIcNotification();
        }
    };

    /**
     * Both receiver fields are set by instance initializers before onCreate runs, so they are
     * non-null here even though one is declared further down.
     */
    public void broadcastReceiver() {
        localBroadcastManager.registerReceiver(receivedNotificationCountEventNotification, new IntentFilter(ACTION_RECEIVED_NOTIFICATION_EVENT_NOTIFICATION));
        localBroadcastManager.registerReceiver(receivedNotificationMinusNumberCountNotification, new IntentFilter(ACTION_MINUS_NOTIFICATION_COUNT_NUMBER_WHEN_OPEN_NOTIFICATION));
    }

    /**
     * Unregisters both receivers so the static manager does not keep calling into a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        localBroadcastManager.unregisterReceiver(receivedNotificationCountEventNotification);
        localBroadcastManager.unregisterReceiver(receivedNotificationMinusNumberCountNotification);
        super.onDestroy();
    }

    /**
     * Stores a count of "0" before redrawing, which hides the badge.
     */
    BroadcastReceiver receivedNotificationMinusNumberCountNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            userData.setValue(Constant.notificationCountNumber, "0");
            updateBadgeOnIcNotification();
        }
    };

    /**
     * Reads the stored count: null leaves the badge untouched, 0 hides it, 1 to 9 shows the
     * number, and anything above 9 shows "9" with the plus icon, so 12 displays as 9 plus. A
     * negative value matches neither branch and leaves the badge as it was, and a non-numeric one
     * makes Integer.valueOf throw.
     */
    private void updateBadgeOnIcNotification() {
        if (userData.getValue(Constant.notificationCountNumber) != null) {
            if (Integer.valueOf(userData.getValue(Constant.notificationCountNumber)) == 0) {
                notificationAfterMinus = 0;
                tvNotificationsNumberCount.setVisibility(View.GONE);
                containerNotificationNumberCount.setVisibility(View.GONE);
                ivNotificationPlus.setVisibility(View.GONE);
            }
            if (Integer.valueOf(userData.getValue(Constant.notificationCountNumber)) > 0) {
                tvNotificationsNumberCount.setText((userData.getValue(Constant.notificationCountNumber)));
                tvNotificationsNumberCount.setVisibility(View.VISIBLE);
                containerNotificationNumberCount.setVisibility(View.VISIBLE);
                ivNotificationPlus.setVisibility(View.GONE);
                if (Integer.valueOf(userData.getValue(Constant.notificationCountNumber)) > 9) {
                    tvNotificationsNumberCount.setText("9");
                    ivNotificationPlus.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onCompletedApiCallBack(int code, JSONObject jObj, Boolean toast) {
       try {
           if (code == GET_PRODUCT_SLIDER) {
               if (jObj.getBoolean("status")) {
                   if (jObj.get("data") instanceof JSONObject) {
                       JSONArray jArray = jObj.getJSONObject("data").getJSONArray(Constant.featured_products);
                       initSlider(jArray);
                   }
               }
           }
       }catch (Exception e) {
           Log.e(TAG, e.getMessage());
       }
    }
}

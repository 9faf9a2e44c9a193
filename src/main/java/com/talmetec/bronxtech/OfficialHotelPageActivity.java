/*
 * Lists official hotels read from a bundled JSON resource and opens a hotel's website when its row
 * is tapped. onCreate sets up the toolbar, then binds the views, then loads the data. setUpData
 * needs the recyclerView found in initUI, so that order must hold. Each JSON entry becomes an
 * OfficialHotelModel and goes to ListOfficialHotelAdapter, which reports taps back through
 * onItemClicked.
 */
package com.talmetec.bronxtech;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.bronxtech.adapter.ListOfficialHotelAdapter;
import com.talmetec.bronxtech.helper.Global;
import com.talmetec.bronxtech.helper.listener.ClickListener;
import com.talmetec.bronxtech.model.OfficialHotelModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfficialHotelPageActivity extends AppCompatActivity {

    private String TAG = OfficialHotelPageActivity.class.getSimpleName();

    private TextView descriptionText;
    private RecyclerView recyclerView;
    private RelativeLayout progressBottomContainer;
    private ProgressBar progressBar;

    /**
     * Filled by setUpData in the same order as the JSON file; the adapter builds its rows from it.
     */
    private ArrayList<OfficialHotelModel> source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_hotel);

        customToolBar();
        initUI();
        setUpData();

    }

    private void customToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ((TextView) findViewById(R.id.actionbar_title)).setText(getResources().getString(R.string.official_hotels));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void initUI() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The list view's own size does not depend on its items, so layout can skip resizing it
        // when the data changes.
        recyclerView.setHasFixedSize(true);

        descriptionText = findViewById(R.id.descriptionTxt);
        progressBar = findViewById(R.id.progressBar);
        progressBottomContainer = findViewById(R.id.progressBottomContainer);
    }

    private void setUpData() {

        try {

            // The list is created before parsing starts. A malformed file jumps to the catch, so
            // the adapter is never attached and the screen shows no rows.
            source = new ArrayList<OfficialHotelModel>();
            JSONArray jsonArray = new JSONArray(Global.getJSONFromSource(getResources(),R.raw.hotel));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);

                String title = json.optString("title");

                // The "image" field holds a drawable name, which Global resolves to a resource id
                // within this package.
                int imageId = Global.getImageFromDrawableByImageName(this, json.optString("image"), "drawable", getPackageName());

                // The JSON keys differ from the model names: "location" becomes the address and
                // "url" becomes the website.
                String address = json.optString("location");
                String phone = json.optString("phone");
                String webSite = json.optString("url");

                source.add(new OfficialHotelModel(imageId, title, address, phone, webSite));
            }

            ListOfficialHotelAdapter mListModel = new ListOfficialHotelAdapter(getApplicationContext(), source);
            mListModel.setOnItemClickListener(onItemClicked);
            recyclerView.setAdapter(mListModel);

        } catch (JSONException ex) {
            Log.e(TAG, "ERROR_JSONException " + ex.getMessage());
        }
    }

    /**
     * As a field initializer this listener exists before onCreate runs, so setUpData can already
     * hand it to the adapter.
     */
    private ClickListener onItemClicked = new ClickListener() {
        @Override
        public Object onClickedListener(int position, Object data) {
            // data is expected to be the tapped OfficialHotelModel; position is not used.
            OfficialHotelModel obj =  (OfficialHotelModel) data;
            String url = obj.getWebSite();
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "http://" + url;
            Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            openUrlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(openUrlIntent);
            return null;
        }
    };
}

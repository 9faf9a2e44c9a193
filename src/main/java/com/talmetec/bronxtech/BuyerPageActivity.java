/*
 * Lists buyers read from the bundled raw JSON resource and lets the user reorder them with a
 * horizontal row of three filter chips. onCreate sets up the toolbar, then the views, then the
 * data, in that order. The filter listener and the initial load both go through the shared
 * `source` list and `listBuyersAdapter`. Tapping a buyer row opens that buyer's website in a
 * browser.
 */
package com.talmetec.bronxtech;

import android.content.Intent;
import android.net.Uri;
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

import com.talmetec.bronxtech.adapter.ListBuyersAdapter;
import com.talmetec.bronxtech.adapter.ListItemSortByAdapter;
import com.talmetec.bronxtech.helper.Global;
import com.talmetec.bronxtech.helper.ItemClickListener;
import com.talmetec.bronxtech.helper.listener.ClickListener;
import com.talmetec.bronxtech.model.BuyerModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each sort mutates `source` in place. It relies on defaultDataBuyers having already built both
 * `source` and `listBuyersAdapter`, which setUpData ensures before any chip can be tapped.
 */
public class BuyerPageActivity extends AppCompatActivity {
    private String TAG = BuyerPageActivity.class.getSimpleName();
    private RecyclerView recyclerView;

    private ProgressBar progressBar;
    private TextView descriptionText;
    private RelativeLayout progressBottomContainer;

    private RecyclerView recyclerViewFiler;
    private ListBuyersAdapter listBuyersAdapter;
    private ArrayList<BuyerModel> source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_page);
        customToolBar();
        initUI();
        setUpData();
    }

    private void customToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the default action bar title; the custom actionbar_title TextView shows the screen
        // name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView actionbar_title = findViewById(R.id.actionbar_title);
        actionbar_title.setText(getResources().getString(R.string.buyers));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up arrow as handled after it has acted as the back button.
        onBackPressed();
        return true;
    }


    private void initUI() {
        recyclerView = findViewById(R.id.recyclerView);

        recyclerViewFiler = findViewById(R.id.recyclerViewFiler);
        // The filter chips scroll sideways, while the buyer list below uses the default vertical
        // layout.
        recyclerViewFiler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewFiler.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setHasFixedSize(true);

        descriptionText = findViewById(R.id.descriptionTxt);
        progressBar = findViewById(R.id.progressBar);
        progressBottomContainer = findViewById(R.id.progressBottomContainer);
    }


    private void setUpData() {
        // The positions 0, 1 and 2 of this array are the cases that the click listener below
        // switches on.
        String[] filer = {"All", "Organization", "Country"};
        ListItemSortByAdapter listItemSortByAdapter = new ListItemSortByAdapter(getApplicationContext(), filer);
        recyclerViewFiler.setAdapter(listItemSortByAdapter);
        listItemSortByAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, String name) {
                // Any position outside 0 to 2 falls through the switch and does nothing.
                switch (position) {
                    case 0:
                        // "All" re-reads the raw file instead of sorting, so it restores the
                        // file's own order after an earlier sort.
                        defaultDataBuyers();
                        break;

                    case 1:
                        sortBuyerByOrganization();
                        break;

                    case 2:
                        sortBuyerByCountry();
                        break;
                }
            }
        });
        // Loads the unsorted list once at start-up, so `source` and the adapter exist before any
        // chip is tapped.
        defaultDataBuyers();
    }

    private void defaultDataBuyers() {
        try {
            // Starts from a fresh list on every call, so reloading never duplicates entries.
            this.source = new ArrayList<BuyerModel>();
            JSONArray array = new JSONArray(Global.getJSONFromSource(getResources(), R.raw.buyer));
            for (int i = 0; i < array.length(); i++) {
                final JSONObject json = array.optJSONObject(i);
                // optString gives an empty string for a missing key, so a buyer without a company
                // or country still gets an entry and sorts ahead of the named ones.
                String organization = json.optString("company");
                String country = json.optString("country");
                String website = json.optString("link");
                this.source.add(new BuyerModel(organization, country, website));
            }
            // A new adapter and click listener are attached on each reload, replacing the previous
            // ones.
            listBuyersAdapter = new ListBuyersAdapter(getApplicationContext(), this.source);
            listBuyersAdapter.setOnItemClickListener(onItemClicked);
            recyclerView.setAdapter(listBuyersAdapter);
            listBuyersAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // On malformed JSON the error is only logged, and the list keeps whatever adapter it
            // had before.
            Log.e(this.TAG, "ERROR_JSONException " + e.getMessage());
        }
    }


    private void sortBuyerByName() {
        Collections.sort(this.source, new Comparator<BuyerModel>() {
            @Override
            public int compare(BuyerModel buyerModel, BuyerModel t1) {
                return buyerModel.getName().compareTo(t1.getName());
            }
        });
        listBuyersAdapter.notifyDataSetChanged();
    }

    /**
     * String.compareTo is case-sensitive. An uppercase initial sorts before any lowercase one, so
     * "Zeta" comes before "apple".
     */
    private void sortBuyerByOrganization() {
        Collections.sort(this.source, new Comparator<BuyerModel>() {
            @Override
            public int compare(BuyerModel buyerModel, BuyerModel t1) {
                return buyerModel.getOrganization().compareTo(t1.getOrganization());
            }
        });
        listBuyersAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the same case-sensitive ordering as the organization sort, applied to the country
     * field.
     */
    private void sortBuyerByCountry() {
        Collections.sort(this.source, new Comparator<BuyerModel>() {
            @Override
            public int compare(BuyerModel buyerModel, BuyerModel t1) {
                return buyerModel.getCountry().compareTo(t1.getCountry());
            }
        });
        listBuyersAdapter.notifyDataSetChanged();
    }


    /**
     * On selecting any view inside the row
     */
    private ClickListener onItemClicked = new ClickListener() {
        @Override
        public Object onClickedListener(int position, Object o) {
            BuyerModel buyerModel = (BuyerModel) o;

            String url = buyerModel.getWebSite();
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "http://" + url;

            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is added to the browser intent before it is started from this activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            // The return value is not used by this listener, so null is returned.
            return null;
        }
    };

}

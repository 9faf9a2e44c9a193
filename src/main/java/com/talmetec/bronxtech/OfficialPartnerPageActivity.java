/*
 * Shows official partners grouped under headings, read from a bundled JSON file, with a horizontal
 * strip of filter labels above the list. The strip holds "All" followed by each group title.
 * Tapping "All" rebuilds the full grouping, and tapping a title rebuilds the list with only the
 * groups carrying that title. Both rebuild paths re-read and re-parse the raw file on every tap
 * and install a new list adapter. The two list fields are shared by these paths and are reassigned
 * on every call.
 */
package com.talmetec.bronxtech;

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

import com.talmetec.bronxtech.adapter.ListItemFilterByInOfficialPartnerAdapter;
import com.talmetec.bronxtech.adapter.ListOfficialPartnerAdapter;
import com.talmetec.bronxtech.helper.Global;
import com.talmetec.bronxtech.helper.ItemClickListener;
import com.talmetec.bronxtech.model.OfficialPartnerHeaderModel;
import com.talmetec.bronxtech.model.OfficialPartnerItemModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfficialPartnerPageActivity extends AppCompatActivity {

    private String TAG = OfficialPartnerPageActivity.class.getSimpleName();

    private TextView descriptionText;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewFiler;
    private RelativeLayout progressBottomContainer;
    private ProgressBar progressBar;

    /**
     * Holds one header per JSON group, in file order, and is rebuilt from scratch by each load.
     */
    private ArrayList<OfficialPartnerHeaderModel> officialPartnerHeaderModelArrayList;
    /**
     * Receives the items of the group currently being parsed. A fresh list is made for each group,
     * so after a load this field refers to the last group built.
     */
    private ArrayList<OfficialPartnerItemModel> officialPartnerItemModelArrayList;

    /**
     * Filter labels: "All" is added first, then group titles in file order. For example, groups A
     * and B give [All, A, B].
     */
    private ArrayList<String> stringArrSortBy = new ArrayList<>();
    private ListOfficialPartnerAdapter listOfficialPartnerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_partner_page);

        customToolBar();
        initUI();
        setUpData();

    }

    private void customToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ((TextView) findViewById(R.id.actionbar_title)).setText(getResources().getString(R.string.official_partners));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void initUI() {
        recyclerViewFiler = findViewById(R.id.recyclerViewFiler);
        recyclerView = findViewById(R.id.recyclerView);

        recyclerViewFiler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewFiler.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setHasFixedSize(true);

        descriptionText = findViewById(R.id.descriptionTxt);
        progressBar = findViewById(R.id.progressBar);
        progressBottomContainer = findViewById(R.id.progressBottomContainer);
    }

    /**
     * Reads the raw file line by line and joins the lines with no separator, so JSONArray receives
     * the whole file as a single line.
     */
    private String getData() {
        InputStream inputStream = getResources().openRawResource(R.raw.official_partner);

        Scanner s = new Scanner(inputStream);

        StringBuffer stringBuffer = new StringBuffer();

        while (s.hasNextLine()) {
            stringBuffer.append(s.nextLine());
        }
        // Closing the Scanner also closes the resource stream it wraps.
        s.close();
        return stringBuffer.toString();
    }

    private void setUpData() {
        // "All" has to be added before the first load, so that the titles appended by
        // getDefaultDataOfficialPartner land at index 1 onward. The label adapter is built
        // afterwards, so it sees the full list.
        stringArrSortBy.add("All");
        getDefaultDataOfficialPartner();
        ListItemFilterByInOfficialPartnerAdapter adapter = new ListItemFilterByInOfficialPartnerAdapter(getApplicationContext(), stringArrSortBy);
        recyclerViewFiler.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, String type) {
                // Position 0 is "All". Any other position passes on the label string the adapter
                // reports, and that string is matched against the group titles.
                if (position == 0) {
                    getDefaultDataOfficialPartner();
                } else {
                    getOfficialPartnerFilterBy(type);
                }
            }
        });
    }

    /**
     * Builds every group. For each JSON object it reads the id, the title and the "organization"
     * array, then turns each organization into an item whose drawable id is resolved from its
     * "image" name. Finally it adds a header that carries the item count and the items.
     */
    private void getDefaultDataOfficialPartner() {
        try {

            JSONArray jsonArray = new JSONArray(getData());
            officialPartnerHeaderModelArrayList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                officialPartnerItemModelArrayList = new ArrayList<>();

                JSONObject json = jsonArray.optJSONObject(i);
                String id = json.optString("id");

                String title = json.optString("title");

                JSONArray organization = json.optJSONArray("organization");

                // reloading "All" must not append the filter titles again
                if (!stringArrSortBy.contains(title)) {
                    stringArrSortBy.add(title);
                }
                // Each group needs an "organization" array: optJSONArray returns null for a
                // missing key, and length() is called on the result.
                for (int j = 0; j < organization.length(); j++) {

                    JSONObject objOrganizationMOdel = organization.optJSONObject(j);
                    String organizationTitle = objOrganizationMOdel.optString("title");
                    String organizationWebsite = objOrganizationMOdel.optString("website");
                    int organizationImage = Global.getImageFromDrawableByImageName(this, objOrganizationMOdel.optString("image"), "drawable", getPackageName());
                    officialPartnerItemModelArrayList.add(new OfficialPartnerItemModel(organizationTitle, organizationWebsite, organizationImage));
                }
                // The header's count is the array length, which matches the number of items added
                // in the loop above.
                officialPartnerHeaderModelArrayList.add(new OfficialPartnerHeaderModel(id, title, organization.length(), officialPartnerItemModelArrayList));
            }
            // Each load installs a new adapter, replacing whatever list was shown before.
            listOfficialPartnerAdapter = new ListOfficialPartnerAdapter(getApplicationContext(), officialPartnerHeaderModelArrayList, officialPartnerItemModelArrayList);
            recyclerView.setAdapter(listOfficialPartnerAdapter);
            listOfficialPartnerAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            Log.e(TAG, "error_json_exception" + e.getMessage());
        }
    }

    /**
     * Uses the same parsing as the full load but keeps only groups whose title equals org exactly,
     * with String.equals, so case matters. If no group matches, the list becomes empty.
     */
    private void getOfficialPartnerFilterBy(String org) {
        try {

            JSONArray jsonArray = new JSONArray(getData());
            officialPartnerHeaderModelArrayList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                officialPartnerItemModelArrayList = new ArrayList<>();
                JSONObject json = jsonArray.optJSONObject(i);

                String id = json.optString("id");
                String title = json.optString("title");
                JSONArray organization = json.optJSONArray("organization");

                if (title.equals(org)) {
                    // The header is added before its items are filled. It holds the same list
                    // object, so the items added below still reach it.
                    officialPartnerHeaderModelArrayList.add(new OfficialPartnerHeaderModel(id, title, organization.length(), officialPartnerItemModelArrayList));
                    for (int j = 0; j < organization.length(); j++) {

                        JSONObject objOrganizationMOdel = organization.optJSONObject(j);
                        String organizationTitle = objOrganizationMOdel.optString("title");
                        String organizationWebsite = objOrganizationMOdel.optString("website");
                        int organizationImage = Global.getImageFromDrawableByImageName(this, objOrganizationMOdel.optString("image"), "drawable", getPackageName());
                        officialPartnerItemModelArrayList.add(new OfficialPartnerItemModel(organizationTitle, organizationWebsite, organizationImage));
                    }
                }
            }

            listOfficialPartnerAdapter = new ListOfficialPartnerAdapter(getApplicationContext(), officialPartnerHeaderModelArrayList, officialPartnerItemModelArrayList);
            recyclerView.setAdapter(listOfficialPartnerAdapter);
            listOfficialPartnerAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            Log.e(TAG, "error_json_exception" + e.getMessage());
        }
    }
}

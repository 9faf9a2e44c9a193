/*
 * Lists sellers loaded from a bundled JSON resource, with a horizontal strip of three sort
 * choices, and opens a seller's website on tap. defaultDataSellers parses the file into source in
 * file order and installs a new adapter. The sort methods reorder source in place and ask that
 * adapter to redraw. Choosing "All" re-reads the file, which is how the original order comes back
 * after a sort.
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

import com.talmetec.bronxtech.adapter.ListItemSortByAdapter;
import com.talmetec.bronxtech.adapter.ListSellersAdapter;
import com.talmetec.bronxtech.helper.Global;
import com.talmetec.bronxtech.helper.ItemClickListener;
import com.talmetec.bronxtech.helper.listener.ClickListener;
import com.talmetec.bronxtech.model.SellerModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SellerPageActivity extends AppCompatActivity {

    private String TAG = SellerPageActivity.class.getSimpleName();

    private TextView descriptionText;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewFiler;
    private RelativeLayout progressBottomContainer;
    private ProgressBar progressBar;

    /**
     * Shared by the loader and the sorts; the sorts rely on the loader having filled it first.
     */
    private ArrayList<SellerModel> source;

    /**
     * Set by defaultDataSellers; the sort methods call notifyDataSetChanged on it.
     */
    private ListSellersAdapter listSellersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saller_page);

        customToolBar();
        initUI();
        setUpData();

    }

    private void customToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ((TextView) findViewById(R.id.actionbar_title)).setText(getResources().getString(R.string.sellers));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void initUI() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerViewFiler = findViewById(R.id.recyclerViewFiler);
        recyclerViewFiler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewFiler.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setHasFixedSize(true);

        descriptionText = findViewById(R.id.descriptionTxt);
        progressBar = findViewById(R.id.progressBar);
        progressBottomContainer = findViewById(R.id.progressBottomContainer);
    }

    private void setUpData() {
        // The labels map by index to the switch below: 0 reloads, 1 sorts by organization and 2
        // sorts by country.
        String[] sortLst = new String[]{
            "All",
            "Organization",
            "Country",
        };

        ListItemSortByAdapter adapter = new ListItemSortByAdapter(getApplicationContext(), sortLst);
        recyclerViewFiler.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, String type) {
                // There is no default branch, so any other position is ignored.
                switch (position){
                    case 0:
                        defaultDataSellers();
                        break;
                    case 1:
                        sortSallerByOrganization();
                        break;
                    case 2:
                        sortSallerByCountry();
                        break;
                }
            }
        });

        // The first load runs after the listener is set, and it fills source and
        // listSellersAdapter before any sort can be chosen.
        defaultDataSellers();
    }

    private void defaultDataSellers() {
        try{
            // Replaced on every reload, so an earlier sort does not carry over.
            source = new ArrayList<SellerModel>();
            JSONArray jsonArray = new JSONArray(Global.getJSONFromSource(getResources(),R.raw.seller));
            for(int i = 0; i < jsonArray.length() ; i++){
                JSONObject json = jsonArray.optJSONObject(i);

                String name = json.optString("name");
                // Unlike the hotel list, the image stays a string and is passed to the model
                // unchanged.
                String image = json.optString("image");
                // The JSON key "company" feeds the organization sort, and "link" supplies the
                // website opened on tap.
                String organization = json.optString("company");
                String booth = json.optString("booth");
                String country = json.optString("country");
                String webSite = json.optString("link");

                source.add(new SellerModel(image, name, organization, booth, country, webSite));

            }
            listSellersAdapter = new ListSellersAdapter(getApplicationContext(), source);
            listSellersAdapter.setOnItemClickListener(onItemClicked);
            recyclerView.setAdapter(listSellersAdapter);
            listSellersAdapter.notifyDataSetChanged();
        } catch (JSONException ex) {
            Log.e(TAG, "ERROR_JSONException " + ex.getMessage());
        }
    }

    private void sortSallerByName(){
        Collections.sort(source, new Comparator<SellerModel>() {
            @Override
            public int compare(SellerModel o1, SellerModel o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
        listSellersAdapter.notifyDataSetChanged();
    }

    private void sortSallerByOrganization(){
        Collections.sort(source, new Comparator<SellerModel>() {
            @Override
            public int compare(SellerModel o1, SellerModel o2) {
                // String.compareTo orders by character code, so upper case comes before lower
                // case: "Zoo" sorts before "apple". Collections.sort is stable, so sellers with
                // equal organizations keep their current relative order.
                return o1.getOrganization().compareTo(o2.getOrganization());
            }
        });
        listSellersAdapter.notifyDataSetChanged();
    }

    private void sortSallerByCountry(){
        Collections.sort(source, new Comparator<SellerModel>() {
            @Override
            public int compare(SellerModel o1, SellerModel o2) {
                // This sort is also case-sensitive. Because the sort is stable, sorting by
                // organization and then by country leaves sellers grouped by country and ordered
                // by organization within each country.
                return  o1.getCountry().compareTo(o2.getCountry());
            }
        });
        listSellersAdapter.notifyDataSetChanged();
    }

    private ClickListener onItemClicked = new ClickListener() {
        @Override
        public Object onClickedListener(int position, Object data) {
            SellerModel obj =  (SellerModel) data;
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

/*
 * Shows a list of sellers read from the raw JSON resource R.raw.seller, filtered by the
 * booth-class letter picked in a horizontal strip and, while the search bar has text, by company
 * name. onCreate runs customToolBar, initUI, setUpBoothClass and setUpData in that order, because
 * each step uses views or adapters bound by the one before it. Every reload re-reads and re-parses
 * the whole resource, then replaces the list's ListFloorPlanAdapter with a new one. Typing also
 * filters the current adapter in place. Tapping a row opens the seller's web address in a browser.
 * A guide dialog opens automatically on the first visit only, tracked through a UserData key.
 */
package com.talmetec.bronxtech;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.bronxtech.SharePreference.UserData;
import com.talmetec.bronxtech.adapter.ListFloorPlanAdapter;
import com.talmetec.bronxtech.adapter.ListItemSortByAdapter;
import com.talmetec.bronxtech.helper.ItemClickListener;
import com.talmetec.bronxtech.helper.KeyboardUtil;
import com.talmetec.bronxtech.helper.listener.ClickListener;
import com.talmetec.bronxtech.model.FloorPlanModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FloorPlanPageActivity extends AppCompatActivity {

    /**
     * Log tag for the JSON parse errors logged by both loaders.
     */
    private String TAG = FloorPlanPageActivity.class.getSimpleName();
    private TextView toolbarTitle;
    private RelativeLayout containerIcSearch, containerIcMap;

    private RelativeLayout containerIcClose, containerIcClearAll, containerIcMapFloor;
    private RelativeLayout containerToolBarSearch;
    private RecyclerView recyclerViewFiler;

    /**
     * Rebuilt from scratch on every load and handed to a new adapter, so no rows carry over
     * between booth classes.
     */
    private ArrayList<FloorPlanModel> source = null;

    private RecyclerView recyclerView;
    private EditText edtSearch;
    private ListFloorPlanAdapter listFloorPlanAdapter;
    /**
     * Letters shown as booth-class chips. The clicked one comes back as the boothClass string and
     * is compared exactly against each entry's "booth_type".
     */
    private String[] stringArrSortBy = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N"};
    private ListItemSortByAdapter listItemSortByAdapter;
    /**
     * Starts as "A", so the first screen lists only entries whose booth_type is exactly "A".
     */
    private String boothClassName = "A";
    private ProgressBar progressBar;
    private ImageView icHintSearch;
    private RelativeLayout progressBottomContainer;
    private TextView descriptionText;
    /**
     * Backs the first-visit flag read in detectFirstLoadingDialog; it is created before initUI
     * because initUI calls that method.
     */
    private UserData userData;
    private RelativeLayout layoutToolbarContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floorplan_page);

        userData=new UserData(getApplicationContext());


        // Order matters: initUI binds edtSearch and recyclerViewFiler, setUpBoothClass then
        // attaches the letter adapter, and setUpData registers a listener on that adapter.
        customToolBar();
        initUI();
        setUpBoothClass();
        setUpData();
    }


    private void customToolBar() {

        //                     -------> Custom Toolbar <------
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because the custom actionbar_title TextView shows it
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbarTitle = findViewById(R.id.actionbar_title);
        toolbarTitle.setAllCaps(false);
        toolbarTitle.setText(getResources().getString(R.string.floorplan));

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    private void initUI() {
        //       -------> Initialize UI <------
        recyclerViewFiler = findViewById(R.id.recyclerViewFiler);
        recyclerView = findViewById(R.id.recyclerView);
        // A horizontal strip for the booth-class letters, separate from the vertical seller list.
        recyclerViewFiler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewFiler.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setHasFixedSize(true);

        // TextView
        descriptionText = findViewById(R.id.descriptionTxt);

        //  ProgressBar
        progressBar = findViewById(R.id.progressBar);

        // Progress Bottom Container
        progressBottomContainer = findViewById(R.id.progressBottomContainer);

        //  Layout
        layoutToolbarContainer=findViewById(R.id.layoutToolbarContainer);
        containerIcSearch = findViewById(R.id.containerIcSearch);
        containerIcMap = findViewById(R.id.containerIcMap);
        containerToolBarSearch = findViewById(R.id.containerToolBarSearch);

        containerIcClose = findViewById(R.id.containerIcClose);
        containerIcClearAll = findViewById(R.id.containerIcClearAll);
        containerIcMapFloor = findViewById(R.id.containerIcMapFloor);

        //  Image
        icHintSearch = findViewById(R.id.icHintSearch);

        // EditText
        edtSearch = findViewById(R.id.edtSearch);

        //  Function
        detectFirstLoadingDialog();
        handleAction();

    }

    /**
     * Reads the raw resource line by line and joins the lines with no separator. This is harmless
     * for JSON, where newlines are only whitespace. It runs on every reload, so the file is read
     * again each time a letter is picked or the search is cleared.
     */
    private String getData() {
        InputStream is = getResources().openRawResource(R.raw.seller);
        Scanner scanner = new Scanner(is);
        StringBuffer stringBuffer = new StringBuffer();
        while (scanner.hasNextLine()) {
            stringBuffer.append(scanner.nextLine());
        }
        // Closing the Scanner also closes the underlying resource stream.
        scanner.close();
        return stringBuffer.toString();
    }

    private void setUpBoothClass() {
        listItemSortByAdapter = new ListItemSortByAdapter(getApplicationContext(), stringArrSortBy);
        recyclerViewFiler.setAdapter(listItemSortByAdapter);
    }

    /**
     * Registers the letter click listener, then loads once. When the search field has text,
     * setData filters by class and company; otherwise getDefaultDataFloorPlan filters by class
     * only. The close and clear-all buttons call this again after emptying the field, so they fall
     * back to the class-only list for the last picked letter.
     */
    private void setUpData() {

        listItemSortByAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, String boothClass) {
                boothClassName = boothClass;
                // An empty boothClass takes the class-only path, which then keeps entries with no
                // booth_type key, because optString returns "" for a missing key.
                if (!boothClassName.isEmpty() && edtSearch.length() > 0) {
                    setData(boothClassName);
                } else {
                    getDefaultDataFloorPlan(boothClassName);
                }
            }
        });

        if (!boothClassName.isEmpty() && edtSearch.length() > 0) {
            setData(boothClassName);
        } else {
            getDefaultDataFloorPlan(boothClassName);
        }
    }

    /**
     * Keeps only the entries whose booth_type equals the class exactly, case included: with class
     * "B", an entry with "B" is kept and one with "b" is not. On a JSONException the error is
     * logged and the previous adapter stays on screen.
     */
    private void getDefaultDataFloorPlan(String boothClassName) {
        try {
            source = new ArrayList<>();
            final JSONArray body = new JSONArray(getData());
            for (int i = 0; i < body.length(); i++) {
                JSONObject object = body.optJSONObject(i);

                // The opt getters return 0 or "" for missing keys, so a partial entry is still
                // read rather than throwing.
                int id = object.optInt("id");
                String image = object.optString("image");
                String company = object.optString("company");
                String booth = object.optString("booth");
                String booth_type = object.optString("booth_type");
                String link = object.optString("link");

                if (boothClassName.equals(booth_type)) {
                    source.add(new FloorPlanModel(id, booth_type, image, company, booth, link));
                }
            }
            listFloorPlanAdapter = new ListFloorPlanAdapter(getApplicationContext(), source);
            listFloorPlanAdapter.setOnItemClickListener(onItemClicked);
            // A fresh adapter is set each time, so the text watcher's filter always acts on the
            // most recent list.
            recyclerView.setAdapter(listFloorPlanAdapter);

            listFloorPlanAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            Log.e(TAG, "error_json_exception" + e.getMessage());
        }
    }

    /**
     * Shows the no-data text for an empty list and hides it otherwise.
     */
    private void checkData(ArrayList<FloorPlanModel> body) {
        if (body.size() == 0) {
            descriptionText.setText(getResources().getString(R.string.no_data_found));
            descriptionText.setVisibility(View.VISIBLE);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
    }

    private void handleAction() {

        //                                    ------> Event <------
        //  Click
        containerIcSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening search swaps the title for the search bar and moves focus and the
                // keyboard to edtSearch.
                containerToolBarSearch.setVisibility(View.VISIBLE);
                toolbarTitle.setVisibility(View.GONE);
                KeyboardUtil.setRequestFocus(FloorPlanPageActivity.this, edtSearch);
            }
        });

        //  Event Click
        containerIcClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                containerToolBarSearch.setVisibility(View.GONE);
                toolbarTitle.setVisibility(View.VISIBLE);
                layoutToolbarContainer.setVisibility(View.VISIBLE);
                // Clearing the text fires onTextChanged first, which filters the old adapter with
                // an empty string before setUpData replaces that adapter.
                edtSearch.setText("");
                setUpData();
                icHintSearch.setVisibility(View.VISIBLE);
                KeyboardUtil.hideSoftKeyboard(FloorPlanPageActivity.this);
            }
        });

        //  Event
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                showHideIconSearchHint();
                // Filters the rows already in the current adapter; the match rule is inside
                // ListFloorPlanAdapter. Picking a letter while text is present goes through
                // setData instead, which re-reads the JSON.
                listFloorPlanAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //  Click
        containerIcClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the close button, clear-all leaves the search bar open and the keyboard
                // up.
                edtSearch.setText("");
                icHintSearch.setVisibility(View.VISIBLE);
                setUpData();
            }
        });

        //  Click
        containerIcMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map icon reopens the same guide dialog that the first visit shows.
                showDialog();
            }
        });

    }

    private void detectFirstLoadingDialog() {

        //  Check is first loading floor plan? if Yes , here will show dialog guild
        //=================================================
        if(userData.getValue("is_first_load_dialog_floor_plan")==null){
            showDialog();
        }

        userData.setValue("is_first_load_dialog_floor_plan","2");


    }

    private void showDialog() {
        //  Declare Dialog
        final BoothPlanDialog boothPlanDialog = new BoothPlanDialog(FloorPlanPageActivity.this);
        boothPlanDialog.show();
        // Back presses and outside taps cannot dismiss the guide, so it closes only through its
        // own controls.
        boothPlanDialog.setCancelable(false);
        boothPlanDialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default frame.
        boothPlanDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void showHideIconSearchHint() {
        // The hint icon shows only while the field is empty.
        if (edtSearch.length() > 0) {
            icHintSearch.setVisibility(View.GONE);
        } else {
            icHintSearch.setVisibility(View.VISIBLE);
        }
    }

    private ClickListener onItemClicked = new ClickListener() {
        @Override
        public Object onClickedListener(int position, Object object) {
            FloorPlanModel model = (FloorPlanModel) object;
            String url = model.getWebSite();

            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the browser start as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            return null;
        }
    };

    /**
     * Like getDefaultDataFloorPlan, but an entry must also have a company containing the typed
     * text, case-sensitively: typing "Tech" keeps "Alpha Tech" but typing "tech" does not.
     */
    private void setData(String boothClassName) {
        try {
            source = new ArrayList<>();
            final JSONArray body = new JSONArray(getData());
            for (int i = 0; i < body.length(); i++) {
                JSONObject object = body.optJSONObject(i);

                int id = object.optInt("id");
                String image = object.optString("image");
                String company = object.optString("company");
                String booth = object.optString("booth");
                String booth_type = object.optString("booth_type");
                String link = object.optString("link");

                if (boothClassName.equals(booth_type) && company.contains(edtSearch.getText())) {
                    source.add(new FloorPlanModel(id, booth_type, image, company, booth, link));
                }
            }

            listFloorPlanAdapter = new ListFloorPlanAdapter(getApplicationContext(), source);
            listFloorPlanAdapter.setOnItemClickListener(onItemClicked);
            recyclerView.setAdapter(listFloorPlanAdapter);
            listFloorPlanAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            Log.e(TAG, "error_json_exception" + e.getMessage());
        }
    }
}

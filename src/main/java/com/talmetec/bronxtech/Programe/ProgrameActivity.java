/*
 * Builds a scrolling programme list with one section per Programme, each a header row followed by
 * one row per detail, and keeps the tvDate label showing the date of the section being read. While
 * adding sections, onCreate records each section's header position and last-row position in the
 * adapter. The scroll listener hands the first visible position to one of two AsyncTasks, which
 * look it up in those lists and post the matching Programme's date. A position that matches
 * neither list gives an empty result and leaves the label as it was.
 */
package com.talmetec.bronxtech.Programe;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.bronxtech.R;
import com.talmetec.bronxtech.adapter.ProgrammeAdapter;
import com.talmetec.bronxtech.helper.OnVerticalScrollListener;
import com.talmetec.bronxtech.model.Programme;
import com.talmetec.bronxtech.model.helper.ProgrammeHelper;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProgrameActivity extends AppCompatActivity
{
    SectionedRecyclerViewAdapter mAdapter;
    List<Programme> mSource;
    TextView tvDate;

    /**
     * Adapter position of each section's header, in section order, so list index i is also the
     * index into mSource.
     */
    private ArrayList<Integer> mHeaderIndex = new ArrayList<Integer>();
    /**
     * Adapter position of each section's final detail row, kept parallel to mHeaderIndex.
     */
    private ArrayList<Integer> mLastItemHeaderIndex = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programe);

        customToolBar();

        tvDate = findViewById(R.id.tvDate);

        mAdapter = new SectionedRecyclerViewAdapter();
        mSource = ProgrammeHelper.getProgramme(this);
        // Running adapter position; each section takes its header plus its details. Example: with
        // 3 and then 2 details, headers land at 0 and 4 and last rows at 3 and 6.
        int itemIndexPosScroll = 0;
        for(Programme programme: mSource)
        {
            mAdapter.addSection(new ProgrammeAdapter(this, programme));
            mHeaderIndex.add(itemIndexPosScroll);
            itemIndexPosScroll += programme.details.size() + 1;
            mLastItemHeaderIndex.add(itemIndexPosScroll - 1);
        }

        RecyclerView recyclerView = findViewById(R.id.rcyProgramme);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        // Set Date Scroll
        if(mSource.size() > 0)
        {
            // Starts the label on the first day; with no programmes it keeps whatever the layout
            // set.
            setTextDate(mSource.get(0).date);
        }

        recyclerView.addOnScrollListener(new OnVerticalScrollListener()
        {
            @Override
            public void onScrolledUp()
            {
                super.onScrolledUp();
                // Scrolling up, a top row on a section's last row means that section is coming
                // back into view, so the lookup is against last-row positions.
                new UpdateScrollUpHeader(layoutManager.findFirstVisibleItemPosition()).execute();
            }

            @Override
            public void onScrolledDown()
            {
                super.onScrolledDown();
                // Scrolling down, a top row on a header means a new section starts, so the lookup
                // is against header positions.
                new UpdateScrollDownHeader(layoutManager.findFirstVisibleItemPosition()).execute();
            }

            @Override
            public void onScrolledToTop() {
                super.onScrolledToTop();
                // Row 0 is the first section's header, so it is looked up among the headers.
                new UpdateScrollDownHeader(0).execute();
            }

            @Override
            public void onScrolledToBottom() {
                super.onScrolledToBottom();
                // Reaching the bottom passes the last header position, which maps to the final
                // section.
                new UpdateScrollDownHeader(mHeaderIndex.get(mHeaderIndex.size() - 1)).execute();
            }
        });
    }

    private void customToolBar()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView txtTitle = findViewById(R.id.actionbar_title);
        txtTitle.setText(getResources().getString(R.string.programe));
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    private void setTextDate(String date)
    {
        tvDate.setText(date);
    }

    private class UpdateScrollUpHeader extends AsyncTask<Void,Void,String>
    {
        int index;
        UpdateScrollUpHeader(int index)
        {
            this.index = index;
        }

        @Override
        protected String doInBackground(Void... strings)
        {
            try
            {
                // indexOf gives the section number, or -1 when the position is not a section's
                // last row.
                int i = mLastItemHeaderIndex.indexOf(index);
                if(i < 0)
                {
                    // The adapter's final row falls back to the last section; any other miss reads
                    // mSource at -1, which throws and is caught as an empty result.
                    if(index == mAdapter.getItemCount() - 1)
                    {
                        i = mHeaderIndex.size() - 1;
                        return mSource.get(i).date;
                    }
                    return mSource.get(i).date;
                }
                return mSource.get(i).date;
            }
            catch (Exception e)
            {
                return "";
            }
        }

        @Override
        protected void onPostExecute(String s)
        {
            // An empty string marks a miss, so the label keeps its current date.
            if(s.equals("")) return;
            setTextDate(s);
        }
    }

    private class UpdateScrollDownHeader extends AsyncTask<Void,Void,String>
    {
        int index;
        UpdateScrollDownHeader(int index)
        {
            this.index = index;
        }

        @Override
        protected String doInBackground(Void... strings)
        {
            try
            {
                // Same scheme as the scroll-up task but matched against header positions, e.g.
                // position 4 in the example above gives section 1.
                int i = mHeaderIndex.indexOf(index);
                if(i < 0)
                {
                    if(index == mAdapter.getItemCount() - 1)
                    {
                        i = mHeaderIndex.size() - 1;
                        return mSource.get(i).date;
                    }
                    return mSource.get(i).date;
                }
                return mSource.get(i).date;
            }
            catch (Exception e)
            {
                return "";
            }
        }

        @Override
        protected void onPostExecute(String s)
        {
            if(s.equals("")) return;
            setTextDate(s);
        }
    }
}

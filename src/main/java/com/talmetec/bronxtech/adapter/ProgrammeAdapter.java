/*
 * Acts as one section of a luizgrp sectioned adapter for a single Programme. The header shows the
 * programme's date, and each row shows one ProgrammeDetail's start time, end time and description.
 * Tapping any part of a row opens a ProgrammeDialog for the Activity, built from the programme and
 * the detail bound to that row.
 */
package com.talmetec.bronxtech.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.bronxtech.Programe.ProgrammeDialog;
import com.talmetec.bronxtech.R;
import com.talmetec.bronxtech.model.Programme;
import com.talmetec.bronxtech.model.ProgrammeDetail;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

public class ProgrammeAdapter extends StatelessSection {
    Activity mContext;
    Programme mSource;

    public ProgrammeAdapter(Activity mContext, Programme mSource) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.layout_item_programme_item)
                .headerResourceId(R.layout.layout_item_programme_header)
                .build());
        this.mContext = mContext;
        this.mSource = mSource;
    }

    @Override
    public int getContentItemsTotal() {
        // mSource.details must not be null. Its size is the number of rows in this section.
        return this.mSource.details.size(); // number of items of this section
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item holders come from getItemViewHolder, so they are always ItemViewHolder here.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // bind your view here
        ProgrammeDetail detail = mSource.details.get(position);
        itemHolder.tvStartTime.setText(detail.startTime);
        itemHolder.tvEndTime.setText(detail.endTime);
        itemHolder.tvDsc.setText(detail.description);
        // The holder's own listener is passed back in, so the views keep the same listener. The
        // call's effect is to store this row's detail for the next tap.
        itemHolder.setOnClickListener(itemHolder.onClickListener, detail);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

        // The header text is the programme's date string as given.
        headerHolder.tvTitle.setText(this.mSource.date);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private View rootItem;
        private TextView tvStartTime, tvEndTime, tvDsc;
        private ProgrammeDetail detail;

        /**
         * The listener reads the holder's detail field at tap time, so it always uses the detail
         * bound last.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the Activity, the whole programme and the tapped detail.
                new ProgrammeDialog(ProgrammeAdapter.this.mContext, ProgrammeAdapter.this.mSource, detail).show();

            }
        };

        ItemViewHolder(View itemView) {
            super(itemView);

            this.tvStartTime = itemView.findViewById(R.id.tvStartTime);
            this.tvEndTime = itemView.findViewById(R.id.tvEndTime);
            this.tvDsc = itemView.findViewById(R.id.tvDsc);
            this.rootItem = itemView;
            // The same listener goes on the row and on each text view, so a tap anywhere on the
            // row opens the dialog.
            this.tvStartTime.setOnClickListener(onClickListener);
            this.rootItem.setOnClickListener(onClickListener);
            this.tvEndTime.setOnClickListener(onClickListener);
            this.tvDsc.setOnClickListener(onClickListener);
        }

        /**
         * Only the stored detail changes what a tap shows. Views that already hold a listener keep
         * the one set in the constructor.
         */
        public void setOnClickListener(View.OnClickListener listener, ProgrammeDetail detail) {
            this.detail = detail;
            this.onClickListener = listener;
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        HeaderViewHolder(View itemView) {
            super(itemView);
            this.tvTitle = itemView.findViewById(R.id.tvHeader);

        }
    }
}

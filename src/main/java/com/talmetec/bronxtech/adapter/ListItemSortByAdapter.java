/*
 * Presents a fixed String array as a single-choice list whose chosen row is white with primary
 * text and whose other rows have the box background and white text. Row 0 is chosen at start, and
 * tapping a row moves the choice there and sends the view, position and label to the
 * ItemClickListener. The state lives in the last tapped holder and position and in the default
 * holder, and both binding and the click handler share it.
 */
package com.talmetec.bronxtech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.bronxtech.R;
import com.talmetec.bronxtech.helper.ItemClickListener;

public class ListItemSortByAdapter extends RecyclerView.Adapter<ListItemSortByAdapter.ViewHolder> {
    private String TAG = ListItemSortByAdapter.class.getSimpleName();
    /**
     * The array is kept by reference, and getItemCount reads its length.
     */
    private String[] stringArrSortBy;
    private Context mContext;
    /**
     * Null until the first tap; while it is null, each bind of position 0 redraws the default
     * choice.
     */
    private ViewHolder oldViewHolder;
    private int oldListPosition = 0;

    private ViewHolder viewHolderItemAll;
    /**
     * Starts at 0 and stays 0, because its only assignment copies a position already equal to it.
     */
    private int positionItemAll = 0;

    private ItemClickListener listener;

    public ListItemSortByAdapter(Context mContext, String[] stringArrSortBy) {
        this.mContext = mContext;
        this.stringArrSortBy = stringArrSortBy;
    }

    @Override
    public ListItemSortByAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_str_sort_by_layout, parent, false);
        return new ListItemSortByAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListItemSortByAdapter.ViewHolder holder, int position) {
        holder.tvName.setText(stringArrSortBy[position]);

        // Resetting to the unselected colors first keeps a recycled holder from showing a stale
        // choice.
        holder.tvName.setBackgroundColor(mContext.getResources().getColor(R.color.colorBoxBackground));
        holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));

        // default select position
        if (position == positionItemAll && oldViewHolder == null) {
            // Remembers the holder that draws the default so that a later tap can repaint it as
            // unselected.
            holder.tvName.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

            viewHolderItemAll = holder;
            positionItemAll = position;
        }

        // change color of view when scroll
        if (oldViewHolder != null && oldListPosition == position) {
            // On rebinding the clicked position, the holder being bound takes over as the selected
            // one and gets the colors. The selected pair returns only if the default holder
            // exists.
            oldViewHolder = holder;
            // Example: choose row 2 and scroll until it is recycled, then scroll back; rebinding
            // position 2 makes the fresh holder oldViewHolder and paints it as chosen, provided
            // row 0 was bound before the first tap.
            oldViewHolder.tvName.setBackgroundColor(mContext.getResources().getColor(R.color.colorBoxBackground));
            oldViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));

            if (viewHolderItemAll != null) {
                oldViewHolder.tvName.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                oldViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            }
        }

        // Each bind replaces the click listener, so the position and holder it uses are those of
        // the latest bind.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both saved holders are repainted as unselected before the tapped one is painted
                // as chosen.
                if (oldViewHolder != null) {
                    oldViewHolder.tvName.setBackgroundColor(mContext.getResources().getColor(R.color.colorBoxBackground));
                    oldViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                }

                // item all
                if (viewHolderItemAll != null) {
                    viewHolderItemAll.tvName.setBackgroundColor(mContext.getResources().getColor(R.color.colorBoxBackground));
                    viewHolderItemAll.tvName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                }

                holder.tvName.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

                oldViewHolder = holder;
                // Saved so that rebinding this position after scrolling repaints the choice.
                oldListPosition = position;

                if (listener != null) {
                    listener.onClick(v, position, holder.tvName.getText().toString());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return stringArrSortBy.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}

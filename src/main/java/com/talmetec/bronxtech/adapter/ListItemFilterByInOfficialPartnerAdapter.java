/*
 * Shows a list of strings as selectable rows, with one row drawn highlighted (white background,
 * primary text) and the rest in the box background with white text. Position 0 starts highlighted,
 * and a tap moves the highlight to the tapped row and reports the view, position and text to the
 * ItemClickListener. The selection is tracked through two saved holders, the last tapped one and
 * the default one, plus their positions, which onBindViewHolder and the click handler both read
 * and update.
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

import java.util.ArrayList;

public class ListItemFilterByInOfficialPartnerAdapter extends RecyclerView.Adapter<ListItemFilterByInOfficialPartnerAdapter.ViewHolder> {
    private String TAG = ListItemFilterByInOfficialPartnerAdapter.class.getSimpleName();
    private ArrayList<String> stringArrSortBy;
    private Context mContext;
    /**
     * Holds the last tapped row's holder, which stays null until the first tap; that first tap is
     * what ends the default highlight on bind.
     */
    private ViewHolder oldViewHolder;
    private int oldListPosition = 0;

    /**
     * The holder that drew the default highlight when it was bound. positionItemAll stays 0,
     * because it is only reassigned with a position that already equals it.
     */
    private ViewHolder viewHolderItemAll;
    private int positionItemAll = 0;

    private ItemClickListener listener;

    public ListItemFilterByInOfficialPartnerAdapter(Context mContext, ArrayList<String> stringArrSortBy) {
        this.mContext = mContext;
        this.stringArrSortBy = stringArrSortBy;
    }

    @Override
    public ListItemFilterByInOfficialPartnerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_str_sort_by_layout, parent, false);
        return new ListItemFilterByInOfficialPartnerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListItemFilterByInOfficialPartnerAdapter.ViewHolder holder, int position) {
        holder.tvName.setText(stringArrSortBy.get(position));

        // Each bind starts from the unselected colors, since a recycled holder may still show a
        // highlight from another position.
        holder.tvName.setBackgroundColor(mContext.getResources().getColor(R.color.colorBoxBackground));
        holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));

        // default select position
        if (position == positionItemAll && oldViewHolder == null) {
            // Before any tap, whichever holder binds position 0 is highlighted and remembered so
            // that the first tap can clear it.
            holder.tvName.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

            viewHolderItemAll = holder;
            positionItemAll = position;
        }

        // change color of view when scroll
        if (oldViewHolder != null && oldListPosition == position) {
            // When the clicked position is rebound, the holder being bound takes over as the
            // selected one and gets the colors. The selected pair is reapplied only if the default
            // holder was recorded.
            oldViewHolder = holder;
            // Example: tap row 3, scroll it away and back, and when position 3 is rebound the new
            // holder replaces oldViewHolder and is highlighted again, provided row 0 was bound
            // before the first tap.
            oldViewHolder.tvName.setBackgroundColor(mContext.getResources().getColor(R.color.colorBoxBackground));
            oldViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));

            if (viewHolderItemAll != null) {
                oldViewHolder.tvName.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                oldViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            }
        }

        // A new listener is set on each bind, capturing this holder and the position it was bound
        // to.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The old and default highlights are cleared before the tapped row is painted, so
                // only one of the saved holders stays highlighted.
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
                oldListPosition = position;

                if (listener != null) {
                    // The text passed on is read from the view at tap time.
                    listener.onClick(v, position, holder.tvName.getText().toString());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return stringArrSortBy.size();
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

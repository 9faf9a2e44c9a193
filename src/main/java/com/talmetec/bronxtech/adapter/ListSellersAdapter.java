/*
 * Binds each SellerModel to a row showing its organization, its country and a booth label made
 * from a string resource plus the booth value. Row taps are handled by the holder, which reads the
 * seller at the current position and passes the position and seller to the listener set through
 * setOnItemClickListener, if one is set. The list is the one passed to the constructor, held by
 * reference.
 */
package com.talmetec.bronxtech.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.bronxtech.R;
import com.talmetec.bronxtech.helper.listener.ClickListener;
import com.talmetec.bronxtech.model.SellerModel;

import java.util.ArrayList;

/**
 * Adapter listing sellers with their country and booth number.
 */
public class ListSellersAdapter extends RecyclerView.Adapter<ListSellersAdapter.ViewHolder> {

    private String TAG = ListSellersAdapter.class.getSimpleName();

    private ArrayList<SellerModel> sellerModelArrayList;

    private Context mContext;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.saller_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // The index i runs from 0 to getItemCount() - 1 over this same list.
        SellerModel sellerModel = sellerModelArrayList.get(i);

        viewHolder.organizationName.setText(sellerModel.getOrganization());
        viewHolder.tvCountry.setText(sellerModel.getCountry());
        // The label is the resource text, a space, then the booth value. If the resource read
        // "Booth" and the booth were 12, the row would show "Booth 12". A null booth would print
        // as "null".
        viewHolder.tvBooth.setText(mContext.getString(R.string.str_booth_number) + " " + sellerModel.getBooth());

    }

    @Override
    public int getItemCount() {
        // This logs at error level on every call, and RecyclerView calls getItemCount many times
        // per layout, so this line appears often.
        Log.e("SellerPage", "item_size: " + sellerModelArrayList.size());
        return sellerModelArrayList.size();
    }

    public ListSellersAdapter(Context mContext, ArrayList<SellerModel> sellerModelArrayList) {
        this.mContext = mContext;
        this.sellerModelArrayList = sellerModelArrayList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView organizationName, tvBooth, tvCountry;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            organizationName = itemView.findViewById(R.id.companyName);
            tvBooth = itemView.findViewById(R.id.tvBooth);
            tvCountry = itemView.findViewById(R.id.tvCountry);

            // The colour and visibility do not depend on the item, so they are set once when the
            // holder is created rather than on every bind.
            organizationName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            // The booth view is forced visible here, whatever visibility the layout declares.
            tvBooth.setVisibility(View.VISIBLE);

            // The holder is the row's own click listener and stays attached across rebinds.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time so it follows moves. It is -1 while the row is
            // being removed, and such a tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            SellerModel sellerModel = sellerModelArrayList.get(getAdapterPosition());

            // Without a listener, the tap does nothing beyond the lookup.
            if (itemClickedListener != null) {
                itemClickedListener.onClickedListener(getAdapterPosition(), sellerModel);
            }
        }
    }

    /**
     * The listener is read at tap time, so setting it after rows are bound still reaches those
     * rows.
     */
    public ClickListener itemClickedListener;

    public void setOnItemClickListener(ClickListener listener) {
        this.itemClickedListener = listener;
    }

}

/*
 * Lists buyers in a RecyclerView, and each row shows a BuyerModel's organization and country. A
 * tap turns the row's current adapter position into its model and passes both to the ClickListener
 * registered through setOnItemClickListener. With no listener the tap does nothing.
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
import com.talmetec.bronxtech.model.BuyerModel;

import java.util.ArrayList;

public class ListBuyersAdapter extends RecyclerView.Adapter<ListBuyersAdapter.ViewHolder> {
    private String TAG = ListBuyersAdapter.class.getSimpleName();
    private Context mContext;
    private ArrayList<BuyerModel> buyerModelArrayList;
    /**
     * This field is public, so it can also be assigned directly, and null means taps are ignored.
     */
    public ClickListener itemClickedListener;

    public ListBuyersAdapter(Context mContext, ArrayList<BuyerModel> buyerModelArrayList) {
        this.mContext = mContext;
        this.buyerModelArrayList = buyerModelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use the shared item layout, whose name field has the id companyName.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BuyerModel models = buyerModelArrayList.get(position);
        holder.organizationName.setText(models.getOrganization());
        holder.tvCountry.setText(models.getCountry());
    }

    @Override
    public int getItemCount() {
        // RecyclerView asks for the count many times per layout, so this line logs the size at
        // error level under the tag "BuyerPage" just as often.
        Log.e("BuyerPage", "buyer_item" + buyerModelArrayList.size());

        return buyerModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView organizationName, tvCountry;

        public ViewHolder(View itemView) {
            super(itemView);
            organizationName = itemView.findViewById(R.id.companyName);
            tvCountry = itemView.findViewById(R.id.tvCountry);
            // The holder handles its own row clicks, so the listener is attached once per created
            // view and survives rebinding.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it can be -1 if the row is leaving the list,
            // and such a click is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The model is read from the adapter's list at click time, so a list that was changed
            // and notified since binding yields the current item.
            BuyerModel models = buyerModelArrayList.get(getAdapterPosition());
            if (itemClickedListener != null) {
                itemClickedListener.onClickedListener(getAdapterPosition(), models);
            }
        }
    }

    public void setOnItemClickListener(ClickListener itemClickListener) {
        this.itemClickedListener = itemClickListener;
    }
}

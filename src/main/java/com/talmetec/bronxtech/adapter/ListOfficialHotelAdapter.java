/*
 * Shows a list of hotels in a RecyclerView, one card per OfficialHotelModel with its name,
 * address, phone number and an image loaded through Glide. The adapter keeps a reference to the
 * list passed to its constructor, and both the row count and each bind read from that same list.
 * Row taps go to the ViewHolder, which looks up the model at the tapped position and hands the
 * position and model to the listener set through setOnItemClickListener, if there is one.
 */
package com.talmetec.bronxtech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talmetec.bronxtech.R;
import com.talmetec.bronxtech.helper.listener.ClickListener;
import com.talmetec.bronxtech.model.OfficialHotelModel;

import java.util.ArrayList;

public class ListOfficialHotelAdapter extends RecyclerView.Adapter<ListOfficialHotelAdapter.ViewHolder> {

    private String TAG = ListOfficialHotelAdapter.class.getSimpleName();

    private ArrayList<OfficialHotelModel> officialHotelModels;

    private Context mContext;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.official_hotel_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The index i runs from 0 to getItemCount() - 1, and getItemCount reports the size of this
        // same list, so the lookup stays in range.
        OfficialHotelModel officialHotelModel = officialHotelModels.get(i);

        viewHolder.name.setText(officialHotelModel.getName());
        viewHolder.tvAddress.setText(officialHotelModel.getAddress());
        viewHolder.tvPhoneNumber.setText(officialHotelModel.getPhoneNumber());

        // A new RequestOptions is built on every bind, so the ctm_logo drawable shows while the
        // remote image loads.
        RequestOptions options = new RequestOptions();

        options.placeholder(R.drawable.ctm_logo);

        // Glide ties the request to mContext's lifecycle. Calling into() on a recycled ImageView
        // cancels any earlier request for that view, so a slow old image cannot land on a reused
        // row.
        Glide.with(mContext)
                .load(officialHotelModel.getImage())
                .apply(options)
                .into(viewHolder.cImage);

    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read each time RecyclerView lays out.
        return officialHotelModels.size();
    }

    public ListOfficialHotelAdapter(Context mContext, ArrayList<OfficialHotelModel> officialHotelModels) {
        this.mContext = mContext;
        this.officialHotelModels = officialHotelModels;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * These views are looked up once per inflated row and then reused for whichever hotel is
         * bound to that row.
         */
        ImageView cImage;
        TextView name, tvAddress, tvPhoneNumber;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            cImage = itemView.findViewById(R.id.cImage);
            name = itemView.findViewById(R.id.tvTitle);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvPhoneNumber = itemView.findViewById(R.id.tvPhoneNumber);

            // The holder itself is the row's click listener. It is set once when the row view is
            // created and stays in place across binds.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time rather than at bind, so it follows moves. It is
            // NO_POSITION (-1) while the row is being removed, and such a tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            OfficialHotelModel officialHotelModel = officialHotelModels.get(getAdapterPosition());

            // If no listener has been set, a tap is dropped after the bounds check.
            if (itemClickedListener != null) {
                itemClickedListener.onClickedListener(getAdapterPosition(), officialHotelModel);
            }
        }
    }

    /**
     * The listener is read from the adapter at tap time, so setting it after rows are already
     * bound still takes effect on those rows.
     */
    public ClickListener itemClickedListener;

    public void setOnItemClickListener(ClickListener listener) {
        this.itemClickedListener = listener;
    }
}

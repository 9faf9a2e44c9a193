/*
 * Shows a list of events in a RecyclerView with one inflated row per EventModel, filling the
 * title, date and time, description, an optional venue line and an image loaded with Glide. A tap
 * on a row looks up the model at that row's current adapter position and passes the position and
 * model to the ClickListener set through setOnItemClickListener. The list is kept by reference, so
 * whoever changes it must notify the adapter afterwards.
 */
package com.talmetec.bronxtech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talmetec.bronxtech.R;
import com.talmetec.bronxtech.helper.EventModel;
import com.talmetec.bronxtech.helper.listener.ClickListener;

import java.util.ArrayList;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder>  {
    private Context mContext;
    private ArrayList<EventModel> eventModels;
    /**
     * This field is public and may stay null; taps are dropped until a listener is set.
     */
    public ClickListener itemClickedListener;

    public EventAdapter(Context mContext, ArrayList<EventModel> eventModels) {
        this.mContext = mContext;
        this.eventModels = eventModels;
    }

    @Override
    public EventAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_event, parent, false);
        return new EventAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventAdapter.ViewHolder holder, int position) {
        EventModel models = eventModels.get(position);

        holder.tvHeader.setText(models.getTitle());
        holder.tvDate.setText(getDateTime(models.getDate(), models.getTime()));
        holder.tvDescription.setText(models.getDescription());
        // An empty venue hides the line with GONE so it takes no space, and the else branch is
        // needed because a recycled row may still show a previous venue. getVenue() must not be
        // null, since isEmpty() is called on it.
        if (!models.getVenue().isEmpty()) {
            holder.tvVenue.setText(mContext.getString(R.string.str_venue) + " " + models.getVenue());
            holder.tvVenue.setVisibility(View.VISIBLE);
        } else {
            holder.tvVenue.setVisibility(View.GONE);
        }

        RequestOptions requestOptions = new RequestOptions();
        // The app logo fills the ImageView until Glide delivers the bitmap.
        requestOptions.placeholder(R.drawable.ctm_logo);

        // getImage() is the drawable's resource id.
        Glide.with(mContext).asBitmap().load(models.getImage())
                .apply(requestOptions).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return eventModels.size();
    }

    private String getDateTime(String date, String timeStart) {
        // Joins the date and start time with a comma and two spaces, so "Monday" and "9 AM" give
        // "Monday,  9 AM".
        return date + ",  " + timeStart;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView tvHeader, tvDate, tvDescription, tvVenue;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            tvHeader = itemView.findViewById(R.id.tvHeader);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvVenue = itemView.findViewById(R.id.tvVenue);
            // The holder is its own listener, so each row view gets one listener when it is
            // created and keeps it through recycling.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() returns -1 while the row is being removed or an update is
            // pending, so such a tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            EventModel models = eventModels.get(getAdapterPosition());
            if (itemClickedListener != null) {
                itemClickedListener.onClickedListener(getAdapterPosition(), models);
            }
        }
    }

    public void setOnItemClickListener(ClickListener itemClickListener) {
        this.itemClickedListener = itemClickListener;
    }
}

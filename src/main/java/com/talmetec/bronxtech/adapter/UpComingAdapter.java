/*
 * Lists events as cards with a title, the date and time joined into one line, a description, an
 * optional venue line, and an image loaded as a bitmap through Glide. The venue line is shown only
 * when the venue text is non-empty and hidden otherwise. The list passed to the constructor is
 * held by reference and read for both the row count and each bind.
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
import com.talmetec.bronxtech.helper.EventModel;

import java.io.File;
import java.util.ArrayList;

public class UpComingAdapter extends RecyclerView.Adapter<UpComingAdapter.ViewHolder> {

    private String TAG = UpComingAdapter.class.getSimpleName();

    private File actualImage;

    private Context mContext;

    private ArrayList<EventModel> eventModels;

    public UpComingAdapter(Context mContext, ArrayList<EventModel> eventModels) {
        this.mContext = mContext;
        this.eventModels = eventModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_item_upcoming, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The index i runs from 0 to getItemCount() - 1 over the same list.
        EventModel eventModel = eventModels.get(i);

        viewHolder.tvHeader.setText(eventModel.getTitle());
        viewHolder.tvDate.setText(getDateTime(eventModel.getDate(), eventModel.getTime()));
        viewHolder.tvDescription.setText(eventModel.getDescription());

        // getVenue() must not return null. Both branches set visibility, so a recycled row that
        // showed a venue does not keep it for an event without one.
        if (!eventModel.getVenue().isEmpty()) {
            // The venue line is the str_venue resource text, a space, then the venue.
            viewHolder.tvVenue.setText(mContext.getString(R.string.str_venue) + " " + eventModel.getVenue());
            viewHolder.tvVenue.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvVenue.setVisibility(View.GONE);
        }

        RequestOptions options = new RequestOptions();

        options.placeholder(R.drawable.ctm_logo);

        // asBitmap decodes the image as a single still bitmap, so an animated source shows only
        // one frame. The placeholder shows while it loads.
        Glide.with(mContext)
                .asBitmap().load(eventModel.getImage()).apply(options)
                .into(viewHolder.imageView);
    }

    private String getDateTime(String date, String time) {
        // Joins the two parts with a comma and two spaces, so "D" and "T" give "D,  T". A null
        // part prints as "null".
        return date + ",  " + time;
    }

    private void viewVenue() {

    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read on every layout pass.
        return eventModels.size();
    }

    /**
     * The views are looked up once when the row is created, then rebound for each event.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView tvHeader, tvDate, tvDescription, tvVenue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            tvHeader = itemView.findViewById(R.id.tvHeader);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvVenue = itemView.findViewById(R.id.tvVenue);

        }

    }
}

/*
 * Shows NotificationModel items as event rows with a name, a date string, an image loaded through
 * Glide and a live marker. The marker's visibility comes from getStatusLive, which maps status 1
 * to VISIBLE and any other value to GONE. A tap passes the row's current position and model to the
 * ClickListener set by setOnItemClickListener, and with no listener the tap does nothing.
 */
package com.talmetec.bronxtech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talmetec.bronxtech.R;
import com.talmetec.bronxtech.helper.Global;
import com.talmetec.bronxtech.helper.listener.ClickListener;
import com.talmetec.bronxtech.model.NotificationModel;

import java.util.ArrayList;

public class ListItemEventAdapter extends RecyclerView.Adapter<ListItemEventAdapter.ViewHolder> {
    private String TAG = "ListItemEventAdapter";
    private Context mContext;
    private ArrayList<NotificationModel> eventModelsArr;
    public ClickListener itemClickedListener;

    public ListItemEventAdapter(Context mContext, ArrayList<NotificationModel> eventModelsArr) {
        this.mContext = mContext;
        this.eventModelsArr = eventModelsArr;
    }

    @NonNull
    @Override
    public ListItemEventAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_item, parent, false);
        return new ListItemEventAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemEventAdapter.ViewHolder holder, int position) {
        NotificationModel models = eventModelsArr.get(position);

        holder.name.setText(models.getName());
        // The date string is shown as stored, without reformatting.
        holder.tvDate.setText(models.getDate());
        // Visibility is set on every bind, either visible or gone, so a recycled row never keeps a
        // previous item's marker.
        holder.containerLive.setVisibility(getStatusLive(models.getStatus()));

        RequestOptions requestOptions = new RequestOptions();
        // The logo fills the image view until the Glide load completes.
        requestOptions.placeholder(R.drawable.ctm_logo);

        Glide.with(mContext).asBitmap().load(models.getImage())
                .apply(requestOptions).into(holder.cImage);
    }

    @Override
    public int getItemCount() {
        return eventModelsArr.size();
    }

    private String getDateTime(String date, String timeStart) {
        // Parses the date with the pattern dd/MM/yyyy, passes the output pattern "EEEE dd MMMM
        // yyyy, hh:mm a" to Global's converter, and then appends the start time after a comma and
        // two spaces.
        return Global.convertDateYesterdayTodayAndTomorrow(date, "dd/MM/yyyy", "EEEE dd MMMM yyyy, hh:mm a") + ",  " + timeStart;
    }

    public void setOnItemClickListener(ClickListener itemClickListener) {
        this.itemClickedListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name, tvDate;
        ImageView cImage;
        RelativeLayout containerLive;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cImage = itemView.findViewById(R.id.cImage);
            name = itemView.findViewById(R.id.tvTitle);
            tvDate = itemView.findViewById(R.id.tvDate);
            containerLive = itemView.findViewById(R.id.containerLive);
            // Each holder is its own click listener, attached once when its view is created.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time and is -1 while the row is being removed, so
            // such a click is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            NotificationModel models = eventModelsArr.get(getAdapterPosition());
            if (itemClickedListener != null) {
                itemClickedListener.onClickedListener(getAdapterPosition(), models);
            }
        }
    }

    /* Get status of LIVE */
    private int getStatusLive(int status) {
        // Only the exact value 1 shows the marker; 0, a negative number or any other status hides
        // it with GONE so it takes no space.
        if (status == 1) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }
}

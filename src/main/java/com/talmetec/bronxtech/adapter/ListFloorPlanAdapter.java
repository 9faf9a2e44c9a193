/*
 * Shows floor plan entries, each a company name and booth number, in a RecyclerView and narrows
 * them by company name through Android's Filter. The constructor stores the same list in
 * floorPlanModels, which rows and taps read, and in filterList, which every filter pass searches.
 * publishResults replaces floorPlanModels with the result and redraws. A tap passes the displayed
 * row's position and model to the registered ClickListener.
 */
package com.talmetec.bronxtech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.bronxtech.R;
import com.talmetec.bronxtech.helper.listener.ClickListener;
import com.talmetec.bronxtech.model.FloorPlanModel;

import java.util.ArrayList;

public class ListFloorPlanAdapter extends RecyclerView.Adapter<ListFloorPlanAdapter.ViewHolder> implements Filterable {
    private String TAG = ListFloorPlanAdapter.class.getSimpleName();
    private Context mContext;
    private ArrayList<FloorPlanModel> floorPlanModels;
    public ClickListener itemClickedListener;

    /**
     * Created on the first getFilter call and reused for every later query.
     */
    CustomFilter filter;
    private ArrayList<FloorPlanModel> filterList;

    public ListFloorPlanAdapter(Context mContext, ArrayList<FloorPlanModel> floorPlanModels) {
        this.mContext = mContext;
        this.floorPlanModels = floorPlanModels;
        // At first both fields point at one list object, so the full list stays reachable through
        // filterList after floorPlanModels is swapped for a filtered list.
        this.filterList = floorPlanModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.floor_plan_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListFloorPlanAdapter.ViewHolder holder, int position) {
        FloorPlanModel models = floorPlanModels.get(position);
        holder.companyName.setText(models.getCompanyName());
        // Shows the str_booth_number label, then a space, then the booth number.
        holder.boothNumber.setText(mContext.getString(R.string.str_booth_number) + " " + models.getBoothNumber());
    }

    @Override
    public int getItemCount() {
        return floorPlanModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView companyName, boothNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            companyName = itemView.findViewById(R.id.companyName);
            boothNumber = itemView.findViewById(R.id.tvBooth);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Indexes the currently displayed list, which may be the filtered one. The position is
            // -1 while the row is being removed or the list waits for its next layout, and such a
            // tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            FloorPlanModel models = floorPlanModels.get(getAdapterPosition());
            if (itemClickedListener != null) {
                itemClickedListener.onClickedListener(getAdapterPosition(), models);
            }
        }
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ListFloorPlanAdapter.CustomFilter();
        }
        return filter;
    }

    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query returns the whole source list, which undoes any earlier
            // narrowing.
            if (constraint != null && constraint.length() > 0) {
                // The query and each company name are both upper-cased, so matching ignores case:
                // the query "lab" matches the name "Lab Works".
                constraint = constraint.toString().toUpperCase();

                ArrayList<FloorPlanModel> filters = new ArrayList<>();

                for (int i = 0; i < filterList.size(); i++) {
                    // The query may appear anywhere in the name, not only at its start, and
                    // getCompanyName() must be non-null for every entry.
                    if (filterList.get(i).getCompanyName().toUpperCase().contains(constraint)) {
                        // Each match is copied into a new FloorPlanModel built from its six
                        // fields, so the filtered list holds separate objects from the source
                        // list.
                        FloorPlanModel models = new FloorPlanModel(
                                filterList.get(i).getId(),
                                filterList.get(i).getBoothClass(),
                                filterList.get(i).getLogo(),
                                filterList.get(i).getCompanyName(),
                                filterList.get(i).getBoothNumber(),
                                filterList.get(i).getWebSite()
                        );
                        filters.add(models);
                    }
                }
                results.count = filters.size();
                results.values = filters;

            } else {
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // performFiltering runs on a worker thread and this method on the UI thread, so the
            // list swap and notifyDataSetChanged happen on the thread RecyclerView requires.
            floorPlanModels = (ArrayList<FloorPlanModel>) results.values;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(ClickListener itemClickListener) {
        this.itemClickedListener = itemClickListener;
    }
}

/*
 * Shows partners grouped under organizer headers using the afollestad sectioned adapter. Each
 * OfficialPartnerHeaderModel is one section: its header shows the organizer, and its rows come
 * from that header's own item list. The section count is the size of the header list, and the row
 * count per section is the header's getCount value. Each row shows a name, a website (or "N/A")
 * and an image, and tapping the card opens the website in a browser.
 */
package com.talmetec.bronxtech.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talmetec.bronxtech.R;
import com.talmetec.bronxtech.helper.listener.ClickListener;
import com.talmetec.bronxtech.model.OfficialPartnerHeaderModel;
import com.talmetec.bronxtech.model.OfficialPartnerItemModel;

import java.util.ArrayList;

public class ListOfficialPartnerAdapter extends SectionedRecyclerViewAdapter<ListOfficialPartnerAdapter.MainVH> {

    private String TAG = ListOfficialPartnerAdapter.class.getSimpleName();

    private ArrayList<OfficialPartnerHeaderModel> officialPartnerHeaderModels;

    private ArrayList<OfficialPartnerItemModel> officialPartnerItemModelArrayList;

    private Context mContext;

    public ListOfficialPartnerAdapter(Context mContext, ArrayList<OfficialPartnerHeaderModel> officialPartnerHeaderModels, ArrayList<OfficialPartnerItemModel> officialPartnerItemModelArrayList) {
        this.mContext = mContext;
        this.officialPartnerHeaderModels = officialPartnerHeaderModels;
        this.officialPartnerItemModelArrayList = officialPartnerItemModelArrayList;
    }

    //Number of section
    @Override
    public int getSectionCount() {
        // Each header model becomes one section, so an empty header list shows nothing.
        return officialPartnerHeaderModels.size();
    }

    //Count of item in each section
    @Override
    public int getItemCount(int section) {
        // The count comes from the header model, not from getArrayList().size(). The item bind
        // below indexes getArrayList() with relativePosition values from 0 to this count - 1, so
        // this count must not exceed the list's size.
        return officialPartnerHeaderModels.get(section).getCount();
    }

    //Bind the details to the header
    @Override
    public void onBindHeaderViewHolder(MainVH holder, int section, boolean expanded) {
        // The header shows only the organizer of the section's header model.
        OfficialPartnerHeaderModel source = officialPartnerHeaderModels.get(section);
        holder.organizer.setText(source.getOrganizer());
    }

    //Bind the view and all items in section
    @Override
    public void onBindViewHolder(MainVH holder, int section, int relativePosition, int absolutePosition) {

        // The item is found by its section and its index within that section. absolutePosition is
        // not used.
        OfficialPartnerItemModel items = officialPartnerHeaderModels
                .get(section).getArrayList().get(relativePosition);

        holder.name.setText(items.getName());

        // getWebSite() must not return null. An empty website is shown as the text "N/A".
        if (!items.getWebSite().isEmpty()) {
            holder.tvWebSite.setText(items.getWebSite());
        } else {
            holder.tvWebSite.setText("N/A");
        }

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ctm_logo);

        // Glide cancels any earlier load on this ImageView, so a recycled card shows the
        // placeholder and then this item's image.
        Glide.with(mContext)
                .load(items.getImage())
                .apply(options)
                .into(holder.cImage);

        // The URL is taken from the displayed text at tap time, so it always matches what the row
        // shows. A row without a website ("N/A") opens nothing.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (items.getWebSite().isEmpty()) {
                    return;
                }
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(appendUrl(holder.tvWebSite.getText().toString())));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity,
                // such as an application context.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });

    }

    private String appendUrl(String url) {
        return !url.startsWith("http://") && !url.startsWith("https://") ? "http://" + url : url;
    }

    //Header view layout and section item view layout
    @NonNull
    @Override
    public MainVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        int layout;
        // VIEW_TYPE_HEADER comes from the library. Headers get the header layout, and any other
        // view type gets the section item layout.
        if (viewType == VIEW_TYPE_HEADER) {
            layout = R.layout.official_partner_header_item;
        } else {
            layout = R.layout.official_partner_section_item;
        }

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(layout, viewGroup, false);

        // A single holder class serves both layouts. findViewById returns null for ids missing
        // from the inflated layout, so header binds touch only organizer and item binds touch only
        // the other views.
        return new MainVH(v);
    }

    @Override
    public void onBindFooterViewHolder(MainVH holder, int section) {

    }

    /**
     * Holds the views of either layout. Each field is filled only when its id exists in the layout
     * the holder was inflated from.
     */
    public class MainVH extends SectionedViewHolder {

        CardView container;
        RelativeLayout webSiteContainer;
        ImageView cImage;
        TextView organizer, name, tvWebSite;

        public MainVH(View itemView) {
            super(itemView);

            organizer = itemView.findViewById(R.id.organizer);
            container = itemView.findViewById(R.id.container);
            webSiteContainer = itemView.findViewById(R.id.webSiteContainer);
            name = itemView.findViewById(R.id.tvTitle);
            tvWebSite = itemView.findViewById(R.id.tvWebSite);
            cImage = itemView.findViewById(R.id.cImage);
        }

    }

    public ClickListener itemClickedListener;

    public void setOnItemClickListener(ClickListener listener) {
        this.itemClickedListener = listener;
    }
}

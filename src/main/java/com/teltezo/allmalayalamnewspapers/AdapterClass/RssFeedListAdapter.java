/*
 * Binds RSS items into cards in a RecyclerView, showing each item's title, description, date and
 * an optional image, and opens WebviewActivity with the item's link and title when a card is
 * tapped. Images come from a separate list matched to the items by position, so imageUrls needs an
 * entry for every item, and an empty entry hides the image area. Picasso loads the images and
 * shows a fallback drawable on error. The item count comes from the model list alone.
 */
package com.teltezo.allmalayalamnewspapers.AdapterClass;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltezo.allmalayalamnewspapers.ActivityClass.WebviewActivity;
import com.teltezo.allmalayalamnewspapers.Model.RssFeedModel;
import com.teltezo.allmalayalamnewspapers.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RssFeedListAdapter extends RecyclerView.Adapter<RssFeedListAdapter.FeedModelViewHolder> {

    private List<RssFeedModel> mRssFeedModels;
    Context context;
    ArrayList<String> imageUrls;

    /**
     * Keeps the views found once per inflated card so each bind can skip those lookups; the title
     * and date views are still looked up on every bind.
     */
    public static class FeedModelViewHolder extends RecyclerView.ViewHolder {
        private View rssFeedView;
        ImageView icon;
        CardView cardView;
        TextView descriptionView;
        LinearLayout imageLayout;
        public FeedModelViewHolder(View v) {
            super(v);
            rssFeedView = v;
            icon=rssFeedView.findViewById(R.id.icon);
            cardView=rssFeedView.findViewById(R.id.card_view);
            descriptionView=rssFeedView.findViewById(R.id.descriptionText);
            imageLayout=rssFeedView.findViewById(R.id.imageLayout);
        }
    }

    /**
     * Both lists are kept by reference, so the adapter sees later changes to them.
     */
    public RssFeedListAdapter(List<RssFeedModel> rssFeedModels,Context context,ArrayList<String> imageUrls) {
        this.mRssFeedModels = rssFeedModels;
        this.context=context;
        this.imageUrls=imageUrls;
    }

    @Override
    public int getItemCount() {
        return mRssFeedModels.size();
    }

    @Override
    public void onBindViewHolder(FeedModelViewHolder feedModelViewHolder, final int position) {
        final RssFeedModel rssFeedModel = mRssFeedModels.get(position);
        TextView titleText = feedModelViewHolder.rssFeedView.findViewById(R.id.titleText);
        titleText.setText(rssFeedModel.title);
        if(mRssFeedModels.get(position).description.equalsIgnoreCase("")&&mRssFeedModels.get(position).description.equalsIgnoreCase("...")){
            feedModelViewHolder.descriptionView.setVisibility(View.GONE);
        }
        else {
            feedModelViewHolder.descriptionView.setText(mRssFeedModels.get(position).description);

        }
        TextView dateView=feedModelViewHolder.rssFeedView.findViewById(R.id.date);
        dateView.setText(rssFeedModel.date);
        // The image area is set VISIBLE again in the other branch because a recycled card may have
        // been hidden for an earlier item with no image.
        if(imageUrls.get(position).isEmpty()){
            feedModelViewHolder.imageLayout.setVisibility(View.GONE);

        }else {
            feedModelViewHolder.imageLayout.setVisibility(View.VISIBLE);
            Picasso
                    .with(context)
                    .load(imageUrls.get(position))
                    .error(R.drawable.logo1)
                    .into(feedModelViewHolder.icon);
        }
        // A new listener replaces the old one on each bind; it captures the position given at bind
        // time, and the empty-string concatenation turns a null link or title into the text
        // "null".
        feedModelViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoWeb=new Intent(context, WebviewActivity.class);
                gotoWeb.putExtra("url", "" + mRssFeedModels.get(position).link);
                gotoWeb.putExtra("news", "" + rssFeedModel.title);
                context.startActivity(gotoWeb);

            }
        });

    }

    @Override
    public FeedModelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent but not attached, so the layout parameters come from the parent
        // while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_rss_feed, viewGroup, false);
        return new FeedModelViewHolder(view);
    }


}

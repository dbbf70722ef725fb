/*
 * Shows gift card categories as tiles with a name and an image. Each bind sets the tile and
 * attaches a tap handler that opens ProductView for that category. The row count is the size of
 * the category list.
 */
package com.lanbefen.portal_paymentbird.adapter.productview_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.giftcard.ProductView;
import com.lanbefen.portal_paymentbird.pojo.gift_card_category_list.GiftCategoryData;

import java.util.List;

/**
 * RecyclerView adapter of the gift card category tiles; a tap lists the products of that category.
 */
public class GiftCardAdapter extends RecyclerView.Adapter<GiftCardAdapter.ViewHolder> {
    private Context mContext;
    private List<GiftCategoryData> categories;

    public GiftCardAdapter(Context context, List<GiftCategoryData> categories) {
        this.mContext = context;
        this.categories = categories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.giftcard_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GiftCategoryData category = categories.get(position);
        holder.mName.setText(category.getName());
        // The category's image value is passed straight to Glide as the load source.
        Glide.with(mContext).load(category.getImage()).into(holder.mImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category id travels as the "ProductCategoryValue" extra for ProductView to
                // read. The activity is started from the adapter's context, so that context has to
                // be able to start activities.
                mContext.startActivity(new Intent(mContext, ProductView.class).putExtra("ProductCategoryValue", category.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Not static, so each holder keeps a reference to its adapter. It looks up the name and image
     * views once per inflated tile.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName;
        ImageView mImage;

        ViewHolder(View v) {
            super(v);
            mName = (TextView) v.findViewById(R.id.category_name);
            mImage = (ImageView) v.findViewById(R.id.category_image);
        }
    }
}

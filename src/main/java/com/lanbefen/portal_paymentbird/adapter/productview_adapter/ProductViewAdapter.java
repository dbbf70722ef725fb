/*
 * Lists gift card products in a RecyclerView, one row per GiftCardProductData, and opens a detail
 * screen when a row is tapped. onCreateViewHolder inflates a row and ButterKnife fills the
 * ViewHolder's view fields. onBindViewHolder writes the product's text fields and first image into
 * them and attaches a click listener holding the row's position. A tap shows a progress dialog and
 * asks RestService for that product's details, using the user name and password read from
 * preferences. On a Success status it starts Product_Datails with seven detail fields as Intent
 * extras.
 */
package com.lanbefen.portal_paymentbird.adapter.productview_adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.giftcard.Product_Datails;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.gift_card_product.GiftCardProductData;
import com.lanbefen.portal_paymentbird.pojo.giftcatd_product_details.ProductDetails;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

import java.util.List;

public class ProductViewAdapter extends RecyclerView.Adapter<ProductViewAdapter.ViewHolder>
{

    /**
     * Used for Glide loads, the progress dialog, toasts, preference reads and starting the detail
     * activity.
     */
    private Context mContext;

    /**
     * Held by reference; getItemCount and every bind or click read this list directly.
     */
    List<GiftCardProductData> products;
    RestService restService = new RestService();
    PrefUtils prefs;

    public ProductViewAdapter(Context context, List<GiftCardProductData> products)
    {
        this.mContext = context;
        this.products = products;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.productviewadapter, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        // A NullPointerException anywhere below is swallowed. Fields set before it keep their new
        // values, and those after it keep what the recycled row last showed.
        try {
            holder.mName.setText("Name : " + products.get(position).getName());
            holder.mPrice_type.setText("Price Type : " + products.get(position).getPriceType());
            holder.mCustom_denominations.setText( products.get(position).getCustomDenominations());
            holder.mMin_cust_price.setText("Min Price : " + products.get(position).getMinCustomPrice());
            holder.mMax_cust_price.setText("Max Price : " + products.get(position).getMaxCustomPrice());
            // Only the first image is loaded; an item with no image list, or an empty one, loads
            // none, which also clears the image a recycled row showed.
            Glide.with(mContext).load(products.get(position).getImages() == null || products.get(position).getImages().isEmpty() ? null : products.get(position).getImages().get(0).getImage()).into(holder.pImageView);
            // A new listener is made on each bind and captures this position. The click later
            // reads products.get(pos), so an item must still exist at that index.
            holder.itemView.setOnClickListener(new ItemVIewRowClickListener(position));
        } catch (NullPointerException e) {

        }

    }

    @Override
    public int getItemCount() {
        // products must be non-null, since size is called on it directly.
        return products.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to the adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.price_type)
        TextView mPrice_type;
        @BindView(R.id.custom_denominations)
        TextView mCustom_denominations;
        @BindView(R.id.min_cust_price)
        TextView mMin_cust_price;
        @BindView(R.id.max_cust_price)
        TextView mMax_cust_price;
        @BindView(R.id.product_imgview)
        ImageView pImageView;

        public ViewHolder(View v)
        {
            super(v);
            // ButterKnife runs ProductViewAdapter$ViewHolder_ViewBinding here, filling the
            // @BindView fields above from v.
            ButterKnife.bind(this, v);
        }
    }
    /**
     * Stores the position from bind time and fetches that product's details when the row is
     * clicked.
     */
    private class ItemVIewRowClickListener implements View.OnClickListener
    {
        int pos;
        public ItemVIewRowClickListener(int position) {
            pos = position;

        }
        @Override
        public void onClick(View v) {

            // Shown before the request starts. Each of the three callbacks dismisses it if it is
            // still showing.
            final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
            pDialog.show();

             // The credentials come from the userName and password preference keys, and the
             // clicked item's id chooses which product's details are fetched.
             restService.getproductDet(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), products.get(pos).getId(), new RestCallback <ProductDetails>() {

                @Override
                public void failure(String commonErrorMesage)
                {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                    // The error text from the callback is shown to the user as it is.
                    Toast.makeText(mContext,commonErrorMesage,Toast.LENGTH_SHORT).show();
                }

                @Override
                public void invalid()
                {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }

                @Override
                public void success(ProductDetails productDetails)
                {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();

                    // Any status other than exactly "Success" (case-sensitive) ends with the
                    // dialog closed and no navigation.
                    if(productDetails.getStatus().equals("Success"))
                    {
                        // Seven fields of the returned data go to the detail screen as extras
                        // under the keys below.
                        Intent intent = new Intent(mContext, Product_Datails.class);
                        intent.putExtra("Name",productDetails.getData().getName());
                        intent.putExtra("product_Id",productDetails.getData().getId());
                        intent.putExtra("Ptype",productDetails.getData().getProductType());
                        intent.putExtra("CustomMinPrice",productDetails.getData().getMinCustomPrice());
                        intent.putExtra("CustomMaxPrice",productDetails.getData().getMaxCustomPrice());
                        intent.putExtra("Description",productDetails.getData().getDescription());
                        intent.putExtra("tnc",productDetails.getData().getTncMobile());

                        mContext.startActivity(intent);
                    }

                }
            });

        }
    }

}

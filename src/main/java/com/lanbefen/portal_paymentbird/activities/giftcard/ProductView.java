/*
 * Lists the gift card products of one category in a single-column list. The category comes from
 * the "ProductCategoryValue" intent extra. bindViews sends the product request only when the
 * intent carries extras, then sets up the recycler. On a "Success" response the callback keeps the
 * returned list in productDara and attaches a ProductViewAdapter built from it.
 */
package com.lanbefen.portal_paymentbird.activities.giftcard;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.MainActivity;
import com.lanbefen.portal_paymentbird.adapter.productview_adapter.ProductViewAdapter;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.gift_card_product.GiftCardProduct;
import com.lanbefen.portal_paymentbird.pojo.gift_card_product.GiftCardProductData;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;
import com.lanbefen.portal_paymentbird.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ProductView extends MainActivity {

    @BindView(R.id.my_recycler_view)
    RecyclerView mMy_recycler_view;
    Context mContext;
    PrefUtils prefs;

    ProductViewAdapter productViewAdapter;
    /**
     * Starts as an empty list, so it is never null before a response; a successful response
     * replaces it with the server list.
     */
    List<GiftCardProductData> productDara = new ArrayList<>();
    RestService restService = new RestService();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.product_view, frameLayout);
        ButterKnife.bind(this);
        bindViews();
    }

    private void bindViews() {
        Toast.makeText(this, "Change", Toast.LENGTH_SHORT);
        mContext = this;
        Bundle extras = getIntent().getExtras();
        // Without extras no request is made, no dialog appears and the list stays empty.
        if (extras != null) {
            // If the key is absent, getString returns null and that null is sent as the category
            // value.
            getproduct(extras.getString("ProductCategoryValue"));
        }

        // A one-column grid behaves as a vertical list, with a divider drawn between rows.
        GridLayoutManager llm = new GridLayoutManager(this, 1);
        llm.setOrientation(GridLayoutManager.VERTICAL);
        mMy_recycler_view.setLayoutManager(llm);
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(mContext));

    }

    /**
     * Each call shows its own progress dialog and, on success, replaces both the stored list and
     * the adapter.
     */
    public void getproduct(String tValue) {

        final ProgressDialog PDialog = CustomProgressDialog.ctor(mContext);
        PDialog.show();
        restService.getproduct(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), tValue, new RestCallback<GiftCardProduct>() {
                    @Override
                    public void success(GiftCardProduct productList) {
                        if (PDialog != null && PDialog.isShowing())
                            PDialog.dismiss();
                        // The status match is case-sensitive, as in the category list; other
                        // values keep the previous adapter and show a toast.
                        if (productList.getStatus().equals("Success")) {
                            productDara = productList.getData();
                            productViewAdapter = new ProductViewAdapter(mContext, productList.getData());
                            mMy_recycler_view.setAdapter(productViewAdapter);

                        } else {
                            Toast.makeText(mContext, "No Product Found", Toast.LENGTH_LONG).show();

                        }

                    }

                    @Override
                    public void invalid() {
                        if (PDialog != null && PDialog.isShowing())
                            PDialog.dismiss();
                    }

                    @Override
                    public void failure(String errorMessage) {
                        if (PDialog != null && PDialog.isShowing())
                            PDialog.dismiss();
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();

                    }
                });


    }
}

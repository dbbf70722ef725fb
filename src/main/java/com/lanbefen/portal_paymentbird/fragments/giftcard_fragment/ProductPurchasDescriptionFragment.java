/*
 * Shows a gift card product's details in the purchase_data layout: name, type, minimum and maximum
 * price, and description. onCreateView inflates the layout and passes it to bindView. bindView
 * makes each detail view visible, sets the heading label and fills the texts. The terms fragment
 * inflates the same layout and hides these fields, so visibility is set explicitly here rather
 * than left to the layout.
 */
package com.lanbefen.portal_paymentbird.fragments.giftcard_fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.account_details.Data;
import com.lanbefen.portal_paymentbird.utils.RestService;

public class ProductPurchasDescriptionFragment extends Fragment {
    Context mContext;
    private TextView mTxtproductName;
    private TextView mTxtProductType;
    private TextView mTxtDescription;
    private TextView mTxtMinPrize;
    private TextView mTxtMaxPrize;
    private TextView mDescription;
    private View mTxtview;
    RestService restService = new RestService();
    String strtext;
    Data sampleObject;
    PrefUtils prefs;
    LinearLayout linearLayout;


    public ProductPurchasDescriptionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.purchase_data, container, false);
        bindView(rootView);


        return rootView;
    }

    private void bindView(View view) {
        mContext = getActivity();
        mTxtproductName = (TextView) view.findViewById(R.id.txtproductName);
        mTxtProductType = (TextView) view.findViewById(R.id.txtProductType);
        mTxtMinPrize = (TextView) view.findViewById(R.id.txtMinPrize);
        mTxtMaxPrize = (TextView) view.findViewById(R.id.txtMaxPrize);
        mTxtDescription = (TextView) view.findViewById(R.id.txtDescription);
        mDescription = (TextView) view.findViewById(R.id.description);
        mTxtview = view.findViewById(R.id.Txtview);
        linearLayout = (LinearLayout) view.findViewById(R.id.Toplayout);


        mTxtproductName.setVisibility(View.VISIBLE);
        mTxtProductType.setVisibility(View.VISIBLE);
        mTxtMinPrize.setVisibility(View.VISIBLE);
        mTxtMaxPrize.setVisibility(View.VISIBLE);
        mTxtDescription.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.VISIBLE);
        mDescription.setText("Description : ");
        mDescription.setVisibility(View.VISIBLE);
        mTxtview.setVisibility(View.VISIBLE);

        // The activity's intent extras only decide whether anything is filled. The values
        // themselves come from this fragment's arguments, keyed GName, GPtype, GCustomMinPrice,
        // GCustomMaxPrice and GDescription. With no extras, the text views keep what the layout
        // gives them.
        Bundle bd = getActivity().getIntent().getExtras();
        if (bd != null) {
            // Each line puts a label before the value. Bundle.getString returns null for an absent
            // key, and string concatenation then prints the word null, e.g. "Name : null".
            mTxtproductName.setText("Name : " + getArguments().getString("GName"));
            mTxtProductType.setText("Product Type : " + getArguments().getString("GPtype"));
            mTxtMinPrize.setText("Min Price : " + getArguments().getString("GCustomMinPrice"));
            mTxtMaxPrize.setText("Max Price : " + getArguments().getString("GCustomMaxPrice"));
            mTxtDescription.setText(getArguments().getString("GDescription"));

        }


    }

}

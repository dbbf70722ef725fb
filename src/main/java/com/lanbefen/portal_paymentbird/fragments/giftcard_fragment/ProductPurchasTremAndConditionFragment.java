/*
 * Shows a gift card product's terms and conditions in purchase_data, the same layout the details
 * fragment uses. bindView hides the name, type, minimum price, maximum price and Txtview views,
 * and relabels the heading. It then renders the Gtnc argument as styled HTML text in the
 * description view.
 */
package com.lanbefen.portal_paymentbird.fragments.giftcard_fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;

public class ProductPurchasTremAndConditionFragment extends Fragment {
    Context mContext;
    private TextView mTxtproductName;
    private TextView mTxtProductType;
    private TextView mTxtDescription;
    private TextView mTxtMinPrize;
    private TextView mTxtMaxPrize;
    private TextView mDescription;
    private View mTxtview;
    String strtext;

    public ProductPurchasTremAndConditionFragment() {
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

        mTxtDescription = (TextView) view.findViewById(R.id.txtDescription);
        mTxtproductName = (TextView) view.findViewById(R.id.txtproductName);
        mTxtProductType = (TextView) view.findViewById(R.id.txtProductType);
        mTxtMinPrize = (TextView) view.findViewById(R.id.txtMinPrize);
        mTxtMaxPrize = (TextView) view.findViewById(R.id.txtMaxPrize);
        mTxtDescription = (TextView) view.findViewById(R.id.txtDescription);
        mDescription = (TextView) view.findViewById(R.id.description);
        mTxtview = view.findViewById(R.id.Txtview);

        mTxtproductName.setVisibility(View.GONE);
        mTxtProductType.setVisibility(View.GONE);
        mTxtMinPrize.setVisibility(View.GONE);
        mTxtMaxPrize.setVisibility(View.GONE);
        mTxtview.setVisibility(View.GONE);
        mTxtDescription.setVisibility(View.VISIBLE);
        mDescription.setVisibility(View.VISIBLE);
        mDescription.setText("Terms And Condition's : ");

        // As in the details fragment, the intent extras only decide whether to fill; the text is
        // the fragment's Gtnc argument. Html.fromHtml turns markup such as paragraphs and bold
        // into styled text.
        Bundle bd = getActivity().getIntent().getExtras();
        if (bd != null) {
            mTxtDescription.setText(Html.fromHtml(getArguments().getString("Gtnc")));

        } else {
            // Without extras, the description keeps its layout text and a short toast shows "ID "
            // followed by strtext.
            Toast.makeText(mContext, "ID " + strtext, Toast.LENGTH_SHORT).show();
        }


    }
}

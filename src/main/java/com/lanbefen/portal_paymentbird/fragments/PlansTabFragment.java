/*
 * Shows the recharge plans of one category for a circle and operator. onCreateView inflates the
 * list layout and starts a plan search with "circleName" and "operator" from the fragment's
 * arguments. The callback then either fills the list with the plans that match this tab's category
 * or hides the spinner and shows the empty message. Each subclass fixes the category through the
 * constructor, so the arguments must be set before the view is created.
 */
package com.lanbefen.portal_paymentbird.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.adapter.RechargePlansRecyclerAdapter;
import com.lanbefen.portal_paymentbird.pojo.plans.RechargePlans;
import com.lanbefen.portal_paymentbird.utils.ListViewDataFilter;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceRechargePlans;
import com.lanbefen.portal_paymentbird.utils.SimpleDividerItemDecoration;

/**
 * One plan tab, as SpecialFragment: the plans of the circle and operator in the arguments that
 * belong to the tab's category.
 */
public abstract class PlansTabFragment extends Fragment {
    /**
     * Category string that the filter matches against, fixed per subclass, for example "3G" or
     * "Topup".
     */
    private final String category;
    private RecyclerView mMy_recycler_view;
    private TextView mEmpty_view;
    private ProgressBar mRegistrationProgressBar;

    /**
     * Package-private, so only the tab subclasses in this package can pass their category.
     */
    PlansTabFragment(String category) {
        this.category = category;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_history, container, false);
        mMy_recycler_view = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        mRegistrationProgressBar = (ProgressBar) rootView.findViewById(R.id.registrationProgressBar);
        mEmpty_view = (TextView) rootView.findViewById(R.id.empty_view);
        mMy_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        // The search runs asynchronously, so the view is returned at once with the progress bar
        // showing, and every callback path below hides it.
        new RestServiceRechargePlans().searchRechargePlans(getArguments().getString("circleName"), getArguments().getString("operator"), new RestCallback<RechargePlans>() {
            @Override
            public void success(RechargePlans plans) {
                mRegistrationProgressBar.setVisibility(View.GONE);
                // Only a status equal to "Success" (case-sensitive) fills the list; any other
                // status goes through invalid and ends on the same empty message as a failure.
                if (plans.getResult().getStatus().equals("Success")) {
                    // Each tab gets the full result and filters it on the client, so the same
                    // search feeds all tabs and each keeps only its own category.
                    mMy_recycler_view.setAdapter(new RechargePlansRecyclerAdapter(getActivity(), ListViewDataFilter.filterByRecharegePlans(plans.getResult().getData(), category)));
                } else {
                    invalid();
                }
            }

            @Override
            public void invalid() {
                // Routes to failure, so an unsuccessful status and a failed call show the same
                // screen.
                failure("No plans found");
            }

            @Override
            public void failure(String errorMessage) {
                mRegistrationProgressBar.setVisibility(View.GONE);
                mEmpty_view.setVisibility(View.VISIBLE);
                // The text shown is always "No plans found", whatever message was passed in.
                mEmpty_view.setText("No plans found");
            }
        });
        return rootView;
    }
}

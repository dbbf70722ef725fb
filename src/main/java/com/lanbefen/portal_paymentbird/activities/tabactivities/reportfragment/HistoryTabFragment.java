/*
 * Base for the recharge history tabs. onCreateView binds the recharge_history views, sets up the
 * list and calls the subclass's load. setUserVisibleHint calls load again whenever the tab becomes
 * visible after its views exist. Subclasses report each outcome through show, which hides the
 * progress bar and picks between the list and the message.
 */
package com.lanbefen.portal_paymentbird.activities.tabactivities.reportfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.utils.SimpleDividerItemDecoration;

/**
 * A history tab of the recharge screens: a list of recharges, loaded again each time the tab is
 * shown.
 */
abstract class HistoryTabFragment extends Fragment {
    RecyclerView mMy_recycler_view;
    TextView mEmpty_view;
    ProgressBar mRegistrationProgressBar;
    View mSearchLayout;
    EditText mEdtSearchNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recharge_history, container, false);
        mMy_recycler_view = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        mEmpty_view = (TextView) rootView.findViewById(R.id.empty_view);
        mRegistrationProgressBar = (ProgressBar) rootView.findViewById(R.id.registrationProgressBar);
        mSearchLayout = rootView.findViewById(R.id.searchLayout);
        mEdtSearchNumber = (EditText) rootView.findViewById(R.id.edtSearchNumber);
        mMy_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        load();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may send the visibility hint before onCreateView has run. Without this null
        // check, load would touch views that are not bound yet.
        if (isVisibleToUser && mMy_recycler_view != null) {
            load();
        }
    }

    /**
     * Runs on first creation and again each time the tab is shown, and may use the bound view
     * fields.
     */
    abstract void load();

    /** Shows the rows, or the message when there are none. */
    void show(RecyclerView.Adapter adapter, int count, String message) {
        mRegistrationProgressBar.setVisibility(View.GONE);
        mMy_recycler_view.setAdapter(adapter);
        // Any count above zero hides the message. The text is still set either way, and a null
        // adapter empties the list.
        mEmpty_view.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        mEmpty_view.setText(message);
    }
}

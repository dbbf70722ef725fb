/*
 * Lists the distributor's users with balances in a RecyclerView, loading them when the view is
 * created and again each time the tab becomes visible. A row's "Transfer" opens a dialog for
 * amount and remarks; a non-empty amount is sent with the stored login to
 * RestService.transferBalace, and the action passed with it reloads the list so the balances shown
 * are fresh. When the server gives no users or fails, the list is hidden and the empty view is
 * shown, with the error text on failure.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.userchildelist.UserChild;
import com.lanbefen.portal_paymentbird.pojo.userchildelist.UserChildData;
import com.lanbefen.portal_paymentbird.utils.ProgressCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;
import com.lanbefen.portal_paymentbird.utils.SimpleDividerItemDecoration;

import java.util.List;

/**
 * "View User" tab: the distributor's users with their balances; a row's "Transfer" moves an
 * amount from the distributor's wallet to that user's.
 */
public class ViewUser extends Fragment {

    private RecyclerView mMy_recycler_view;
    private TextView mEmpty_view;
    RestService restService = new RestService();
    Context mContext;
    /**
     * Never assigned here; only the static getFromPrefs is called through it, which needs no
     * instance.
     */
    PrefUtils prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_user, container, false);
        mContext = getActivity();
        mEmpty_view = (TextView) rootView.findViewById(R.id.empty_view);
        mMy_recycler_view = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        mMy_recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(mContext));
        getUserChild();
        return rootView;
    }

    /** The pager makes this tab before it is shown, so the list is reloaded when it comes into view. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mContext is still null until onCreateView has run, so this skips a fetch for a tab that
        // has no views yet.
        if (isVisibleToUser && mContext != null) {
            getUserChild();
        }
    }

    private void getUserChild() {
        restService.userChild(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), new ProgressCallback<UserChild>(mContext) {
            @Override
            protected void answer(UserChild userChild) {
                // Rows are shown only for a "Success" status with at least one user; a "Success"
                // with an empty list shows the empty view just like any other status.
                boolean any = userChild.getStatus().equals("Success") && userChild.getData().size() > 0;
                mEmpty_view.setVisibility(any ? View.GONE : View.VISIBLE);
                mMy_recycler_view.setVisibility(any ? View.VISIBLE : View.GONE);
                if (any) {
                    // A fresh adapter holds the new list; when nothing is shown the old adapter
                    // stays, hidden with the list.
                    mMy_recycler_view.setAdapter(new UserChildAdapter(userChild.getData()));
                }
            }

            @Override
            public void failure(String errorMessage) {
                // Runs invalid() first, then shows the error message in the empty view; the list's
                // visibility is not changed.
                invalid();
                mEmpty_view.setVisibility(View.VISIBLE);
                mEmpty_view.setText(errorMessage);
            }
        });
    }

    private void showTransfer(final UserChildData child) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_transfer, null);
        new AlertDialog.Builder(mContext).setTitle("Transfer to " + child.getOwnerName()).setView(view)
                .setPositiveButton("Transfer", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String amount = ((EditText) view.findViewById(R.id.edTransferAmount)).getText().toString().trim();
                        String remarks = ((EditText) view.findViewById(R.id.edTransferRemarks)).getText().toString().trim();
                        // The dialog's button closes it either way, so an empty amount only shows
                        // a toast and the dialog must be opened again.
                        if (TextUtils.isEmpty(amount)) {
                            Toast.makeText(mContext, "Enter Amount", Toast.LENGTH_LONG).show();
                        } else {
                            transfer(child.getUserName(), amount, remarks);
                        }
                    }
                }).setNegativeButton("Cancel", null).show();
    }

    private void transfer(String receiverName, String amount, String remarks) {
        restService.transferBalace(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), receiverName, amount, remarks,
                ProgressCallback.showing(getActivity(), this::getUserChild));
    }

    /** Binds UserChildData to user_child_row; the row's "Transfer" opens the transfer dialog. */
    class UserChildAdapter extends RecyclerView.Adapter<UserChildAdapter.ViewHolder> {
        /**
         * Keeps the list it is given, without copying it.
         */
        List<UserChildData> userChildDataList;

        UserChildAdapter(List<UserChildData> data) {
            this.userChildDataList = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_child_row, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final UserChildData child = userChildDataList.get(position);
            // Shows the owner name with the user type in brackets, e.g. "<owner> (Retailer)".
            holder.mTxtOwnerName.setText(child.getOwnerName() + " (" + child.getUserType() + ")");
            holder.mTxtFirmName.setText(child.getFirmName());
            holder.mTxtUserName.setText(child.getUserName());
            holder.mTxtBalance.setText(getString(R.string.Rs) + " " + child.getBalance());
            // Set on every bind because holders are reused; each listener captures the row's own
            // child, so a recycled row transfers to the user it now shows.
            holder.mTxtTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTransfer(child);
                }
            });
        }

        @Override
        public int getItemCount() {
            return userChildDataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTxtOwnerName, mTxtFirmName, mTxtUserName, mTxtBalance, mTxtTransfer;

            ViewHolder(View itemView) {
                super(itemView);
                mTxtOwnerName = (TextView) itemView.findViewById(R.id.txtOwnerName);
                mTxtFirmName = (TextView) itemView.findViewById(R.id.txtFirmName);
                mTxtUserName = (TextView) itemView.findViewById(R.id.txtUserName);
                mTxtBalance = (TextView) itemView.findViewById(R.id.txtBalance);
                mTxtTransfer = (TextView) itemView.findViewById(R.id.txtTransfer);
            }
        }
    }
}

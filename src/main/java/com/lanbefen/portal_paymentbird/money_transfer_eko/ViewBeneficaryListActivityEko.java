/*
 * Displays a list of money-transfer beneficiaries loaded from RestServiceEkoMoneyTransfer, plus
 * three limit strings taken from the launching intent. Each onResume reapplies the stored theme
 * colours and reloads the list. Each row opens a validate, transfer or delete bottom sheet for its
 * own recipient. A MoneyTransferDeleteEkoEvent that arrives over EventBus while the activity is
 * started shows the event's remarks and reloads the list. The menu either opens the
 * add-beneficiary screen or fetches history and hands it to MoneyHistoryEko, and every request
 * sends the userName, password and eco_mobile values read through PrefUtils.
 */
package com.lanbefen.portal_paymentbird.money_transfer_eko;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_eko.dialog_fragment.BottomSheetDeleteConfirmDialog;
import com.lanbefen.portal_paymentbird.money_transfer_eko.dialog_fragment.BottomSheetMoneyTransferDialog;
import com.lanbefen.portal_paymentbird.money_transfer_eko.dialog_fragment.BottomSheetValidateConfirmDialog;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.history.EkoMoneyHistory;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.recepient_list.MoneyRecipientEko;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.recepient_list.RecipientList;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceEKOMoneyTransferRTM;
import com.lanbefen.portal_paymentbird.utils.RestServiceEkoMoneyTransfer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ViewBeneficaryListActivityEko extends AppCompatActivity {

    /**
     * One service instance is reused for every list reload, while history requests build their own
     * RestServiceEKOMoneyTransferRTM instead.
     */
    RestServiceEkoMoneyTransfer restService = new RestServiceEkoMoneyTransfer();
    Context mContext;
    RelativeLayout relativeLayout;
    Toolbar toolbar;
    PrefUtils prefs;
    private SwipeMenuListView mListView;
    private TextView mTxtEmptyView,mTxtAvailableLimit,mTxtBalance,mTxtRemitanceLimit;
    private ProgressBar mProgressabr;
    /**
     * Starts empty and is replaced, never mutated, by each load, and the adapter receives this
     * same list reference.
     */
    private List<RecipientList> recipientList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_benefiary_main);

        relativeLayout = (RelativeLayout)findViewById(R.id.top);
        mListView = (SwipeMenuListView) findViewById(R.id.listView);
        mProgressabr = (ProgressBar) findViewById(R.id.progressabr);
        mTxtEmptyView = (TextView) findViewById(R.id.txtEmptyView);
        mTxtAvailableLimit = (TextView) findViewById(R.id.txtAvailableLimit);
        mTxtAvailableLimit.setVisibility(View.VISIBLE);
        mContext = this;
        toolbar = (Toolbar) findViewById(R.id.tool_bar_about);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("Beneficiary List");

        setSupportActionBar(toolbar);
        // The navigation arrow simply finishes the activity, returning to whichever screen started
        // it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // These two views are looked up before DisplayLimit runs because it writes to them, along
        // with the available-limit view found above.
        mTxtBalance = (TextView) findViewById(R.id.txtBalance);
        mTxtRemitanceLimit = (TextView) findViewById(R.id.txtRemitanceLimit);
        // A missing extra comes back as null, and string concatenation in DisplayLimit then shows
        // the literal word, e.g. "KYC-Limit : null".
        DisplayLimit(getIntent().getStringExtra("kyclimit"),
                getIntent().getStringExtra("nonkyclimit"),
                getIntent().getStringExtra("AvailableLimit"));
    }

    /**
     * Writes the three values verbatim after fixed labels, with no parsing or formatting, so the
     * caller decides units and currency.
     */
    private void DisplayLimit(String kycLimit,String nonKycLimit,String availableLimit) {
        mTxtBalance.setText("KYC-Limit : " + kycLimit);
        mTxtRemitanceLimit.setText("Non-KYC-Limit :" + nonKycLimit);
        mTxtAvailableLimit.setText("Available Limit :" + availableLimit);
    }

    /**
     * Called from onStop to pair with registerEventBus in onStart, so events stop reaching the
     * activity once it is no longer visible.
     */
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /* Register EventBus Class */
    public void registerEventBus() {
        // The isRegistered check keeps a repeated onStart from registering twice, which greenrobot
        // EventBus would reject with an exception.
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onStart() {
        registerEventBus();
        super.onStart();
    }

    @Override
    public void onStop() {
        unregisterEventBus();
        super.onStop();
    }

    /* EventBus method: shows the delete result and reloads the list */
    @Subscribe
    public void onEvent(final MoneyTransferDeleteEkoEvent event) {
        // With no threadMode given, EventBus calls this on the posting thread, so building the
        // dialog here needs the event to be posted on the main thread.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage(event.getMoneyDeleteRecipientEko().getRemarks());
        builder1.setCancelable(true);
        builder1.setPositiveButton(
                "Okay",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                        // The list is reloaded only after the user acknowledges the message, so it
                        // reflects the deletion result the server reported.
                        getBeneficaryList();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    @Override
    protected void onResume() {
        // Theme and list are refreshed on every resume, so a beneficiary added in
        // MoneyAddBeneficiaryEko appears when the user comes back.
        ChangeBackgroundColor();
        getBeneficaryList();
        super.onResume();
    }

    public void ChangeBackgroundColor() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The stored colour is used only when the key exists, so the 0 default of getInt is never
        // applied; without it the status bar falls back to colorPrimary and the toolbar keeps its
        // layout colour.
        if (preferences.contains("mythemeColor")) {
            int color = preferences.getInt("mythemeColor", 0);
            toolbar.setBackgroundColor(color);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // Drawing system bar backgrounds and clearing the translucent flag are both needed
                // for setStatusBarColor to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(color);
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // Tints this task's recents-screen entry with the same colour, labelled with the
                // app name and launcher icon.
                ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(R.string.app_name), BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher), color);
                setTaskDescription(taskDesc);
            }

        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {


            }

        }
        // Independent of the colour key: the dark-theme switch only chooses the root layout
        // background, and it defaults to white when the switch is unset.
        boolean yesDarkTheme = preferences.getBoolean("theme_switch", false);
        if (yesDarkTheme) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext,R.color.dark_theme));
        } else {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));

        }
    }

	/* get beneficary list   */
    private void getBeneficaryList() {
        // Loading state: hide both the list and the empty text and show the progress bar until one
        // of the callbacks decides what to display.
        mTxtEmptyView.setVisibility(View.GONE);
        mProgressabr.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);

        restService.getBeneficaryList(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                PrefUtils.getFromPrefs(mContext, "eco_mobile", ""),
                new RestCallback<MoneyRecipientEko>() {
                    @Override
                    public void success(MoneyRecipientEko money_recipient) {
                        mListView.setVisibility(View.VISIBLE);
                        // A data status of 0 means the nested recipient list is present; any other
                        // value is treated as no beneficiaries and shows the fixed empty message.
                        if (money_recipient.getData().getStatus() == 0) {

                            recipientList = money_recipient.getData().getData().getRecipientList();
                        } else {
                            recipientList = new ArrayList<>();
                            mTxtEmptyView.setVisibility(View.VISIBLE);
                            mTxtEmptyView.setText("No Beneficiary found ..!");
                        }
                        // An empty list removes the old adapter so rows from a previous load don't
                        // stay on screen, for example after the last beneficiary is deleted.
                        if (recipientList.size() > 0) {
                            BenefiacryAdapter benefiacryAdapter = new BenefiacryAdapter(mContext, recipientList);
                            mListView.setAdapter(benefiacryAdapter);
                        } else {
                            mListView.setAdapter(null);
                        }
                        mProgressabr.setVisibility(View.GONE);
                    }

                    @Override
                    public void invalid() {
                        // Only the spinner is stopped here; the list and the empty text stay
                        // hidden as set at the start of the load.
                        mProgressabr.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(String errorMessage) {
                        // The error message is shown in the empty-state text view in place of the
                        // list.
                        mProgressabr.setVisibility(View.GONE);
                        mListView.setVisibility(View.GONE);
                        mTxtEmptyView.setVisibility(View.VISIBLE);
                        mTxtEmptyView.setText(errorMessage);
                    }
                });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_eko, menu);

        // Each title is rewritten as a SpannableString with a white foreground span over its whole
        // length, so menu items render white regardless of the theme's text colour.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            SpannableString spanString = new SpannableString(menu.getItem(i).getTitle().toString());
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, spanString.length(), 0);
            mi.setTitle(spanString);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Both handled cases still fall through to super, so the action has already run whatever
        // super returns.
        switch (id) {
            case R.id.action_add_ben: {
                Intent intent = new Intent(this, MoneyAddBeneficiaryEko.class);
                startActivity(intent);
                break;
            }
            case R.id.action_history: {
                getMoneyHistoryy();
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }


    private void getMoneyHistoryy() {
        // The dialog is shown before the request and dismissed in each of the three callbacks,
        // with the isShowing check skipping a dismiss on a dialog already closed.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        RestServiceEKOMoneyTransferRTM restServiceEKOMoneyTransferRTM = new RestServiceEKOMoneyTransferRTM();
        restServiceEKOMoneyTransferRTM.getMoneyHistory(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                PrefUtils.getFromPrefs(mContext, "eco_mobile", ""),
                "",
                "",
                new RestCallback<EkoMoneyHistory>() {
                    @Override
                    public void success(final EkoMoneyHistory ekoMoneyHistory) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Only the exact, case-sensitive status Success opens MoneyHistoryEko; any
                        // other status is shown with its remarks in a message dialog.
                        if (ekoMoneyHistory.getStatus().equals("Success")) {
                            Intent intent = new Intent(mContext, MoneyHistoryEko.class);
                            Bundle bundle = new Bundle();
                            // The history data is cast to Serializable and stored under the key
                            // value, so it reaches the next activity through that key.
                            bundle.putSerializable("value", (Serializable) ekoMoneyHistory.getData());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivityEko.this, ekoMoneyHistory.getStatus(), ekoMoneyHistory.getRemarks());
                        }
                    }

                    @Override
                    public void invalid() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(String errorMessage) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Failures are reported with a long toast rather than a dialog.
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                    }
                });
    }


    /* Beneficary Details adapter */
    class BenefiacryAdapter extends BaseAdapter {
        Context mContext;
        /**
         * Holds the list reference handed in by getBeneficaryList; getCount and getView read it
         * directly, so each reload builds a new adapter instead of updating this one.
         */
        private List<RecipientList> beneficiaryDetail = new ArrayList<RecipientList>();

        public BenefiacryAdapter(Context context, List<RecipientList> beneficary_details) {
            mContext = context;
            beneficiaryDetail = beneficary_details;
        }

        @Override
        public int getCount() {
            return beneficiaryDetail.size();
        }

        @Override
        public RecipientList getItem(int position) {
            return beneficiaryDetail.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are plain positions and carry no stable identity across reloads.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered; the ViewHolder constructor
            // stores itself as the view's tag, which getTag reads back below.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.money_beneficiary_eko, null);
                // the holder attaches itself to the view as its tag
                new ViewHolder(convertView);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();


            // Concatenating with an empty string converts each value to text, so a null shows as
            // the word null and a number is never passed to the resource-id overload of setText.
            holder.mTxtAcountNumber.setText("" + beneficiaryDetail.get(position).getAccount());
            holder.mTxtName.setText("" + beneficiaryDetail.get(position).getRecipientName());
            holder.mTxtBankName.setText("" + beneficiaryDetail.get(position).getBank());

            // Listeners are set again on every bind because recycled rows serve other positions;
            // each one captures the current position and opens its bottom sheet with that row's
            // recipient.
            holder.mTxtValidate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BottomSheetDialogFragment myBottomSheet = BottomSheetValidateConfirmDialog.newInstance(beneficiaryDetail.get(position));
                    myBottomSheet.show(getSupportFragmentManager(), myBottomSheet.getTag());

                }
            });

            holder.mTxtTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BottomSheetMoneyTransferDialog myBottomSheet = BottomSheetMoneyTransferDialog.newInstance(beneficiaryDetail.get(position));
                    myBottomSheet.show(getSupportFragmentManager(), myBottomSheet.getTag());
                }
            });

            holder.mTxtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BottomSheetDialogFragment myBottomSheet = BottomSheetDeleteConfirmDialog.newInstance(beneficiaryDetail.get(position));
                    myBottomSheet.show(getSupportFragmentManager(), myBottomSheet.getTag());
                }
            });
            return convertView;
        }

        class ViewHolder {
            private TextView mTxtName;
            private TextView mTxtAcountNumber;
            private TextView mTxtBankName;
            private TextView mTxtTransfer;
            private TextView mTxtValidate;

            private TextView mTxtDelete;

            public ViewHolder(View convertView) {
                mTxtName = (TextView) convertView.findViewById(R.id.txtName);
                mTxtAcountNumber = (TextView) convertView.findViewById(R.id.txtAcountNumber);
                mTxtBankName = (TextView) convertView.findViewById(R.id.txtBankName);
                mTxtTransfer = (TextView) convertView.findViewById(R.id.txtTransfer);
                mTxtValidate = (TextView) convertView.findViewById(R.id.txtValidate);
                mTxtDelete = (TextView) convertView.findViewById(R.id.txtDelete);
                // Setting the tag ties this holder to the row view, so later binds reuse the
                // looked-up TextViews instead of calling findViewById again.
                convertView.setTag(this);
            }
        }
    }
}

/*
 * Shows the beneficiaries saved for one sender mobile number, lets the user start a transfer to a
 * beneficiary or delete one, and opens the add-beneficiary and history screens from the menu.
 * onCreate reads the sender number and limit strings from the launching Intent. onResume recolours
 * the screen from shared preferences and reloads the list through getBeneficaryList, which builds
 * a BenefiacryAdapter. A delete goes from a confirm dialog to DeleteBenficiaryServiceCall, which
 * on a "Success" status posts a MoneyTransferDeleteEkoEventEasy_Pay on the default EventBus. This
 * activity's onEvent receives that event while registered between onStart and onStop, shows the
 * server remarks, and reloads the list when the user taps Okay.
 */
package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__;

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

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.dialog_fragment.BottomSheetMoneyTransferDialogEasy_Pay;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.delete_recepient.MoneyDeleteRecipientEkoEasy_Pay;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.history.EkoMoneyHistoryEasy_Pay;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.recipient_listezmoney.Beneficiary;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.recipient_listezmoney.RecipientDetailsEzmoney;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceEasy_Pay_MoneyTransfer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ViewBeneficaryListActivityEkoEasy_Pay extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and used for resource lookups, dialogs, intents and the
     * adapter.
     */
    Context mContext;
    /**
     * Sender mobile number. It starts empty, is replaced in onCreate by the "Ezmobile_no" extra,
     * and is sent with every request and handed to the bottom sheet and the add screen.
     */
    String Ezmobile_no = "";
    /**
     * One service instance serves the list, history and delete requests.
     */
    RestServiceEasy_Pay_MoneyTransfer restService = new RestServiceEasy_Pay_MoneyTransfer();
    private SwipeMenuListView mListView;
    private ProgressBar mProgressabr;
    private TextView mTxtEmptyView, mTxtBalance, mTxtAvailableLimit,
            mTxtRemitanceLimit;
    /**
     * Replaced as a whole by each list answer rather than appended to, so rows never pile up
     * across reloads.
     */
    private List<Beneficiary> recipientList = new ArrayList<>();
    /**
     * Source of the stored "userName" and "password" values, each read with an empty default, that
     * go with every request.
     */
    PrefUtils prefs;
    Toolbar toolbar;
    /**
     * Root layout whose background follows the "theme_switch" preference in ChangeBackgroundColor.
     */
    RelativeLayout relativeLayout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Only binds views and shows limits here. The list is fetched in onResume, so it loads on
        // first display and again whenever the user comes back, for example from the
        // add-beneficiary screen.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.money_benefiary_main);
        relativeLayout = (RelativeLayout)findViewById(R.id.top);
        mListView = (SwipeMenuListView) findViewById(R.id.listView);
        mProgressabr = (ProgressBar) findViewById(R.id.progressabr);
        mTxtEmptyView = (TextView) findViewById(R.id.txtEmptyView);
        mTxtAvailableLimit = (TextView) findViewById(R.id.txtAvailableLimit);
        mTxtAvailableLimit.setVisibility(View.VISIBLE);
        mContext = this;
        toolbar = (Toolbar) this.findViewById(R.id.tool_bar_about);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("Beneficiary List");
        // Making the toolbar the support action bar lets the menu from onCreateOptionsMenu appear
        // on it.
        this.setSupportActionBar(toolbar);
        // The back arrow closes this screen directly instead of using up-navigation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTxtBalance = (TextView) findViewById(R.id.txtBalance);
        mTxtRemitanceLimit = (TextView) findViewById(R.id.txtRemitanceLimit);
        // Must be read before the first onResume, because getBeneficaryList sends this value.
        Ezmobile_no = getIntent().getStringExtra("Ezmobile_no");

        // The three limits arrive as strings and are shown unparsed. For example, a "kyclimit"
        // extra of "25000" shows "KYC-Limit : 25000", and a missing extra shows as "null" through
        // string concatenation.
        DisplayLimit(getIntent().getStringExtra("kyclimit"),
                getIntent().getStringExtra("nonkyclimit"),
                getIntent().getStringExtra("AvailableLimit"));
    }

    /**
     * mTxtBalance carries the KYC limit and mTxtRemitanceLimit the non-KYC limit, whatever their
     * field names suggest.
     */
    private void DisplayLimit(String kycLimit, String nonKycLimit,
                              String availableLimit) {

        mTxtBalance.setText("KYC-Limit : " + kycLimit);
        mTxtRemitanceLimit.setText("Non-KYC-Limit :" + nonKycLimit);
        mTxtAvailableLimit.setText("Available Limit :" + availableLimit);

    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The isRegistered check keeps this activity from being registered with EventBus a second
     * time.
     */
    public void registerEventBus() {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public void onStart() {
        // Registration spans onStart to onStop, so a delete event posted while the screen is
        // stopped reaches no handler here. The next onResume still refetches the list.
        registerEventBus();
        super.onStart();
    }

    @Override
    public void onStop() {
        unregisterEventBus();
        super.onStop();
    }

    /**
     * No thread mode is given, so EventBus runs this on the posting thread, which is the thread
     * running the delete success callback.
     */
    @Subscribe
    public void onEvent(MoneyTransferDeleteEkoEventEasy_Pay event) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(event.getMoneyDeleteRecipientEko().getRemarks());
        // Dismissing with back or an outside tap skips the reload. Only Okay, or the next
        // onResume, refreshes the rows after a delete.
        builder.setCancelable(true);

        builder.setPositiveButton("Okay",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        getBeneficaryList();
                    }
                }
        );

        AlertDialog alert = builder.create();
        alert.show();
    }
    @Override
    protected void onResume() {
        // Colours are applied on every resume, so theme changes made on other screens show when
        // the user returns.
        ChangeBackgroundColor();
        getBeneficaryList();
        super.onResume();
    }

    /**
     * When "mythemeColor" is stored, that colour goes to the toolbar, the status bar and the
     * recents task description. Otherwise only the status bar is set, to colorPrimary, and the
     * toolbar keeps its layout colour. Both paths then set the root background from
     * "theme_switch".
     */
    public void ChangeBackgroundColor() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (preferences.contains("mythemeColor")) {
            int colorGot = preferences.getInt("mythemeColor", 00000000);
            toolbar.setBackgroundColor(colorGot);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();

                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // The status bar colour takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                // added and FLAG_TRANSLUCENT_STATUS cleared, which is why both flag calls come
                // first.
                window.setStatusBarColor(colorGot);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Gives the recents entry the app name, launcher icon and the stored colour.
                ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(R
                        .string.app_name), BitmapFactory.decodeResource(mContext.getResources(),
                        R.mipmap.ic_launcher), colorGot);
                setTaskDescription(taskDesc);
            }

        }
    else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            }

        }
        // Defaults to false, so with no stored choice the root background is white.
        boolean theme_switch = preferences.getBoolean("theme_switch", false);
        if (theme_switch) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme));
        } else {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

    }
    /*
     * fetch recipient list from server
     */
    private void getBeneficaryList() {
        // The spinner replaces both the list and the empty text until a callback decides which one
        // to show.
        mTxtEmptyView.setVisibility(View.GONE);
        mProgressabr.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);


        // Sends the stored user name and password plus the sender number. The callback below fills
        // the list or shows a message.
        restService.getBeneficaryList_Easy_Pay(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), Ezmobile_no,new RestCallback<RecipientDetailsEzmoney>() {

            @Override
            public void success(RecipientDetailsEzmoney recipientEko) {

                mListView.setVisibility(View.VISIBLE);
                // each answer replaces the rows of the one before
                mListView.setAdapter(null);
                // Cases, traced: null data shows the empty text. A non-"Success" status clears
                // recipientList and shows the text, and the size check below sets it again.
                // "Success" with zero beneficiaries shows the text. "Success" with rows gets a new
                // adapter.
                if (recipientEko.getData() != null) {

                    // The comparison ignores case, so "SUCCESS" or "success" also fill the list.
                    if(recipientEko.getStatus().equalsIgnoreCase("Success")){
                        recipientList = recipientEko.getData().getBeneficiary();
                    }
                    else{
                        recipientList = new ArrayList<>();
                        mTxtEmptyView.setVisibility(View.VISIBLE);
                        mTxtEmptyView.setText("No Beneficiary found ..!");
                    }

                    if (recipientList.size() > 0) {

                        BenefiacryAdapter recipientListAdapter = new BenefiacryAdapter(
                                mContext, recipientList);

                        mListView.setAdapter(recipientListAdapter);

                    } else {
                        mTxtEmptyView.setVisibility(View.VISIBLE);
                        mTxtEmptyView.setText("No Beneficiary found ..!");
                    }
                } else {
                    mTxtEmptyView.setVisibility(View.VISIBLE);
                    mTxtEmptyView.setText("No Beneficiary found ..!");

                }

                // The spinner is hidden only after the rows or the message are in place.
                mProgressabr.setVisibility(View.GONE);

            }

            @Override
            public void invalid() {
                // Only the spinner is cleared. The list and the empty text stay hidden as they
                // were set before the request.
                mProgressabr.setVisibility(View.GONE);
            }

            @Override
            public void failure(String errorMessage) {
                // The server's error text replaces the list in the empty-text view.
                mProgressabr.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                mTxtEmptyView.setVisibility(View.VISIBLE);
                mTxtEmptyView.setText(errorMessage);
            }
        });



    }


    /**
     * Row adapter over the list passed in. It keeps that same list object, so getCount and getItem
     * reflect it directly, and each item id is simply its position.
     */
    class BenefiacryAdapter extends BaseAdapter {
        private List<Beneficiary> beneficiaryDetail = new ArrayList<>();

        /**
         * This field shadows the activity's mContext and is used only to inflate rows.
         */
        Context mContext;

        public BenefiacryAdapter(Context mContext, List<Beneficiary> benificiaryList) {
            this.mContext = mContext;
            this.beneficiaryDetail = benificiaryList;
        }

        @Override
        public int getCount() {
            return beneficiaryDetail.size();
        }

        @Override
        public Beneficiary getItem(int position) {
            return beneficiaryDetail.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.money_beneficiary_ezmoney, null);
                // the holder attaches itself to the view as its tag
                new ViewHolder(convertView);
            }
            final ViewHolder mViewHolder = (ViewHolder) convertView.getTag();

            // Concatenating with "" turns the value into a String before display, so a null value
            // shows as "null".
            mViewHolder.mTxtAcountNumber.setText("" + beneficiaryDetail.get(position).getAccountNumber());
            mViewHolder.mTxtName.setText("" + beneficiaryDetail.get(position).getBeneficiaryName());
            mViewHolder.mTxtBankName.setText(beneficiaryDetail.get(position).getBankName());

            mViewHolder.mTxtTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /**
                     * Bottom Sheet Dialog Fragment
                     */
                    BottomSheetMoneyTransferDialogEasy_Pay myBottomSheet = BottomSheetMoneyTransferDialogEasy_Pay.newInstance(beneficiaryDetail.get(position), Ezmobile_no);
                    // The bottom sheet gets the tapped beneficiary and the sender number, and it
                    // is shown through this activity's support fragment manager.
                    myBottomSheet.show(getSupportFragmentManager(), myBottomSheet.getTag());
                }
            });


            mViewHolder.mTxtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only asks for confirmation here. The request is sent when the user picks
                    // Yes.
                    deletebeneficiary(beneficiaryDetail.get(position).getBeneficiaryCode());
                }
            });


            return convertView;
        }

        /**
         * Caches the row's text views once per inflated view. The validate view is hidden in every
         * row as it is built.
         */
        class ViewHolder {
            private TextView mTxtName, mTxtAcountNumber, mTxtBankName,
                    mTxtTransfer, mTxtValidate, mTxtDelete;

            public ViewHolder(View view) {
                mTxtName = (TextView) view.findViewById(R.id.txtName);
                mTxtAcountNumber = (TextView) view
                        .findViewById(R.id.txtAcountNumber);
                mTxtBankName = (TextView) view.findViewById(R.id.txtBankName);
                mTxtTransfer = (TextView) view.findViewById(R.id.txtTransfer);
                mTxtValidate = (TextView) view.findViewById(R.id.txtValidate);
                mTxtValidate.setVisibility(View.GONE);
                mTxtDelete = (TextView) view.findViewById(R.id.txtDelete);
                view.setTag(this);
            }

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_eko, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);

            SpannableString spanString = new SpannableString(
                    menu.getItem(i).getTitle().toString());

            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, spanString.length(), 0); //fix the color to white
            item.setTitle(spanString);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The add screen gets the sender number. When it closes, onResume reloads this list
            // with any new beneficiary.
            case R.id.action_add_ben:
                Intent intent = new Intent(mContext,
                        MoneyAddBeneficiaryEkoEasy_Pay.class);
                intent.putExtra("Ezmobile_no", Ezmobile_no);
                startActivity(intent);
                break;

            case R.id.action_history:
                // History is fetched before any screen opens, so a failed fetch keeps the user
                // here.
                getMoneyHistoryy();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the sender's history with two empty strings as the extra arguments. On a "Success"
     * status the data goes to MoneyHistoryEkoEasy_Pay, and any other status shows the status and
     * remarks in a dialog. invalid and failure only dismiss the progress dialog.
     */
    private void getMoneyHistoryy() {
        final ProgressDialog progress = CustomProgressDialog.ctor(mContext);
        progress.show();
        restService.getMoneyHistory_Easy_Pay(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), Ezmobile_no, "", "", new RestCallback<EkoMoneyHistoryEasy_Pay>() {
            @Override
            public void success(EkoMoneyHistoryEasy_Pay ekoMoneyHistory) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                // Unlike the list check, this comparison is case-sensitive, so "SUCCESS" falls to
                // the message dialog.
                if (ekoMoneyHistory.getStatus().equals("Success")) {
                    Intent intent = new Intent(mContext,
                            MoneyHistoryEkoEasy_Pay.class);
                    Bundle b = new Bundle();
                    // The data is cast to Serializable so it can travel in the bundle under
                    // "value", where the history screen reads it.
                    b.putSerializable("value", (Serializable) ekoMoneyHistory.getData());
                    intent.putExtras(b);
                    startActivity(intent);
                } else {
                    ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivityEkoEasy_Pay.this, ekoMoneyHistory.getStatus(), ekoMoneyHistory.getRemarks());
                }
            }

            @Override
            public void invalid() {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }
        });
    }





    /**
     * The dialog cannot be dismissed by back or an outside tap, so the user must choose Yes, which
     * sends the delete, or No, which closes it.
     */
    private void deletebeneficiary(final String beneficiaryCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to delete This ?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                DeleteBenficiaryServiceCall(beneficiaryCode);

                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Hides the keyboard, shows a progress dialog and sends the delete with the sender number and
     * beneficiary code.
     */
    private void DeleteBenficiaryServiceCall(String benifCode) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        restService.getDelete_Bene_EasyPay(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), Ezmobile_no, benifCode, new RestCallback<MoneyDeleteRecipientEkoEasy_Pay>() {
            @Override
            public void success(MoneyDeleteRecipientEkoEasy_Pay moneyDeleteRecipientEkoEasyPay) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // The constant goes first, so a null status takes the else branch instead of
                // throwing. On success, the posted event leads to onEvent's dialog and then a
                // reload of the list.
                if ("Success".equals(moneyDeleteRecipientEkoEasyPay.getStatus())) {
                    EventBus.getDefault().post(new MoneyTransferDeleteEkoEventEasy_Pay(moneyDeleteRecipientEkoEasyPay));
                } else {
                    // A rejected delete shows the server's status and remarks, and the list is
                    // left as it is.
                    ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivityEkoEasy_Pay.this, moneyDeleteRecipientEkoEasyPay.getStatus(), moneyDeleteRecipientEkoEasyPay.getRemarks());
                }

            }

            @Override
            public void invalid() {
                // invalid and failure only close the progress dialog and show no message.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        });

    }


    private void validateBeneficiary(String ifsc, String accountNumber) {

        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        restService.validate_beneficiary(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), Ezmobile_no, ifsc, accountNumber, new RestCallback<RecipientDetailsEzmoney>() {
            @Override
            public void success(RecipientDetailsEzmoney recipientDetails) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivityEkoEasy_Pay.this, recipientDetails.getStatus(), "Validate Successfully");

            }

            @Override
            public void invalid() {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        });

    }

}

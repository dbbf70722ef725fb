/*
 * Shows one money transfer as a series of parts of at most 5000 and sends them to the server one
 * at a time. On creation the activity reads the beneficiary and amount from its intent, then
 * fetches the commission report; the report's success fills the per-slab charge rates, splits the
 * amount, binds the list to the adapter and shows the total with surcharge. Tapping the proceed
 * button disables it and starts a chain in which each part's success callback starts the next
 * part. Each part's transaction id is the shared state: "0" means not yet sent, so a later tap
 * resumes at the first such part.
 */
package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.adapter.SplitTransferAdapter;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.ComissionReport.ComissionReport;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.ComissionReport.ComissionReportData;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.MoneyTransferEkoEasyPay;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.recipient_listezmoney.Beneficiary;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceEasy_Pay_MoneyTransfer;
import com.lanbefen.portal_paymentbird.utils.SplitAmount;

import java.util.ArrayList;

public class SplitTransfer extends AppCompatActivity implements View.OnClickListener {


    /**
     * One client instance serves both the commission report request and every part's transfer
     * request.
     */
    RestServiceEasy_Pay_MoneyTransfer restService = new RestServiceEasy_Pay_MoneyTransfer();
    private Toolbar toolbar;
    private TextView mtotalAmountTransfer,mBeneficiaryName,mBeneAccNo,mBeneIFSCCode;
    private LinearLayout mInfoLayout;
    private String transferName;
    String mobile_no ="";
    private Button mBtnTransfer;
    SplitTransferAdapter adapter;
    PrefUtils prefs;
    private RecyclerView mRVsplitAmount;
    String totalTrasferAmount,transferType;
    /**
     * Replaced by the server's data list once the report returns status "1".
     */
    ArrayList<ComissionReportData> surchargeList = new ArrayList<>();
    /**
     * These five are static, so all instances of the activity share them and keep their last
     * values; a slab missing from a later report keeps the earlier rate, or 0 if it was never set.
     */
    static double surchargeValue1,surchargeValue2,surchargeValue3,surchargeValue4,surchargeValue5;
    /**
     * Rate for the 5001–10000 slab, held per instance unlike the five above.
     */
    private double surchargeValue6;
    Context mContext;

    /**
     * Sum of all part amounts plus their surcharges, shown in the total text view.
     */
    double finaltrasferAmount;
    /**
     * One entry per part in send order; the adapter, the send chain and the resume search in
     * onClick all read this same list, and the update methods change its entries in place.
     */
    ArrayList<SplitAmount> splitAmountArrayList = new ArrayList<>();
    Beneficiary beneficiaryData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_transfer);
        bindViews();
    }



    private void bindViews() {


        // Kept as the context for toasts, preferences and the adapter, including inside the
        // network callbacks.
        mContext = this;

        toolbar = (Toolbar) findViewById(R.id.tool_bar_about);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("Split Transfer");
        setSupportActionBar(toolbar);
        mRVsplitAmount = (RecyclerView)findViewById(R.id.RVsplitAmount);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mtotalAmountTransfer =(TextView) findViewById(R.id.totalAmountTransfer);

        mInfoLayout =(LinearLayout) findViewById(R.id.infoLayout);

        mBeneficiaryName =(TextView) findViewById(R.id.beneficiaryName);
        mBeneAccNo =(TextView) findViewById(R.id.beneAccNo);
        mBeneIFSCCode =(TextView) findViewById(R.id.beneIFSCCode);

        mBtnTransfer =(Button)findViewById(R.id.proceedTotransfer);
        mBtnTransfer.setOnClickListener(this);
        // The beneficiary, transfer type, display name, total amount and sender mobile all come
        // from the launching intent; the amount is read under the key "trasnferAmount" as spelled.
        beneficiaryData =(Beneficiary) getIntent().getSerializableExtra("beneficiaryData");
        transferType =getIntent().getStringExtra("transferType");
        transferName =getIntent().getStringExtra("transferName");
        totalTrasferAmount =getIntent().getStringExtra("trasnferAmount");
        mobile_no =getIntent().getStringExtra("mobile_no");

        mBeneficiaryName.setText(beneficiaryData.getBeneficiaryName());
        mBeneAccNo.setText(beneficiaryData.getAccountNumber());
        mBeneIFSCCode.setText(beneficiaryData.getIFSC()+"("+transferName+")");

        // The split list and adapter are built only after this report arrives, so the list stays
        // empty until then.
        getComissionReport();

        mRVsplitAmount.setNestedScrollingEnabled(false);

    }

    /**
     * Requests the commission rates with the stored user name and password and shows a progress
     * dialog until a callback arrives. Only a report whose status is "1" leads on to building the
     * split list; any other status shows the server's remarks and leaves the list empty.
     */
    private void getComissionReport() {

        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();

        restService.getCommissionReport(PrefUtils.getFromPrefs(mContext,"userName",""),
                PrefUtils.getFromPrefs(mContext,"password",""),
                new RestCallback<ComissionReport>() {
                    @Override
                    public void success(ComissionReport comissionReport) {
                        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                        if(comissionReport.getResponseStatus().equals("1")){
                            surchargeList = (ArrayList<ComissionReportData>)comissionReport.getData();
                            getSurchargeAmount(surchargeList);

                            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                        }
                        else{

                            Toast.makeText(mContext,comissionReport.getRemarks(),Toast.LENGTH_SHORT).show();
                        }
                        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                    }

                    @Override
                    public void invalid() {
                        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                    }

                    @Override
                    public void failure(String errormessage) {
                        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                        // Any transport failure is shown as a connectivity message; the error text
                        // passed in is not displayed.
                        Toast.makeText(mContext,"check your internet connection",Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Maps each report row to a slab rate by exact match on its operator name, so a name that
     * differs even in spacing matches no case and leaves that slab's rate unchanged. It then
     * builds the parts, hands the list and all six rates to the adapter, and totals amount plus
     * surcharge.
     */
    private void getSurchargeAmount(ArrayList<ComissionReportData> surchargeLists) {


        for(int i=0;i<surchargeLists.size();i++) {
            switch (surchargeLists.get(i).getOperators()) {

                case "EZYPAY ( 100 TO 1000)":

                    surchargeValue1 = surchargeLists.get(i).getCharge();
                    break;

                case "EZYPAY (1001 TO 2000 )":

                    surchargeValue2 =surchargeLists.get(i).getCharge();
                    break;

                case "EZYPAY(2001TO3000)":

                    surchargeValue3 =surchargeLists.get(i).getCharge();
                    break;

                case "EZYPAY (3001TO4000)":

                    surchargeValue4 =surchargeLists.get(i).getCharge();
                    break;

                case "EZYPAY (4001TO5000)":

                    surchargeValue5 =surchargeLists.get(i).getCharge();
                    break;

                case "EZYPAY (5001TO10000)":

                    surchargeValue6 =surchargeLists.get(i).getCharge();
                    break;
            }

        }

        getSplitAmountArrayList();


        adapter = new SplitTransferAdapter(mContext, splitAmountArrayList,surchargeValue1,surchargeValue2,surchargeValue3,surchargeValue4,surchargeValue5,surchargeValue6);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        mRVsplitAmount.setLayoutManager(linearLayoutManager);
        mRVsplitAmount.setAdapter(adapter);


        double surcharge =0,amount;
        double amountfinal =0d;

        // surcharge is a percentage of each part, chosen by the part's amount slab
        for(int i=0;i<splitAmountArrayList.size();i++){

             amount = splitAmountArrayList.get(i).getAmount();
            amountfinal = amountfinal+splitAmountArrayList.get(i).getAmount();
            // Example: 12000 splits into 5000, 5000 and 2000; with a rate of 1 for the 4001–5000
            // slab and 1.5 for 1001–2000, surcharge is 50 + 50 + 30 = 130 and the total shown is
            // 12130.0. A part below 100 falls in no slab and adds no surcharge. Parts are never
            // above 5000, so this split never reaches the 5001–10000 branch.
            if(amount >=100 && amount<=1000){
                surcharge = surcharge+((surchargeValue1/100)*amount);
            }
            else if(amount >=1001 && amount<=2000){
                surcharge = surcharge+((surchargeValue2/100)*amount);
            }
            else if(amount >=2001 && amount<=3000){
                surcharge =surcharge+(surchargeValue3/100)*amount;
            }
            else if(amount >=3001 && amount<=4000){
                surcharge = surcharge+((surchargeValue4/100)*amount);

            }

            else if(amount >=4001 && amount<=5000){
                surcharge = surcharge+((surchargeValue5/100)*amount);
            }

            else if(amount >=5001 && amount<=10000){
                surcharge = surcharge+((surchargeValue6/100)*amount);
            }

        }
        // The total is a plain double, so String.valueOf prints it in Java's default double form,
        // such as 12130.0.
        finaltrasferAmount = amountfinal + surcharge;
            mtotalAmountTransfer.setText("Total Transfer Amount:"+String.valueOf(finaltrasferAmount));

    }

    /**
     * Integer.parseInt throws NumberFormatException if the amount text is empty or not a whole
     * number.
     */
    private void getSplitAmountArrayList() {

        // split the total into parts of 5000 plus one part for the remainder
        int amount = Integer.parseInt(totalTrasferAmount);
        // Example: 12000 gives two full parts and a remainder part of 2000; 10000 gives two full
        // parts and no remainder part; 3000 gives no full part, only one part of 3000.
        int whole = amount / 5000;
        int remainder = amount %5000;

         for(int i=0;i<whole;i++){

            SplitAmount splitAmount = new SplitAmount();
            splitAmount.setSrNo(i);
            splitAmount.setAmount(5000);
            splitAmount.setStatus("");
            // Transaction id "0" marks the part as not yet sent; onClick and the retry check in
            // the send callback rely on this value.
            splitAmount.setTransactionID("0");
            splitAmount.setProgressShown(false);
            splitAmountArrayList.add(splitAmount);
        }
        if (remainder != 0) {
            SplitAmount splitAmount = new SplitAmount();
            splitAmount.setSrNo(whole+1);
            splitAmount.setAmount(remainder);
            splitAmount.setTransactionID("0");
            splitAmount.setStatus("");
            splitAmountArrayList.add(splitAmount);
            splitAmount.setProgressShown(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.proceedTotransfer:
                // Disabling the button while the chain runs keeps a second tap from starting
                // another chain over the same parts.
                mBtnTransfer.setClickable(false);
                mBtnTransfer.setFocusableInTouchMode(false);
                mBtnTransfer.setEnabled(false);
                mBtnTransfer.setBackgroundColor(ContextCompat.getColor(mContext,R.color.grey));
                int arraySize= splitAmountArrayList.size();
                // a part that went through keeps its transaction id: go on from the first one that did not
                int first = 0;
                while (first < arraySize && !splitAmountArrayList.get(first).getTransactionID().equals("0")) first++;
                // If every part already has an id, first equals the size and the call only
                // re-enables the button.
                ApiCallSuccess(first,arraySize);

                break;
        }
    }

    // transfers the parts one after another; the next starts only when the previous succeeded
    private void ApiCallSuccess(int i,final int arraySize) {

        // Past the last part the chain ends and the button is restored, so a finished run leaves
        // it usable.
        if (i >= arraySize) {
            mBtnTransfer.setClickable(true);
            mBtnTransfer.setFocusableInTouchMode(true);
            mBtnTransfer.setEnabled(true);
            mBtnTransfer.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorPrimary));


        } else {
            // A final copy lets the anonymous callback read the index.
            final int finalI = i;
            // Marks the part as processing before the request, so its row shows progress while the
            // request is in flight.
            updateAdapter(splitAmountArrayList, finalI);
            final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
            progressDialog.show();
                // Credentials come from preferences, and the amount sent is this part's amount,
                // not the total.
                restService.transferMoney_Easy_Pay(PrefUtils.getFromPrefs(mContext,"userName",""),
                        PrefUtils.getFromPrefs(mContext,"password",""), mobile_no,
                        beneficiaryData.getBeneficiaryCode(),
                        String.valueOf(splitAmountArrayList.get(finalI).getAmount()),
                        transferType,
                        beneficiaryData.getBeneficiaryName() ,
                        beneficiaryData.getAccountNumber(),
                        beneficiaryData.getIFSC(),"1234",new RestCallback<MoneyTransferEkoEasyPay>() {
                            @Override
                            public void success(MoneyTransferEkoEasyPay moneyTransferEkoEasyPay) {
                                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();

                                if (moneyTransferEkoEasyPay != null) {

                                    // Response statuses "1" and "2" both count as accepted; any
                                    // other status records id "0" with the server's status text,
                                    // so the part stays unsent.
                                    if (!(moneyTransferEkoEasyPay.getResponseStatus().equals("1")) && !(moneyTransferEkoEasyPay.getResponseStatus().equals("2")) ) {

                                        updateAdapterSuccess(splitAmountArrayList, "0", finalI, moneyTransferEkoEasyPay.getStatus());

                                    }
                                    else {
                                        // the transaction id is the seventh '~'-separated field of the data
                                        String transID ="";
                                        // A data string with fewer than seven fields throws
                                        // ArrayIndexOutOfBoundsException, a subclass of the caught
                                        // type, so the id stays empty; an empty id differs from
                                        // "0", so the part still counts as sent.
                                        try {
                                           transID =moneyTransferEkoEasyPay.getData().split("~")[6];
                                        }catch (IndexOutOfBoundsException e){
                                        }

                                        updateAdapterSuccess(splitAmountArrayList, transID, finalI,moneyTransferEkoEasyPay.getStatus() );

                                        // The chain goes on only from here, inside this callback,
                                        // so parts run strictly one after another.
                                        ApiCallSuccess(finalI + 1,arraySize);

                                    }
                                    Toast.makeText(mContext,moneyTransferEkoEasyPay.getRemarks(),Toast.LENGTH_SHORT).show();
                                }

                                // a refused part stops the chain: the button comes back for a retry
                                if (splitAmountArrayList.get(finalI).getTransactionID().equals("0")) {
                                    mBtnTransfer.setClickable(true);
                                    mBtnTransfer.setFocusableInTouchMode(true);
                                    mBtnTransfer.setEnabled(true);
                                    mBtnTransfer.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                                }
                            }

                            @Override
                            public void invalid() {
                                // Only the dialog is closed here; the part's state and the button
                                // are left as they are.
                                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();

                            }

                            @Override
                            public void failure(String errormessage) {
                                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();

                                mBtnTransfer.setClickable(true);
                                mBtnTransfer.setFocusableInTouchMode(true);
                                mBtnTransfer.setEnabled(true);
                                mBtnTransfer.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                                // Records the part as unsent with status "error", so the next tap
                                // resumes at it.
                                updateAdapterSuccess(splitAmountArrayList, "0", finalI,"error");
                            }
                        });




        }



    }

    /**
     * Stores the outcome of one part: it clears the progress flag, sets the id and status, hands
     * the whole list to the adapter and scrolls to that row. The set call writes back the same
     * object it read.
     */
    private void updateAdapterSuccess(ArrayList<SplitAmount> splitAmountArrayList, String transID, int finalI,String status) {

        SplitAmount splitAmount = splitAmountArrayList.get(finalI);
        splitAmount.setProgressShown(false);
        splitAmount.setTransactionID(transID);
        splitAmount.setStatus(status);
        splitAmountArrayList.set(finalI, splitAmount);
        adapter.updateData(splitAmountArrayList);
        mRVsplitAmount.getLayoutManager().scrollToPosition(finalI);
    }

    /**
     * Flags one part as in progress with status "Processing" and refreshes the adapter before its
     * request goes out.
     */
    private void updateAdapter(ArrayList<SplitAmount> splitAmountArrayList, int i) {


        SplitAmount splitAmount = splitAmountArrayList.get(i);
        splitAmount.setProgressShown(true);
        splitAmount.setStatus("Processing");

        adapter.updateData(splitAmountArrayList);
        mRVsplitAmount.getLayoutManager().scrollToPosition(i);
    }
}

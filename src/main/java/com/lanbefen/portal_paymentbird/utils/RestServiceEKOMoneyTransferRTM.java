/*
 * Sends form-encoded POST requests for money transfer, beneficiary account verification,
 * transaction history, refund OTP, bank name list and refund OTP verification, and delivers each
 * reply asynchronously to a caller-supplied RestCallback. The constructor builds a Retrofit
 * adapter over OkHttp and stores the generated RestInterface proxy in a static field that all six
 * public methods call through. Each public method wraps the caller's callback in an anonymous
 * MyCallback, which registers itself in this instance's callbacks list and routes the reply. A
 * non-null body goes to success, a null body or processing exception goes to invalid, and a
 * transport or HTTP error goes to failure. An instance must be constructed before any method is
 * called, since only the constructor sets the proxy.
 */
package com.lanbefen.portal_paymentbird.utils;

import android.util.Log;

import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.refund_otp.RefundOTPEasy_Pay;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.account_details.AccountDetailsByIFSC;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.history.EkoMoneyHistory;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.money_transfer.MoneyTransferEko;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.refund_otp.RefundOTP;
import com.lanbefen.portal_paymentbird.pojo.master_ifsc.MasterIfsc;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public class RestServiceEKOMoneyTransferRTM {

    /**
     * Log tag shared by the success, invalid, parse failure and failure messages below.
     */
    private static final String TAG = "RestService";

    /**
     * Static, so constructing any instance replaces the proxy every instance calls through; until
     * the first constructor runs it is null and any request throws NullPointerException.
     */
    private static RestInterface restInterface;
    /**
     * Each MyCallback adds itself here on construction, so the list grows by one for each request
     * made through this instance.
     */
    private List<MyCallback> callbacks = new ArrayList<MyCallback>();

    public RestServiceEKOMoneyTransferRTM() {
        // The base URL is the service.api.url system property when set, otherwise the built-in
        // default; the interface paths below are appended to it.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("service.api.url", "https://service.example/api"))
                .setClient(new OkClient(new OkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();
        // Retrofit generates the implementation of the private interface at runtime from its
        // annotations.
        restInterface = restAdapter.create(RestInterface.class);
    }

    private interface RestInterface {

        @FormUrlEncoded
        @POST("/MoneyEService/GetSendMoneyGPRS")
        public void transferMoney(@Field("UserName") String userName,
                                  @Field("Password") String password,
                                  @Field("Mobile") String mobile,
                                  @Field("Recipient_Id") String recipientId,
                                  @Field("Amount") String amount,
                                  @Field("Type") String transferTypes,
                                  MyCallback<MoneyTransferEko, MoneyTransferEko> cb);

        @FormUrlEncoded
        @POST("/MoneyEService/GetAccountVerify")
        public void validateBeneficary(@Field("UserName") String userName,
                                       @Field("Password") String password,
                                       @Field("Mobile") String mobile,
                                       @Field("AccountNo") String accountNo,
                                       @Field("IFSC") String ifsc,
                                       MyCallback<AccountDetailsByIFSC, AccountDetailsByIFSC> cb);

        @FormUrlEncoded
        @POST("/MoneyEService/GetMoneyHistory")
        public void getMoneyHistory(@Field("UserName") String userName,
                                    @Field("Password") String password,
                                    @Field("Mobile") String mobile,
                                    @Field("FromDate") String fromDate,
                                    @Field("ToDate") String todate,
                                    MyCallback<EkoMoneyHistory, EkoMoneyHistory> cb);

        @FormUrlEncoded
        @POST("/MoneyEService/GetRefundOTP")
        public void getRefundOTP(@Field("UserName") String userName,
                                 @Field("Password") String password,
                                 @Field("transaction_id") String txnId,
                                 MyCallback<RefundOTP, RefundOTP> cb);

        /**
         * This request goes under MoneyOnService rather than MoneyEService, and its first form key
         * is userName with a lowercase u, unlike the other requests.
         */
        @FormUrlEncoded
        @POST("/MoneyOnService/GetMasteBankNameList")
        public void GetMasterIfsc(@Field("userName") String userName,
                                  @Field("Password") String password,
                                  MyCallback<MasterIfsc, MasterIfsc> cb);

        /**
         * Goes under MoneyEzService and, besides credentials, sends the transaction id, client
         * reference id and OTP.
         */
        @FormUrlEncoded
        @POST("/MoneyEzService/GetRefundOTP")
        public void verifyOTPForRefundTransaction_Easy_Pay(@Field("UserName") String userName,
                                                           @Field("Password") String password,
                                                           @Field("transaction_id") String txnId,
                                                           @Field("client_ref_id") String clientId,
                                                           @Field("OTP") String otp,
                                                           MyCallback<RefundOTPEasy_Pay, RefundOTPEasy_Pay> cb);
    }

    /**
     * M is the type handed to the caller and N the type Retrofit deserializes; every subclass in
     * this class uses the same type for both.
     */
    private abstract class MyCallback<M, N> implements Callback<N> {
        private RestCallback<M> restCallback;
        /**
         * Set by cancel() and checked by both success and failure, so a cancelled request reaches
         * neither branch of the RestCallback.
         */
        private boolean isCanceled;

        protected MyCallback(RestCallback<M> restCallback) {
            this.restCallback = restCallback;
            // Registration happens in the constructor, so each anonymous subclass is listed before
            // Retrofit starts the request.
            callbacks.add(this);
        }

        /**
         * Returning null makes the reply count as invalid; a thrown exception is caught in success
         * and also reported as invalid.
         */
        protected abstract M processResponse(N n);

        final void cancel() {
            this.isCanceled = true;
        }

        @Override
        public final void success(N n, Response response) {
            // With a null restCallback the reply is dropped without logging.
            if (!isCanceled && restCallback != null) {
                try {
                    M m = processResponse(n);
                    if (m != null) {
                        Log.d(TAG, "success");
                        restCallback.success(m);
                    } else {
                        Log.d(TAG, "invalid");
                        restCallback.invalid();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "parse failure");
                    // An exception with a null or empty message prints its stack trace instead, so
                    // the log never holds a blank error line.
                    String err = e.getMessage();
                    if (err != null && err.length() > 0) {
                        Log.e(TAG, e.getMessage());
                    } else {
                        e.printStackTrace();
                    }
                    // Processing errors end as invalid, not failure, so callers get the same
                    // signal as for a null body.
                    restCallback.invalid();
                }
            }
        }

        @Override
        public final void failure(RetrofitError error) {
            if (!isCanceled && restCallback != null) {
                Log.d(TAG, "failure");
                // err may be null; it is forwarded unchanged, so RestCallback.failure must handle
                // a null message.
                String err = error.getMessage();
                if (err != null && err.length() > 0) {
                    Log.d(TAG, err);
                }
                restCallback.failure(err);
            }
        }
    }

    /**
     * processResponse returns its argument, so a non-null MoneyTransferEko goes straight to
     * success and a null body goes to invalid; amount and type are sent exactly as given.
     */
    public void transferMoney(String userName, String password, String mobile, String recipientId, String amount, String transferTypes, RestCallback<MoneyTransferEko> cb) {
        restInterface.transferMoney(userName, password, mobile, recipientId, amount, transferTypes, new MyCallback<MoneyTransferEko, MoneyTransferEko>(cb) {
            @Override
            protected MoneyTransferEko processResponse(MoneyTransferEko moneyTransferEko) {
                return moneyTransferEko;
            }
        });
    }

    /**
     * Forwards to the interface method validateBeneficary; the account number and IFSC are sent as
     * given, with no format check here.
     */
    public void validateBeneficiary(String userName, String password, String mobile, String accountNo, String ifsc, RestCallback<AccountDetailsByIFSC> cb) {
        restInterface.validateBeneficary(userName, password, mobile, accountNo, ifsc, new MyCallback<AccountDetailsByIFSC, AccountDetailsByIFSC>(cb) {
            @Override
            protected AccountDetailsByIFSC processResponse(AccountDetailsByIFSC accountDetailsByIFSC) {
                return accountDetailsByIFSC;
            }
        });
    }

    /**
     * From and to dates are forwarded as raw strings, so the caller must supply the format the
     * server expects.
     */
    public void getMoneyHistory(String userName, String password, String mobile, String fromDate, String toDate, RestCallback<EkoMoneyHistory> cb) {
        restInterface.getMoneyHistory(userName, password, mobile, fromDate, toDate, new MyCallback<EkoMoneyHistory, EkoMoneyHistory>(cb) {
            @Override
            protected EkoMoneyHistory processResponse(EkoMoneyHistory ekoMoneyHistory) {
                return ekoMoneyHistory;
            }
        });
    }

    /**
     * Sends only the credentials and transaction id; the reply passes through unchanged as
     * RefundOTP.
     */
    public void getRefundOTP(String userName, String password, String txnId, RestCallback<RefundOTP> cb) {
        restInterface.getRefundOTP(userName, password, txnId, new MyCallback<RefundOTP, RefundOTP>(cb) {
            @Override
            protected RefundOTP processResponse(RefundOTP refundOTP) {
                return refundOTP;
            }
        });
    }

    /**
     * Takes credentials only and passes the MasterIfsc reply through unchanged.
     */
    public void GetMasterIfsc(String userName, String password, RestCallback<MasterIfsc> cb) {
        restInterface.GetMasterIfsc(userName, password, new MyCallback<MasterIfsc, MasterIfsc>(cb) {
            @Override
            protected MasterIfsc processResponse(MasterIfsc masterIfsc) {
                return masterIfsc;
            }
        });
    }

    /**
     * Forwards the OTP with the transaction and client reference ids; a null RefundOTPEasy_Pay
     * body is reported as invalid.
     */
    public void verifyOTPForRefundTransaction_Easy_Pay(String userName, String password, String txnId, String clientId, String otp, RestCallback<RefundOTPEasy_Pay> cb) {
        restInterface.verifyOTPForRefundTransaction_Easy_Pay(userName, password, txnId, clientId, otp, new MyCallback<RefundOTPEasy_Pay, RefundOTPEasy_Pay>(cb) {
            @Override
            protected RefundOTPEasy_Pay processResponse(RefundOTPEasy_Pay refundOTPEasy_Pay) {
                return refundOTPEasy_Pay;
            }
        });

    }

}

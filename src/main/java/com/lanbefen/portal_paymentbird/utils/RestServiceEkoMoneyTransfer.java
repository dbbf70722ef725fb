/*
 * Wraps the money-transfer server endpoints as asynchronous Retrofit 1 calls that post
 * form-encoded fields. These cover customer check, registration, OTP verify and resend, the
 * recipient list, adding, validating and deleting recipients, refund OTP and transaction inquiry.
 * Each public method passes its arguments, always led by user name and password, to the matching
 * RestInterface method along with a fresh MyCallback. MyCallback adapts Retrofit's Callback to the
 * app's RestCallback: a non-null parsed body becomes success, a null body or any thrown exception
 * becomes invalid, and a Retrofit error becomes failure with the error message. The constructor
 * builds the shared static restInterface that every public method uses.
 */
package com.lanbefen.portal_paymentbird.utils;

import android.util.Log;

import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.account_details.AccountDetailsByIFSC;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.add_beneficiary.AddBeneficiaryEko;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.delete_recepient.MoneyDeleteRecipientEko;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.login.MoneyLoginEko;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.otp_verification.MoneyVerifyEko;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.recepient_list.MoneyRecipientEko;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.refund_otp.RefundOTP;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.user_register.MoneyREgisterEko;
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

public class RestServiceEkoMoneyTransfer {

    private static final String TAG = "RestService";
    /**
     * Each MyCallback adds itself here when it is constructed, so the list holds a reference to
     * the callback of every request made through this instance.
     */
    private List<MyCallback> callbacks = new ArrayList<>();
    /**
     * Static, so it is shared by all instances and is replaced with an equivalent adapter each
     * time the constructor runs.
     */
    private static RestInterface restInterface;

    /**
     * Builds a Retrofit 1 adapter over an OkHttp client. The base URL comes from the
     * portal.api.url system property, or a built-in default when that property is unset, and each
     * path in RestInterface is appended to that base.
     */
    public RestServiceEkoMoneyTransfer() {
        // Request bodies carry the password, so only request lines are logged
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("portal.api.url", "https://portal.rechargehost.example/api"))
                .setClient(new OkClient(new OkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();
        // Retrofit generates the RestInterface implementation here. Its methods return void and
        // take a Callback last, so every call is asynchronous and returns at once.
        restInterface = restAdapter.create(RestInterface.class);
    }

    /**
     * Adapts Retrofit's Callback<N>, typed by the converted body, to the app's RestCallback<M>.
     * Subclasses map N to M in processResponse, and every subclass in this class uses one type for
     * both and returns the body unchanged.
     */
    private abstract class MyCallback<M, N> implements Callback<N> {
        private RestCallback<M> restCallback;
        /**
         * Set by cancel. Once it is true, both success and failure return without touching
         * restCallback, so a response that arrives late is dropped.
         */
        private boolean isCanceled;

        protected MyCallback(RestCallback<M> callback) {
            this.restCallback = callback;
            callbacks.add(this);
        }

        /**
         * Only flags this callback: the HTTP request keeps running, and its result is discarded
         * when it arrives.
         */
        final void cancel() {
            isCanceled = true;
        }

        @Override
        public final void success(N obj, Response response) {
            // A null RestCallback is accepted; the response is then ignored rather than causing a
            // NullPointerException.
            if (isCanceled || restCallback == null) {
                return;
            }
            // The try also covers restCallback.success. An exception thrown inside the caller's
            // own handler is therefore logged as a parse failure and then reported as invalid,
            // after success may already have partly run.
            try {
                M m = processResponse(obj);
                // For example, a reply whose body converted to null reaches here with obj null,
                // processResponse returns null, and the caller gets invalid() instead of success.
                if (m != null) {
                    Log.d(TAG, "success");
                    restCallback.success(m);
                } else {
                    Log.d(TAG, "invalid");
                    restCallback.invalid();
                }
            } catch (Exception e) {
                Log.d(TAG, "parse failure");
                // The message is logged at error level when it is non-empty. Otherwise the stack
                // trace is printed, so an exception with no message still leaves a trace.
                String msg = e.getMessage();
                if (msg != null && msg.length() > 0) {
                    Log.e(TAG, e.getMessage());
                } else {
                    e.printStackTrace();
                }
                restCallback.invalid();
            }
        }

        @Override
        public final void failure(RetrofitError error) {
            if (isCanceled || restCallback == null) {
                return;
            }
            Log.d(TAG, "failure");
            String msg = error.getMessage();
            if (msg != null && msg.length() > 0) {
                Log.d(TAG, msg);
            }
            // msg can be null and is passed through unchanged, so RestCallback.failure
            // implementations must accept null.
            restCallback.failure(msg);
        }

        /**
         * Maps the converted body to the value handed to success. Returning null routes the result
         * to invalid, and throwing routes it to invalid after logging.
         */
        protected abstract M processResponse(N obj);
    }

    private interface RestInterface {

        @FormUrlEncoded
        @POST("/MoneyEService/CheckCustomervalid")
        void getLoginDetails(@Field("UserName") String userName, @Field("Password") String password,
                             @Field("Mobile") String mobileNo, MyCallback<MoneyLoginEko, MoneyLoginEko> restCall);

        @FormUrlEncoded
        @POST("/MoneyEService/GetAddCustomer")
        void addNewCustomer(@Field("UserName") String userName, @Field("Password") String password,
                            @Field("Name") String senderName, @Field("Mobile") String senderMobile,
                            MyCallback<MoneyREgisterEko, MoneyREgisterEko> restCall);

        @FormUrlEncoded
        @POST("/MoneyEService/GetVerifyCustomer")
        void verifyOTPEko(@Field("UserName") String userName, @Field("Password") String password,
                          @Field("Mobile") String senderMobile, @Field("OTP") String senderOTP,
                          MyCallback<MoneyVerifyEko, MoneyVerifyEko> restCall);

        @FormUrlEncoded
        @POST("/MoneyEService/GetAllRecipients")
        void getBeneficaryList(@Field("UserName") String userName, @Field("Password") String password,
                               @Field("Mobile") String senderMobile, MyCallback<MoneyRecipientEko, MoneyRecipientEko> restCall);

        @FormUrlEncoded
        @POST("/Money-EService/GetDeleteRecipientDetails")
        void deactivateBeneficary(@Field("UserName") String userName, @Field("Password") String password,
                                  @Field("Mobile") String senderMobile, @Field("Recipient_Id") String recipientId,
                                  MyCallback<MoneyDeleteRecipientEko, MoneyDeleteRecipientEko> restCall);

        @FormUrlEncoded
        @POST("/MoneyEService/GetAccountVerify")
        void validateBeneficary(@Field("UserName") String userName, @Field("Password") String password,
                                @Field("Mobile") String senderMobile, @Field("AccountNo") String bankAccountNo,
                                @Field("IFSC") String bankIFSC,
                                MyCallback<AccountDetailsByIFSC, AccountDetailsByIFSC> restCall);

        @FormUrlEncoded
        @POST("/MoneyEService/GetAddRecipientDetails")
        void addBeneficaryEko(@Field("UserName") String userName, @Field("Password") String password,
                              @Field("Mobile") String senderMobile,
                              @Field("Bank_AcNo") String bankAccountno,
                              @Field("IFSC") String bankIFSC,
                              @Field("recipient_name") String bankAccName,
                              @Field("recipient_mobile") String bankAccMobileNo,
                              MyCallback<AddBeneficiaryEko, AddBeneficiaryEko> restCall);


        /**
         * Sends the same fields as addBeneficaryEko plus bank_id, posted to a separate path.
         */
        @FormUrlEncoded
        @POST("/MoneyEService/GetAddRecipientDetailsnew")
        void addBeneficaryEkonew(@Field("UserName") String userName, @Field("Password") String password,
                                 @Field("Mobile") String senderMobile,
                                 @Field("Bank_AcNo") String bankAccountno,
                                 @Field("IFSC") String bankIFSC,
                                 @Field("recipient_name") String bankAccName,
                                 @Field("recipient_mobile") String bankAccMobileNo,@Field("bank_id") String bank_id,
                                 MyCallback<AddBeneficiaryEko, AddBeneficiaryEko> restCall);


        /**
         * Uses the same MoneyVerifyEko response model as verifyOTPEko, so callers read a resend
         * result with that model.
         */
        @FormUrlEncoded
        @POST("/MoneyEService/GetResendotpCustomer")
        void resendOTP(@Field("UserName") String userName, @Field("Password") String password,
                       @Field("Mobile") String senderMobile, MyCallback<MoneyVerifyEko, MoneyVerifyEko> restCall);



        /**
         * Identifies the transaction by both transaction_id and client_ref_id and carries the OTP.
         * Its RefundOTP response model is also used by checkTrransactionStatus.
         */
        @FormUrlEncoded
        @POST("/MoneyEService/GetRefundTransaction")
        void verifyOTPForRefundTransaction(@Field("UserName") String userName, @Field("Password") String password,
                                           @Field("transaction_id") String transaction_id,
                                           @Field("client_ref_id") String client_ref_id,
                                           @Field("OTP") String senderOTP,
                                           MyCallback<RefundOTP, RefundOTP> restCall);

        @FormUrlEncoded
        @POST("/MoneyEService/GetTransactionInquiry")
        void checkTrransactionStatus(@Field("UserName") String userName, @Field("Password") String password,
                                     @Field("TRXNID") String transaction_id,
                                     MyCallback<RefundOTP, RefundOTP> restCall);


    }

    /**
     * Each public wrapper forwards its arguments with an anonymous MyCallback whose
     * processResponse returns the body unchanged. In Retrofit 1 on Android the result reaches
     * callback on the main thread.
     */
    public void getLoginDetails(String userName, String password, String mobileNo, RestCallback<MoneyLoginEko> callback) {
        restInterface.getLoginDetails(userName, password, mobileNo, new MyCallback<MoneyLoginEko, MoneyLoginEko>(callback) {
            @Override
            protected MoneyLoginEko processResponse(MoneyLoginEko obj) {
                return obj;
            }
        });
    }

    public void registerUserForMoneyTransfer(String userName,
                                             String password,
                                             String senderName,
                                             String senderMobile,
                                             RestCallback<MoneyREgisterEko> callback) {
        restInterface.addNewCustomer(userName, password, senderName, senderMobile, new MyCallback<MoneyREgisterEko, MoneyREgisterEko>(callback) {
            @Override
            protected MoneyREgisterEko processResponse(MoneyREgisterEko obj) {
                return obj;
            }
        });
    }

    public void verifyCustomer(String userName,
                               String password,
                               String senderMobile,
                               String senderOTP,
                               RestCallback<MoneyVerifyEko> callback) {
        restInterface.verifyOTPEko(userName, password, senderMobile, senderOTP, new MyCallback<MoneyVerifyEko, MoneyVerifyEko>(callback) {
            @Override
            protected MoneyVerifyEko processResponse(MoneyVerifyEko obj) {
                return obj;
            }
        });
    }

    public void getBeneficaryList(String userName,
                                  String password,
                                  String senderMobile,
                                  RestCallback<MoneyRecipientEko> callback) {
        restInterface.getBeneficaryList(userName, password, senderMobile, new MyCallback<MoneyRecipientEko, MoneyRecipientEko>(callback) {
            @Override
            protected MoneyRecipientEko processResponse(MoneyRecipientEko obj) {
                return obj;
            }
        });
    }

    public void deactivateBeneficary(String userName,
                                     String password,
                                     String senderMobile,
                                     String recipientId,
                                     RestCallback<MoneyDeleteRecipientEko> callback) {
        restInterface.deactivateBeneficary(userName, password, senderMobile, recipientId, new MyCallback<MoneyDeleteRecipientEko, MoneyDeleteRecipientEko>(callback) {
            @Override
            protected MoneyDeleteRecipientEko processResponse(MoneyDeleteRecipientEko obj) {
                return obj;
            }
        });
    }

    public void validateBeneficiary(String userName,
                                    String password,
                                    String senderMobile,
                                    String bankAccountno,
                                    String bankIFSC,
                                    RestCallback<AccountDetailsByIFSC> callback) {
        restInterface.validateBeneficary(userName, password, senderMobile, bankAccountno, bankIFSC, new MyCallback<AccountDetailsByIFSC, AccountDetailsByIFSC>(callback) {
            @Override
            protected AccountDetailsByIFSC processResponse(AccountDetailsByIFSC obj) {
                return obj;
            }
        });
    }

    /**
     * In this public signature bankAccName comes before bankAccountno, which differs from the
     * order the request fields use.
     */
    public void addBeneficaryEko(String userName,
                                 String password,
                                 String senderMobile,
                                 String bankAccName,
                                 String bankAccountno,
                                 String bankIFSC,
                                 String bankAccMobileNo,
                                 RestCallback<AddBeneficiaryEko> callback) {
        // Reorders the arguments into the interface order: account number, IFSC, name, then
        // mobile. A caller must follow the public parameter order above, not the form field order.
        restInterface.addBeneficaryEko(userName, password, senderMobile, bankAccountno, bankIFSC, bankAccName, bankAccMobileNo, new MyCallback<AddBeneficiaryEko, AddBeneficiaryEko>(callback) {
            @Override
            protected AddBeneficiaryEko processResponse(AddBeneficiaryEko obj) {
                return obj;
            }
        });
    }
    /**
     * Takes the same arguments in the same order as addBeneficaryEko, with bank_id added after the
     * recipient mobile. It reorders them for the request in the same way.
     */
    public void addBeneficaryEkonew(String userName,
                                 String password,
                                 String senderMobile,
                                 String bankAccName,
                                 String bankAccountno,
                                 String bankIFSC,
                                 String bankAccMobileNo,String bank_id,
                                 RestCallback<AddBeneficiaryEko> callback) {
        restInterface.addBeneficaryEkonew(userName, password, senderMobile, bankAccountno, bankIFSC, bankAccName, bankAccMobileNo,bank_id , new MyCallback<AddBeneficiaryEko, AddBeneficiaryEko>(callback) {
            @Override
            protected AddBeneficiaryEko processResponse(AddBeneficiaryEko obj) {
                return obj;
            }
        });
    }

    public void resendOTP(String userName,
                          String password,
                          String senderMobile,
                          RestCallback<MoneyVerifyEko> callback) {
        restInterface.resendOTP(userName, password, senderMobile, new MyCallback<MoneyVerifyEko, MoneyVerifyEko>(callback) {
            @Override
            protected MoneyVerifyEko processResponse(MoneyVerifyEko obj) {
                return obj;
            }
        });
    }


    /**
     * clientId is sent as the client_ref_id form field, and otp as OTP.
     */
    public void verifyOTPForRefundTransaction(String userName,
                                              String password,
                                              String transactionId,
                                              String clientId,
                                              String otp,
                                              RestCallback<RefundOTP> callback) {
        restInterface.verifyOTPForRefundTransaction(userName, password, transactionId, clientId, otp, new MyCallback<RefundOTP, RefundOTP>(callback) {
            @Override
            protected RefundOTP processResponse(RefundOTP obj) {
                return obj;
            }
        });
    }

    /**
     * Sends transactionId as the TRXNID field and reads the reply with the same RefundOTP model as
     * the refund call.
     */
    public void checkTrransactionStatus(String userName,
                                        String password,
                                        String transactionId,
                                        RestCallback<RefundOTP> callback) {
        restInterface.checkTrransactionStatus(userName, password, transactionId, new MyCallback<RefundOTP, RefundOTP>(callback) {
            @Override
            protected RefundOTP processResponse(RefundOTP obj) {
                return obj;
            }
        });
    }

}

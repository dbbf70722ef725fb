/*
 * Exposes form-encoded POST operations of a money transfer service as plain Java methods, one
 * wrapper per operation. Each public method passes its arguments to a Retrofit 1 proxy built from
 * the private RestInterface and wraps the caller's RestCallback in a MyCallback. Results arrive
 * asynchronously. MyCallback turns a parsed body into success, a null or failing result into
 * invalid, and a Retrofit error into failure carrying the error message. Every request sends
 * UserName and Password as form fields, and all instances share one static proxy that each
 * constructor rebuilds.
 */
package com.lanbefen.portal_paymentbird.utils;

import android.util.Log;

import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.ComissionReport.ComissionReport;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.MoneyTransferEkoEasyPay;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.add_ben_account_verify.AccountVeryfyEz;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.add_cutomer.MoneyEzAddCustomer;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.addbene_ez.AddBeneEz;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.check_balance.MoneyEzCheckCustomerBal;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.check_customer.MoneyEzCheckCustomervalid;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.delete_recepient.MoneyDeleteRecipientEkoEasy_Pay;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.history.EkoMoneyHistoryEasy_Pay;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.otp_verification.MoneyVerifyEkoEasy_Pay;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.recipient_listezmoney.RecipientDetailsEzmoney;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.refund_otp.RefundOTPEasy_Pay;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.verify_customer.MoneyEzVerifyCustomer;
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

public class RestServiceEasy_Pay_MoneyTransfer {
    /**
     * Log tag written by MyCallback for every success, invalid, parse failure and failure outcome.
     */
    private static final String TAG = "RestService";

    /**
     * The endpoint comes from the service.api.url system property and falls back to the built-in
     * default when it is unset, so the host can be changed at launch without editing code.
     * OkClient sends the calls through a new OkHttp client.
     */
    public RestServiceEasy_Pay_MoneyTransfer() {
        // Request bodies carry passwords and TPINs, so they are not logged
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("service.api.url", "https://service.example/api"))
                .setClient(new OkClient(new OkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        // restInterface is static, so building a second instance replaces the proxy that every
        // existing instance uses. Calls made through older instances then go to whatever endpoint
        // the property named at the latest construction.
        restInterface = restAdapter.create(RestInterface.class);
    }

    private interface RestInterface {

        /**
         * Sends UserName, Password and Mobile to CheckCustomervalid; the JSON body parses directly
         * into MoneyEzCheckCustomervalid.
         */
        @FormUrlEncoded
        @POST("/MoneyEzService/CheckCustomervalid")
        public void getLoginDetails_EasyPay(@Field("UserName") String userName, @Field("Password") String password
                , @Field("Mobile") String mobileNumber, MyCallback<MoneyEzCheckCustomervalid, MoneyEzCheckCustomervalid> callback);

        @FormUrlEncoded
        @POST("/UserService/GetCommissionReport")
        public void getCommissionReport(@Field("UserName") String userName, @Field("Password") String password
                , MyCallback<ComissionReport, ComissionReport> callback);

        @FormUrlEncoded
        @POST("/MoneyEzService/CheckCustomerBal")
        public void Login_CheckBalanace_EasyPay(@Field("UserName") String userName, @Field("Password") String password
                , @Field("Mobile") String Mobile, MyCallback<MoneyEzCheckCustomerBal, MoneyEzCheckCustomerBal> callback);

        /**
         * Unlike the other endpoints, this one sends the user name under the key userName with a
         * lower-case u.
         */
        @FormUrlEncoded
        @POST("/MoneyEzService/GetMasteBankNameList")
        public void GetMasterIfsc_EasyPay(@Field("userName") String userName, @Field("Password") String password
                , MyCallback<MasterIfsc, MasterIfsc> callback);

        /**
         * Same path as deactivateBeneficary_Easy_Pay, but the id goes under the key recipient_id,
         * whereas that method uses Recipient_Id.
         */
        @FormUrlEncoded
        @POST("/MoneyEzService/GetDeleteRecipientDetails")
        public void getDelete_Bene_EasyPay(@Field("UserName") String userName, @Field("Password") String password
                , @Field("Mobile") String Mobile, @Field("recipient_id") String recipient_id, MyCallback<MoneyDeleteRecipientEkoEasy_Pay, MoneyDeleteRecipientEkoEasy_Pay> callback);

        @FormUrlEncoded
        @POST("/MoneyEzService/GetMoneyHistory")
        public void getMoneyHistory_Easy_Pay(@Field("UserName") String userName, @Field("Password") String password
                , @Field("Mobile") String Mobile, @Field("FromDate") String FromDate, @Field("ToDate") String ToDate, MyCallback<EkoMoneyHistoryEasy_Pay, EkoMoneyHistoryEasy_Pay> callback);

        /**
         * Same path as getvalidate_beneficiary_Easy_Pay. Here AccountNo precedes IFSC and the body
         * parses into AccountVeryfyEz; the other variant parses it into RecipientDetailsEzmoney.
         */
        @FormUrlEncoded
        @POST("/MoneyEzService/GetAccountVerify")
        public void validateBeneficary_EasyPay(@Field("UserName") String userName, @Field("Password") String password
                , @Field("Mobile") String Mobile, @Field("AccountNo") String AccountNo, @Field("IFSC") String IFSC, MyCallback<AccountVeryfyEz, AccountVeryfyEz> callback);

        @FormUrlEncoded
        @POST("/MoneyEzService/GetAccountVerify")
        public void getvalidate_beneficiary_Easy_Pay(@Field("UserName") String userName, @Field("Password") String password
                , @Field("Mobile") String Mobile, @Field("IFSC") String IFSC, @Field("AccountNo") String AccountNo, MyCallback<RecipientDetailsEzmoney, RecipientDetailsEzmoney> callback);

        @FormUrlEncoded
        @POST("/MoneyEzService/GetAddCustomer")
        public void addNewCustomer_Easy_Pay(@Field("UserName") String userName, @Field("Password") String password
                , @Field("CustName") String CustName, @Field("Mobile") String mobileNumber, MyCallback<MoneyEzAddCustomer, MoneyEzAddCustomer> callback);

        /**
         * Mobile carries the sender's number, while recipient_mobile carries the beneficiary's.
         * The wrapper reorders its arguments to match this field order.
         */
        @FormUrlEncoded
        @POST("/MoneyEzService/GetAddRecipientDetails")
        public void addBeneficaryEko_Easy_Pay(@Field("UserName") String UserName, @Field("Password") String Password
                , @Field("Mobile") String senderMobile, @Field("Bank_AcNo") String Bank_AcNo, @Field("IFSC") String ifscCode, @Field("recipient_name") String recipient_name, @Field("recipient_mobile") String mobileNumber, MyCallback<AddBeneEz, AddBeneEz> callback);

        /**
         * Sends ten fields. Amount is passed through as the caller's string with no numeric check
         * here, and the caller's pin travels under the key TPIN.
         */
        @FormUrlEncoded
        @POST("/MoneyEzService/GetSendMoney")
        public void transferMoney_Easy_Pay(@Field("UserName") String userName, @Field("Password") String password
                , @Field("Mobile") String mNo, @Field("Recipient_Id") String recipientId, @Field("Amount") String Amount, @Field("Type") String Type, @Field("BeneName")
                                        String BeneName, @Field("Accountno") String Accountno, @Field("IFSC") String IFSC, @Field("TPIN") String tpin, MyCallback<MoneyTransferEkoEasyPay, MoneyTransferEkoEasyPay> callback);

        /**
         * VerifyRefId must be the reference the service issued for this Mobile so that the OTP can
         * be matched to its request.
         */
        @FormUrlEncoded
        @POST("/MoneyEzService/GetVerifyCustomer")
        public void verifyOTPEko_EasyPay(@Field("UserName") String userName, @Field("Password") String password
                , @Field("Mobile") String Mobile, @Field("OTP") String OTP, @Field("VerifyRefId") String VerifyRefId, MyCallback<MoneyEzVerifyCustomer, MoneyEzVerifyCustomer> callback);

        @FormUrlEncoded
        @POST("/MoneyEzService/GetAllRecipients")
        public void getBeneficaryList_Easy_Pay(@Field("UserName") String userName, @Field("Password") String password
                , @Field("Mobile") String mNo, MyCallback<RecipientDetailsEzmoney, RecipientDetailsEzmoney> callback);


        @FormUrlEncoded
        @POST("/MoneyEzService/GetDeleteRecipientDetails")
        public void deactivateBeneficary_Easy_Pay(@Field("UserName") String userName, @Field("Password") String password
                , @Field("Mobile") String mNo, @Field("Recipient_Id") String recipientId, MyCallback<MoneyDeleteRecipientEkoEasy_Pay, MoneyDeleteRecipientEkoEasy_Pay> callback);

        /**
         * resendOTP_EasyPP and resendOTP_Easy_Pay both hit GetResendotpCustomer. This one adds
         * VerifyRefId and parses into MoneyEzVerifyCustomer; the other parses into
         * MoneyVerifyEkoEasy_Pay.
         */
        @FormUrlEncoded
        @POST("/MoneyEzService/GetResendotpCustomer")
        public void resendOTP_EasyPP(@Field("UserName") String userName, @Field("Password") String password
                , @Field("Mobile") String mNo, @Field("VerifyRefId") String VerifyRefId, MyCallback<MoneyEzVerifyCustomer, MoneyEzVerifyCustomer> callback);

        @FormUrlEncoded
        @POST("/MoneyEzService/GetResendotpCustomer")
        public void resendOTP_Easy_Pay(@Field("UserName") String userName, @Field("Password") String password
                , @Field("Mobile") String mNo, MyCallback<MoneyVerifyEkoEasy_Pay, MoneyVerifyEkoEasy_Pay> callback);

        /**
         * The inquiry result parses into RefundOTPEasy_Pay, the same type the two refund endpoints
         * use.
         */
        @FormUrlEncoded
        @POST("/MoneyEzService/GetTransactionInquiry")
        public void checkTrransactionStatus_Easy_Pay(@Field("UserName") String userName, @Field("Password") String password
                , @Field("TRXNID") String TRXNID, MyCallback<RefundOTPEasy_Pay, RefundOTPEasy_Pay> callback);

        /**
         * RefundOTP_EasyPay and verifyOTPForRefundTransaction_Easy_Pay share the GetRefundOTP
         * path. The first sends only transaction_id, and the second adds client_ref_id and OTP.
         */
        @FormUrlEncoded
        @POST("/MoneyEzService/GetRefundOTP")
        public void RefundOTP_EasyPay(@Field("UserName") String userName, @Field("Password") String password
                , @Field("transaction_id") String transaction_id, MyCallback<RefundOTPEasy_Pay, RefundOTPEasy_Pay> callback);

        @FormUrlEncoded
        @POST("/MoneyEzService/GetRefundOTP")
        public void verifyOTPForRefundTransaction_Easy_Pay(@Field("UserName") String userName, @Field("Password") String password
                , @Field("transaction_id") String transaction_id, @Field("client_ref_id") String client_ref_id, @Field("OTP") String OTP, MyCallback<RefundOTPEasy_Pay, RefundOTPEasy_Pay> callback);


    }

    /**
     * Assigned in the constructor. The wrappers are instance methods, so it is set before any of
     * them can run.
     */
    private static RestInterface restInterface;
    /**
     * Each MyCallback adds itself here from its constructor, so the list holds every callback this
     * instance has created, in creation order.
     */
    private List<MyCallback> callbacks = new ArrayList<>();

    /**
     * Every wrapper follows this pattern. It forwards the arguments unchanged and supplies a
     * MyCallback whose processResponse returns the parsed body as is. As a result, a null body
     * ends in restCallback.invalid() rather than success.
     */
    public void getLoginDetails_EasyPay(String userName, String password, String mobileNumber, RestCallback<MoneyEzCheckCustomervalid> restCallback) {
        restInterface.getLoginDetails_EasyPay(userName, password, mobileNumber, new MyCallback<MoneyEzCheckCustomervalid, MoneyEzCheckCustomervalid>(restCallback) {

            @Override
            protected MoneyEzCheckCustomervalid processResponse(MoneyEzCheckCustomervalid response) {
                return response;
            }
        });
    }

    public void getCommissionReport(String userName, String password, RestCallback<ComissionReport> restCallback) {
        restInterface.getCommissionReport(userName, password, new MyCallback<ComissionReport, ComissionReport>(restCallback) {

            @Override
            protected ComissionReport processResponse(ComissionReport response) {
                return response;
            }
        });
    }

    /**
     * The public name starts with get, but it calls Login_CheckBalanace_EasyPay on the proxy.
     */
    public void getLogin_CheckBalanace_EasyPay(String userName, String password, String Mobile, RestCallback<MoneyEzCheckCustomerBal> restCallback) {
        restInterface.Login_CheckBalanace_EasyPay(userName, password,Mobile, new MyCallback<MoneyEzCheckCustomerBal, MoneyEzCheckCustomerBal>(restCallback) {

            @Override
            protected MoneyEzCheckCustomerBal processResponse(MoneyEzCheckCustomerBal response) {
                return response;
            }
        });
    }

    /**
     * Sends the user name under the lowercase userName key that the interface declares for this
     * endpoint.
     */
    public void GetMasterIfscEzPay(String userName, String password, RestCallback<MasterIfsc> restCallback) {
        restInterface.GetMasterIfsc_EasyPay(userName, password, new MyCallback<MasterIfsc, MasterIfsc>(restCallback) {

            @Override
            protected MasterIfsc processResponse(MasterIfsc response) {
                return response;
            }
        });
    }

    /**
     * Sends the id under recipient_id. deactivateBeneficary_Easy_Pay targets the same path with
     * Recipient_Id.
     */
    public void getDelete_Bene_EasyPay(String userName, String password, String Mobile, String recipient_id, RestCallback<MoneyDeleteRecipientEkoEasy_Pay> restCallback) {
        restInterface.getDelete_Bene_EasyPay(userName, password, Mobile, recipient_id, new MyCallback<MoneyDeleteRecipientEkoEasy_Pay, MoneyDeleteRecipientEkoEasy_Pay>(restCallback) {

            @Override
            protected MoneyDeleteRecipientEkoEasy_Pay processResponse(MoneyDeleteRecipientEkoEasy_Pay response) {
                return response;
            }
        });
    }

    /**
     * FromDate and ToDate go to the service as the caller's strings; no format is applied or
     * checked here.
     */
    public void getMoneyHistory_Easy_Pay(String userName, String password, String Mobile,String FromDate,String ToDate, RestCallback<EkoMoneyHistoryEasy_Pay> restCallback) {
        restInterface.getMoneyHistory_Easy_Pay(userName, password, Mobile,FromDate,ToDate, new MyCallback<EkoMoneyHistoryEasy_Pay, EkoMoneyHistoryEasy_Pay>(restCallback) {

            @Override
            protected EkoMoneyHistoryEasy_Pay processResponse(EkoMoneyHistoryEasy_Pay response) {
                return response;
            }
        });
    }

    /**
     * Takes AccountNo before IFSC, while validate_beneficiary takes IFSC before AccountNo. Callers
     * must match each signature because both are plain Strings and the compiler cannot catch a
     * swap.
     */
    public void validateBeneficiary_Easy_Pay( String userName, String password,String Mobile,String AccountNo,String IFSC, RestCallback<AccountVeryfyEz> restCallback) {
        restInterface.validateBeneficary_EasyPay(userName, password,Mobile,AccountNo,IFSC, new MyCallback<AccountVeryfyEz, AccountVeryfyEz>(restCallback) {

            @Override
            protected AccountVeryfyEz processResponse(AccountVeryfyEz response) {
                return response;
            }
        });
    }


    /**
     * Hits the same GetAccountVerify path as validateBeneficiary_Easy_Pay but delivers the result
     * as RecipientDetailsEzmoney, the type the beneficiary list also uses.
     */
    public void validate_beneficiary( String userName, String password,String Mobile,String IFSC,String AccountNo, RestCallback<RecipientDetailsEzmoney> restCallback) {
        restInterface.getvalidate_beneficiary_Easy_Pay(userName, password,Mobile,IFSC,AccountNo, new MyCallback<RecipientDetailsEzmoney, RecipientDetailsEzmoney>(restCallback) {

            @Override
            protected RecipientDetailsEzmoney processResponse(RecipientDetailsEzmoney response) {
                return response;
            }
        });
    }

    /**
     * CustName and mobileNumber go into the CustName and Mobile fields, in that order.
     */
    public void registerUserForMoneyTransfer_Easy_Pay(String userName, String password, String CustName, String mobileNumber, RestCallback<MoneyEzAddCustomer> restCallback) {
        restInterface.addNewCustomer_Easy_Pay(userName, password, CustName, mobileNumber, new MyCallback<MoneyEzAddCustomer, MoneyEzAddCustomer>(restCallback) {

            @Override
            protected MoneyEzAddCustomer processResponse(MoneyEzAddCustomer response) {
                return response;
            }
        });
    }

    /**
     * The ten strings map one-to-one onto the interface's ten form fields. For example, amount
     * "500" and transferType pass through untouched, and pin becomes the TPIN field.
     */
    public void transferMoney_Easy_Pay(String userName, String password, String mobileNo,
                                       String recipientId, String amount, String transferType, String BeneName,
                                       String accontNo, String ifscCode, String pin, RestCallback<MoneyTransferEkoEasyPay> restCallback) {

    restInterface.transferMoney_Easy_Pay(userName, password, mobileNo, recipientId, amount, transferType, BeneName, accontNo, ifscCode, pin, new MyCallback<MoneyTransferEkoEasyPay, MoneyTransferEkoEasyPay>(restCallback) {

            @Override
            protected MoneyTransferEkoEasyPay processResponse(MoneyTransferEkoEasyPay moneyTransferEkoEasyPay) {
                return moneyTransferEkoEasyPay;
            }
        });
    }

    /**
     * OTP and VerifyRefId are sent together, so the caller must keep the reference from the
     * earlier step that started verification.
     */
    public void verifyCustomer_Easy_Pay(String userName, String password, String Mobile, String OTP, String VerifyRefId, RestCallback<MoneyEzVerifyCustomer> restCallback) {

        restInterface.verifyOTPEko_EasyPay(userName, password, Mobile, OTP, VerifyRefId, new MyCallback<MoneyEzVerifyCustomer, MoneyEzVerifyCustomer>(restCallback) {

            @Override
            protected MoneyEzVerifyCustomer processResponse(MoneyEzVerifyCustomer moneyVerifyEko) {
                return moneyVerifyEko;
            }
        });
    }

    /**
     * The result type is RecipientDetailsEzmoney, the same one validate_beneficiary returns, so
     * one parsing model serves both screens.
     */
    public void getBeneficaryList_Easy_Pay(String userName, String password, String mNo, RestCallback<RecipientDetailsEzmoney> restCallback) {

        restInterface.getBeneficaryList_Easy_Pay(userName, password, mNo, new MyCallback<RecipientDetailsEzmoney, RecipientDetailsEzmoney>(restCallback) {

            @Override
            protected RecipientDetailsEzmoney processResponse(RecipientDetailsEzmoney response) {
                return response;
            }
        });
    }

    /**
     * benCode is sent as the Recipient_Id field.
     */
    public void deactivateBeneficary_Easy_Pay(String userName, String password, String mNo, String benCode, RestCallback<MoneyDeleteRecipientEkoEasy_Pay> restCallback) {
        restInterface.deactivateBeneficary_Easy_Pay(userName, password, mNo, benCode, new MyCallback<MoneyDeleteRecipientEkoEasy_Pay, MoneyDeleteRecipientEkoEasy_Pay>(restCallback) {

            @Override
            protected MoneyDeleteRecipientEkoEasy_Pay processResponse(MoneyDeleteRecipientEkoEasy_Pay response) {
                return response;
            }
        });
    }

    /**
     * The wrapper's order is sender mobile, name, account, IFSC, mobile. The proxy call reorders
     * these to account, IFSC, name, mobile, so acountNumber lands in Bank_AcNo and benName in
     * recipient_name.
     */
    public void addBeneficaryEko_EasyPay(String userName, String password, String senderMobile, String benName, String acountNumber,String ifscCode, String mobileNumber,RestCallback<AddBeneEz> restCallback) {
        restInterface.addBeneficaryEko_Easy_Pay(userName, password, senderMobile, acountNumber, ifscCode, benName,mobileNumber, new MyCallback<AddBeneEz, AddBeneEz>(restCallback) {

            @Override
            protected AddBeneEz processResponse(AddBeneEz response) {
                return response;
            }
        });
    }

    /**
     * Calls the proxy's resendOTP_EasyPP variant, which sends VerifyRefId and parses into
     * MoneyEzVerifyCustomer, the same type verifyCustomer_Easy_Pay returns.
     */
    public void resendOTP_Easy_Pay(String userName, String password, String Mobile, String VerifyRefId, RestCallback<MoneyEzVerifyCustomer> restCallback) {
        restInterface.resendOTP_EasyPP(userName, password, Mobile, VerifyRefId, new MyCallback<MoneyEzVerifyCustomer, MoneyEzVerifyCustomer>(restCallback) {

            @Override
            protected MoneyEzVerifyCustomer processResponse(MoneyEzVerifyCustomer mobMoneyVerifyEko) {
                return mobMoneyVerifyEko;
            }
        });
    }

    /**
     * TRXNID is forwarded as given; the status is read from the returned RefundOTPEasy_Pay.
     */
    public void checkTrransactionStatus_Easy_Pay(String userName, String password,  String TRXNID, RestCallback<RefundOTPEasy_Pay> restCallback) {
        restInterface.checkTrransactionStatus_Easy_Pay(userName, password, TRXNID, new MyCallback<RefundOTPEasy_Pay, RefundOTPEasy_Pay>(restCallback) {

            @Override
            protected RefundOTPEasy_Pay processResponse(RefundOTPEasy_Pay response) {
                return response;
            }
        });
    }
    /**
     * Sends only transaction_id; the OTP itself is later passed to
     * verifyOTPForRefundTransaction_Easy_Pay.
     */
    public void getRefundOTP_Easy_Pay(String userName, String password,  String transaction_id, RestCallback<RefundOTPEasy_Pay> restCallback) {
        restInterface.RefundOTP_EasyPay(userName, password, transaction_id, new MyCallback<RefundOTPEasy_Pay, RefundOTPEasy_Pay>(restCallback) {

            @Override
            protected RefundOTPEasy_Pay processResponse(RefundOTPEasy_Pay response) {
                return response;
            }
        });
    }
    /**
     * Posts to the same GetRefundOTP path as getRefundOTP_Easy_Pay. The extra client_ref_id and
     * OTP fields distinguish this step.
     */
    public void verifyOTPForRefundTransaction_Easy_Pay(String userName, String password, String transaction_id, String client_ref_id , String OTP, RestCallback<RefundOTPEasy_Pay> restCallback) {
        restInterface.verifyOTPForRefundTransaction_Easy_Pay(userName, password, transaction_id,client_ref_id,OTP, new MyCallback<RefundOTPEasy_Pay, RefundOTPEasy_Pay>(restCallback) {

            @Override
            protected RefundOTPEasy_Pay processResponse(RefundOTPEasy_Pay response) {
                return response;
            }
        });
    }

    /**
     * Adapts Retrofit's Callback<N> to the app's RestCallback<M>. N is the type Retrofit parses
     * and M is the type handed to the caller, with processResponse converting between them. Every
     * subclass in this class uses the same type for both. As an inner class, it reaches the
     * enclosing instance's callbacks list.
     */
    private abstract class MyCallback<M, N> implements Callback<N> {
        private RestCallback<M> restCallback;
        private boolean isCanceled;

        /**
         * Registration happens at construction, before the request is sent, so the callback is in
         * the list even if the response never arrives.
         */
        protected MyCallback(RestCallback<M> restCallback) {
            this.restCallback = restCallback;
            callbacks.add(this);
        }

        /**
         * After this, both success and failure return without touching restCallback, so a screen
         * that has gone away receives nothing. Retrofit still completes the request.
         */
        final void cancel() {
            isCanceled = true;
        }

        @Override
        public final void success(N response, Response rawResponse) {
            // Both a canceled callback and a null restCallback drop the outcome silently.
            if (!isCanceled && restCallback != null) {
                try {
                    // Any exception from processResponse is caught below, so a conversion error
                    // never reaches Retrofit's callback thread.
                    M obj = processResponse(response);
                    // A null result counts as invalid. With the identity processResponse used
                    // throughout, this means an empty or null parsed body.
                    if (obj != null) {
                        Log.d(TAG, "success");
                        restCallback.success(obj);
                    } else {
                        Log.d(TAG, "invalid");
                        restCallback.invalid();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "parse failure");
                    String message = e.getMessage();
                    // An empty or null message would make a useless log line, so the stack trace
                    // is printed instead.
                    if (message != null && message.length() > 0) {
                        Log.e(TAG, e.getMessage());
                    } else {
                        e.printStackTrace();
                    }
                    // A processing error reports the same invalid outcome as a null result, so the
                    // caller cannot tell the two apart.
                    restCallback.invalid();
                }
            }
        }

        /**
         * Retrofit calls this for network errors, HTTP error statuses and conversion failures of
         * the body.
         */
        @Override
        public final void failure(RetrofitError error) {
            if (!isCanceled && restCallback != null) {
                Log.d(TAG, "failure");
                // The message may be null, for example when the error carries no text. It is
                // logged only when non-empty.
                String message = error.getMessage();
                if (message != null && message.length() > 0) {
                    Log.d(TAG, message);
                }
                // The raw message, possibly null, is passed to the caller, so RestCallback.failure
                // implementations must handle a null argument.
                restCallback.failure(message);
            }
        }

        /**
         * Runs only on a successful response that is not canceled. Returning null routes the
         * outcome to invalid, and throwing routes it to invalid after logging.
         */
        protected abstract M processResponse(N response);
    }
}

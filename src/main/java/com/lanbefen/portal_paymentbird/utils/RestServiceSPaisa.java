/*
 * Wraps a remote money-transfer form API behind asynchronous methods: each public method forwards
 * its arguments to a Retrofit 1 proxy that POSTs them as URL-encoded form fields, and wraps the
 * caller's RestCallback in a MyCallback adapter. The constructor builds that proxy on an OkHttp
 * client and stores it in a static field, so a constructor must run before any request method, and
 * each new instance replaces the proxy for all instances. When a reply arrives, MyCallback passes
 * the parsed body through processResponse, which every method here returns unchanged. It then
 * reports success, invalid or failure to the caller's callback unless it was cancelled. Requests
 * cover login, registration and OTP checks; adding, listing, validating and deleting
 * beneficiaries; transfers, retries and history; and bank, state, city and branch lookups.
 */
package com.lanbefen.portal_paymentbird.utils;

import android.util.Log;

import com.lanbefen.portal_paymentbird.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.bank_list.BankBranchByCityList;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.bank_list.BankCityByStateList;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.bank_list.BankInStates;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.bank_list.BankList;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.history.SPaisaMoneyHistory;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.login.SpaisaMoneyLogin;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.money_transfer_response.MoneyTransferSPaisa;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.state_list.StateArrayListData;
import com.lanbefen.portal_paymentbird.pojo.recharge_response.RechargeResponse;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public class RestServiceSPaisa {

    /**
     * Shared by every instance and assigned only in the constructor, so the request methods rely
     * on some instance having been constructed first.
     */
    private static RestInterface restInterface;
    /**
     * Each MyCallback created by this instance appends itself here in its own constructor, so the
     * list holds every request adapter this instance has issued.
     */
    private List<MyCallback> callbacks = new ArrayList<>();
    /**
     *
     * Purpose - To Build Retrofit
     */
    public RestServiceSPaisa() {


        // Both timeouts are 2*60 = 120 seconds, so a stalled connect or read waits two minutes
        // before Retrofit hands an error to failure().
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(2*60, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(2*60, TimeUnit.SECONDS);

        // The base URL comes from the service.api.url system property, with a built-in default
        // when it is unset, and every @POST path below is appended to it.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("service.api.url", "https://service.example/api"))
                .setClient(new OkClient(okHttpClient))
                // request bodies carry passwords, so they are not logged
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();
        // Creates the dynamic proxy implementing RestInterface; because the field is static, the
        // most recently constructed instance's adapter serves requests from all instances.
        restInterface = restAdapter.create(RestInterface.class);
    }


    /**
     * Sends UserName, Password and MobileNo to the login endpoint; the parsed body passes through
     * unchanged, so a null body reaches login.invalid() rather than success().
     */
    public void getUserDetails(String username, String password, String mobileNo,
                               final RestCallback<SpaisaMoneyLogin> login) {
        restInterface.getUserDetails(username, password, mobileNo,
                new MyCallback<SpaisaMoneyLogin, SpaisaMoneyLogin>(login) {
                    @Override
                    protected SpaisaMoneyLogin processResponse(SpaisaMoneyLogin response) {
                        return response;
                    }
                });

    }

    /**
     * Registers a customer with first and last name; the reply parses into the same
     * AddBeneficaryResponse type the beneficiary calls use.
     */
    public void registerUserForMoneyTransfer(String username, String password,
                                             String mobileNo, String fName, String lName,
                                             final RestCallback<AddBeneficaryResponse> addBeneficaryResponse) {
        restInterface.registerUserForMoneyTransfer(username, password, mobileNo, fName, lName,
                new MyCallback<AddBeneficaryResponse, AddBeneficaryResponse>(addBeneficaryResponse) {
                    @Override
                    protected AddBeneficaryResponse processResponse(AddBeneficaryResponse response) {
                        return response;
                    }
                });

    }


    /**
     * The arguments are forwarded in the interface order. The sender's mobileNo goes in the
     * SenderMobileNo field, bene_type goes before the bank code, and the bank code is sent as IFSC.
     */
    public void addBeneficarySPaisa(String username, String password,
                                String fName, String benmobile, String beneaccNo, String mobileNo, String benebankCode
    ,String bene_type,final RestCallback<AddBeneficaryResponse> addBeneficaryResponse) {
        // fName is sent as Name and beneaccNo as AccountNo; since benebankCode and bene_type are
        // both Strings, swapping them here would still compile but would send each value in the
        // other's field.
        restInterface.addBeneficary(username, password, fName, mobileNo, beneaccNo,bene_type, benebankCode,
                new MyCallback<AddBeneficaryResponse, AddBeneficaryResponse>(addBeneficaryResponse) {
                    @Override
                    protected AddBeneficaryResponse processResponse(AddBeneficaryResponse response) {
                        return response;
                    }
                });

    }


    /**
     * Confirms a registration by sending the OTC reference and the code the user entered; the
     * reply parses into RechargeResponse.
     */
    public void verifyOTP(String username, String password,
                          String mobileNo, String otcref, String otc,
                          final RestCallback<RechargeResponse> rechargeResponse) {
        restInterface.verifyOTP(username, password, mobileNo, otcref, otc,
                new MyCallback<RechargeResponse, RechargeResponse>(rechargeResponse) {
                    @Override
                    protected RechargeResponse processResponse(RechargeResponse response) {
                        return response;
                    }
                });

    }

    public void resendOTP(String username, String password,
                          String OTCRef, String SenderMobileNo,
                          final RestCallback<RechargeResponse> rechargeResponse) {
        // The public signature takes OTCRef before SenderMobileNo, but the interface declares them
        // the other way round, so the two are swapped here to land in the right form fields.
        restInterface.resendOTP(username, password,SenderMobileNo, OTCRef,
                new MyCallback<RechargeResponse, RechargeResponse>(rechargeResponse) {
                    @Override
                    protected RechargeResponse processResponse(RechargeResponse response) {
                        return response;
                    }
                });

    }

    /**
     * Fetches the sender's beneficiaries; the reply parses into the same SpaisaMoneyLogin type as
     * login, and the number goes in the MobileNo field, not SenderMobileNo.
     */
    public void getBeneficaryDetails(String username, String password, String senderMobileNo,
                                     final RestCallback<SpaisaMoneyLogin> login) {
        restInterface.getBeneficaryList(username, password, senderMobileNo,
                new MyCallback<SpaisaMoneyLogin, SpaisaMoneyLogin>(login) {
                    @Override
                    protected SpaisaMoneyLogin processResponse(SpaisaMoneyLogin response) {
                        return response;
                    }
                });

    }

    public void deleteBeneficary(String username, String password, String senderMobileNo,
                                 String beneCode, String bene_type,String beneiftsc,
                          final RestCallback<AddBeneficaryResponse> addBeneficaryResponse) {
        // Arguments reach the interface in the order they arrive, so beneiftsc is sent as IFSC
        // after BeneType, matching deleteBeneficary's declaration.
        restInterface.deleteBeneficary(username, password, senderMobileNo, beneCode, bene_type,beneiftsc,
                new MyCallback<AddBeneficaryResponse, AddBeneficaryResponse>(addBeneficaryResponse) {
                    @Override
                    protected AddBeneficaryResponse processResponse(AddBeneficaryResponse response) {
                        return response;
                    }
                });

    }

    /**
     * Requests the state list using only the credentials; no sender number is involved.
     */
    public void getState(String userName, String password,
                          final RestCallback<StateArrayListData> stateArrayListData) {
        restInterface.getState(userName, password,
                new MyCallback<StateArrayListData, StateArrayListData>(stateArrayListData) {
                    @Override
                    protected StateArrayListData processResponse(StateArrayListData response) {
                        return response;
                    }
                });
    }

    public void transferMoney(String username, String password,
                              String mobileNo, String beneCode, String ifsc,String amount,String payType,
                          final RestCallback<MoneyTransferSPaisa> moneyTransferSPaisa) {
        // amount and payType travel as plain strings exactly as given; no formatting or range
        // check happens before the POST.
        restInterface.transferMoney(username, password, mobileNo, beneCode, ifsc, amount,payType,
                new MyCallback<MoneyTransferSPaisa, MoneyTransferSPaisa>(moneyTransferSPaisa) {
                    @Override
                    protected MoneyTransferSPaisa processResponse(MoneyTransferSPaisa response) {
                        return response;
                    }
                });
    }

    /**
     * Sends name in a lowercase username field and no password, unlike the credentialed calls
     * above.
     */
    public void getBankNames(String name, final RestCallback<BankList> bankData) {
        restInterface.getBankList(name,
                new MyCallback<BankList, BankList>(bankData) {
                    @Override
                    protected BankList processResponse(BankList response) {
                        return response;
                    }
                });

    }

    /**
     * This, getBankCityInState and getBankBranchName narrow a bank's locations from state to city
     * to branch, each keyed by the same bankId.
     */
    public void getBanInState(String bankId,
                              final RestCallback<BankInStates> bankBranchesInState) {
        restInterface.getBanInState(bankId,
                new MyCallback<BankInStates, BankInStates>(bankBranchesInState) {
                    @Override
                    protected BankInStates processResponse(BankInStates response) {
                        return response;
                    }
                });

    }

    /**
     * The chosen state is sent in a lowercase state field next to bankid.
     */
    public void getBankCityInState(String bankId, String State,
                              final RestCallback<BankCityByStateList> bankCityByStateList) {
        restInterface.getBankCityInState(bankId, State,
                new MyCallback<BankCityByStateList, BankCityByStateList>(bankCityByStateList) {
                    @Override
                    protected BankCityByStateList processResponse(BankCityByStateList response) {
                        return response;
                    }
                });

    }

    /**
     * The chosen city is sent in a lowercase city field next to bankid; the state is not resent.
     */
    public void getBankBranchName(String bankId, String city,
                                   final RestCallback<BankBranchByCityList> bankBranchByCityList) {
        restInterface.getBankBranchName(bankId, city,
                new MyCallback<BankBranchByCityList, BankBranchByCityList>(bankBranchByCityList) {
                    @Override
                    protected BankBranchByCityList processResponse(BankBranchByCityList response) {
                        return response;
                    }
                });

    }

    /**
     * Transfer history for one sender; like getBeneficaryDetails, it uses the MobileNo field
     * rather than SenderMobileNo.
     */
    public void getMoneyHistory(String username, String password, String senderMobileNo,
                                final RestCallback<SPaisaMoneyHistory> moneyHistory) {
        restInterface.getMoneyHistory(username, password, senderMobileNo,
                new MyCallback<SPaisaMoneyHistory, SPaisaMoneyHistory>(moneyHistory) {
                    @Override
                    protected SPaisaMoneyHistory processResponse(SPaisaMoneyHistory response) {
                        return response;
                    }
                });

    }

    public void reInitiateTransaction(String username, String password, String senderMobileNo,
                                 String beneCode, String beneiftsc, String Amount,String RoutingType,
                                 String TransId,
                                 final RestCallback<RechargeResponse> rechargeResponse) {
        // senderMobileNo is sent under MobileNo and TransId under the field name TranId; the other
        // arguments keep their positions.
        restInterface.reIniateTransaction(username, password, senderMobileNo, beneCode, beneiftsc
                , Amount,RoutingType,TransId,
                new MyCallback<RechargeResponse, RechargeResponse>(rechargeResponse) {
                    @Override
                    protected RechargeResponse processResponse(RechargeResponse response) {
                        return response;
                    }
                });
    }


    public void validateBeneficary(String username, String password, String senderMobileNo,
                              String beneCode, String bene_type,String beneiftsc,
                              final RestCallback<AddBeneficaryResponse> addBeneficaryResponse) {
        // beneiftsc is passed before bene_type, the reverse of this method's own parameters, to
        // match the interface's IFSC-then-BeneType order.
        restInterface.validateBeneficary(username, password, senderMobileNo, beneCode, beneiftsc,bene_type,
                new MyCallback<AddBeneficaryResponse, AddBeneficaryResponse>(addBeneficaryResponse) {
                    @Override
                    protected AddBeneficaryResponse processResponse(AddBeneficaryResponse response) {
                        return response;
                    }
                });
    }



    /**
     * Adapts Retrofit's Callback<N> to the caller's RestCallback<M>: N is the type Retrofit
     * converts the body into, and processResponse maps it to M. Every subclass in this file uses
     * the same type for both and returns the body as is.
     */
    private abstract class MyCallback<M, N> implements Callback<N> {
        /**
         * May be null, in which case both success and failure do nothing.
         */
        private RestCallback<M> callback;
        /**
         * Set by cancel(); once true, both later success and failure replies are ignored.
         */
        private boolean canceled;

        protected MyCallback(RestCallback<M> callback) {
            this.callback = callback;
            // Registers the adapter with the outer instance as soon as it is built, before the
            // request is handed to Retrofit.
            callbacks.add(this);
        }

        /**
         * Only suppresses delivery to the caller; the HTTP request itself is not stopped.
         */
        final void cancel() {
            canceled = true;
        }

        /**
         * Delivers a parsed reply: a non-null result from processResponse goes to success and a
         * null one to invalid. Any exception thrown while processing is logged and also turned
         * into invalid, so the caller never receives the exception itself.
         */
        @Override
        public final void success(N response, Response r) {
            if (!canceled && callback != null) {
                try {
                    M t = processResponse(response);
                    if (t != null) {
                        Log.d(TAG, "success");
                        callback.success(t);
                    } else {
                        Log.d(TAG, "invalid");
                        callback.invalid();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "parse failure");
                    String s = e.getMessage();
                    // A non-empty message is logged with Log.e; otherwise the stack trace is
                    // printed instead.
                    if (s != null && s.length() > 0) {
                        Log.e(TAG, e.getMessage());
                    } else e.printStackTrace();
                    callback.invalid();
                }
            }
        }

        /**
         * Reports transport, HTTP or conversion errors to the caller unless cancelled; the string
         * passed on is the error's message, which may be null or empty.
         */
        @Override
        public final void failure(RetrofitError retrofitError) {
            if (!canceled && callback != null) {
                Log.d(TAG, "failure");
                String s = retrofitError.getMessage();
                if (s != null && s.length() > 0) Log.d(TAG, retrofitError.getMessage());
                // For NETWORK errors, such as a connect or read timeout, the raw message is
                // replaced by a fixed retry text; HTTP, conversion and unexpected errors keep
                // Retrofit's own message.
                if (retrofitError.getKind() == RetrofitError.Kind.NETWORK)
                    s = "Network is down! Try Again...";
                callback.failure(s);
            }
        }

        /**
         * Converts the parsed body into what the caller receives; returning null makes success()
         * call invalid() instead.
         */
        protected abstract M processResponse(N response);
    }


    /**
     * Log tag shared by the success and failure paths of MyCallback.
     */
    private static final String TAG = "RestService";
    private interface RestInterface {


        @FormUrlEncoded
        @POST("/MoneycbNew/GetLogin")
        void getUserDetails(@Field("UserName") String username,
                            @Field("Password") String password,
                            @Field("MobileNo") String mobileNo,
                            final MyCallback<SpaisaMoneyLogin, SpaisaMoneyLogin> userDetails);

        @FormUrlEncoded
        @POST("/MoneycbNew/GetCustomerRegistration")
        void registerUserForMoneyTransfer(@Field("UserName") String username,
                            @Field("Password") String password,
                            @Field("MobileNo") String mobileNo,
                            @Field("FName") String fname,@Field("LName") String lname,
                            final MyCallback<AddBeneficaryResponse, AddBeneficaryResponse> userDetails);


        /**
         * The wrapper relies on the positions of these seven parameters, not their names, when
         * forwarding, because all of them are Strings.
         */
        @FormUrlEncoded
        @POST("/MoneycbNew/GetAddNewBeneficiary")
        void addBeneficary(@Field("UserName") String username,
                           @Field("Password") String password,
                           @Field("Name") String fname,
                           @Field("SenderMobileNo") String senderMobileNo,
                           @Field("AccountNo") String benenumber,
                           @Field("BeneType") String bene_type,
                           @Field("IFSC") String isfc,
                           final MyCallback<AddBeneficaryResponse, AddBeneficaryResponse> addBeneficaryResponse);


        @FormUrlEncoded
        @POST("/MoneycbNew/GetVerifyCustomerRegistration")
        void verifyOTP(@Field("UserName") String username,
                       @Field("Password") String password,
                       @Field("MobileNo") String mobileNo,
                       @Field("OTCRef") String otcref,
                       @Field("OTC") String otc,
                            final MyCallback<RechargeResponse, RechargeResponse> rechargeResponse);

        /**
         * SenderMobileNo comes before OTCRef, which is why resendOTP reorders its arguments.
         */
        @FormUrlEncoded
        @POST("/MoneycbNew/GetResendOTC")
        void resendOTP(@Field("UserName") String username,
                       @Field("Password") String password,
                       @Field("SenderMobileNo") String SenderMobileNo,
                       @Field("OTCRef") String OTCRef,
                       final MyCallback<RechargeResponse, RechargeResponse> rechargeResponse);

        @FormUrlEncoded
        @POST("/MoneycbNew/GetBeneficiaryDetails")
        void getBeneficaryList(@Field("UserName") String username,
                           @Field("Password") String password,
                           @Field("MobileNo") String mobileNo,
                           final MyCallback<SpaisaMoneyLogin, SpaisaMoneyLogin> beneList);

        @FormUrlEncoded
        @POST("/MoneycbNew/GetBeneficiaryDelete")
        void deleteBeneficary(@Field("UserName") String username,
                           @Field("Password") String password,
                           @Field("SenderMobileNo") String mobileNo,
                           @Field("BeneCode") String beneCode,
                           @Field("BeneType") String bene_type,
                            @Field("IFSC") String ifsc,
                           final MyCallback<AddBeneficaryResponse, AddBeneficaryResponse> deleteBeneficary);

        @FormUrlEncoded
        @POST("/MoneycbNew/GetStateList")
        void getState(@Field("UserName") String username,
                              @Field("Password") String password,
                              final MyCallback<StateArrayListData, StateArrayListData> stateArrayListData);

        @FormUrlEncoded
        @POST("/MoneycbNew/GetMoneyTransfers")
        void transferMoney(@Field("UserName") String username,
                      @Field("Password") String password,
                      @Field("SenderMobileNo") String mobileNo,
                      @Field("BeneCode") String benecode,
                      @Field("IFSC") String ifsc,
                      @Field("Amount") String amount,
                      @Field("PayType") String paytype,
                      final MyCallback<MoneyTransferSPaisa, MoneyTransferSPaisa> moneyTransferSPaisa);


        /**
         * The only field sent is a lowercase username, unlike the capitalised UserName used by the
         * credentialed calls.
         */
        @FormUrlEncoded
        @POST("/MoneycbNew/GetBankNameList")
        void getBankList(@Field("username") String username,
                          final MyCallback<BankList, BankList> bankData);

        /**
         * The bank-location calls carry no credentials, just bankid plus the state or city that
         * narrows the search.
         */
        @FormUrlEncoded
        @POST("/MoneycbNew/GetBranchStates")
        void getBanInState(@Field("bankid") String bankid,
                          final MyCallback<BankInStates, BankInStates> bankBranchesInState);

        @FormUrlEncoded
        @POST("/MoneycbNew/GetBranchCity")
        void getBankCityInState(@Field("bankid") String bankid,@Field("state") String state,
                           final MyCallback<BankCityByStateList, BankCityByStateList> bankCityByStateList);

        @FormUrlEncoded
        @POST("/MoneycbNew/GetBranchName")
        void getBankBranchName(@Field("bankid") String bankid,@Field("city") String city,
                                final MyCallback<BankBranchByCityList, BankBranchByCityList> bankBranchByCityList);

        @FormUrlEncoded
        @POST("/MoneycbNew/GETSenderHistory")
        void getMoneyHistory(
                @Field("UserName") String username,
                @Field("Password") String password,
                @Field("MobileNo") String mobileNo,
                final MyCallback<SPaisaMoneyHistory, SPaisaMoneyHistory> moneyHistory);


        /**
         * Eight form fields, with the sender's number under MobileNo and the transaction id under
         * TranId.
         */
        @FormUrlEncoded
        @POST("/MoneycbNew/GetREINITIALIZETRANSACTION")
        void reIniateTransaction(
                @Field("UserName") String username,
                @Field("Password") String password,
                @Field("MobileNo") String mobileNo,
                @Field("BeneCode") String beneCode,
                @Field("IFSC") String isfc,
                @Field("Amount") String amount,
                @Field("RoutingType") String routingType,
                @Field("TranId") String tranId,
                final MyCallback<RechargeResponse, RechargeResponse> rechargeResponse);


        /**
         * IFSC is declared before BeneType here, while deleteBeneficary declares BeneType first,
         * and the user name goes in a field spelled userName; each wrapper must follow its own
         * interface order.
         */
        @FormUrlEncoded
        @POST("/MoneycbNew/GetValidateBeneficiary")
        void validateBeneficary(
                @Field("userName") String username,
                @Field("Password") String password,
                @Field("SenderMobileNo") String mobileNo,
                @Field("BeneCode") String beneCode,
                @Field("IFSC") String ifsc,
                @Field("BeneType") String benetype,
                final MyCallback<AddBeneficaryResponse, AddBeneficaryResponse> addBeneficaryResponse);

    }


}

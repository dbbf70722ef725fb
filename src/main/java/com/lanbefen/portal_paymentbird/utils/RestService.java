/*
 * Wraps a payment and recharge backend behind asynchronous calls. Each public method forwards its
 * arguments to a matching Retrofit 1 interface method, which posts them to a fixed path under one
 * endpoint, mostly as form fields, and returns at once. Each public method wraps the caller's
 * RestCallback in a MyCallback. That MyCallback registers itself in the instance's callbacks list,
 * passes the decoded reply through processResponse, and reports the outcome as success, invalid or
 * failure. The constructor must run first, because it builds the HTTP client and the static
 * interface proxy that every method uses. Most requests carry UserName and Password as fields, so
 * credentials are sent with each call rather than held by this class.
 */
package com.lanbefen.portal_paymentbird.utils;

import android.util.Log;

import com.lanbefen.portal_paymentbird.pojo.balance.GetBalance;
import com.lanbefen.portal_paymentbird.pojo.bank_details.BankDetails;
import com.lanbefen.portal_paymentbird.pojo.check_jio_bill.CheckJioBIll;
import com.lanbefen.portal_paymentbird.pojo.commition.Commsion;
import com.lanbefen.portal_paymentbird.pojo.dispute_history.DisputesHistory;
import com.lanbefen.portal_paymentbird.pojo.earning_reports.MyEarning;
import com.lanbefen.portal_paymentbird.pojo.gift_card_category_list.GetGiftCategoryList;
import com.lanbefen.portal_paymentbird.pojo.gift_card_product.GiftCardProduct;
import com.lanbefen.portal_paymentbird.pojo.giftcard_placeorder.GetPlaceOrder;
import com.lanbefen.portal_paymentbird.pojo.giftcatd_product_details.ProductDetails;
import com.lanbefen.portal_paymentbird.pojo.ledger_history.LedgerReport;
import com.lanbefen.portal_paymentbird.pojo.login.LoginOTPVerifuy;
import com.lanbefen.portal_paymentbird.pojo.news.NewsLine;
import com.lanbefen.portal_paymentbird.pojo.operator.OperatorListServer;
import com.lanbefen.portal_paymentbird.pojo.payment_request_history.PaymentRequestHistory;
import com.lanbefen.portal_paymentbird.pojo.recharge_history.RechargeHistory;
import com.lanbefen.portal_paymentbird.pojo.recharge_response.RechargeResponse;
import com.lanbefen.portal_paymentbird.pojo.scheme_add_user.Schemes;
import com.lanbefen.portal_paymentbird.pojo.summary.commition_summary_report.CommitionSummaryReport;
import com.lanbefen.portal_paymentbird.pojo.summary.credit_summary_report.CreditReport;
import com.lanbefen.portal_paymentbird.pojo.summary.debit_summary_report.DebitReport;
import com.lanbefen.portal_paymentbird.pojo.summary.refund_report.RefundReport;
import com.lanbefen.portal_paymentbird.pojo.summary.surcharge_summary_report.SurchargeSummaryReport;
import com.lanbefen.portal_paymentbird.pojo.summary_report.SummaryReport;
import com.lanbefen.portal_paymentbird.pojo.transactionreportservice.TransactionHistoryServiceWize;
import com.lanbefen.portal_paymentbird.pojo.user_profile.UserDetails;
import com.lanbefen.portal_paymentbird.pojo.userchildelist.UserChild;
import com.lanbefen.portal_paymentbird.pojo.utility_bill.CheckUtilityBIll;
import com.lanbefen.portal_paymentbird.pojo.utility_offline.OperatorListUtilityOffline;
import com.lanbefen.portal_paymentbird.pojo.utility_offline.OperatorListUtilitySubService;
import com.lanbefen.portal_paymentbird.pojo.utility_response.UtilityOfflineResponse;
import com.lanbefen.portal_paymentbird.pojo.view_product.ViewProduct;
import com.lanbefen.portal_paymentbird.pojo.web_details.LogoUrldetails;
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

/**
 * Holds no per-request data apart from the callbacks list. Constructing a second instance rebuilds
 * the HTTP stack and replaces the static restInterface, so every existing instance then sends to
 * whichever endpoint was read last.
 */
public class RestService
{
    /**
     * Static, and reassigned on every constructor run. The public methods reach it through this,
     * but all instances share the same proxy.
     */
    private static RestInterface restInterface;
    /**
     * Tag for the Log.d and Log.e traces that MyCallback writes on each outcome.
     */
    private static final String TAG = "RestService";
    /**
     * Each MyCallback adds itself here from its constructor, so the list holds one entry per
     * request started on this instance, in the order the requests were started.
     */
    private List<MyCallback> callbacks = new ArrayList<>();

/**
 * Builds the client, the adapter and the proxy in that order. The endpoint is read from the
 * recharge.api.url system property at this moment, so the property must be set before
 * construction; if it is absent, the built-in default is used.
 */
public RestService() {
    OkHttpClient okHttpClient = new OkHttpClient();
    // Both limits are 120 seconds, so a silent server can hold a call for up to two minutes per
    // phase. Retrofit reports such a timeout as a NETWORK failure, and MyCallback.failure then
    // replaces the message with its fixed text.
    okHttpClient.setReadTimeout(120, TimeUnit.SECONDS);
    okHttpClient.setConnectTimeout(120, TimeUnit.SECONDS);
    // BASIC keeps form bodies (which carry passwords) out of the log
    RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(System.getProperty("recharge.api.url", "https://recharge-api.example/api"))
            .setClient(new OkClient(okHttpClient)).setLogLevel(RestAdapter.LogLevel.BASIC)
            .build();
    // create() returns a dynamic proxy. Its void methods take a Callback as the last argument, run
    // the request off the calling thread, and return before any reply arrives.
    restInterface = restAdapter.create(RestInterface.class);
}
    private interface RestInterface {
        /**
         * Posts the device IMEINO together with the OTP. The reply uses the same LoginOTPVerifuy
         * type as getMainLoginUserInfo, so one handler can serve both login steps.
         */
        @FormUrlEncoded
        @POST("/RGUSER/GetLoginOTPVerify")
        void verifyLoginOTP(@Field("UserName") String userName, @Field("Password") String password, @Field("IMEINO") String imeiNo, @Field("OTP") String otp, MyCallback<LoginOTPVerifuy, LoginOTPVerifuy> myCallback);

        /**
         * Shares its path and all six fields with validateUtilityBill. Only the decoded reply type
         * differs, so the caller chooses the reply shape by choosing the method.
         */
        @FormUrlEncoded
        @POST("/RGUSER/GetUtilityBillPayValidate")
        void validateJioBill(@Field("UserName") String userName, @Field("Password") String password, @Field("OperatorCode") String ocode, @Field("Number") String number, @Field("BillUnit") String billUnit, @Field("CycleNo") String cycleNo, MyCallback<CheckJioBIll, CheckJioBIll> myCallback);

        /**
         * Identical request to validateJioBill; the body is decoded as CheckUtilityBIll instead.
         */
        @FormUrlEncoded
        @POST("/RGUSER/GetUtilityBillPayValidate")
        void validateUtilityBill(@Field("UserName") String userName, @Field("Password") String password, @Field("OperatorCode") String ocode, @Field("Number") String number, @Field("BillUnit") String billUnit, @Field("CycleNo") String cycleNo, MyCallback<CheckUtilityBIll, CheckUtilityBIll> myCallback);

        /**
         * Sends no credentials; the search text is the only field posted.
         */
        @FormUrlEncoded
        @POST("/UserServices/GetProductSearch")
        void Product_search(@Field("SearchText") String SearchText, MyCallback<ViewProduct, ViewProduct> myCallback);

        /**
         * Same fields as verifyLoginOTP without the OTP, and the same reply type.
         */
        @FormUrlEncoded
        @POST("/RGUSER/GetLoginDetails")
        void getMainLoginUserInfo(@Field("UserName") String userName, @Field("Password") String password, @Field("IMEINO") String imeiNo, MyCallback<LoginOTPVerifuy, LoginOTPVerifuy> myCallback);

        /**
         * Takes only the two credential fields; the balance comes back as GetBalance.
         */
        @FormUrlEncoded
        @POST("/RGUSER/GetUserBalance")
        void getBalance(@Field("UserName") String userName, @Field("Password") String password, MyCallback<GetBalance, GetBalance> myCallback);

        /**
         * The operator-list calls here and below post no fields and all decode into
         * OperatorListServer; only the path decides which category the server lists.
         */
        @POST("/RechargeplanService/GetElectricityOperatorList")
        void searchElectricityOperator(MyCallback<OperatorListServer, OperatorListServer> restCallback);


        @POST("/RechargeplanService/GetMobileOperatorList")
        void searchMobileOperator(MyCallback<OperatorListServer, OperatorListServer> restCallback);

        @POST("/RechargeplanService/GetInsuranceOperatorList")
        void searchInsuranceOperator(MyCallback<OperatorListServer, OperatorListServer> restCallback);

        @POST("/RechargeplanService/GetDTHOperatorList")
        void searchDTHOperator(MyCallback<OperatorListServer, OperatorListServer> restCallback);


        @POST("/RechargeplanService/GetDataCardOperatorList")
        void searchDataCard(MyCallback<OperatorListServer, OperatorListServer> restCallback);

        @POST("/RechargeplanService/GetPostPaidOperatorList")
        void searchPostpaidOperator(MyCallback<OperatorListServer, OperatorListServer> restCallback);

        @POST("/RechargeplanService/GetWaterOperatorList")
        void searchWaterBillOperator(MyCallback<OperatorListServer, OperatorListServer> restCallback);


        @POST("/RechargeplanService/GetGasOperatorList")
        void searchGasOperator(MyCallback<OperatorListServer, OperatorListServer> restCallback);

        /**
         * FromDate and ToDate are sent as plain strings. This class neither formats nor checks
         * them, so the caller's format must be what the server accepts.
         */
        @FormUrlEncoded
        @POST("/RGUSER/GetLastTransaction")
        void getOrderHistory(@Field("UserName") String userName, @Field("Password") String password,
                             @Field("FromDate") String FromDate,
                             @Field("ToDate") String ToDate,
                             MyCallback<RechargeHistory, RechargeHistory> restCallback);

        /**
         * Looks up transactions by the number passed as MobileNo instead of by a date range; it
         * shares the RechargeHistory reply type with getOrderHistory.
         */
        @FormUrlEncoded
        @POST("/RGUSER/GetTransactionByMobileNo")
        void getOrderHistoryById(@Field("UserName") String userName, @Field("Password") String password,
                                 @Field("MobileNo") String number,
                                 MyCallback<RechargeHistory, RechargeHistory> restCallback);

        /**
         * Narrows the date-range history to one ServiceID, sent as a string. The reply type
         * differs from the plain history call's.
         */
        @FormUrlEncoded
        @POST("/RGUSER/GetLastTransactionservice")
        void getOrderHistoryServiceWise(@Field("UserName") String userName, @Field("Password") String password,
                                        @Field("FromDate") String FromDate,
                                        @Field("ToDate") String ToDate,
                                        @Field("ServiceID") String ServiceID,
                                        MyCallback<TransactionHistoryServiceWize, TransactionHistoryServiceWize> restCallback);

        /**
         * Sends only the URL string, without credentials, and decodes the reply as LogoUrldetails.
         */
        @FormUrlEncoded
        @POST("/RGUSER/GetLogourl")
        void getWebInfo(@Field("URL") String URL, MyCallback<LogoUrldetails, LogoUrldetails> restCallback);


        /**
         * Field order here is the wire order. The public doRecharge takes its arguments in a
         * different order and maps them onto these fields.
         */
        @FormUrlEncoded
        @POST("/Recharge/GetAllRecharge")
        void doRecharge(@Field("UserName") String userName,
                        @Field("Password") String password,
                        @Field("Amount") String amount,
                        @Field("MobileNumber") String number,
                        @Field("OPTID") String ocode,
                        @Field("Circle") String circle,
                        @Field("Type") String type,
                        @Field("Account") String account,
                        MyCallback<RechargeResponse, RechargeResponse> restCallback);

        /**
         * Only UserName is posted. The reply reuses RechargeResponse, like the other action-style
         * calls here.
         */
        @FormUrlEncoded
        @POST("/RGUSER/GetForgotPassword")
        void forgetPassword(@Field("UserName") String username, MyCallback<RechargeResponse, RechargeResponse> restCallback);

        /**
         * The single field is named ServiceId, although the public getSubOperator fills it with
         * its operatorId argument.
         */
        @FormUrlEncoded
        @POST("/RechargeplanService/GetOpratorName")
        void getUtilitySubServices(@Field("ServiceId") String serviceId, MyCallback<OperatorListUtilitySubService, OperatorListUtilitySubService> restCallback);

        /**
         * Posts one ServiceId and decodes the list as OperatorListUtilityOffline.
         */
        @FormUrlEncoded
        @POST("/RechargeplanService/GetActivationService")
        void getUtilityOfflineOperator(@Field("ServiceId") String serviceId, MyCallback<OperatorListUtilityOffline, OperatorListUtilityOffline> restCallback);


        /**
         * Credentials come first on the wire. The six ParamN fields are posted exactly as
         * supplied, so their meaning for each operator lies with the caller and the server.
         */
        @FormUrlEncoded
        @POST("/Recharge/GetUtilityBillPay")
        void submitElectricityRequest(@Field("UserName") String userName,
                                      @Field("Password") String password,
                                      @Field("Amount") String amount,
                                      @Field("Number") String number,
                                      @Field("OperatorCode") String ocode,
                                      @Field("CircleCode") String circle,
                                      @Field("Mode") String type,
                                      @Field("Param1") String param1,
                                      @Field("Param2") String param2,
                                      @Field("Param3") String param3,
                                      @Field("Param4") String param4,
                                      @Field("Param5") String param5,
                                      @Field("Param6") String param6,
                                      MyCallback<RechargeResponse, RechargeResponse> restCallback);

        /**
         * Unlike most calls, the credentials sit near the end of this form. Names such as
         * SubscribtionNo and CustomeName must stay as written, because the server matches them
         * literally.
         */
        @FormUrlEncoded
        @POST("/UserCollecation/GetBillCollecation")
        void submitUtilityOfflineRequest(@Field("MobileNo") String mobile_no,
                                         @Field("Amount") String amount,
                                         @Field("SubscribtionNo") String subno,
                                         @Field("BillName") String BillName,
                                         @Field("Address") String Address,
                                         @Field("CustomeName") String CustomerName,
                                         @Field("operator") String operator,
                                         @Field("UserName") String username,
                                         @Field("Password") String password,
                                         @Field("ServiceName") String Service,
                                         MyCallback<UtilityOfflineResponse, UtilityOfflineResponse> restCallback);


        /**
         * Summary over a date range, read as SummaryReport.
         */
        @FormUrlEncoded
        @POST("/ReportsServices/GetSummaryReport")
        void getSummaryHistory(@Field("UserName") String userName,
                               @Field("Password") String password,
                               @Field("FromDate") String fromDate,
                               @Field("ToDate") String toDate,
                               MyCallback<SummaryReport, SummaryReport> restCallback);

        /**
         * Commission report under /UserService, posting only the two credential fields. It is a
         * different path from the /ReportsServices commission summary below.
         */
        @FormUrlEncoded
        @POST("/UserService/GetCommissionReport")
        void getCommissionHistory(@Field("UserName") String userName,
                                  @Field("Password") String password,
                                  MyCallback<Commsion, Commsion> restCallback);

        /**
         * Earnings over a date range, under the /UserService prefix.
         */
        @FormUrlEncoded
        @POST("/UserService/GetCommissionEarnReport")
        void getMyEarnings(@Field("UserName") String userName,
                           @Field("Password") String password,
                           @Field("FromDate") String FromDate,
                           @Field("ToDate") String ToDate,
                           MyCallback<MyEarning, MyEarning> restCallback);

        /**
         * Ledger entries come from the GetBillingReport path for the given range.
         */
        @FormUrlEncoded
        @POST("/UserService/GetBillingReport")
        void getLedgerHistory(@Field("UserName") String userName,
                              @Field("Password") String password,
                              @Field("FromDate") String FromDate,
                              @Field("ToDate") String ToDate,
                              MyCallback<LedgerReport, LedgerReport> restCallback);

        /**
         * TransId is declared Integer, the only non-String field here. Retrofit writes its string
         * form into the form body.
         */
        @FormUrlEncoded
        @POST("/RGUSER/GetDisputeRaised")
        void getDisputeRaised(@Field("UserName") String userName,
                              @Field("Password") String password,
                              @Field("TransId") Integer transId,
                              @Field("Number") String number,
                              MyCallback<RechargeResponse, RechargeResponse> restCallback);

        /**
         * The current password travels in the Password field, which authenticates the request, and
         * the replacement travels in NewPassword.
         */
        @FormUrlEncoded
        @POST("/RGUSER/GetChangePassword")
        void changePassword(@Field("UserName") String userName,
                            @Field("Password") String oldPw,
                            @Field("NewPassword") String newPw,
                            MyCallback<RechargeResponse, RechargeResponse> restCallback);

        /**
         * Profile lookup with only the credential fields.
         */
        @FormUrlEncoded
        @POST("/UserService/GetUserProfileDetails")
        void getUserInfo(@Field("UserName") String userName,
                         @Field("Password") String password,
                         MyCallback<UserDetails, UserDetails> restCallback);

        /**
         * The path prefix is spelled /RgUser, unlike the /RGUSER used elsewhere, and it is sent
         * exactly as written.
         */
        @FormUrlEncoded
        @POST("/RgUser/GetDisputeTransaction")
        void getDisputeHistory(@Field("UserName") String userName,
                               @Field("Password") String password,
                               @Field("FromDate") String FromDate,
                               @Field("ToDate") String ToDate,
                               MyCallback<DisputesHistory, DisputesHistory> restCallback);

        /**
         * This call and the four report calls after it share one shape: credentials plus FromDate
         * and ToDate under /ReportsServices, each decoded into its own report type.
         */
        @FormUrlEncoded
        @POST("/ReportsServices/GetSurchargeReport")
        void surchargeHistory(@Field("UserName") String userName,
                              @Field("Password") String password,
                              @Field("FromDate") String FromDate,
                              @Field("ToDate") String ToDate,
                              MyCallback<SurchargeSummaryReport, SurchargeSummaryReport> restCallback);

        @FormUrlEncoded
        @POST("/ReportsServices/GetCommissionReport")
        void cummitionHistory(@Field("UserName") String userName,
                              @Field("Password") String password,
                              @Field("FromDate") String FromDate,
                              @Field("ToDate") String ToDate,
                              MyCallback<CommitionSummaryReport, CommitionSummaryReport> restCallback);

        @FormUrlEncoded
        @POST("/ReportsServices/GetRefundReport")
        void RefundHistory(@Field("UserName") String userName,
                           @Field("Password") String password,
                           @Field("FromDate") String FromDate,
                           @Field("ToDate") String ToDate,
                           MyCallback<RefundReport, RefundReport> restCallback);

        @FormUrlEncoded
        @POST("/ReportsServices/GetPaymentDebitReport")
        void debitHistory(@Field("UserName") String userName,
                          @Field("Password") String password,
                          @Field("FromDate") String FromDate,
                          @Field("ToDate") String ToDate,
                          MyCallback<DebitReport, DebitReport> restCallback);

        @FormUrlEncoded
        @POST("/ReportsServices/GetPaymentCreditReport")
        void CreditHistory(@Field("UserName") String userName,
                           @Field("Password") String password,
                           @Field("FromDate") String FromDate,
                           @Field("ToDate") String ToDate,
                           MyCallback<CreditReport, CreditReport> restCallback);

        /**
         * News lines for the signed-in user, posting credentials only.
         */
        @FormUrlEncoded
        @POST("/UserService/GetUserNews")
        void getNews(@Field("UserName") String userName,
                     @Field("Password") String password,
                     MyCallback<NewsLine, NewsLine> restCallback);

        /**
         * Returns the schemes offered to the user; addUser later sends a SchemeId and SchemeAmount
         * chosen from them.
         */
        @FormUrlEncoded
        @POST("/UserService/GetUserSchemes")
        void getUserScheme(@Field("UserName") String userName,
                           @Field("Password") String password,
                           MyCallback<Schemes, Schemes> restCallback);

        /**
         * Thirteen string fields in this exact order. The public addUser fills them positionally,
         * so every argument there must line up with this list.
         */
        @FormUrlEncoded
        @POST("/UserService/AddNewUser")
        void addUser(@Field("UserName") String userName,
                     @Field("Password") String password,
                     @Field("CurrentUserName") String CurrentUserName,
                     @Field("CurrentUserId") String CurrentUserId,
                     @Field("OwnerName") String OwnerName,
                     @Field("MobileNo") String MobileNo,
                     @Field("PanCard") String PanCard,
                     @Field("FirmName") String FirmName,
                     @Field("Area") String Area,
                     @Field("Address") String Address,
                     @Field("SchemeId") String SchemeId,
                     @Field("SchemeAmount") String SchemeAmount,
                     @Field("UserType") String UserType,
                     MyCallback<RechargeResponse, RechargeResponse> restCallback);

        /**
         * CrUserName names the account that receives the credit. Amount and Remarks are posted as
         * given.
         */
        @FormUrlEncoded
        @POST("/UserService/GetWallettowalletcr")
        void transferBalace(@Field("UserName") String userName,
                            @Field("Password") String password,
                            @Field("CrUserName") String CrUserName,
                            @Field("Amount") String Amount,
                            @Field("Remarks") String Remarks,
                            MyCallback<RechargeResponse, RechargeResponse> restCallback);

        /**
         * Lists the child users under the given account.
         */
        @FormUrlEncoded
        @POST("/UserService/GetUserAllChild")
        void userchildList(@Field("UserName") String userName,
                           @Field("Password") String password,
                           MyCallback<UserChild, UserChild> restCallback);

        /**
         * Bank list, whose entries supply the DepositbankId that getPaymentRequest posts.
         */
        @FormUrlEncoded
        @POST("/UserService/GetBanksList")
        void getBankNames(@Field("UserName") String userName,
                          @Field("Password") String password,
                          MyCallback<BankDetails, BankDetails> restCallback);

        /**
         * Despite the Get prefix this call submits a payment request. All ten fields are strings,
         * including the amount and both dates.
         */
        @FormUrlEncoded
        @POST("/UserService/GetPaymentRequest")
        void getPaymentRequest(@Field("UserName") String userName,
                               @Field("Password") String password,
                               @Field("DepositbankId") String bankid,
                               @Field("Amount") String amount,
                               @Field("PaymentMode") String paymentMode,
                               @Field("RefNo") String refno,
                               @Field("PaymentDate") String date,
                               @Field("ChequeNo") String chequeno,
                               @Field("ChequeDate") String chequedate,
                               @Field("Remarks") String remarks,
                               MyCallback<RechargeResponse, RechargeResponse> restCallback);

        /**
         * The range fields here are named From and To, not FromDate and ToDate as in the other
         * history calls.
         */
        @FormUrlEncoded
        @POST("/UserService/GetPayRequestHistory")
        void getpaymentRequestHistory(@Field("UserName") String userName,
                                      @Field("Password") String password,
                                      @Field("From") String From,
                                      @Field("To") String To,
                                      MyCallback<PaymentRequestHistory, PaymentRequestHistory> restCallback);

        /**
         * Gift-card categories; a category value from this list feeds giftProduct.
         */
        @FormUrlEncoded
        @POST("/GiftcardCServices/GetGiftCategoryList")
        void giftcard(@Field("UserName") String userName,
                      @Field("Password") String password,
                      MyCallback<GetGiftCategoryList, GetGiftCategoryList> restCallback);

        /**
         * Posts the chosen category under the lowercase field name category.
         */
        @FormUrlEncoded
        @POST("/GiftcardCServices/GetGiftProductList")
        void giftProduct(@Field("UserName") String userName,
                         @Field("Password") String password,
                         @Field("category") String category,
                         MyCallback<GiftCardProduct, GiftCardProduct> restCallback);

        /**
         * Productid uses this exact casing and is shared with the order call below.
         */
        @FormUrlEncoded
        @POST("/GiftcardCServices/GetProductAndBrand")
        void giftProductDetails(@Field("UserName") String userName,
                                @Field("Password") String password,
                                @Field("Productid") String productid,
                                MyCallback<ProductDetails, ProductDetails> restCallback);

        /**
         * Sender fields carry an S prefix and receiver fields an R prefix. Quantity is filled from
         * the public method's quantity argument.
         */
        @FormUrlEncoded
        @POST("/GiftcardCServices/GetPlaceorder")
        void productPurchaseOrder(@Field("UserName") String userName,
                                  @Field("Password") String password,
                                  @Field("Productid") String productid,
                                  @Field("Price") String price,
                                  @Field("Quantity") String noofproduct,
                                  @Field("Amount") String amount,
                                  @Field("Sfname") String Sfname,
                                  @Field("Slname") String Slname,
                                  @Field("Semailid") String Semailid,
                                  @Field("Snumber") String Snumber,
                                  @Field("Rfname") String Rfname,
                                  @Field("Rlname") String Rlname,
                                  @Field("Remailid") String Remailid,
                                  @Field("Rnumber") String Rnumber,
                                  @Field("RechargeMode") String RechargeMode,
                                  MyCallback<GetPlaceOrder, GetPlaceOrder> restCallback);
    }


    /**
     * Forwards the four arguments in the same order they arrive; the result reaches restCallback
     * through MyCallback.
     */
    public void verifyLoginOTP(String userName, String password, String imeiNo, String otp, RestCallback<LoginOTPVerifuy> restCallback) {
        this.restInterface.verifyLoginOTP(userName, password, imeiNo, otp, new MyCallback<LoginOTPVerifuy, LoginOTPVerifuy>(restCallback) {
            @Override
            protected LoginOTPVerifuy processResponse(LoginOTPVerifuy loginOTPVerifuy) {
                // Returns the body unchanged, as every processResponse in this class does. A null
                // body therefore ends in invalid(), and any other body is passed to success()
                // untouched.
                return loginOTPVerifuy;
            }
        });
    }

    /**
     * subscriberId is posted as Number, billingUnit as BillUnit and cycleNumber as CycleNo. The
     * reply is read as CheckJioBIll.
     */
    public void validateJioBill(String userName, String password, String opcode, String subscriberId, String billingUnit, String cycleNumber, RestCallback<CheckJioBIll> restCallback) {
        this.restInterface.validateJioBill(userName, password, opcode, subscriberId, billingUnit, cycleNumber, new MyCallback<CheckJioBIll, CheckJioBIll>(restCallback) {
            @Override
            protected CheckJioBIll processResponse(CheckJioBIll checkJioBIll) {
                return checkJioBIll;
            }
        });
    }

    /**
     * Sends the same request as validateJioBill, field for field; only the result type differs.
     */
    public void validateUtilityBill(String userName, String password, String opcode, String subscriberId, String billingUnit, String cycleNumber, RestCallback<CheckUtilityBIll> restCallback) {
        this.restInterface.validateUtilityBill(userName, password, opcode, subscriberId, billingUnit, cycleNumber, new MyCallback<CheckUtilityBIll, CheckUtilityBIll>(restCallback) {
            @Override
            protected CheckUtilityBIll processResponse(CheckUtilityBIll checkUtilityBIll) {
                return checkUtilityBIll;
            }
        });
    }

    /**
     * The login call without an OTP. getLoginInfo is backed by the interface method
     * getMainLoginUserInfo.
     */
    public void getLoginInfo(String userName, String password, String imeiNo, RestCallback<LoginOTPVerifuy> restCallback) {
        this.restInterface.getMainLoginUserInfo(userName, password, imeiNo, new MyCallback<LoginOTPVerifuy, LoginOTPVerifuy>(restCallback) {
            @Override
            protected LoginOTPVerifuy processResponse(LoginOTPVerifuy loginOTPVerifuy) {
                return loginOTPVerifuy;
            }
        });
    }

    /**
     * Backed by the GetUserBalance path; the reply is passed through unchanged.
     */
    public void getUserBalance(String userName, String password, RestCallback<GetBalance> restCallback) {
        this.restInterface.getBalance(userName, password, new MyCallback<GetBalance, GetBalance>(restCallback) {
            @Override
            protected GetBalance processResponse(GetBalance balance) {
                return balance;
            }
        });
    }

    /**
     * Date strings pass through untouched to FromDate and ToDate.
     */
    public void getRechargeHistory(String userName, String password, String fromDate, String toDate, RestCallback<RechargeHistory> restCallback) {
        this.restInterface.getOrderHistory(userName, password, fromDate, toDate, new MyCallback<RechargeHistory, RechargeHistory>(restCallback) {
            @Override
            protected RechargeHistory processResponse(RechargeHistory rechargeHistory) {
                return rechargeHistory;
            }
        });
    }

    /**
     * number is posted as MobileNo.
     */
    public void getRechargeHistoryById(String userName, String password, String number, RestCallback<RechargeHistory> restCallback) {
        this.restInterface.getOrderHistoryById(userName, password, number, new MyCallback<RechargeHistory, RechargeHistory>(restCallback) {
            @Override
            protected RechargeHistory processResponse(RechargeHistory rechargeHistory) {
                return rechargeHistory;
            }
        });
    }

    /**
     * Argument order differs from wire order: userId goes as UserName, opcode as OPTID, acType as
     * Type and acNumber as Account. Every parameter is a String, so swapped arguments still
     * compile and are only caught by the server.
     */
    public void doRecharge(String circle, String opcode, String amount, String number, String remark, String userId, String serviceType, String password, String acType, String acNumber, RestCallback<RechargeResponse> restCallback) {
        this.restInterface.doRecharge(userId, password, amount, number, opcode, circle, acType, acNumber, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * Only the url is posted; no credentials are involved.
     */
    public void getWebInfo(String url, RestCallback<LogoUrldetails> restCallback) {
        this.restInterface.getWebInfo(url, new MyCallback<LogoUrldetails, LogoUrldetails>(restCallback) {
            @Override
            protected LogoUrldetails processResponse(LogoUrldetails websiteDetails) {
                return websiteDetails;
            }
        });
    }

    /**
     * No request fields; the GetMobileOperatorList path alone picks the list.
     */
    public void getMobileOperator(RestCallback<OperatorListServer> restCallback) {
        this.restInterface.searchMobileOperator(new MyCallback<OperatorListServer, OperatorListServer>(restCallback) {
            @Override
            protected OperatorListServer processResponse(OperatorListServer operatorListServer) {
                return operatorListServer;
            }
        });
    }

    /**
     * Backed by the GetPaymentDebitReport path, with the same four-field shape as the other report
     * methods.
     */
    public void getDebitHistory(String userName, String password, String fromDate, String toDate, RestCallback<DebitReport> restCallback) {
        this.restInterface.debitHistory(userName, password, fromDate, toDate, new MyCallback<DebitReport, DebitReport>(restCallback) {
            @Override
            protected DebitReport processResponse(DebitReport debitReport) {
                return debitReport;
            }
        });
    }

    /**
     * Credit counterpart of getDebitHistory, posting the same fields to GetPaymentCreditReport.
     */
    public void getCreditHistory(String userName, String password, String fromDate, String toDate, RestCallback<CreditReport> restCallback) {
        this.restInterface.CreditHistory(userName, password, fromDate, toDate, new MyCallback<CreditReport, CreditReport>(restCallback) {
            @Override
            protected CreditReport processResponse(CreditReport creditReport) {
                return creditReport;
            }
        });
    }

    /**
     * Refund report for the given range.
     */
    public void getRefundHistory(String userName, String password, String fromDate, String toDate, RestCallback<RefundReport> restCallback) {
        this.restInterface.RefundHistory(userName, password, fromDate, toDate, new MyCallback<RefundReport, RefundReport>(restCallback) {
            @Override
            protected RefundReport processResponse(RefundReport refundReport) {
                return refundReport;
            }
        });
    }

    /**
     * Goes to the /ReportsServices commission path, through the interface method cummitionHistory.
     */
    public void getCommitionSummaryHistory(String userName, String password, String fromDate, String toDate, RestCallback<CommitionSummaryReport> restCallback) {
        this.restInterface.cummitionHistory(userName, password, fromDate, toDate, new MyCallback<CommitionSummaryReport, CommitionSummaryReport>(restCallback) {
            @Override
            protected CommitionSummaryReport processResponse(CommitionSummaryReport commitionSummaryReport) {
                return commitionSummaryReport;
            }
        });
    }

    /**
     * Surcharge summary for the given range.
     */
    public void getSurchargeSummaryHistory(String userName, String password, String fromDate, String toDate, RestCallback<SurchargeSummaryReport> restCallback) {
        this.restInterface.surchargeHistory(userName, password, fromDate, toDate, new MyCallback<SurchargeSummaryReport, SurchargeSummaryReport>(restCallback) {
            @Override
            protected SurchargeSummaryReport processResponse(SurchargeSummaryReport surchargeSummaryReport) {
                return surchargeSummaryReport;
            }
        });
    }

    /**
     * serviceId is posted as ServiceID, and the reply is TransactionHistoryServiceWize, not
     * RechargeHistory.
     */
    public void getRechargeHistoryServiceWise(String userName, String password, String fromDate, String toDate, String serviceId, RestCallback<TransactionHistoryServiceWize> restCallback) {
        this.restInterface.getOrderHistoryServiceWise(userName, password, fromDate, toDate, serviceId, new MyCallback<TransactionHistoryServiceWize, TransactionHistoryServiceWize>(restCallback) {
            @Override
            protected TransactionHistoryServiceWize processResponse(TransactionHistoryServiceWize transactionHistoryServiceWize) {
                return transactionHistoryServiceWize;
            }
        });
    }

    /**
     * Earnings for the given range, from the /UserService path.
     */
    public void getMyEarnings(String userName, String password, String fromDate, String toDate, RestCallback<MyEarning> restCallback) {
        this.restInterface.getMyEarnings(userName, password, fromDate, toDate, new MyCallback<MyEarning, MyEarning>(restCallback) {
            @Override
            protected MyEarning processResponse(MyEarning myEarning) {
                return myEarning;
            }
        });
    }

    /**
     * Backed by the /UserService commission path, not the /ReportsServices one behind
     * getCommitionSummaryHistory.
     */
    public void getCommissionHistory(String userName, String password, String fromDate, String toDate, RestCallback<Commsion> restCallback) {
        this.restInterface.getCommissionHistory(userName, password, new MyCallback<Commsion, Commsion>(restCallback) {
            @Override
            protected Commsion processResponse(Commsion commsion) {
                return commsion;
            }
        });
    }

    /**
     * Backed by GetSummaryReport; the dates are forwarded as given.
     */
    public void getSummaryReport(String userName, String password, String fromDate, String toDate, RestCallback<SummaryReport> restCallback) {
        this.restInterface.getSummaryHistory(userName, password, fromDate, toDate, new MyCallback<SummaryReport, SummaryReport>(restCallback) {
            @Override
            protected SummaryReport processResponse(SummaryReport summaryReport) {
                return summaryReport;
            }
        });
    }

    /**
     * userId goes in the UserName field. transId is an Integer and is sent in its string form, for
     * example 42 becomes TransId=42.
     */
    public void getDisputeRaised(String userId, String password, Integer transId, String number, RestCallback<RechargeResponse> restCallback) {
        this.restInterface.getDisputeRaised(userId, password, transId, number, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * oldPassword fills the Password field that authenticates the request, and newPassword fills
     * NewPassword.
     */
    public void changePassword(String userName, String oldPassword, String newPassword, RestCallback<RechargeResponse> restCallback) {
        this.restInterface.changePassword(userName, oldPassword, newPassword, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * Profile details for the given credentials.
     */
    public void getUserInfo(String userName, String password, RestCallback<UserDetails> restCallback) {
        this.restInterface.getUserInfo(userName, password, new MyCallback<UserDetails, UserDetails>(restCallback) {
            @Override
            protected UserDetails processResponse(UserDetails userDetails) {
                return userDetails;
            }
        });
    }

    /**
     * Reaches the server through the /RgUser path declared on getDisputeHistory.
     */
    public void getDisputeHistory(String userName, String password, String fromDate, String toDate, RestCallback<DisputesHistory> restCallback) {
        this.restInterface.getDisputeHistory(userName, password, fromDate, toDate, new MyCallback<DisputesHistory, DisputesHistory>(restCallback) {
            @Override
            protected DisputesHistory processResponse(DisputesHistory disputesHistory) {
                return disputesHistory;
            }
        });
    }

    /**
     * Loads the schemes whose id and amount addUser later sends.
     */
    public void getUserScheme(String userName, String password, RestCallback<Schemes> restCallback) {
        this.restInterface.getUserScheme(userName, password, new MyCallback<Schemes, Schemes>(restCallback) {
            @Override
            protected Schemes processResponse(Schemes schemes) {
                return schemes;
            }
        });
    }

    /**
     * name fills both CurrentUserName and CurrentUserId. The other arguments follow in the
     * interface's order, starting from OwnerName with ownerName.
     */
    public void addUser(String userName, String password, String name, String ownerName, String mobileNumber, String pan, String firmName, String area, String address, String schemeId, String schemeAmount, String userType, RestCallback<RechargeResponse> restCallback) {
        this.restInterface.addUser(userName, password, name, name, ownerName, mobileNumber, pan, firmName, area, address, schemeId, schemeAmount, userType, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * receiverName is posted as CrUserName. Amount stays a string, so any numeric checks happen
     * before this call or on the server.
     */
    public void transferBalace(String userName, String password, String receiverName, String amount, String remarks, RestCallback<RechargeResponse> restCallback) {
        this.restInterface.transferBalace(userName, password, receiverName, amount, remarks, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * Wraps userchildList; the reply is a UserChild.
     */
    public void userChild(String userName, String password, RestCallback<UserChild> restCallback) {
        this.restInterface.userchildList(userName, password, new MyCallback<UserChild, UserChild>(restCallback) {
            @Override
            protected UserChild processResponse(UserChild userChild) {
                return userChild;
            }
        });
    }

    /**
     * Wraps getBankNames; the reply is a BankDetails.
     */
    public void getbankList(String userName, String password, RestCallback<BankDetails> restCallback) {
        this.restInterface.getBankNames(userName, password, new MyCallback<BankDetails, BankDetails>(restCallback) {
            @Override
            protected BankDetails processResponse(BankDetails bankDetails) {
                return bankDetails;
            }
        });
    }

    /**
     * bankCode is posted as DepositbankId and paymentDate as PaymentDate. The cheque fields are
     * forwarded whatever the payment mode.
     */
    public void paymentRequest(String userName, String password, String bankCode, String amount, String paymentMode, String refNo, String paymentDate, String chequeNumber, String chequeDate, String remarks, RestCallback<RechargeResponse> restCallback) {
        this.restInterface.getPaymentRequest(userName, password, bankCode, amount, paymentMode, refNo, paymentDate, chequeNumber, chequeDate, remarks, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * fromDate and toDate are posted under the field names From and To.
     */
    public void getpaymentRequestHistory(String userName, String password, String fromDate, String toDate, RestCallback<PaymentRequestHistory> restCallback) {
        this.restInterface.getpaymentRequestHistory(userName, password, fromDate, toDate, new MyCallback<PaymentRequestHistory, PaymentRequestHistory>(restCallback) {
            @Override
            protected PaymentRequestHistory processResponse(PaymentRequestHistory paymentRequestHistory) {
                return paymentRequestHistory;
            }
        });
    }

    /**
     * Needs only the user name and reports back through the shared RechargeResponse type.
     */
    public void forgetPassword(String userName, RestCallback<RechargeResponse> restCallback) {
        this.restInterface.forgetPassword(userName, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * serviceId is sent as ServiceId to the GetActivationService path.
     */
    public void getUtilityOfflineOperator(String serviceId, RestCallback<OperatorListUtilityOffline> restCallback) {
        this.restInterface.getUtilityOfflineOperator(serviceId, new MyCallback<OperatorListUtilityOffline, OperatorListUtilityOffline>(restCallback) {
            @Override
            protected OperatorListUtilityOffline processResponse(OperatorListUtilityOffline operatorListUtilityOffline) {
                return operatorListUtilityOffline;
            }
        });
    }

    /**
     * opcode is posted in the BillName field and operator in the operator field. The credentials
     * come after the bill details here.
     */
    public void submitUtilityOfflineRequest(String mobile, String amount, String subscriptionNo, String opcode, String address, String customerName, String operator, String userName, String password, String serviceName, RestCallback<UtilityOfflineResponse> restCallback) {
        this.restInterface.submitUtilityOfflineRequest(mobile, amount, subscriptionNo, opcode, address, customerName, operator, userName, password, serviceName, new MyCallback<UtilityOfflineResponse, UtilityOfflineResponse>(restCallback) {
            @Override
            protected UtilityOfflineResponse processResponse(UtilityOfflineResponse utilityOfflineResponse) {
                return utilityOfflineResponse;
            }
        });
    }

    /**
     * operatorId is posted under the field name ServiceId.
     */
    public void getSubOperator(String operatorId, RestCallback<OperatorListUtilitySubService> restCallback) {
        this.restInterface.getUtilitySubServices(operatorId, new MyCallback<OperatorListUtilitySubService, OperatorListUtilitySubService>(restCallback) {
            @Override
            protected OperatorListUtilitySubService processResponse(OperatorListUtilitySubService utilitySubService) {
                return utilitySubService;
            }
        });
    }

    /**
     * Wraps the GetUserNews call.
     */
    public void getnewsline(String userName, String password, RestCallback<NewsLine> restCallback) {
        this.restInterface.getNews(userName, password, new MyCallback<NewsLine, NewsLine>(restCallback) {
            @Override
            protected NewsLine processResponse(NewsLine newsLine) {
                return newsLine;
            }
        });
    }

    /**
     * The public order starts with subscriberId and ends with the credentials, but the interface
     * expects the credentials first. subscriberId maps to Number, circle to CircleCode and mode to
     * Mode.
     */
    public void submitElectricityRequest(String subscriberId, String amount, String circle, String opcode, String mode, String param1, String param2, String param3, String param4, String param5, String param6, String userName, String password, RestCallback<RechargeResponse> restCallback) {
        this.restInterface.submitElectricityRequest(userName, password, amount, subscriberId, opcode, circle, mode, param1, param2, param3, param4, param5, param6, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * Posts to the DTH list path without any fields.
     */
    public void getDTH(RestCallback<OperatorListServer> restCallback) {
        this.restInterface.searchDTHOperator(new MyCallback<OperatorListServer, OperatorListServer>(restCallback) {
            @Override
            protected OperatorListServer processResponse(OperatorListServer operatorListServer) {
                return operatorListServer;
            }
        });
    }

    /**
     * Data-card operators, using the same reply type as every other operator list.
     */
    public void getDatacard(RestCallback<OperatorListServer> restCallback) {
        this.restInterface.searchDataCard(new MyCallback<OperatorListServer, OperatorListServer>(restCallback) {
            @Override
            protected OperatorListServer processResponse(OperatorListServer operatorListServer) {
                return operatorListServer;
            }
        });
    }

    /**
     * Postpaid operator list.
     */
    public void getPostpaid(RestCallback<OperatorListServer> restCallback) {
        this.restInterface.searchPostpaidOperator(new MyCallback<OperatorListServer, OperatorListServer>(restCallback) {
            @Override
            protected OperatorListServer processResponse(OperatorListServer operatorListServer) {
                return operatorListServer;
            }
        });
    }

    /**
     * Electricity operators; submitElectricityRequest later takes an opcode, which may come from
     * this list.
     */
    public void getElectricityOperator(RestCallback<OperatorListServer> restCallback) {
        this.restInterface.searchElectricityOperator(new MyCallback<OperatorListServer, OperatorListServer>(restCallback) {
            @Override
            protected OperatorListServer processResponse(OperatorListServer operatorListServer) {
                return operatorListServer;
            }
        });
    }

    /**
     * Insurance operator list.
     */
    public void getInsuranceOperator(RestCallback<OperatorListServer> restCallback) {
        this.restInterface.searchInsuranceOperator(new MyCallback<OperatorListServer, OperatorListServer>(restCallback) {
            @Override
            protected OperatorListServer processResponse(OperatorListServer operatorListServer) {
                return operatorListServer;
            }
        });
    }

    /**
     * Water-bill operator list.
     */
    public void getWaterBillOperator(RestCallback<OperatorListServer> restCallback) {
        this.restInterface.searchWaterBillOperator(new MyCallback<OperatorListServer, OperatorListServer>(restCallback) {
            @Override
            protected OperatorListServer processResponse(OperatorListServer operatorListServer) {
                return operatorListServer;
            }
        });
    }

    /**
     * Gas operator list.
     */
    public void getGasOperator(RestCallback<OperatorListServer> restCallback) {
        this.restInterface.searchGasOperator(new MyCallback<OperatorListServer, OperatorListServer>(restCallback) {
            @Override
            protected OperatorListServer processResponse(OperatorListServer operatorListServer) {
                return operatorListServer;
            }
        });
    }

    /**
     * Category list, whose entries feed getproduct's category argument.
     */
    public void getGiftCardList(String userName, String password, RestCallback<GetGiftCategoryList> restCallback) {
        this.restInterface.giftcard(userName, password, new MyCallback<GetGiftCategoryList, GetGiftCategoryList>(restCallback) {
            @Override
            protected GetGiftCategoryList processResponse(GetGiftCategoryList getGiftCategoryList) {
                return getGiftCategoryList;
            }
        });
    }

    /**
     * category is sent under the lowercase field name category.
     */
    public void getproduct(String userName, String password, String category, RestCallback<GiftCardProduct> restCallback) {
        this.restInterface.giftProduct(userName, password, category, new MyCallback<GiftCardProduct, GiftCardProduct>(restCallback) {
            @Override
            protected GiftCardProduct processResponse(GiftCardProduct giftCardProduct) {
                return giftCardProduct;
            }
        });
    }

    /**
     * productId is sent as Productid.
     */
    public void getproductDet(String userName, String password, String productId, RestCallback<ProductDetails> restCallback) {
        this.restInterface.giftProductDetails(userName, password, productId, new MyCallback<ProductDetails, ProductDetails>(restCallback) {
            @Override
            protected ProductDetails processResponse(ProductDetails productDetails) {
                return productDetails;
            }
        });
    }

    /**
     * The fifteen strings map one to one, in order, onto the interface's fields. senderX fills the
     * S-prefixed fields, receiverX the R-prefixed ones, and quantity fills Quantity.
     */
    public void PurchadeOrder(String userName, String password, String productId, String price, String quantity, String amount, String senderFirstName, String senderLastName, String senderEmail, String senderNumber, String receiverFirstName, String receiverLastName, String receiverEmail, String receiverNumber, String rechargeMode, RestCallback<GetPlaceOrder> restCallback) {
        this.restInterface.productPurchaseOrder(userName, password, productId, price, quantity, amount, senderFirstName, senderLastName, senderEmail, senderNumber, receiverFirstName, receiverLastName, receiverEmail, receiverNumber, rechargeMode, new MyCallback<GetPlaceOrder, GetPlaceOrder>(restCallback) {
            @Override
            protected GetPlaceOrder processResponse(GetPlaceOrder placeOrder) {
                return placeOrder;
            }
        });
    }

    /**
     * The only product call without credentials; searchText is sent as SearchText.
     */
    public void getProduct_search(String searchText, RestCallback<ViewProduct> restCallback) {
        this.restInterface.Product_search(searchText, new MyCallback<ViewProduct, ViewProduct>(restCallback) {
            @Override
            protected ViewProduct processResponse(ViewProduct viewProduct) {
                return viewProduct;
            }
        });
    }

    /**
     * Ledger entries for the given range, from the GetBillingReport path.
     */
    public void getLedgerHistory(String userName, String password, String fromDate, String toDate, RestCallback<LedgerReport> restCallback) {
        this.restInterface.getLedgerHistory(userName, password, fromDate, toDate, new MyCallback<LedgerReport, LedgerReport>(restCallback) {
            @Override
            protected LedgerReport processResponse(LedgerReport ledgerReport) {
                return ledgerReport;
            }
        });
    }

    // Bridges a Retrofit callback to a RestCallback; canceled callbacks are ignored
    private abstract class MyCallback<M, N> implements Callback<N>
    {
        /**
         * Set only by cancel(). Once it is true, success and failure both return without touching
         * restCallback.
         */
        private boolean isCanceled;
        /**
         * Can be null; success and failure then skip all reporting, including logging.
         */
        private RestCallback<M> restCallback;

        /**
         * Maps the decoded body N to the M that restCallback expects. Returning null leads to
         * invalid(), and throwing leads to invalid() after the exception is logged.
         */
        protected abstract M processResponse(N n);

            /**
             * Each subclass here is created as an argument to its interface call, so registration
             * in callbacks happens before the request is sent.
             */
            protected MyCallback(RestCallback<M> restCallback) {
                this.restCallback = restCallback;
                RestService.this.callbacks.add(this);
            }

            /**
             * A one-way flag. It does not stop the HTTP exchange; it only suppresses delivery of
             * its result.
             */
            final void cancel() {
                this.isCanceled = true;
            }

            @Override
            public final void success(N t, Response response) {
                String message;
                if (!this.isCanceled && this.restCallback != null) {
                    try {
                        // The try block also covers restCallback.success. A handler that throws is
                        // therefore followed by a call to invalid() on the same handler.
                        M m = processResponse(t);
                        if (m != null) {
                            Log.d(RestService.TAG, "success");
                            this.restCallback.success(m);
                        } else {
                            Log.d(RestService.TAG, "invalid");
                            this.restCallback.invalid();
                        }
                    } catch (Exception e) {
                        Log.d(RestService.TAG, "parse failure");
                        message = e.getMessage();
                        // A null or empty message would log nothing useful, so the stack trace is
                        // printed instead. Otherwise the message is written at error level.
                        if (message == null || message.length() <= 0) {
                            e.printStackTrace();
                        } else {
                            Log.e(RestService.TAG, e.getMessage());
                        }
                        // Parse and handler errors are reported as invalid(), not failure(), so
                        // callers see them the same way as a null body.
                        this.restCallback.invalid();
                    }
                }
            }

            @Override
            public final void failure(RetrofitError retrofitError) {
                // Same guard as success: cancelled or handler-less callbacks return silently.
                if (!this.isCanceled && this.restCallback != null) {
                    Log.d(RestService.TAG, "failure");
                    // This can be null when Retrofit carries no text, and in that case null is
                    // passed on to restCallback.failure unless the kind is NETWORK.
                    String message = retrofitError.getMessage();
                    if (message != null && message.length() > 0) {
                        Log.d(RestService.TAG, message);
                    }
                    // NETWORK covers I/O errors such as an unreachable host or the 120-second
                    // timeouts, and those get the fixed text. HTTP, CONVERSION and UNEXPECTED
                    // errors keep Retrofit's own message.
                    if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
                        message = "Network is down! Try Again...";
                    }
                    // Exactly one failure call per failed request: with the fixed text for network
                    // errors, or otherwise with Retrofit's message, which may be null.
                    this.restCallback.failure(message);
                }
            }
        }

}

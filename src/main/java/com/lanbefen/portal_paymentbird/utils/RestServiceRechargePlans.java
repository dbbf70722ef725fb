/*
 * Wraps the recharge-plan server endpoints as asynchronous Retrofit 1 calls. They look up operator
 * and circle from a number, fetch operator lists for mobile, postpaid, data card, DTH,
 * electricity, insurance, water and gas, and fetch plans for a circle and operator. Each public
 * method hands the matching RestInterface method a fresh MyCallback whose processResponse returns
 * the body unchanged. MyCallback routes a non-null body to success, a null body or a thrown
 * exception to invalid, and a Retrofit error to failure. The constructor builds the shared static
 * restInterface with full logging.
 */
package com.lanbefen.portal_paymentbird.utils;

import android.util.Log;

import com.lanbefen.portal_paymentbird.pojo.auto_selection.AutoOperatorSelection;
import com.lanbefen.portal_paymentbird.pojo.operator.OperatorListServer;
import com.lanbefen.portal_paymentbird.pojo.plans.RechargePlans;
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

public class RestServiceRechargePlans {

    private static final String TAG = "RestService";
    /**
     * Each MyCallback adds itself here when it is constructed.
     */
    private List<MyCallback> callbacks = new ArrayList<>();
    /**
     * Static, so all instances share it, and every constructor call reassigns it.
     */
    private static RestInterface restInterface;

    public RestServiceRechargePlans() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("portal.api.url", "https://portal.rechargehost.example/api"))
                .setClient(new OkClient(new OkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
        restInterface = restAdapter.create(RestInterface.class);
    }

    /**
     * Works the same way as the MyCallback in RestServiceEkoMoneyTransfer, mapping Retrofit's
     * Callback<N> onto RestCallback<M> through processResponse.
     */
    private abstract class MyCallback<M, N> implements Callback<N> {
        private RestCallback<M> restCallback;
        /**
         * Set by cancel, after which any late success or failure is dropped without reaching
         * restCallback.
         */
        private boolean isCanceled;

        protected MyCallback(RestCallback<M> callback) {
            this.restCallback = callback;
            callbacks.add(this);
        }

        final void cancel() {
            isCanceled = true;
        }

        @Override
        public final void success(N obj, Response response) {
            if (isCanceled || restCallback == null) {
                return;
            }
            // The try also covers restCallback.success, so an exception in the caller's handler
            // ends up reported as invalid.
            try {
                M m = processResponse(obj);
                if (m != null) {
                    Log.d(TAG, "success");
                    restCallback.success(m);
                } else {
                    Log.d(TAG, "invalid");
                    restCallback.invalid();
                }
            } catch (Exception e) {
                Log.d(TAG, "parse failure");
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
            // msg can be null and is passed on unchanged.
            restCallback.failure(msg);
        }

        protected abstract M processResponse(N obj);
    }

    private interface RestInterface {

        @FormUrlEncoded
        @POST("/RechargeplanService/GetCircleOperatorByNum")
        void searchOperatorByNumber(@Field("number") String mobileNumber,
                                    MyCallback<AutoOperatorSelection, AutoOperatorSelection> restCall);

        @POST("/RechargeplanService/GetMobileOperatorList")
        void searchMobileOperator(MyCallback<OperatorListServer, OperatorListServer> restCall);

        @POST("/RechargeplanService/GetPostPaidOperatorList")
        void searchPostpaidOperator(MyCallback<OperatorListServer, OperatorListServer> restCall);

        @POST("/RechargeplanService/GetDataCardOperatorList")
        void searchDataCard(MyCallback<OperatorListServer, OperatorListServer> restCall);

        @POST("/RechargeplanService/GetDTHOperatorList")
        void searchDTHOperator(MyCallback<OperatorListServer, OperatorListServer> restCall);

        @POST("/RechargeplanService/GetElectricityOperatorList")
        void searchElectricityOperator(MyCallback<OperatorListServer, OperatorListServer> restCall);

        @POST("/RechargeplanService/GetInsuranceOperatorList")
        void searchInsuranceOperator(MyCallback<OperatorListServer, OperatorListServer> restCall);

        @POST("/RechargeplanService/GetWaterOperatorList")
        void searchWaterBillOperator(MyCallback<OperatorListServer, OperatorListServer> restCall);

        @POST("/RechargeplanService/GetGasOperatorList")
        void searchGasOperator(MyCallback<OperatorListServer, OperatorListServer> restCall);

        /**
         * circle and operator are the literal form keys. Retrofit 1 omits either one when its
         * argument is null.
         */
        @FormUrlEncoded
        @POST("/RechargeplanService/GetRechargePlans")
        void getRechargePlans(@Field("circle") String circle,
                              @Field("operator") String operator,
                              MyCallback<RechargePlans, RechargePlans> restCall);

    }

    /**
     * The argument is sent unchanged as the number form field; nothing here trims it or checks its
     * length.
     */
    public void searchOperatorByNumber(String mobileNumberFiveDigit,
                                       RestCallback<AutoOperatorSelection> callback) {
        restInterface.searchOperatorByNumber(mobileNumberFiveDigit,
                new MyCallback<AutoOperatorSelection, AutoOperatorSelection>(callback) {
                    @Override
                    protected AutoOperatorSelection processResponse(AutoOperatorSelection obj) {
                        return obj;
                    }
                });
    }

    /**
     * The operator-list getters differ only in the endpoint they call. All of them return the
     * OperatorListServer model, so callers tell the lists apart only by which method they called.
     */
    public void getMobileOperator(
            RestCallback<OperatorListServer> callback) {
        restInterface.searchMobileOperator(new MyCallback<OperatorListServer, OperatorListServer>(callback) {
            @Override
            protected OperatorListServer processResponse(OperatorListServer obj) {
                return obj;
            }
        });
    }

    public void getPostPaidOperator(
            RestCallback<OperatorListServer> callback) {
        restInterface.searchPostpaidOperator(new MyCallback<OperatorListServer, OperatorListServer>(callback) {
            @Override
            protected OperatorListServer processResponse(OperatorListServer obj) {
                return obj;
            }
        });
    }

    public void getDataCardOperator(
            RestCallback<OperatorListServer> callback) {
        restInterface.searchDataCard(new MyCallback<OperatorListServer, OperatorListServer>(callback) {
            @Override
            protected OperatorListServer processResponse(OperatorListServer obj) {
                return obj;
            }
        });
    }

    public void getDTHOperatorList(
            RestCallback<OperatorListServer> callback) {
        restInterface.searchDTHOperator(new MyCallback<OperatorListServer, OperatorListServer>(callback) {
            @Override
            protected OperatorListServer processResponse(OperatorListServer obj) {
                return obj;
            }
        });
    }

    public void getElectricityOperator(
            RestCallback<OperatorListServer> callback) {
        restInterface.searchElectricityOperator(new MyCallback<OperatorListServer, OperatorListServer>(callback) {
            @Override
            protected OperatorListServer processResponse(OperatorListServer obj) {
                return obj;
            }
        });
    }

    public void getInsuranceOperator(
            RestCallback<OperatorListServer> callback) {
        restInterface.searchInsuranceOperator(new MyCallback<OperatorListServer, OperatorListServer>(callback) {
            @Override
            protected OperatorListServer processResponse(OperatorListServer obj) {
                return obj;
            }
        });
    }

    public void getWaterBillOperator(
            RestCallback<OperatorListServer> callback) {
        restInterface.searchWaterBillOperator(new MyCallback<OperatorListServer, OperatorListServer>(callback) {
            @Override
            protected OperatorListServer processResponse(OperatorListServer obj) {
                return obj;
            }
        });
    }

    public void getGasOperator(
            RestCallback<OperatorListServer> callback) {
        restInterface.searchGasOperator(new MyCallback<OperatorListServer, OperatorListServer>(callback) {
            @Override
            protected OperatorListServer processResponse(OperatorListServer obj) {
                return obj;
            }
        });
    }

    /**
     * Both values are forwarded as given, with no validation in this class, and the plans arrive
     * as a RechargePlans body via the same success, invalid or failure routing.
     */
    public void searchRechargePlans(String circle,
                                    String operator,
                                    RestCallback<RechargePlans> callback) {
        restInterface.getRechargePlans(circle, operator,
                new MyCallback<RechargePlans, RechargePlans>(callback) {
                    @Override
                    protected RechargePlans processResponse(RechargePlans obj) {
                        return obj;
                    }
                });
    }
}

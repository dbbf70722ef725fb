/*
 * Loads bundled JSON files from the app's assets and turns one named array in each into a list of
 * model objects. loadJSONFromAsset reads a whole file as UTF-8 text, and every getter parses that
 * text and copies selected string fields from each array element. The getters catch JSONException,
 * print it, and return whatever was collected before the error, so a bad file yields an empty or
 * partial list rather than an exception.
 */
package com.lanbefen.portal_paymentbird.utils;

import android.app.Activity;
import android.content.Context;

import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.bank_list.BankListData;
import com.lanbefen.portal_paymentbird.pojo.MobileCircle;
import com.lanbefen.portal_paymentbird.pojo.model.Bank;
import com.lanbefen.portal_paymentbird.pojo.model.DistrictList;
import com.lanbefen.portal_paymentbird.pojo.model.IndianState;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

    /**
     * Reads the asset into one buffer sized from available(), decodes it as UTF-8, and returns
     * null when opening or reading throws IOException.
     */
    public static String loadJSONFromAsset(Context context , String filename) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(filename);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public static List<IndianState> getStates(final Context mContext) {

        List<IndianState> list = new ArrayList<>();
        try {
            // Expects a root object with a "states" array whose elements carry StateId and
            // StateName strings. A missing key throws JSONException and stops the loop, leaving
            // only the states read so far.
            JSONObject jsonRootObject = new JSONObject(loadJSONFromAsset(mContext, "indian_states.json"));
            JSONArray m_jArry = jsonRootObject.getJSONArray("states");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jobj_inside = m_jArry.getJSONObject(i);

                IndianState indianState = new IndianState();
                indianState.setStateId(jobj_inside.getString("StateId"));
                indianState.setStateName(jobj_inside.getString("StateName"));
                list.add(indianState);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses the whole districts file on every call and keeps only entries whose StateId string
     * equals stateId exactly, so "5" does not match "05". A null stateId matches nothing and
     * yields an empty list.
     */
    public static List<DistrictList> getDistrict(final Context mContext, final String stateId) {
        List<DistrictList> list = new ArrayList<>();

        try {

            JSONObject jsonRootObject = new JSONObject(loadJSONFromAsset(mContext, "indian_cities.json"));
            JSONArray m_jArry = jsonRootObject.getJSONArray("districts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jobj_inside = m_jArry.getJSONObject(i);

                if (jobj_inside.getString("StateId").equals(stateId)) {
                    DistrictList districtList = new DistrictList();
                    districtList.setStateId(stateId);
                    districtList.setDistrictName(jobj_inside.getString("DistrictName"));
                    districtList.setDistrictId(jobj_inside.getString("DistrictId"));
                    list.add(districtList);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads the "banks" array of banks.json and fills only id and name. getMasterIfscBank reads a
     * different file under the same array key.
     */
    public static List<Bank> getbankList(final Context mContext) {
        List<Bank> list = new ArrayList<>();

        try {

            JSONObject jsonRootObject = new JSONObject(loadJSONFromAsset(mContext,"banks.json"));
            JSONArray m_jArry = jsonRootObject.getJSONArray("banks");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jobj_inside = m_jArry.getJSONObject(i);

                Bank bank = new Bank();
                bank.setBankId(jobj_inside.getString("Id"));
                bank.setBankName(jobj_inside.getString("Bank_Name"));
                list.add(bank);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Fills name and IFSC code but never sets a bank id, unlike getbankList.
     */
    public static List<Bank> getMasterIfscBank(final Context mContext) {

        List<Bank> list = new ArrayList<>();
        try {
            JSONObject jsonRootObject = new JSONObject(loadJSONFromAsset(mContext,"master_ifsc_banks.json"));
            JSONArray m_jArry = jsonRootObject.getJSONArray("banks");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jobj_inside = m_jArry.getJSONObject(i);

                Bank bank = new Bank();
                bank.setBankName(jobj_inside.getString("BankName"));
                bank.setIfscCode(jobj_inside.getString("IfscCode"));
                list.add(bank);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void readExcelFileFromAssets(Activity activity) {
    }

    /**
     * Reads the "Circles" array, taking Circle as the name and Circle_ID as the id passed to
     * setCirlceID.
     */
    public static List<MobileCircle> getCircleList(final Context mContext) {
        List<MobileCircle> list = new ArrayList<>();

        try {

            JSONObject jsonRootObject = new JSONObject(loadJSONFromAsset(mContext,"circle_codes.json"));
            JSONArray m_jArry = jsonRootObject.getJSONArray("Circles");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jobj_inside = m_jArry.getJSONObject(i);

                MobileCircle circle = new MobileCircle();
                circle.setCircle(jobj_inside.getString("Circle"));
                circle.setCirlceID(jobj_inside.getString("Circle_ID"));
                list.add(circle);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * This differs from getbankList only in the case of one letter. It reads IndianBank.json's
     * "BankList" array into BankListData rather than Bank.
     */
    public static List<BankListData> getBankList(final Context mContext) {
        List<BankListData> list = new ArrayList<>();

        try {

            JSONObject jsonRootObject = new JSONObject(loadJSONFromAsset(mContext,"IndianBank.json"));
            JSONArray m_jArry = jsonRootObject.getJSONArray("BankList");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jobj_inside = m_jArry.getJSONObject(i);

                BankListData bank = new BankListData();
                bank.setBankName(jobj_inside.getString("Bank_Name"));
                bank.setId(jobj_inside.getString("Id"));
                list.add(bank);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

}

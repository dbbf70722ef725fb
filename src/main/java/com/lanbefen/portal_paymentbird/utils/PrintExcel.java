/*
 * printTranscationHistoryRecord returns without using its arguments, and the private generatePDF
 * always returns false, so calling either one produces no file and no output.
 */
package com.lanbefen.portal_paymentbird.utils;

import android.content.Context;

import com.lanbefen.portal_paymentbird.pojo.recharge_history.TransHistoryData;

import java.util.List;

public class PrintExcel {

    public static void printTranscationHistoryRecord(List<TransHistoryData> transHistoryData , String currentDateandTime ,
                                                     Context mContext) {
    }

    private static boolean generatePDF(List<TransHistoryData> transHistoryData , String excelSheetName ,
                                       Context mContext) {
        return false;
    }

}

package com.lanbefen.portal_paymentbird.pojo.utility_offline;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the bill collection services.
 */
public class OperatorListUtilityOffline extends Reply<List<OperatorListUtilityOfflineData>> {
}

package com.lanbefen.portal_paymentbird.pojo.utility_offline;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the operators of one bill collection service.
 */
public class OperatorListUtilitySubService extends Reply<List<Datum>> {
}

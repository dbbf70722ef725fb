package com.lanbefen.portal_paymentbird.pojo.utility_bill;

import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of the bill check whose Data carries the bill.
 */
public class CheckUtilityBIll extends Reply<Data> {
}

package com.lanbefen.portal_paymentbird.pojo.check_jio_bill;

import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of the bill check whose Data carries the plans on offer.
 */
public class CheckJioBIll extends Reply<Data> {
}

package com.lanbefen.portal_paymentbird.pojo.commition;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the operator commission and surcharge slabs.
 */
public class Commsion extends Reply<List<CommissionData>> {
}

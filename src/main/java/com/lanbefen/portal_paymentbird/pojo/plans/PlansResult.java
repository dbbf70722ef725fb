package com.lanbefen.portal_paymentbird.pojo.plans;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of a recharge plan list.
 */
public class PlansResult extends Reply<List<PlansDatum>> {
}

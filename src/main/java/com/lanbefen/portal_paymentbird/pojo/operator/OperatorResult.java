package com.lanbefen.portal_paymentbird.pojo.operator;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of an operator list.
 */
public class OperatorResult extends Reply<List<OperatorData>> {
}

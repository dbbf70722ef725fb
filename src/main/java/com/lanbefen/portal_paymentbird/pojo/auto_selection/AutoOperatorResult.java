package com.lanbefen.portal_paymentbird.pojo.auto_selection;

import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of the operator and circle found for a number.
 */
public class AutoOperatorResult extends Reply<AutoOperatorData> {
}

package com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.add_beneficiary;

import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.user_register.RegisterData;
import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of adding a recipient; Data status 0 means it was added.
 */
public class AddBeneficiaryEko extends Reply<RegisterData> {
}

package com.lanbefen.portal_paymentbird.pojo.master_ifsc;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the master bank list (bank name, IFSC and bank id per bank).
 */
public class MasterIfsc extends Reply<List<MasterIFSCData>> {
}

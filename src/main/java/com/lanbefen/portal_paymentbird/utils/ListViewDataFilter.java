package com.lanbefen.portal_paymentbird.utils;

import com.lanbefen.portal_paymentbird.pojo.plans.PlansDatum;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the rows of a list that belong to one category.
 */
public class ListViewDataFilter {
    public static List<PlansDatum> filterByRecharegePlans(List<PlansDatum> plans, String type) {
        List<PlansDatum> list = new ArrayList<>();
        for (PlansDatum plan : plans) {
            if (type.equalsIgnoreCase(plan.getType())) {
                list.add(plan);
            }
        }
        return list;
    }
}

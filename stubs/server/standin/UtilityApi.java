/* The stand-in server's paths for utility bills and offline bill collection (see StandInServer). */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

class UtilityApi implements StandInServer.Area {
    /** Utility services; a transaction's ServiceID is 5 + the index here (1-4 are the recharges). */
    private static final List<String> SERVICES = Arrays.asList("Electricity", "Gas", "Insurance", "Water");

    @Override
    public void register(StandInServer server) {
        for (String service : SERVICES) {
            server.route("/RechargeplanService/Get" + service + "OperatorList", form -> {
                JsonObject result = reply("Success", "", filter(server, "utilityOperators", "ServiceName", service));
                JsonObject answer = new JsonObject();
                answer.add("result", result);
                return answer;
            });
        }
        server.route("/RGUSER/GetUtilityBillPayValidate", form -> {
            if (server.find("utilityOperators", "OurCode", form.get("OperatorCode")) == null) {
                return RechargeApi.validateJio(server, form);
            }
            if (server.user(form) == null) {
                return reply("Failed", "Invalid user name or password", null);
            }
            JsonObject bill = bill(server, form.get("OperatorCode"), form.get("Number"), form);
            if (bill == null) {
                return reply("Failed", "No bill found for consumer number " + form.get("Number"), null);
            }
            if (bill.has("Paid")) {
                return reply("Failed", "The bill of " + form.get("Number") + " is already paid", null);
            }
            JsonObject data = new JsonObject();
            data.add("price", bill.get("Amount"));
            data.add("dueDate", bill.get("DueDate"));
            return reply("Success", "", data);
        });
        server.route("/Recharge/GetUtilityBillPay", form -> {
            JsonObject user = server.user(form);
            JsonObject operator = server.find("utilityOperators", "OurCode", form.get("OperatorCode"));
            String error = user == null ? "Invalid user name or password" : operator == null ? "Unknown operator " + form.get("OperatorCode") : debitError(server, user, form.get("Amount"));
            if (error != null) {
                return paid(0, "Failed", error);
            }
            double amount = Double.parseDouble(form.get("Amount"));
            String service = operator.get("ServiceName").getAsString();
            server.ledger(user, -amount, "Recharge", service + " bill " + form.get("Number"));
            int id = server.newId();
            JsonObject row = new JsonObject();
            row.addProperty("Id", id);
            row.add("UserName", user.get("UserName"));
            row.addProperty("Service", service);
            row.addProperty("ServiceID", String.valueOf(5 + SERVICES.indexOf(service)));
            row.addProperty("Number", form.get("Number"));
            row.addProperty("Amount", StandInServer.money(amount));
            row.add("OperatorName", operator.get("OperatorName"));
            row.add("OperatorCode", operator.get("OurCode"));
            row.addProperty("Status", "Success");
            row.addProperty("RechargeDate", StandInServer.now());
            row.addProperty("OptID", "UB" + id);
            row.addProperty("Commission", "0.00");
            row.addProperty("Surcharge", "0.00");
            row.add("Image", operator.get("Image"));
            server.list("transactions").add(row);
            JsonObject bill = bill(server, form.get("OperatorCode"), form.get("Number"), null);
            if (bill != null) {
                bill.addProperty("Paid", id);
            }
            return paid(1, "Success", "Bill of Rs " + StandInServer.money(amount) + " paid for " + form.get("Number") + ", Txn ID " + id);
        });
        server.route("/RechargeplanService/GetActivationService", form -> {
            JsonArray services = filter(server, "offlineServices", "ParentId", form.get("ServiceId"));
            return reply(services.size() > 0 ? "Success" : "Failed", "", services);
        });
        server.route("/RechargeplanService/GetOpratorName", form -> {
            JsonArray subServices = filter(server, "offlineSubServices", "ServiceId", form.get("ServiceId"));
            return reply(subServices.size() > 0 ? "Success" : "Failed", "", subServices);
        });
        server.route("/UserCollecation/GetBillCollecation", form -> {
            JsonObject user = server.user(form);
            JsonObject subService = server.find("offlineSubServices", "OurCode", form.get("BillName"));
            String error = user == null ? "Invalid user name or password" : subService == null ? "Unknown service " + form.get("BillName") : debitError(server, user, form.get("Amount"));
            if (error != null) {
                return StandInServer.status(0, "Failed", error);
            }
            double amount = Double.parseDouble(form.get("Amount"));
            server.ledger(user, -amount, "Bill Collection", subService.get("OperatorName").getAsString() + " " + form.get("SubscribtionNo"));
            int id = server.newId();
            JsonObject row = new JsonObject();
            row.addProperty("Id", id);
            row.add("UserName", user.get("UserName"));
            for (String key : new String[]{"ServiceName", "BillName", "CustomeName", "MobileNo", "SubscribtionNo", "Address"}) {
                row.addProperty(key, form.get(key));
            }
            row.addProperty("Amount", StandInServer.money(amount));
            row.addProperty("Date", StandInServer.now());
            server.list("billCollections").add(row);
            return StandInServer.status(1, "Success", "Collected Rs " + StandInServer.money(amount) + " for "
                    + subService.get("OperatorName").getAsString() + ", Ref No " + id);
        });
    }

    /** Why the user can't pay this amount, or null when the balance covers it. */
    private static String debitError(StandInServer server, JsonObject user, String amount) {
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException | NullPointerException e) {
            return "Invalid amount";
        }
        if (value <= 0) {
            return "Invalid amount";
        }
        return server.balance(user) < value ? "Insufficient balance" : null;
    }

    /** The operator's bill for the number whose cycle, billing unit or city (sent as CycleNo) match the form, if given. */
    private static JsonObject bill(StandInServer server, String operatorCode, String number, Map<String, String> form) {
        for (JsonElement e : server.list("utilityBills")) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.get("OperatorCode").getAsString().equalsIgnoreCase(operatorCode) && bill.get("Number").getAsString().equals(number)
                    && (form == null || matches(bill, "CycleNo", form.get("CycleNo")) && matches(bill, "BillUnit", form.get("BillUnit"))
                    && matches(bill, "City", form.get("CycleNo")))) {
                return bill;
            }
        }
        return null;
    }

    private static boolean matches(JsonObject bill, String key, String value) {
        return !bill.has(key) || bill.get(key).getAsString().equalsIgnoreCase(value);
    }

    private static JsonArray filter(StandInServer server, String list, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.list(list)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                rows.add(e);
            }
        }
        return rows;
    }

    /** {"Status","Remarks","Data"}, the reply shape of lists and the bill check. */
    private static JsonObject reply(String status, String remarks, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        o.addProperty("Remarks", remarks);
        o.add("Data", data);
        return o;
    }

    /** A payment's answer: the message in both Remarks and Data. */
    private static JsonObject paid(int responseStatus, String status, String message) {
        JsonObject o = StandInServer.status(responseStatus, status, message);
        o.addProperty("Data", message);
        return o;
    }
}

/* The stand-in server's paths for the recharge screens: operators, plans, JIO, recharge, history and disputes (see StandInServer). */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Predicate;

class RechargeApi implements StandInServer.Area {
    private static final String[][] OPERATOR_LISTS = {{"/RechargeplanService/GetMobileOperatorList", "Mobile"},
            {"/RechargeplanService/GetDTHOperatorList", "DTH"}, {"/RechargeplanService/GetDataCardOperatorList", "DataCard"},
            {"/RechargeplanService/GetPostPaidOperatorList", "Postpaid"}};

    @Override
    public void register(StandInServer server) {
        for (String[] list : OPERATOR_LISTS) {
            server.route(list[0], form -> result(select(server.list("rechargeOperators"), o -> str(o, "Service").equals(list[1])), "No operators"));
        }
        server.route("/RechargeplanService/GetCircleOperatorByNum", form -> {
            JsonObject series = series(server, form.get("number"));
            JsonObject data = null;
            if (series != null) {
                data = new JsonObject();
                data.addProperty("OurCode", str(server.find("rechargeOperators", "OperatorName", str(series, "Operators")), "OurCode"));
                data.addProperty("Circle", str(series, "Circle"));
                data.addProperty("Operators", str(series, "Operators"));
            }
            JsonObject answer = new JsonObject();
            answer.add("result", reply(data != null, data != null ? "" : "Unknown number series " + form.get("number"), data));
            return answer;
        });
        server.route("/RechargeplanService/GetRechargePlans", form -> result(select(server.list("rechargePlans"),
                p -> str(p, "Circle").equals(form.get("circle")) && str(p, "Operator").equals(form.get("operator"))), "No plans"));
        server.route("/Recharge/GetAllRecharge", form -> recharge(server, form));
        server.route("/RGUSER/GetLastTransactionservice", form -> history(server, form, t -> str(t, "ServiceID").equals(form.get("ServiceID"))
                && (form.getOrDefault("FromDate", "").isEmpty() || StandInServer.inRange(str(t, "RechargeDate"), form.get("FromDate"), form.get("ToDate")))));
        server.route("/RGUSER/GetTransactionByMobileNo", form -> history(server, form, t -> str(t, "Number").equals(form.get("MobileNo"))));
        server.route("/RGUSER/GetDisputeRaised", form -> dispute(server, form));
    }

    /** The JIO plans of a JIO number; UtilityApi hands OperatorCode "JIO" of the shared path here. */
    static JsonObject validateJio(StandInServer server, Map<String, String> form) {
        if (server.user(form) == null) {
            return StandInServer.status(0, "Failed", "Invalid user name or password");
        }
        JsonObject series = series(server, form.get("Number"));
        if (series == null || !str(series, "Operators").equals("JIO")) {
            return StandInServer.status(0, "Failed", form.get("Number") + " is not a JIO number");
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalRecords", String.valueOf(server.list("jioPlans").size()));
        data.addProperty("circleId", str(series, "Circle"));
        data.add("customerFacingServices", new JsonArray());
        data.add("planOffering", server.list("jioPlans"));
        JsonObject answer = StandInServer.status(1, "Success", "Plans for " + form.get("Number"));
        answer.add("Data", data);
        return answer;
    }

    private static JsonObject recharge(StandInServer server, Map<String, String> form) {
        JsonObject user = server.user(form);
        JsonObject operator = server.find("rechargeOperators", "OurCode", form.get("OPTID"));
        double amount;
        try {
            amount = Double.parseDouble(form.get("Amount"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (user == null) {
            return StandInServer.status(0, "Failed", "Invalid user name or password");
        } else if (operator == null) {
            return StandInServer.status(0, "Failed", "Unknown operator code " + form.get("OPTID"));
        } else if (amount <= 0) {
            return StandInServer.status(0, "Failed", "Invalid amount " + form.get("Amount"));
        } else if (server.balance(user) < amount) {
            return StandInServer.status(0, "Failed", "Insufficient balance: your balance is Rs " + StandInServer.money(server.balance(user)));
        }
        String number = form.get("MobileNumber");
        server.ledger(user, -amount, "Recharge", str(operator, "Service") + " recharge of " + number);
        int id = server.newId();
        JsonObject t = new JsonObject();
        t.addProperty("Id", id);
        t.addProperty("UserName", str(user, "UserName"));
        for (String key : new String[]{"Service", "ServiceID", "OperatorName", "Image"}) {
            t.add(key, operator.get(key));
        }
        t.addProperty("OperatorCode", str(operator, "OurCode"));
        t.addProperty("Number", number);
        t.addProperty("Amount", StandInServer.money(amount));
        t.addProperty("Status", "Success");
        t.addProperty("RechargeDate", StandInServer.now());
        t.addProperty("OptID", "OP" + id);
        t.addProperty("Commission", StandInServer.money(amount * operator.get("Commission").getAsDouble() / 100));
        t.addProperty("Surcharge", "0.00");
        server.list("transactions").add(t);
        JsonObject answer = StandInServer.status(1, "Success", "Recharge successful");
        answer.addProperty("Data", "Recharge of Rs " + StandInServer.money(amount) + " to " + number + " (" + str(operator, "OperatorName")
                + ") is successful. Order #" + id + ". Balance Rs " + StandInServer.money(server.balance(user)));
        return answer;
    }

    /** The user's transactions that pass the test, newest first. */
    private static JsonObject history(StandInServer server, Map<String, String> form, Predicate<JsonObject> test) {
        JsonObject user = server.user(form);
        if (user == null) {
            return reply(false, "Invalid user name or password", new JsonArray());
        }
        JsonArray rows = new JsonArray();
        JsonArray all = server.list("transactions");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject t = all.get(i).getAsJsonObject();
            if (str(t, "UserName").equals(str(user, "UserName")) && test.test(t)) {
                rows.add(t);
            }
        }
        return reply(true, rows.size() + " transactions", rows);
    }

    private static JsonObject dispute(StandInServer server, Map<String, String> form) {
        JsonObject user = server.user(form);
        JsonObject t = server.find("transactions", "Id", form.get("TransId"));
        if (user == null) {
            return StandInServer.status(0, "Failed", "Invalid user name or password");
        } else if (t == null || !str(t, "UserName").equals(str(user, "UserName"))) {
            return StandInServer.status(0, "Failed", "No transaction #" + form.get("TransId"));
        } else if (!str(t, "Status").equals("Success") && !str(t, "Status").equals("Pending")) {
            return StandInServer.status(0, "Failed", "Transaction #" + form.get("TransId") + " can't be disputed");
        } else if (server.find("disputes", "TransId", form.get("TransId")) != null) {
            return StandInServer.status(0, "Failed", "A complaint for transaction #" + form.get("TransId") + " is already open");
        }
        JsonObject d = new JsonObject();
        int id = server.newId();
        d.addProperty("Id", id);
        d.addProperty("TransId", t.get("Id").getAsInt());
        for (String key : new String[]{"UserName", "Number", "OperatorName", "Amount", "RechargeDate", "Image"}) {
            d.add(key, t.get(key));
        }
        d.addProperty("Status", "Pending");
        d.addProperty("Remarks", "Complaint raised on " + StandInServer.now());
        server.list("disputes").add(d);
        return StandInServer.status(1, "Success", "Complaint #" + id + " registered for transaction #" + form.get("TransId"));
    }

    /** The number series whose prefix starts the number, or null. */
    private static JsonObject series(StandInServer server, String number) {
        for (JsonElement e : server.list("numberSeries")) {
            String prefix = str(e.getAsJsonObject(), "Prefix");
            if (number != null && number.startsWith(prefix)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray select(JsonArray list, Predicate<JsonObject> test) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : list) {
            if (test.test(e.getAsJsonObject())) {
                rows.add(e);
            }
        }
        return rows;
    }

    /** {"result": reply} of the plans host. */
    private static JsonObject result(JsonArray data, String none) {
        JsonObject answer = new JsonObject();
        answer.add("result", reply(data.size() > 0, data.size() > 0 ? "" : none, data));
        return answer;
    }

    private static JsonObject reply(boolean success, String remarks, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", success ? "Success" : "Failed");
        reply.addProperty("Remarks", remarks);
        reply.add("Data", data);
        return reply;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}

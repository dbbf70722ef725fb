/*
 * The stand-in server's paths for the reports (see StandInServer). Each report is worked out from
 * what the state holds for the user in the asked MM/dd/yyyy range (no range: everything):
 * "transactions", "ledger", "disputes", "paymentRequests" (see SHAPES) and the commission slabs
 * per user type in "commissions". A refund is the ledger row "Refund" whose remarks end "#<Id>".
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ReportsApi implements StandInServer.Area {
    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("/RGUSER/GetLastTransaction", form -> reply(form, rows(form, "transactions", "RechargeDate", "FromDate", "ToDate"), row -> {
            JsonObject order = copy(row);
            String status = row.get("Status").getAsString();
            order.addProperty("Status", status.equals("Failed") ? "Failure" : status.equals("Refunded") ? "Reversal" : status);
            return order;
        }));
        server.route("/UserService/GetBillingReport", form -> reply(form, rows(form, "ledger", "Date", "FromDate", "ToDate"), row -> row));
        server.route("/ReportsServices/GetPaymentDebitReport", form -> ledger(form, "Debit"));
        server.route("/ReportsServices/GetPaymentCreditReport", form -> ledger(form, "Credit"));
        server.route("/RgUser/GetDisputeTransaction", form -> reply(form, rows(form, "disputes", "RechargeDate", "FromDate", "ToDate"), row -> {
            JsonObject dispute = copy(row);
            dispute.add("Id", row.get("TransId"));
            return dispute;
        }));
        server.route("/UserService/GetPayRequestHistory", form -> reply(form, rows(form, "paymentRequests", "Date", "From", "To"), row -> row));
        server.route("/UserService/GetCommissionEarnReport", form -> earnings(form, "Commission"));
        server.route("/ReportsServices/GetCommissionReport", form -> earnings(form, "Commission"));
        server.route("/ReportsServices/GetSurchargeReport", form -> earnings(form, "Surcharge"));
        server.route("/ReportsServices/GetRefundReport", form -> reply(form, status(rows(form, "transactions", "RechargeDate", "FromDate", "ToDate"), "Refunded"), this::refund));
        server.route("/ReportsServices/GetSummaryReport", this::summary);
        server.route("/UserService/GetCommissionReport", form -> {
            JsonObject user = server.user(form);
            List<JsonObject> slabs = new ArrayList<>();
            for (JsonElement e : server.list("commissions")) {
                if (user != null && e.getAsJsonObject().get("UserType").getAsString().equals(user.get("UserType").getAsString())) {
                    slabs.add(e.getAsJsonObject());
                }
            }
            JsonObject answer = reply(form, user != null ? slabs : null, row -> row);
            answer.addProperty("ResponseStatus", user != null ? "1" : "0");
            return answer;
        });
    }

    private interface Shape {
        JsonObject row(JsonObject row);
    }

    /** The user's rows of a list whose date lies in the range of the two form fields, or null for a wrong login. */
    private List<JsonObject> rows(Map<String, String> form, String list, String dateKey, String fromKey, String toKey) {
        JsonObject user = server.user(form);
        if (user == null) {
            return null;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.list(list)) {
            JsonObject row = e.getAsJsonObject();
            String from = form.get(fromKey);
            if (row.get("UserName").getAsString().equals(user.get("UserName").getAsString())
                    && (from == null || from.isEmpty() || StandInServer.inRange(row.get(dateKey).getAsString(), from, form.get(toKey)))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<JsonObject> status(List<JsonObject> rows, String status) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject row : rows == null ? kept : rows) {
            if (row.get("Status").getAsString().equals(status)) {
                kept.add(row);
            }
        }
        return rows == null ? null : kept;
    }

    private static JsonObject reply(Map<String, String> form, List<JsonObject> rows, Shape shape) {
        JsonObject answer = new JsonObject();
        JsonArray data = new JsonArray();
        for (JsonObject row : rows == null ? new ArrayList<JsonObject>() : rows) {
            data.add(shape.row(row));
        }
        answer.addProperty("Status", rows != null ? "Success" : "Failed");
        answer.addProperty("Remarks", rows != null ? data.size() + " records" : "Invalid user name or password");
        answer.add("Data", data);
        return answer;
    }

    private JsonObject ledger(Map<String, String> form, String transType) {
        List<JsonObject> rows = rows(form, "ledger", "Date", "FromDate", "ToDate");
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject row : rows == null ? kept : rows) {
            if (row.get("TransType").getAsString().equals(transType)) {
                kept.add(row);
            }
        }
        return reply(form, rows == null ? null : kept, row -> row);
    }

    /** The successful transactions that carry a commission (or surcharge), as MyEarningData rows. */
    private JsonObject earnings(Map<String, String> form, String key) {
        List<JsonObject> rows = status(rows(form, "transactions", "RechargeDate", "FromDate", "ToDate"), "Success");
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject row : rows == null ? kept : rows) {
            if (amount(row, key) > 0) {
                kept.add(row);
            }
        }
        return reply(form, rows == null ? null : kept, row -> {
            JsonObject earning = new JsonObject();
            for (String k : new String[]{"Id", "Amount", "RechargeDate", "Image"}) {
                earning.add(k, row.get(k));
            }
            earning.add("Commission", row.get(key));
            earning.add("Operator", row.get("OperatorName"));
            earning.add("ServiceType", row.get("Service"));
            return earning;
        });
    }

    private JsonObject refund(JsonObject txn) {
        JsonObject refund = new JsonObject();
        String date = txn.get("RechargeDate").getAsString();
        refund.add("RTUsername", txn.get("UserName"));
        refund.addProperty("Trxnid", txn.get("Id").getAsString());
        refund.add("ServiceName", txn.get("Service"));
        for (String k : new String[]{"Number", "OperatorName", "Amount", "Image"}) {
            refund.add(k, txn.get(k));
        }
        refund.add("Refund", txn.get("Amount"));
        refund.addProperty("RechDate", day(date));
        refund.addProperty("RechTime", date.substring(11, 16));
        for (JsonElement e : server.list("ledger")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("CrDrType").getAsString().equals("Refund") && row.get("Remarks").getAsString().endsWith("#" + txn.get("Id").getAsString())) {
                refund.addProperty("old_bal", amount(row, "OldBalance"));
                refund.addProperty("new_bal", amount(row, "NewBalance"));
                refund.addProperty("ReverDate", day(row.get("Date").getAsString()));
                refund.addProperty("ReverTime", row.get("Date").getAsString().substring(11, 16));
            }
        }
        return refund;
    }

    /** A row per day with ledger rows in the range: balances, credits, debits, and the recharges' usage, discount, refund and surcharge. */
    private JsonObject summary(Map<String, String> form) {
        List<JsonObject> ledger = rows(form, "ledger", "Date", "FromDate", "ToDate");
        List<JsonObject> txns = rows(form, "transactions", "RechargeDate", "FromDate", "ToDate");
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject row : ledger == null ? new ArrayList<JsonObject>() : ledger) {
            String day = day(row.get("Date").getAsString());
            JsonObject sum = days.get(day);
            if (sum == null) {
                sum = new JsonObject();
                sum.addProperty("TranDate", day);
                sum.add("RTUsername", row.get("UserName"));
                sum.add("OpeningBalance", row.get("OldBalance"));
                for (String k : new String[]{"Credits", "Debits", "Usage", "Discount", "Refund", "Surcharge"}) {
                    sum.addProperty(k, 0.0);
                }
                days.put(day, sum);
            }
            add(sum, row.get("TransType").getAsString().equals("Credit") ? "Credits" : "Debits", amount(row, "Amount"));
            sum.add("ClosingBalance", row.get("NewBalance"));
        }
        for (JsonObject txn : txns == null ? new ArrayList<JsonObject>() : txns) {
            JsonObject sum = days.get(day(txn.get("RechargeDate").getAsString()));
            String status = txn.get("Status").getAsString();
            if (sum != null && !status.equals("Failed")) {
                add(sum, "Usage", amount(txn, "Amount"));
                add(sum, "Refund", status.equals("Refunded") ? amount(txn, "Amount") : 0);
                add(sum, "Discount", status.equals("Success") ? amount(txn, "Commission") : 0);
                add(sum, "Surcharge", status.equals("Success") ? amount(txn, "Surcharge") : 0);
            }
        }
        for (JsonObject sum : days.values()) {
            for (String k : new String[]{"Credits", "Debits", "Usage", "Discount", "Refund", "Surcharge"}) {
                sum.addProperty(k, StandInServer.money(sum.get(k).getAsDouble()));
            }
        }
        return reply(form, ledger == null ? null : new ArrayList<>(days.values()), row -> row);
    }

    private static JsonObject copy(JsonObject row) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            copy.add(e.getKey(), e.getValue());
        }
        return copy;
    }

    private static void add(JsonObject sum, String key, double amount) {
        sum.addProperty(key, sum.get(key).getAsDouble() + amount);
    }

    private static double amount(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() && !row.get(key).getAsString().isEmpty() ? row.get(key).getAsDouble() : 0;
    }

    /** yyyy-MM-dd'T'HH:mm:ss to the app's MM/dd/yyyy. */
    private static String day(String dateTime) {
        return dateTime.substring(5, 7) + "/" + dateTime.substring(8, 10) + "/" + dateTime.substring(0, 4);
    }
}

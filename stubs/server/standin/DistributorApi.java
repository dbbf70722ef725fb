/* The stand-in server's paths for the distributor's screens: users, transfers, payment requests, top-ups (see StandInServer). */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class DistributorApi implements StandInServer.Area {
    @Override
    public void register(StandInServer server) {
        server.route("/UserService/GetUserSchemes", form -> reply(server.user(form) != null, server.list("userSchemes")));
        server.route("/UserService/GetBanksList", form -> reply(server.user(form) != null, server.list("depositBanks")));
        server.route("/UserService/GetUserAllChild", form -> {
            JsonObject user = server.user(form);
            JsonArray children = new JsonArray();
            for (JsonElement e : server.list("users")) {
                JsonObject child = e.getAsJsonObject();
                if (user != null && user.get("UserName").getAsString().equals(child.get("ParentName").getAsString())) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"UserName", "OwnerName", "FirmName", "MobileNo", "UserType"}) {
                        row.add(key, child.get(key));
                    }
                    row.addProperty("Balance", StandInServer.money(server.balance(child)));
                    children.add(row);
                }
            }
            return reply(user != null, children);
        });
        server.route("/UserService/AddNewUser", form -> {
            JsonObject user = server.user(form);
            String mobile = form.get("MobileNo");
            if (user == null) {
                return StandInServer.status(0, "Failed", "Invalid user name or password");
            }
            if (server.find("users", "UserName", mobile) != null) {
                return StandInServer.status(0, "Failed", "A user with mobile number " + mobile + " already exists");
            }
            if (server.find("userSchemes", "SchemeId", form.get("SchemeId")) == null) {
                return StandInServer.status(0, "Failed", "Unknown scheme");
            }
            JsonObject child = new JsonObject();
            child.addProperty("Id", String.valueOf(server.newId()));
            child.addProperty("UserName", mobile);
            child.addProperty("Password", server.newOtp(mobile));
            for (String key : new String[]{"UserType", "OwnerName", "FirmName", "MobileNo", "PanCard", "Area", "Address", "SchemeId"}) {
                child.addProperty(key, form.get(key));
            }
            child.addProperty("EmailId", "");
            child.addProperty("ParentName", user.get("UserName").getAsString());
            child.addProperty("ApiKey", "");
            child.add("SupportNo", user.get("SupportNo"));
            child.addProperty("Balance", 0.0);
            child.addProperty("NeedsOtp", false);
            server.list("users").add(child);
            return StandInServer.status(1, "Success", "User " + mobile + " added; the password was sent by SMS to " + mobile);
        });
        server.route("/UserService/GetWallettowalletcr", form -> {
            JsonObject user = server.user(form);
            JsonObject child = server.find("users", "UserName", form.get("CrUserName"));
            double amount = number(form.get("Amount"));
            if (user == null) {
                return StandInServer.status(0, "Failed", "Invalid user name or password");
            }
            if (child == null || !user.get("UserName").getAsString().equals(child.get("ParentName").getAsString())) {
                return StandInServer.status(0, "Failed", "No user " + form.get("CrUserName") + " under you");
            }
            if (!(amount > 0)) {
                return StandInServer.status(0, "Failed", "Enter a valid amount");
            }
            if (amount > server.balance(user)) {
                return StandInServer.status(0, "Failed", "Insufficient balance");
            }
            String remarks = form.get("Remarks");
            server.ledger(user, -amount, "Wallet Transfer", "To " + child.get("UserName").getAsString() + " " + remarks);
            server.ledger(child, amount, "Credit", "From " + user.get("UserName").getAsString() + " " + remarks);
            return StandInServer.status(1, "Success", "Transferred " + StandInServer.money(amount) + " to " + child.get("UserName").getAsString());
        });
        server.route("/UserService/GetPaymentRequest", form -> {
            JsonObject user = server.user(form);
            JsonObject bank = server.find("depositBanks", "BankId", form.get("DepositbankId"));
            double amount = number(form.get("Amount"));
            if (user == null) {
                return StandInServer.status(0, "Failed", "Invalid user name or password");
            }
            if (bank == null || !(amount > 0)) {
                return StandInServer.status(0, "Failed", bank == null ? "Select a deposit bank" : "Enter a valid amount");
            }
            JsonObject request = new JsonObject();
            request.add("UserName", user.get("UserName"));
            request.add("BankName", bank.get("BankName"));
            request.addProperty("DepositbankId", form.get("DepositbankId"));
            request.addProperty("Amount", StandInServer.money(amount));
            for (String key : new String[]{"PaymentMode", "RefNo", "PaymentDate", "ChequeNo", "ChequeDate", "Remarks"}) {
                request.addProperty(key, form.get(key));
            }
            request.addProperty("Status", "Pending");
            request.addProperty("Date", StandInServer.now());
            server.list("paymentRequests").add(request);
            return StandInServer.status(1, "Success", "Payment request of " + StandInServer.money(amount) + " sent; it awaits approval");
        });
    }

    private static JsonObject reply(boolean ok, JsonArray data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", ok ? "Success" : "Failed");
        answer.addProperty("Remarks", ok ? "" : "Invalid user name or password");
        answer.add("Data", ok ? data : new JsonArray());
        return answer;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}

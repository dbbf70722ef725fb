/*
 * The stand-in server's paths of the Easy_Pay money transfer module (see StandInServer): senders with
 * their limits, registration by OTP, beneficiaries per sender, account verification, transfers
 * recorded in "ezTransfers", history, inquiry and refund by OTP; and the commission slabs that the
 * split transfer reads.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class EasyPayApi implements StandInServer.Area {
    private interface Action {
        Object answer(Map<String, String> form, JsonObject user);
    }

    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        route("CheckCustomervalid", (form, user) -> {
            boolean known = sender(form) != null;
            return StandInServer.status(known ? 1 : 0, known ? "Success" : "Failed", known ? "Sender Exists" : "Sender Not Found");
        });
        route("CheckCustomerBal", (form, user) -> {
            JsonObject sender = sender(form);
            if (sender == null) {
                return StandInServer.status(0, "Failed", "Sender Not Found");
            }
            String remaining = StandInServer.money(remaining(sender));
            return reply(1, "Success", "Remaining wallet balance :" + remaining, String.join("~", str(sender, "Mobile"),
                    sender.get("Kyc").getAsBoolean() ? "KYC" : "Non-KYC", StandInServer.money(sender.get("Limit").getAsDouble()),
                    str(sender, "Name"), remaining));
        });
        route("GetAddCustomer", (form, user) -> {
            String mobile = form.get("Mobile"), name = form.get("CustName");
            if (mobile == null || !mobile.matches("\\d{10}") || name == null || name.trim().isEmpty()) {
                return StandInServer.status(0, "Failed", "Enter the sender's name and 10 digit mobile number");
            }
            JsonObject sender = server.find("ezSenders", "Mobile", mobile);
            if (sender != null && sender.get("Verified").getAsBoolean()) {
                return StandInServer.status(0, "Failed", "Sender " + mobile + " is already registered");
            }
            if (sender == null) {
                sender = new JsonObject();
                sender.addProperty("Mobile", mobile);
                sender.addProperty("Kyc", false);
                sender.addProperty("Limit", 25000.0);
                sender.addProperty("Used", 0.0);
                server.list("ezSenders").add(sender);
            }
            sender.addProperty("Name", name.trim());
            sender.addProperty("Verified", false);
            sender.addProperty("VerifyRefId", String.valueOf(server.newId()));
            server.newOtp(mobile);
            JsonObject answer = StandInServer.status(1, "Success", "OTP sent to " + mobile);
            answer.addProperty("ErrorCode", str(sender, "VerifyRefId"));
            return answer;
        });
        route("GetResendotpCustomer", (form, user) -> {
            JsonObject sender = pending(form);
            if (sender == null) {
                return StandInServer.status(0, "Failed", "No registration is waiting for " + form.get("Mobile"));
            }
            server.newOtp(form.get("Mobile"));
            return StandInServer.status(1, "Success", "OTP sent again to " + form.get("Mobile"));
        });
        route("GetVerifyCustomer", (form, user) -> {
            JsonObject sender = pending(form);
            if (sender == null || !str(form, "OTP").equals(server.lastOtp(form.get("Mobile")))) {
                return StandInServer.status(0, "Failed", "Wrong OTP");
            }
            sender.addProperty("Verified", true);
            sender.remove("VerifyRefId");
            return StandInServer.status(1, "Success", "Sender " + form.get("Mobile") + " registered");
        });
        route("GetAllRecipients", (form, user) -> {
            if (sender(form) == null) {
                return StandInServer.status(0, "Failed", "Sender Not Found");
            }
            JsonArray beneficiaries = new JsonArray();
            for (JsonElement e : server.list("ezBeneficiaries")) {
                if (str(e.getAsJsonObject(), "Mobile").equals(form.get("Mobile"))) {
                    beneficiaries.add(e);
                }
            }
            if (beneficiaries.size() == 0) {
                return StandInServer.status(0, "Failed", "No beneficiaries");
            }
            JsonObject data = new JsonObject();
            data.add("Beneficiary", beneficiaries);
            JsonObject answer = StandInServer.status(1, "Success", beneficiaries.size() + " beneficiaries");
            answer.add("Data", data);
            return answer;
        });
        route("GetDeleteRecipientDetails", (form, user) -> {
            JsonObject beneficiary = beneficiary(form, form.containsKey("recipient_id") ? form.get("recipient_id") : form.get("Recipient_Id"));
            if (beneficiary == null) {
                return StandInServer.status(0, "Failed", "No such beneficiary");
            }
            server.list("ezBeneficiaries").remove(beneficiary);
            return StandInServer.status(1, "Success", "Beneficiary " + str(beneficiary, "BeneficiaryName") + " deleted");
        });
        route("GetMasteBankNameList", (form, user) -> reply(1, "Success", "", server.list("ezBanks")));
        route("GetAccountVerify", (form, user) -> {
            for (JsonElement e : server.list("ezAccounts")) {
                JsonObject account = e.getAsJsonObject();
                if (str(account, "AccountNumber").equals(form.get("AccountNo")) && str(account, "IFSC").equalsIgnoreCase(form.get("IFSC"))) {
                    return StandInServer.status(1, "Success", str(account, "Holder"));
                }
            }
            return StandInServer.status(0, "Failed", "No account " + form.get("AccountNo") + " at " + form.get("IFSC"));
        });
        route("GetAddRecipientDetails", (form, user) -> {
            String account = form.get("Bank_AcNo"), ifsc = form.get("IFSC"), name = form.get("recipient_name");
            JsonObject bank = bank(ifsc);
            boolean added = false;
            for (JsonElement e : server.list("ezBeneficiaries")) {
                added |= str(e.getAsJsonObject(), "Mobile").equals(form.get("Mobile")) && str(e.getAsJsonObject(), "AccountNumber").equals(account);
            }
            String error = sender(form) == null ? "Sender Not Found"
                    : str(form, "Bank_AcNo").isEmpty() || str(form, "recipient_name").isEmpty() ? "Enter the name and account number"
                    : bank == null ? "Unknown IFSC " + ifsc
                    : added ? "Account " + account + " is already a beneficiary" : null;
            if (error != null) {
                return reply(0, "Failed", "Failed", error);
            }
            JsonObject beneficiary = new JsonObject();
            beneficiary.addProperty("BeneficiaryCode", String.valueOf(server.newId()));
            beneficiary.addProperty("Mobile", form.get("Mobile"));
            beneficiary.addProperty("BeneficiaryName", name);
            beneficiary.addProperty("AccountNumber", account);
            beneficiary.addProperty("IFSC", ifsc.toUpperCase());
            beneficiary.addProperty("BankName", str(bank, "BankName"));
            server.list("ezBeneficiaries").add(beneficiary);
            return reply(1, "Success", "Success", "Beneficiary " + name + " added");
        });
        route("GetSendMoney", (form, user) -> {
            JsonObject sender = sender(form), beneficiary = beneficiary(form, form.get("Recipient_Id"));
            int amount;
            try {
                amount = Integer.parseInt(form.get("Amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            String type = "58".equals(form.get("Type")) ? "IMPS" : "127".equals(form.get("Type")) ? "NEFT" : null;
            String error = sender == null ? "Sender Not Found" : beneficiary == null ? "No such beneficiary"
                    : amount < 1 || amount > 5000 ? "The amount must be 1 to 5000 per transfer"
                    : type == null ? "Unknown transfer type " + form.get("Type")
                    : amount > remaining(sender) ? "The sender's remaining limit is " + StandInServer.money(remaining(sender))
                    : amount > server.balance(user) ? "Insufficient balance" : null;
            if (error != null) {
                return reply(0, "Failure", error, "");
            }
            server.ledger(user, -amount, "Money Transfer", type + " to " + str(beneficiary, "BeneficiaryName") + " " + str(beneficiary, "AccountNumber"));
            sender.addProperty("Used", sender.get("Used").getAsDouble() + amount);
            boolean down = bank(str(beneficiary, "IFSC")).has("Down");
            String id = String.valueOf(server.newId());
            JsonObject transfer = new JsonObject();
            transfer.addProperty("TranRefNo", id);
            transfer.addProperty("SessionId", "EZ" + id);
            transfer.addProperty("AckNo", "ACK" + id);
            transfer.addProperty("Amount", StandInServer.money(amount));
            transfer.addProperty("AddDate", StandInServer.now());
            transfer.addProperty("RemitterCode", str(sender, "Mobile"));
            transfer.addProperty("BeneficiaryCode", str(beneficiary, "BeneficiaryCode"));
            transfer.addProperty("Param1", str(beneficiary, "BeneficiaryName"));
            transfer.addProperty("Type", type);
            transfer.addProperty("Status", down ? "Refund Pending" : "Success");
            transfer.addProperty("UserName", str(user, "UserName"));
            server.list("ezTransfers").add(transfer);
            String data = String.join("~", str(sender, "Mobile"), str(beneficiary, "BeneficiaryCode"), String.valueOf(amount), type,
                    "ACK" + id, down ? "Failure" : "Success", id);
            return down ? reply(0, "Failure", "The bank refused the transfer " + id + "; refund pending", data)
                    : reply(1, "Success", "Rs " + amount + " sent to " + str(beneficiary, "BeneficiaryName") + " by " + type, data);
        });
        route("GetMoneyHistory", (form, user) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.list("ezTransfers")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "RemitterCode").equals(form.get("Mobile")) && str(t, "UserName").equals(str(user, "UserName"))
                        && (str(form, "FromDate").isEmpty() || StandInServer.inRange(str(t, "AddDate"), form.get("FromDate"), form.get("ToDate")))) {
                    rows.add(t);
                }
            }
            return rows.size() == 0 ? StandInServer.status(0, "Failed", "No History Found") : reply(1, "Success", rows.size() + " transfers", rows);
        });
        route("GetTransactionInquiry", (form, user) -> {
            JsonObject t = transfer(form.get("TRXNID"), user);
            return t == null ? StandInServer.status(0, "Failed", "No transfer " + form.get("TRXNID"))
                    : StandInServer.status(1, "Success", "Transfer " + str(t, "TranRefNo") + " of Rs " + str(t, "Amount") + " to "
                    + str(t, "Param1") + ": " + str(t, "Status"));
        });
        route("GetRefundOTP", (form, user) -> {
            JsonObject t = transfer(form.get("transaction_id"), user);
            if (t == null || !str(t, "Status").equals("Refund Pending")) {
                return StandInServer.status(0, "Failed", "Transfer " + form.get("transaction_id") + " cannot be refunded");
            }
            String mobile = str(t, "RemitterCode");
            if (!form.containsKey("OTP")) {
                t.addProperty("RefundTid", String.valueOf(server.newId()));
                server.newOtp(mobile);
                JsonObject data = new JsonObject();
                data.addProperty("Tid", str(t, "RefundTid"));
                return reply(1, "Success", "OTP sent to the sender " + mobile, data);
            }
            if (!str(t, "RefundTid").equals(form.get("client_ref_id")) || !form.get("OTP").equals(server.lastOtp(mobile))) {
                return StandInServer.status(0, "Failed", "Wrong OTP");
            }
            double amount = t.get("Amount").getAsDouble();
            server.ledger(user, amount, "Money Transfer Refund", "Refund of transfer " + str(t, "TranRefNo"));
            JsonObject sender = server.find("ezSenders", "Mobile", mobile);
            sender.addProperty("Used", sender.get("Used").getAsDouble() - amount);
            t.addProperty("Status", "Refunded");
            return StandInServer.status(1, "Success", "Rs " + str(t, "Amount") + " refunded");
        });
    }

    /** A /MoneyEzService path whose answer needs the user of the request (the bank list sends "userName"). */
    private void route(String path, Action action) {
        server.route("/MoneyEzService/" + path, form -> {
            form.putIfAbsent("UserName", form.get("userName"));
            JsonObject user = server.user(form);
            return user == null ? StandInServer.status(0, "Failed", "Invalid user name or password") : action.answer(form, user);
        });
    }

    private static JsonObject reply(int responseStatus, String status, String remarks, Object data) {
        JsonObject answer = StandInServer.status(responseStatus, status, remarks);
        if (data instanceof JsonElement) {
            answer.add("Data", (JsonElement) data);
        } else {
            answer.addProperty("Data", (String) data);
        }
        return answer;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static String str(Map<String, String> form, String key) {
        return form.get(key) == null ? "" : form.get(key);
    }

    /** The registered sender of the request's Mobile, or null. */
    private JsonObject sender(Map<String, String> form) {
        JsonObject sender = server.find("ezSenders", "Mobile", form.get("Mobile"));
        return sender != null && sender.get("Verified").getAsBoolean() ? sender : null;
    }

    /** The sender whose registration waits for the OTP of the request's VerifyRefId, or null. */
    private JsonObject pending(Map<String, String> form) {
        JsonObject sender = server.find("ezSenders", "Mobile", form.get("Mobile"));
        return sender != null && !sender.get("Verified").getAsBoolean() && str(sender, "VerifyRefId").equals(form.get("VerifyRefId")) ? sender : null;
    }

    private static double remaining(JsonObject sender) {
        return sender.get("Limit").getAsDouble() - sender.get("Used").getAsDouble();
    }

    /** The request sender's beneficiary with the code, or null. */
    private JsonObject beneficiary(Map<String, String> form, String code) {
        JsonObject beneficiary = server.find("ezBeneficiaries", "BeneficiaryCode", code);
        return beneficiary != null && str(beneficiary, "Mobile").equals(form.get("Mobile")) ? beneficiary : null;
    }

    /** The bank of an IFSC (its first four letters), or null. */
    private JsonObject bank(String ifsc) {
        for (JsonElement e : server.list("ezBanks")) {
            if (ifsc != null && ifsc.length() == 11 && str(e.getAsJsonObject(), "IfscCode").substring(0, 4).equalsIgnoreCase(ifsc.substring(0, 4))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's transfer with the id, or null. */
    private JsonObject transfer(String id, JsonObject user) {
        JsonObject t = server.find("ezTransfers", "TranRefNo", id);
        return t != null && str(t, "UserName").equals(str(user, "UserName")) ? t : null;
    }
}

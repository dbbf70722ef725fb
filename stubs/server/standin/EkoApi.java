/*
 * The stand-in server's paths for the Eko money-transfer module (see StandInServer): senders with
 * their limits and OTP verification, their beneficiaries, account verification, transfers that
 * debit the retailer and are recorded, history, inquiry and refund by OTP.
 * State: ekoSenders {Mobile, Name, State, Verified, Remaining}, ekoRecipients {recipient_id, Sender,
 * recipient_name, recipient_mobile, account, ifsc, bank}, ekoBanks {BankName, IfscCode, Bank_ID},
 * ekoBankAccounts {account, ifsc, recipient_name} (the accounts the banks know), ekoTransfers (the
 * history rows, keys as EkoMoneyData, plus UserName).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class EkoApi implements StandInServer.Area {
    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("/MoneyEService/CheckCustomervalid", this::checkSender);
        server.route("/MoneyEService/GetAddCustomer", this::addSender);
        server.route("/MoneyEService/GetVerifyCustomer", this::verifySender);
        server.route("/MoneyEService/GetResendotpCustomer", this::resendOtp);
        server.route("/MoneyEService/GetAllRecipients", this::recipients);
        server.route("/Money-EService/GetDeleteRecipientDetails", this::deleteRecipient);
        server.route("/MoneyEService/GetAccountVerify", this::verifyAccount);
        server.route("/MoneyEService/GetAddRecipientDetailsnew", this::addRecipient);
        server.route("/MoneyEService/GetAddRecipientDetails", this::addRecipient);
        server.route("/MoneyEService/GetSendMoneyGPRS", this::send);
        server.route("/MoneyEService/GetMoneyHistory", this::history);
        server.route("/MoneyEService/GetTransactionInquiry", this::inquiry);
        server.route("/MoneyEService/GetRefundOTP", this::refundOtp);
        server.route("/MoneyEService/GetRefundTransaction", this::refund);
        server.route("/MoneyOnService/GetMasteBankNameList", this::banks);
    }

    /** {"Status":..,"Remarks":..,"Data":{"status":..,"message":..}}, the Eko-style answer. */
    private static JsonObject eko(int status, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        data.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", status == 0 ? "Success" : "Failed");
        answer.addProperty("Remarks", message);
        answer.add("Data", data);
        return answer;
    }

    /** An OTP answer; a refusal carries invalid_params.otp, the text the app shows. */
    private static JsonObject otpAnswer(int status, String message) {
        JsonObject answer = eko(status, message);
        if (status != 0) {
            JsonObject invalid = new JsonObject();
            invalid.addProperty("otp", message);
            answer.getAsJsonObject("Data").add("invalid_params", invalid);
        }
        return answer;
    }

    private static JsonObject plain(String status, String remarks) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", status);
        answer.addProperty("Remarks", remarks);
        return answer;
    }

    private JsonObject sender(Map<String, String> form) {
        return server.find("ekoSenders", "Mobile", form.get("Mobile"));
    }

    private static boolean verified(JsonObject sender) {
        return sender != null && sender.get("Verified").getAsBoolean();
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private Object checkSender(Map<String, String> form) {
        if (server.user(form) == null) {
            return eko(1, "Invalid user name or password");
        }
        JsonObject sender = sender(form);
        if (sender == null) {
            return eko(463, "Customer " + form.get("Mobile") + " not found, please register");
        }
        if (!verified(sender)) {
            server.newOtp(str(sender, "Mobile"));
            return eko(0, "Verification pending");
        }
        JsonObject limit = new JsonObject();
        limit.addProperty("status", "1");
        limit.addProperty("pipe", 1);
        limit.addProperty("remaining", StandInServer.money(sender.get("Remaining").getAsDouble()));
        JsonArray limits = new JsonArray();
        limits.add(limit);
        JsonObject data = new JsonObject();
        data.addProperty("mobile", str(sender, "Mobile"));
        data.addProperty("name", str(sender, "Name"));
        data.addProperty("balance", StandInServer.money(sender.get("Remaining").getAsDouble()));
        data.addProperty("state", str(sender, "State"));
        data.addProperty("state_desc", "Verified");
        data.addProperty("customer_id_type", "mobile_number");
        data.addProperty("customer_id", str(sender, "Mobile"));
        data.addProperty("currency", "INR");
        data.add("limit", limits);
        JsonObject answer = eko(0, "Customer found: " + str(sender, "Name"));
        answer.getAsJsonObject("Data").add("data", data);
        return answer;
    }

    private Object addSender(Map<String, String> form) {
        String mobile = form.get("Mobile");
        if (server.user(form) == null) {
            return eko(1, "Invalid user name or password");
        }
        if (mobile == null || !mobile.matches("\\d{10}")) {
            return eko(1, "Enter a valid 10 digit mobile number");
        }
        JsonObject sender = sender(form);
        if (verified(sender)) {
            return eko(1, "Customer " + mobile + " is already registered");
        }
        if (sender == null) {
            sender = new JsonObject();
            sender.addProperty("Mobile", mobile);
            sender.addProperty("State", "");
            sender.addProperty("Verified", false);
            sender.addProperty("Remaining", 25000.0);
            server.list("ekoSenders").add(sender);
        }
        sender.addProperty("Name", form.get("Name"));
        server.newOtp(mobile);
        return eko(0, "OTP sent to " + mobile);
    }

    private Object verifySender(Map<String, String> form) {
        JsonObject sender = sender(form);
        if (server.user(form) == null || sender == null) {
            return otpAnswer(1, "Unknown customer");
        }
        String otp = server.lastOtp(str(sender, "Mobile"));
        if (otp == null || !otp.equals(form.get("OTP"))) {
            return otpAnswer(302, "Invalid OTP");
        }
        sender.addProperty("Verified", true);
        return otpAnswer(0, "Customer " + str(sender, "Mobile") + " verified");
    }

    private Object resendOtp(Map<String, String> form) {
        JsonObject sender = sender(form);
        if (server.user(form) == null || sender == null || verified(sender)) {
            return otpAnswer(1, "No verification pending for " + form.get("Mobile"));
        }
        server.newOtp(str(sender, "Mobile"));
        return otpAnswer(0, "OTP sent again to " + str(sender, "Mobile"));
    }

    private Object recipients(Map<String, String> form) {
        JsonObject sender = sender(form);
        if (server.user(form) == null || !verified(sender)) {
            return eko(1, "Sender not found");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : server.list("ekoRecipients")) {
            if (str(e.getAsJsonObject(), "Sender").equals(str(sender, "Mobile"))) {
                list.add(e);
            }
        }
        if (list.size() == 0) {
            return eko(1, "No beneficiaries");
        }
        JsonObject details = new JsonObject();
        details.add("recipient_list", list);
        JsonObject answer = eko(0, list.size() + " beneficiaries");
        answer.getAsJsonObject("Data").add("data", details);
        return answer;
    }

    private JsonObject recipient(Map<String, String> form) {
        JsonObject r = server.find("ekoRecipients", "recipient_id", form.get("Recipient_Id"));
        return r != null && str(r, "Sender").equals(form.get("Mobile")) ? r : null;
    }

    private Object deleteRecipient(Map<String, String> form) {
        JsonObject r = recipient(form);
        if (server.user(form) == null || r == null) {
            return plain("Failed", "No such beneficiary");
        }
        server.list("ekoRecipients").remove(r);
        return plain("Success", "Beneficiary " + str(r, "recipient_name") + " deleted");
    }

    private JsonObject account(String account, String ifsc) {
        for (JsonElement e : server.list("ekoBankAccounts")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "account").equals(account) && str(a, "ifsc").equalsIgnoreCase(ifsc)) {
                return a;
            }
        }
        return null;
    }

    private Object verifyAccount(Map<String, String> form) {
        if (server.user(form) == null) {
            return plain("Failed", "Invalid user name or password");
        }
        JsonObject a = account(form.get("AccountNo"), form.get("IFSC"));
        if (a == null) {
            return plain("Failed", "Account " + form.get("AccountNo") + " not found at IFSC " + form.get("IFSC"));
        }
        JsonObject answer = plain("Success", "Account holder: " + str(a, "recipient_name"));
        JsonObject data = new JsonObject();
        data.addProperty("account", str(a, "account"));
        data.addProperty("recipient_name", str(a, "recipient_name"));
        answer.add("Data", data);
        return answer;
    }

    /** The bank of the chosen id; without an id, the bank whose IFSC shares the code's first four letters. */
    private JsonObject bank(Map<String, String> form) {
        JsonObject bank = server.find("ekoBanks", "Bank_ID", form.get("bank_id"));
        String ifsc = form.get("IFSC");
        for (JsonElement e : server.list("ekoBanks")) {
            if (bank == null && !form.containsKey("bank_id") && ifsc.length() >= 4 && str(e.getAsJsonObject(), "IfscCode").regionMatches(true, 0, ifsc, 0, 4)) {
                bank = e.getAsJsonObject();
            }
        }
        return bank;
    }

    private Object addRecipient(Map<String, String> form) {
        JsonObject sender = sender(form);
        if (server.user(form) == null || !verified(sender)) {
            return eko(1, "Sender not found");
        }
        JsonObject bank = bank(form);
        if (bank == null) {
            return eko(1, "Unknown bank " + (form.containsKey("bank_id") ? "id " + form.get("bank_id") : "for IFSC " + form.get("IFSC")));
        }
        for (JsonElement e : server.list("ekoRecipients")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "Sender").equals(str(sender, "Mobile")) && str(r, "account").equals(form.get("Bank_AcNo"))) {
                return eko(1, "Account " + form.get("Bank_AcNo") + " is already a beneficiary");
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("recipient_id", String.valueOf(server.newId()));
        r.addProperty("Sender", str(sender, "Mobile"));
        r.addProperty("recipient_name", form.get("recipient_name"));
        r.addProperty("recipient_mobile", form.get("recipient_mobile"));
        r.addProperty("account", form.get("Bank_AcNo"));
        r.addProperty("ifsc", form.get("IFSC").toUpperCase());
        r.addProperty("bank", str(bank, "BankName"));
        server.list("ekoRecipients").add(r);
        return eko(0, "Beneficiary " + form.get("recipient_name") + " added");
    }

    private static JsonObject sent(String responseStatus, String status, String remarks) {
        JsonObject answer = plain(status, remarks);
        answer.addProperty("ResponseStatus", responseStatus);
        return answer;
    }

    private Object send(Map<String, String> form) {
        JsonObject user = server.user(form);
        JsonObject sender = sender(form);
        JsonObject r = recipient(form);
        if (user == null || !verified(sender) || r == null) {
            return sent("0", "Failed", "Unknown sender or beneficiary");
        }
        double amount;
        try {
            amount = Double.parseDouble(form.get("Amount"));
        } catch (NumberFormatException e) {
            return sent("0", "Failed", "Enter an amount");
        }
        double remaining = sender.get("Remaining").getAsDouble();
        if (amount <= 0) {
            return sent("0", "Failed", "Enter an amount");
        } else if (amount > remaining) {
            return sent("0", "Failed", "The sender's limit left is " + StandInServer.money(remaining));
        } else if (amount > server.balance(user)) {
            return sent("0", "Failed", "Insufficient balance");
        }
        sender.addProperty("Remaining", remaining - amount);
        int id = server.newId();
        String mode = "2".equals(form.get("Type")) ? "IMPS" : "NEFT";
        server.ledger(user, -amount, "Money Transfer", mode + " to " + str(r, "account") + " of " + str(r, "recipient_name"));
        JsonObject row = new JsonObject();
        row.addProperty("UserName", str(user, "UserName"));
        row.addProperty("Amount", StandInServer.money(amount));
        row.addProperty("AddDate", StandInServer.now());
        row.addProperty("AckNo", "AK" + id);
        row.addProperty("RemitterCode", str(sender, "Mobile"));
        row.addProperty("BeneficiaryCode", str(r, "recipient_id"));
        row.addProperty("Status", "Success");
        row.addProperty("SessionId", "S" + id);
        row.addProperty("Param1", str(r, "recipient_name"));
        row.addProperty("ResponseMsg", mode + " transfer done");
        row.addProperty("TranRefNo", "T" + id);
        server.list("ekoTransfers").add(row);
        return sent("1", "Success", "Rs " + StandInServer.money(amount) + " sent to " + str(r, "recipient_name") + " by " + mode + ", ref T" + id);
    }

    private Object history(Map<String, String> form) {
        JsonObject user = server.user(form);
        if (user == null) {
            return plain("Failed", "Invalid user name or password");
        }
        boolean all = form.get("FromDate").isEmpty() || form.get("ToDate").isEmpty();
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.list("ekoTransfers")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "UserName").equals(str(user, "UserName")) && str(t, "RemitterCode").equals(form.get("Mobile"))
                    && (all || StandInServer.inRange(str(t, "AddDate"), form.get("FromDate"), form.get("ToDate")))) {
                rows.add(t);
            }
        }
        if (rows.size() == 0) {
            return plain("Failed", "No transfers found");
        }
        JsonObject answer = plain("Success", rows.size() + " transfers");
        answer.add("Data", rows);
        return answer;
    }

    /** The user's transfer with the reference, or null. */
    private JsonObject transfer(Map<String, String> form, String refKey) {
        JsonObject user = server.user(form);
        JsonObject t = server.find("ekoTransfers", "TranRefNo", form.get(refKey));
        return user != null && t != null && str(t, "UserName").equals(str(user, "UserName")) ? t : null;
    }

    private Object inquiry(Map<String, String> form) {
        JsonObject t = transfer(form, "TRXNID");
        if (t == null) {
            return plain("Failed", "No transaction " + form.get("TRXNID"));
        }
        return plain("Success", "Transaction " + str(t, "TranRefNo") + " is " + str(t, "Status") + ": " + str(t, "ResponseMsg"));
    }

    private Object refundOtp(Map<String, String> form) {
        JsonObject t = transfer(form, "transaction_id");
        if (t == null || !str(t, "ResponseMsg").equals("Refund Pending")) {
            return plain("Failed", "Transaction " + form.get("transaction_id") + " can't be refunded");
        }
        server.newOtp(str(t, "RemitterCode"));
        return plain("Success", "OTP sent to the sender " + str(t, "RemitterCode"));
    }

    private Object refund(Map<String, String> form) {
        JsonObject t = transfer(form, "transaction_id");
        if (t == null || !str(t, "ResponseMsg").equals("Refund Pending") || !str(t, "SessionId").equals(form.get("client_ref_id"))) {
            return plain("Failed", "Transaction " + form.get("transaction_id") + " can't be refunded");
        }
        String otp = server.lastOtp(str(t, "RemitterCode"));
        if (otp == null || !otp.equals(form.get("OTP"))) {
            return plain("Failed", "Invalid OTP");
        }
        double amount = Double.parseDouble(str(t, "Amount"));
        server.ledger(server.user(form), amount, "Refund", "Refund of money transfer " + str(t, "TranRefNo"));
        t.addProperty("Status", "Refunded");
        t.addProperty("ResponseMsg", "Refunded");
        return plain("Success", "Rs " + str(t, "Amount") + " refunded for " + str(t, "TranRefNo"));
    }

    private Object banks(Map<String, String> form) {
        Map<String, String> login = new HashMap<>(form);
        login.put("UserName", form.get("userName"));
        if (server.user(login) == null) {
            return plain("Failed", "Invalid user name or password");
        }
        JsonObject answer = plain("Success", "");
        answer.add("Data", server.list("ekoBanks"));
        return answer;
    }
}

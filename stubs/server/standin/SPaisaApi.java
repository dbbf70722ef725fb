/*
 * The stand-in server's paths for the SPaisa money transfer (see StandInServer). State (seeded from
 * stubs/data-spaisa.json): "spaisaSenders" {MobileNo, FName, LName, Verified, RemitLimitAvailable},
 * "spaisaBeneficiaries" {SenderMobileNo, BeneficiaryCode, BeneficiaryName, AccountNumber, IFSC,
 * AccountType}, "spaisaBanks" {Id, Bank_Name, Branches [{STATE, CITY, BRANCH, IFSC, ADDRESS}]},
 * "spaisaAccounts" (the accounts the banks hold) {AccountNumber, IFSC, Name}, "spaisaTransfers"
 * (history rows, keys of TransDetail plus SenderMobileNo, UserName, BeneficiaryCode) and
 * "spaisaOtc" (OTP references waiting for their OTP) {OTCRef, MobileNo, Action, BeneficiaryCode}.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

class SPaisaApi implements StandInServer.Area {
    private static final String BAD_USER = "Invalid user name or password";
    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("/MoneycbNew/GetLogin", this::login);
        server.route("/MoneycbNew/GetBeneficiaryDetails", this::login);
        server.route("/MoneycbNew/GetCustomerRegistration", form -> {
            if (server.user(form) == null) {
                return StandInServer.status(0, "Failed", BAD_USER);
            }
            String mobile = form.get("MobileNo");
            if (mobile == null || !mobile.matches("\\d{10}")) {
                return StandInServer.status(0, "Failed", "Enter a valid 10 digit mobile number");
            }
            if (sender(mobile) != null) {
                return StandInServer.status(0, "Failed", "Sender " + mobile + " is already registered");
            }
            JsonObject sender = server.find("spaisaSenders", "MobileNo", mobile);
            if (sender == null) {
                sender = new JsonObject();
                sender.addProperty("MobileNo", mobile);
                sender.addProperty("Verified", false);
                sender.addProperty("RemitLimitAvailable", 25000.0);
                server.list("spaisaSenders").add(sender);
            }
            sender.addProperty("FName", form.get("FName"));
            sender.addProperty("LName", form.get("LName"));
            return otc(mobile, "register", null, "OTP sent to " + mobile + " to confirm the registration");
        });
        server.route("/MoneycbNew/GetVerifyCustomerRegistration", form -> {
            if (server.user(form) == null) {
                return StandInServer.status(0, "Failed", BAD_USER);
            }
            String mobile = form.get("MobileNo");
            JsonObject otc = server.find("spaisaOtc", "OTCRef", form.get("OTCRef"));
            if (otc == null || !otc.get("MobileNo").getAsString().equals(mobile)) {
                return StandInServer.status(0, "Failed", "Unknown OTP reference");
            }
            if (!String.valueOf(form.get("OTC")).equals(server.lastOtp(mobile))) {
                return StandInServer.status(0, "Failed", "Wrong OTP");
            }
            server.list("spaisaOtc").remove(otc);
            if (otc.get("Action").getAsString().equals("delete")) {
                JsonObject bene = beneficiary(mobile, otc.get("BeneficiaryCode").getAsString());
                if (bene == null) {
                    return StandInServer.status(0, "Failed", "No such beneficiary");
                }
                server.list("spaisaBeneficiaries").remove(bene);
                return StandInServer.status(1, "Success", "Beneficiary " + bene.get("BeneficiaryName").getAsString() + " deleted");
            }
            server.find("spaisaSenders", "MobileNo", mobile).addProperty("Verified", true);
            return StandInServer.status(1, "Success", "Sender " + mobile + " registered");
        });
        server.route("/MoneycbNew/GetResendOTC", form -> {
            if (server.user(form) == null) {
                return StandInServer.status(0, "Failed", BAD_USER);
            }
            String mobile = form.get("SenderMobileNo");
            JsonObject otc = server.find("spaisaOtc", "OTCRef", form.get("OTCRef"));
            if (otc == null || !otc.get("MobileNo").getAsString().equals(mobile)) {
                return StandInServer.status(0, "Failed", "Unknown OTP reference");
            }
            server.newOtp(mobile);
            return StandInServer.status(1, "Success", "OTP sent again to " + mobile);
        });
        server.route("/MoneycbNew/GetAddNewBeneficiary", form -> {
            JsonObject sender = sender(form.get("SenderMobileNo"));
            String name = form.get("Name"), account = form.get("AccountNo"), ifsc = form.get("IFSC");
            if (server.user(form) == null || sender == null) {
                return StandInServer.status(0, "Failed", server.user(form) == null ? BAD_USER : "Unknown sender");
            }
            if (branch(ifsc) == null) {
                return StandInServer.status(0, "Failed", "Unknown IFSC " + ifsc);
            }
            for (JsonElement e : server.list("spaisaBeneficiaries")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("SenderMobileNo").getAsString().equals(form.get("SenderMobileNo")) && b.get("AccountNumber").getAsString().equals(account)) {
                    return StandInServer.status(0, "Failed", "Account " + account + " is already a beneficiary");
                }
            }
            JsonObject bene = new JsonObject();
            bene.addProperty("SenderMobileNo", form.get("SenderMobileNo"));
            bene.addProperty("BeneficiaryCode", "B" + server.newId());
            bene.addProperty("BeneficiaryName", name);
            bene.addProperty("AccountNumber", account);
            bene.addProperty("IFSC", ifsc.toUpperCase());
            bene.addProperty("AccountType", form.get("BeneType"));
            server.list("spaisaBeneficiaries").add(bene);
            return StandInServer.status(1, "Success", "Beneficiary " + name + " added");
        });
        server.route("/MoneycbNew/GetBeneficiaryDelete", form -> {
            String mobile = form.get("SenderMobileNo");
            if (server.user(form) == null || beneficiary(mobile, form.get("BeneCode")) == null) {
                return StandInServer.status(0, "Failed", server.user(form) == null ? BAD_USER : "No such beneficiary");
            }
            return otc(mobile, "delete", form.get("BeneCode"), "OTP sent to " + mobile + " to confirm the delete");
        });
        server.route("/MoneycbNew/GetValidateBeneficiary", form -> {
            form.put("UserName", form.get("userName"));
            JsonObject bene = beneficiary(form.get("SenderMobileNo"), form.get("BeneCode"));
            if (server.user(form) == null || bene == null) {
                return StandInServer.status(0, "Failed", server.user(form) == null ? BAD_USER : "No such beneficiary");
            }
            JsonObject account = account(bene);
            return account == null
                    ? StandInServer.status(0, "Failed", "Account " + bene.get("AccountNumber").getAsString() + " not found at " + bene.get("IFSC").getAsString())
                    : StandInServer.status(1, "Success", "Account holder: " + account.get("Name").getAsString());
        });
        server.route("/MoneycbNew/GetMoneyTransfers", form -> {
            JsonObject user = server.user(form);
            JsonObject bene = beneficiary(form.get("SenderMobileNo"), form.get("BeneCode"));
            if (user == null || bene == null) {
                return StandInServer.status(0, "Failed", user == null ? BAD_USER : "No such beneficiary");
            }
            return transfer(user, bene, form.get("Amount"), form.get("PayType"), null);
        });
        server.route("/MoneycbNew/GetREINITIALIZETRANSACTION", form -> {
            JsonObject user = server.user(form);
            JsonObject bene = beneficiary(form.get("MobileNo"), form.get("BeneCode"));
            JsonObject failed = server.find("spaisaTransfers", "AgentTransId", form.get("TranId"));
            if (user == null || bene == null) {
                return StandInServer.status(0, "Failed", user == null ? BAD_USER : "No such beneficiary");
            }
            if (failed == null || !failed.get("SenderMobileNo").getAsString().equals(form.get("MobileNo"))
                    || !failed.get("Status").getAsString().equals("FAILED") || !failed.get("Reinitiate").getAsString().equals("FALSE")) {
                return StandInServer.status(0, "Failed", "Trans Id " + form.get("TranId") + " can't be re-initiated");
            }
            return transfer(user, bene, form.get("Amount"), form.get("RoutingType"), failed);
        });
        server.route("/MoneycbNew/GETSenderHistory", form -> {
            if (server.user(form) == null) {
                return StandInServer.status(0, "Failed", BAD_USER);
            }
            JsonObject answer = StandInServer.status(1, "Success", "");
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.list("spaisaTransfers")) {
                if (e.getAsJsonObject().get("SenderMobileNo").getAsString().equals(form.get("MobileNo"))) {
                    rows.add(e);
                }
            }
            answer.add("Data", data("TransDetails", rows));
            return answer;
        });
        server.route("/MoneycbNew/GetStateList", form -> {
            if (server.user(form) == null) {
                return StandInServer.status(0, "Failed", BAD_USER);
            }
            JsonArray states = new JsonArray();
            for (JsonElement bank : server.list("spaisaBanks")) {
                for (String state : distinct(bank.getAsJsonObject(), "STATE", null, null)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("StateName", state);
                    if (!states.contains(row)) {
                        states.add(row);
                    }
                }
            }
            JsonObject answer = StandInServer.status(1, "Success", "");
            answer.add("Data", states);
            return answer;
        });
        server.route("/MoneycbNew/GetBankNameList", form -> {
            JsonArray banks = new JsonArray();
            boolean known = server.find("users", "UserName", form.get("username")) != null;
            for (JsonElement e : known ? server.list("spaisaBanks") : new JsonArray()) {
                JsonObject bank = new JsonObject();
                bank.add("Id", e.getAsJsonObject().get("Id"));
                bank.add("Bank_Name", e.getAsJsonObject().get("Bank_Name"));
                banks.add(bank);
            }
            return lookup("BankList", banks, known ? "" : "Unknown user " + form.get("username"));
        });
        server.route("/MoneycbNew/GetBranchStates", form -> named("BankStateList", "STATE", form.get("bankid"), null, null));
        server.route("/MoneycbNew/GetBranchCity", form -> named("BankCityList", "CITY", form.get("bankid"), "STATE", form.get("state")));
        server.route("/MoneycbNew/GetBranchName", form -> {
            JsonObject bank = server.find("spaisaBanks", "Id", form.get("bankid"));
            JsonArray branches = new JsonArray();
            for (JsonElement e : bank == null ? new JsonArray() : bank.getAsJsonArray("Branches")) {
                if (e.getAsJsonObject().get("CITY").getAsString().equals(form.get("city"))) {
                    JsonObject branch = new JsonObject();
                    for (String key : new String[]{"BRANCH", "IFSC", "ADDRESS"}) {
                        branch.add(key, e.getAsJsonObject().get(key));
                    }
                    branches.add(branch);
                }
            }
            return lookup("BankBranchList", branches, bank == null ? "Unknown bank " + form.get("bankid") : "");
        });
    }

    /** GetLogin: "2" for a number that is not a registered sender, else the sender's beneficiaries. */
    private Object login(Map<String, String> form) {
        JsonObject user = server.user(form);
        JsonObject sender = sender(form.get("MobileNo"));
        JsonObject answer = user == null ? StandInServer.status(0, "Failed", BAD_USER)
                : sender == null ? StandInServer.status(2, "Failed", "Sender " + form.get("MobileNo") + " is not registered")
                : StandInServer.status(1, "Success", "Welcome " + sender.get("FName").getAsString());
        answer.addProperty("ResponseStatus", answer.get("ResponseStatus").getAsString());
        JsonArray beneficiaries = new JsonArray();
        JsonObject data = data("Beneficiary", beneficiaries);
        if (user != null && sender != null) {
            for (JsonElement e : server.list("spaisaBeneficiaries")) {
                if (e.getAsJsonObject().get("SenderMobileNo").getAsString().equals(form.get("MobileNo"))) {
                    beneficiaries.add(e);
                }
            }
            data.addProperty("Balance", StandInServer.money(server.balance(user)));
            data.addProperty("RemitLimitAvailable", StandInServer.money(sender.get("RemitLimitAvailable").getAsDouble()));
        }
        answer.add("Data", data);
        return answer;
    }

    /**
     * Sends money to a beneficiary: the amount must be within the agent's balance and the sender's
     * limit. An account the bank doesn't hold makes a FAILED row (nothing debited) that can be
     * re-initiated once; otherwise the agent is debited and the sender's limit lowered.
     */
    private JsonObject transfer(JsonObject user, JsonObject bene, String amountText, String payType, JsonObject reinitiated) {
        JsonObject sender = sender(bene.get("SenderMobileNo").getAsString());
        double amount;
        try {
            amount = Double.parseDouble(amountText);
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return StandInServer.status(0, "Failed", "Enter a valid amount");
        }
        if (!"IMPS".equals(payType) && !"NEFT".equals(payType)) {
            return StandInServer.status(0, "Failed", "Choose IMPS or NEFT");
        }
        if (amount > server.balance(user)) {
            return StandInServer.status(0, "Failed", "Insufficient balance");
        }
        if (amount > sender.get("RemitLimitAvailable").getAsDouble()) {
            return StandInServer.status(0, "Failed", "Amount is above the sender's available limit");
        }
        String id = String.valueOf(server.newId());
        boolean sent = account(bene) != null;
        JsonObject row = new JsonObject();
        row.addProperty("SenderMobileNo", sender.get("MobileNo").getAsString());
        row.addProperty("UserName", user.get("UserName").getAsString());
        row.addProperty("BeneficiaryCode", bene.get("BeneficiaryCode").getAsString());
        row.addProperty("Amount", StandInServer.money(amount));
        row.addProperty("TransDateTime", StandInServer.now());
        row.addProperty("MrTransId", sent ? payType + id : "");
        row.addProperty("Status", sent ? "SUCCESS" : "FAILED");
        row.addProperty("AgentTransId", id);
        row.addProperty("BenefAccNo", bene.get("AccountNumber").getAsString());
        row.addProperty("Reinitiate", "FALSE");
        server.list("spaisaTransfers").add(row);
        if (!sent) {
            return StandInServer.status(0, "Failed", "Account " + bene.get("AccountNumber").getAsString() + " not found at the bank, Trans Id " + id);
        }
        if (reinitiated != null) {
            reinitiated.addProperty("Reinitiate", "TRUE");
        }
        server.ledger(user, -amount, "Money Transfer", payType + " to " + bene.get("AccountNumber").getAsString() + ", Trans Id " + id);
        sender.addProperty("RemitLimitAvailable", sender.get("RemitLimitAvailable").getAsDouble() - amount);
        return StandInServer.status(1, "Success", "Rs " + StandInServer.money(amount) + " sent to "
                + bene.get("BeneficiaryName").getAsString() + " by " + payType + ", Trans Id " + id);
    }

    /** Makes an OTP for the number and a reference that the verify path resolves. */
    private JsonObject otc(String mobile, String action, String beneficiaryCode, String remarks) {
        JsonObject otc = new JsonObject();
        otc.addProperty("OTCRef", "OTC" + server.newId());
        otc.addProperty("MobileNo", mobile);
        otc.addProperty("Action", action);
        otc.addProperty("BeneficiaryCode", beneficiaryCode);
        server.list("spaisaOtc").add(otc);
        server.newOtp(mobile);
        JsonObject answer = StandInServer.status(1, "Success", remarks);
        JsonObject data = new JsonObject();
        data.addProperty("OTCRef", otc.get("OTCRef").getAsString());
        answer.add("Data", data);
        return answer;
    }

    private JsonObject sender(String mobile) {
        JsonObject sender = server.find("spaisaSenders", "MobileNo", mobile);
        return sender != null && sender.get("Verified").getAsBoolean() ? sender : null;
    }

    private JsonObject beneficiary(String mobile, String code) {
        JsonObject bene = server.find("spaisaBeneficiaries", "BeneficiaryCode", code);
        return bene != null && bene.get("SenderMobileNo").getAsString().equals(mobile) ? bene : null;
    }

    private JsonObject account(JsonObject bene) {
        JsonObject account = server.find("spaisaAccounts", "AccountNumber", bene.get("AccountNumber").getAsString());
        return account != null && account.get("IFSC").getAsString().equalsIgnoreCase(bene.get("IFSC").getAsString()) ? account : null;
    }

    private JsonObject branch(String ifsc) {
        for (JsonElement bank : server.list("spaisaBanks")) {
            for (JsonElement branch : bank.getAsJsonObject().getAsJsonArray("Branches")) {
                if (branch.getAsJsonObject().get("IFSC").getAsString().equalsIgnoreCase(String.valueOf(ifsc))) {
                    return branch.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The distinct values of a branch field of a bank, among the branches whose filter field has the value. */
    private static Set<String> distinct(JsonObject bank, String field, String filter, String value) {
        Set<String> values = new LinkedHashSet<>();
        for (JsonElement e : bank.getAsJsonArray("Branches")) {
            JsonObject branch = e.getAsJsonObject();
            if (filter == null || branch.get(filter).getAsString().equals(value)) {
                values.add(branch.get(field).getAsString());
            }
        }
        return values;
    }

    /** A state or city list of a bank: {list: [{field: value}], status, error_msg}. */
    private JsonObject named(String list, String field, String bankId, String filter, String value) {
        JsonObject bank = server.find("spaisaBanks", "Id", bankId);
        JsonArray rows = new JsonArray();
        for (String name : bank == null ? new LinkedHashSet<String>() : distinct(bank, field, filter, value)) {
            JsonObject row = new JsonObject();
            row.addProperty(field, name);
            rows.add(row);
        }
        return lookup(list, rows, bank == null ? "Unknown bank " + bankId : "");
    }

    private static JsonObject lookup(String list, JsonArray rows, String error) {
        JsonObject answer = new JsonObject();
        answer.add(list, rows);
        answer.addProperty("status", error.isEmpty() ? "Success" : "Failed");
        answer.addProperty("error_msg", error);
        return answer;
    }

    private static JsonObject data(String key, JsonArray rows) {
        JsonObject data = new JsonObject();
        data.add(key, rows);
        return data;
    }
}

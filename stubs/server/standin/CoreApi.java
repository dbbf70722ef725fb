/* The stand-in server's paths for the app's start, login, profile and shell (see StandInServer). */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class CoreApi implements StandInServer.Area {
    @Override
    public void register(StandInServer server) {
        server.route("/RGUSER/GetLogourl", form -> {
            JsonObject site = server.find("sites", "Host", form.get("URL"));
            JsonObject answer = new JsonObject();
            JsonArray data = new JsonArray();
            if (site != null) {
                data.add(site);
            }
            answer.addProperty("Status", site != null ? "Success" : "Failed");
            answer.addProperty("Remarks", site != null ? "" : "Unknown host name " + form.get("URL"));
            answer.add("Data", data);
            return answer;
        });
        server.route("/RGUSER/GetForgotPassword", form -> {
            JsonObject user = server.find("users", "UserName", form.get("UserName"));
            if (user == null) {
                return StandInServer.status(0, "Failed", "No user with the name " + form.get("UserName"));
            }
            return StandInServer.status(1, "Success", "Your password has been sent to your mobile number "
                    + user.get("MobileNo").getAsString());
        });
        server.route("/UserService/GetUserProfileDetails", form -> {
            JsonObject user = server.user(form);
            JsonObject answer = new JsonObject();
            JsonArray data = new JsonArray();
            if (user != null) {
                JsonObject profile = new JsonObject();
                for (String key : new String[]{"UserName", "UserType", "ParentName", "OwnerName", "EmailId", "FirmName", "PanCard", "MobileNo"}) {
                    profile.add(key, user.get(key));
                }
                data.add(profile);
            }
            answer.add("Data", data);
            return answer;
        });
            server.route("/RGUSER/GetLoginDetails", form -> {
            JsonObject user = server.user(form);
            if (user != null && user.get("NeedsOtp").getAsBoolean()) {
                server.newOtp(user.get("MobileNo").getAsString());
                return login(user, "2");
            }
            return login(user, "1");
        });
        server.route("/RGUSER/GetLoginOTPVerify", form -> {
            JsonObject user = server.user(form);
            boolean right = user != null && form.get("OTP").equals(server.lastOtp(user.get("MobileNo").getAsString()));
            return login(right ? user : null, "1");
        });
        server.route("/UserService/GetUserNews", form -> {
            JsonObject answer = new JsonObject();
            boolean known = server.user(form) != null;
            answer.addProperty("ResponseStatus", known ? "1" : "0");
            answer.addProperty("Data", known ? server.state.get("news").getAsString() : "");
            return answer;
        });
        server.route("/RGUSER/GetUserBalance", form -> {
            JsonObject user = server.user(form);
            JsonObject answer = StandInServer.status(user != null ? 1 : 0, user != null ? "Success" : "Failed", user != null ? "" : "Wrong user name or password");
            if (user != null) {
                answer.addProperty("Data", StandInServer.money(server.balance(user)));
            }
            return answer;
        });
        server.route("/RGUSER/GetChangePassword", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return StandInServer.status(0, "Failed", "The old password is wrong");
            }
            user.addProperty("Password", form.get("NewPassword"));
            return StandInServer.status(1, "Success", "Your password has been changed");
        });
    }

    /** The login answer: "0" for a wrong user or password, else the status given with the user's details. */
    private static JsonObject login(JsonObject user, String responseStatus) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ResponseStatus", user == null ? "0" : responseStatus);
        answer.addProperty("Status", user == null ? "Failed" : "Success");
        if (user != null && responseStatus.equals("1")) {
            JsonObject data = new JsonObject();
            for (String key : new String[]{"Id", "UserType", "FirmName", "ApiKey", "OwnerName", "SupportNo"}) {
                data.add(key, user.get(key));
            }
            answer.add("Data", data);
        }
        return answer;
    }
}

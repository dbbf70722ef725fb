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
    }
}

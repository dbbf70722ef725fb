/* The stand-in server's paths for the gift cards: categories, products, details, orders, search (see StandInServer). */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;

class GiftCardApi implements StandInServer.Area {
    @Override
    public void register(StandInServer server) {
        server.route("/GiftcardCServices/GetGiftCategoryList", form -> server.user(form) == null
                ? StandInServer.status(0, "Failed", "Invalid user name or password")
                : reply(server.list("giftCategories"), "No category"));
        server.route("/GiftcardCServices/GetGiftProductList", form -> {
            if (server.user(form) == null) {
                return StandInServer.status(0, "Failed", "Invalid user name or password");
            }
            JsonArray products = new JsonArray();
            for (JsonElement e : server.list("giftProducts")) {
                if (e.getAsJsonObject().get("category").getAsString().equals(form.get("category"))) {
                    products.add(e);
                }
            }
            return reply(products, "No product in this category");
        });
        server.route("/GiftcardCServices/GetProductAndBrand", form -> {
            JsonObject product = server.find("giftProducts", "id", form.get("Productid"));
            if (server.user(form) == null || product == null) {
                return StandInServer.status(0, "Failed", server.user(form) == null ? "Invalid user name or password" : "No such product");
            }
            JsonObject details = new JsonParser().parse(product.toString()).getAsJsonObject();
            JsonArray images = product.getAsJsonArray("images");
            details.addProperty("images", images.size() > 0 ? images.get(0).getAsJsonObject().get("image").getAsString() : "");
            JsonObject answer = StandInServer.status(1, "Success", "");
            answer.add("Data", details);
            return answer;
        });
        server.route("/GiftcardCServices/GetPlaceorder", form -> {
            JsonObject user = server.user(form);
            JsonObject product = server.find("giftProducts", "id", form.get("Productid"));
            if (user == null || product == null) {
                return StandInServer.status(0, "Failed", user == null ? "Invalid user name or password" : "No such product");
            }
            int price;
            int quantity;
            try {
                price = Integer.parseInt(form.get("Price"));
                quantity = Integer.parseInt(form.get("Quantity"));
            } catch (NumberFormatException e) {
                return StandInServer.status(0, "Failed", "Invalid price or quantity");
            }
            if (price < product.get("min_custom_price").getAsInt() || price > product.get("max_custom_price").getAsInt()) {
                return StandInServer.status(0, "Failed", "Price must be from " + product.get("min_custom_price").getAsString()
                        + " to " + product.get("max_custom_price").getAsString());
            }
            double amount = (double) price * quantity;
            if (quantity < 1 || server.balance(user) < amount) {
                return StandInServer.status(0, "Failed", quantity < 1 ? "Invalid price or quantity" : "Insufficient balance");
            }
            String id = String.valueOf(server.newId());
            server.ledger(user, -amount, "GiftCard", "Gift card order " + id);
            JsonObject order = new JsonObject();
            order.addProperty("Id", id);
            order.addProperty("Date", StandInServer.now());
            order.addProperty("Amount", StandInServer.money(amount));
            for (String key : new String[]{"UserName", "Productid", "Price", "Quantity", "Sfname", "Slname", "Semailid",
                    "Snumber", "Rfname", "Rlname", "Remailid", "Rnumber", "RechargeMode"}) {
                order.addProperty(key, form.get(key));
            }
            server.list("giftOrders").add(order);
            return StandInServer.status(1, "Success", "Order " + id + " placed: " + quantity + " x "
                    + product.get("name").getAsString() + " for Rs " + StandInServer.money(amount));
        });
        server.route("/UserServices/GetProductSearch", form -> {
            String text = String.valueOf(form.get("SearchText")).toLowerCase(Locale.ROOT);
            JsonArray products = new JsonArray();
            for (JsonElement e : server.list("giftProducts")) {
                if (!text.isEmpty() && e.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                    products.add(e);
                }
            }
            return reply(products, "No product found");
        });
    }

    private static JsonObject reply(JsonArray data, String none) {
        JsonObject answer = StandInServer.status(data.size() > 0 ? 1 : 0, data.size() > 0 ? "Success" : "Failed",
                data.size() > 0 ? "" : none);
        answer.add("Data", data);
        return answer;
    }
}

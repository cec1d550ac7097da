package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The home screen's endpoints: the user's resources and contact, the dashboard's banners, campaign
 * and wallets, and the numbers added for verification (an OTP per number, kept with it and checked by
 * FirstRunRoutes' OTP check).
 */
class LandingRoutes {

    static void register(StandInServer server) {
        server.seed("landing.json");
        server.route("GET", "v2/all_resources", request -> server.data.get("resources"));
        server.route("GET", "v2/contact_info", request -> server.data.get("contact_info"));
        server.route("GET", "v2/dashboard_cards/banners", request -> {
            JsonObject answer = new JsonObject();
            answer.add("banners", server.list("banners"));
            return answer;
        });
        server.route("GET", "v5/campaigns/active_campaign", request -> {
            for (JsonElement campaign : server.list("campaigns")) {
                if (campaign.getAsJsonObject().get("active").getAsBoolean()) {
                    return campaign;
                }
            }
            return new StandInServer.Status(404, "no active campaign");
        });
        server.route("GET", "v2/expense_engine/wallet/(\\d+)", request -> {
            JsonObject wallet = StandInServer.find(server.list("wallets"), "type", request.path.group(1));
            return wallet != null ? wallet : new StandInServer.Status(404, "no such wallet");
        });
        server.route("POST", "v2/user/create_phone_number", request -> {
            String number = request.query.get("number");
            String otp = String.format("%04d", FirstRunRoutes.random.nextInt(10000));
            System.out.println("Stand-in server: OTP for " + number + " is " + otp);
            JsonObject phone = new JsonObject();
            phone.addProperty("id", server.list("phones").size() + 1);
            phone.addProperty("number", number);
            phone.addProperty("otp", otp);
            server.list("phones").add(phone);
            JsonObject answer = new JsonObject();
            answer.add("id", phone.get("id"));
            return answer;
        });
    }
}

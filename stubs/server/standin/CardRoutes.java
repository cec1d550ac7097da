/*
 * Seeds cards.json, adds the fuel-card list to the resources object and registers handlers that
 * look a card up among the prepaid cards first, then the fuel cards, and change its number or
 * vehicle on that found object itself. FASTags live in the resources' fastags array, where a bulk
 * application appends one at status 6 and confirming moves one from status 7 to 11.
 */
package standin;

import static standin.StandInServer.find;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The cards' endpoints: a card's details, its notifying number and linked vehicle, and the FASTag
 * applications and confirmations. The user's fuel cards are part of the resources the app loads
 * (all_resources); the prepaid cards are there when a user has some (landing.json has none).
 */
class CardRoutes {

    static void register(StandInServer server) {
        server.seed("cards.json");
        server.data.getAsJsonObject("resources").add("fuel_cards", server.list("fuel_cards"));
        server.route("GET", "v2/expense_engine/card/(\\d+)", request -> {
            JsonObject card = card(server, request.path.group(1));
            return card != null ? card : new StandInServer.Status(404, "no such card");
        });
        server.route("POST", "v2/expense_engine/card/(\\d+)/change_notifying_msisdn", request -> {
            JsonObject card = card(server, request.path.group(1));
            String msisdn = request.body.getAsJsonObject().get("msisdn").getAsString();
            if (card == null || !msisdn.matches("\\d{10}")) {
                return new StandInServer.Status(422, "no such card or not a mobile number");
            }
            card.addProperty("msisdn", msisdn);
            return new JsonObject();
        });
        server.route("POST", "v2/expense_engine/card/(\\d+)/update_associated_vehicle", request -> {
            JsonObject card = card(server, request.path.group(1));
            JsonElement vehicleId = request.body.getAsJsonObject().get("vehicle_id");
            if (card == null || find(server.list("vehicles"), "id", vehicleId.getAsString()) == null) {
                return new StandInServer.Status(422, "no such card or vehicle");
            }
            card.add("vehicle_id", vehicleId);
            return new JsonObject();
        });
        server.route("GET", "v2/expense_engine/fastag/(\\w+)", request -> {
            JsonObject fastag = find(fastags(server), "id", request.path.group(1));
            return fastag != null ? fastag : new StandInServer.Status(404, "no such FASTag");
        });
        // A new application per vehicle number: a FASTag assigned to the vehicle, under verification (status 6).
        server.route("POST", "v2/expense_engine/fastags/application/bulk", request -> {
            JsonObject success = new JsonObject();
            String number = request.query.get("vehicle_numbers[]");
            JsonObject vehicle = find(server.list("vehicles"), "vehicle_number", number);
            if (vehicle != null) {
                JsonObject fastag = new JsonObject();
                fastag.addProperty("id", "FT" + vehicle.get("id").getAsString());
                fastag.add("assigned_to", vehicle.get("id"));
                fastag.addProperty("status", 6);
                fastags(server).add(fastag);
                success.add(number, fastag.get("id"));
            }
            JsonObject message = new JsonObject();
            message.add("success", success);
            JsonObject answer = new JsonObject();
            answer.add("message", message);
            return answer;
        });
        // Confirming the vehicle of a FASTag sent to it (status 7) makes it active (status 11).
        server.route("POST", "v2/expense_engine/fastag/(\\w+)/confirm", request -> {
            JsonObject fastag = find(fastags(server), "id", request.path.group(1));
            if (fastag == null || fastag.get("status").getAsInt() != 7) {
                return new StandInServer.Status(422, "no FASTag to confirm");
            }
            fastag.addProperty("status", 11);
            JsonObject answer = new JsonObject();
            answer.add("data", fastag);
            return answer;
        });
    }

    private static JsonArray fastags(StandInServer server) {
        return server.data.getAsJsonObject("resources").getAsJsonArray("fastags");
    }

    private static JsonObject card(StandInServer server, String id) {
        JsonObject card = find(server.list("prepaid_cards"), "id", id);
        return card != null ? card : find(server.list("fuel_cards"), "id", id);
    }
}

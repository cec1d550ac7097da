package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

/**
 * The stand-in server's endpoints for push-token registration, the app rating and support requests: each
 * keeps what it is sent (a device's token replaces the one it registered before).
 */
class EngageRoutes {

    static void register(StandInServer server) {
        server.seed("engage.json");

        server.route("POST", "v2/fcm_devices", request -> {
            JsonObject device = request.body.getAsJsonObject();
            JsonElement mac = device.get("mac_address");
            for (Iterator<JsonElement> known = server.list("fcm_devices").iterator(); known.hasNext(); ) {
                if (mac.equals(known.next().getAsJsonObject().get("mac_address"))) {
                    known.remove();
                }
            }
            server.list("fcm_devices").add(device);
            return new JsonObject();
        });

        server.route("POST", "v5/rating", request -> {
            server.list("ratings").add(request.body);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Thank you for rating us");
            return answer;
        });

        server.route("POST", "v2/support_request", request -> {
            server.list("support_requests").add(request.body);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", server.list("support_requests").size());
            return answer;
        });
    }
}

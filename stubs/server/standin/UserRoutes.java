package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * The signed-in user's profile and geofences: the profile is read and edited, geofences are searched by
 * name, created and changed.
 */
class UserRoutes {

    static void register(StandInServer server) {
        server.seed("user.json");
        server.route("GET", "v2/user", request -> server.list("users").get(0));
        server.route("PUT", "v2/user/update", request -> {
            JsonObject user = server.list("users").get(0).getAsJsonObject();
            for (String key : new String[]{"name", "email"}) {
                user.add(key, request.body.getAsJsonObject().get(key));
            }
            return user;
        });

        server.route("GET", "v2/polygons", request -> {
            String filter = request.query.getOrDefault("filter", "").toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonElement geofence : server.list("geofences")) {
                if (geofence.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(filter)) {
                    found.add(geofence);
                }
            }
            JsonArray page = new JsonArray();
            int end = Math.min(Integer.parseInt(request.query.get("end_index")), found.size());
            for (int i = Integer.parseInt(request.query.get("start_index")); i < end; i++) {
                page.add(found.get(i));
            }
            return page;
        });
        server.route("POST", "v2/polygon", request -> {
            JsonObject geofence = request.body.getAsJsonObject().deepCopy();
            int id = 0;
            for (JsonElement saved : server.list("geofences")) {
                id = Math.max(id, saved.getAsJsonObject().get("id").getAsInt());
            }
            geofence.addProperty("id", id + 1);
            server.list("geofences").add(geofence);
            return geofence;
        });
        server.route("PUT", "v2/polygon/(\\d+)", request -> {
            JsonObject saved = StandInServer.find(server.list("geofences"), "id", request.path.group(1));
            if (saved == null) {
                return new StandInServer.Status(404, "no such geofence");
            }
            request.body.getAsJsonObject().entrySet().forEach(e -> saved.add(e.getKey(), e.getValue()));
            return saved;
        });
    }
}

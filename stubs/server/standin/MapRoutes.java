package standin;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The maps' endpoints, from the last location each vehicle of "vehicles" holds (a vehicle without one
 * is not tracked): the positions of all tracked vehicles, and the vehicles nearest a point with their
 * great-circle distance and a straight route to them.
 */
class MapRoutes {

    static void register(StandInServer server) {
        server.route("GET", "v2/vehicles/track", request -> {
            JsonArray tracked = new JsonArray();
            for (JsonObject vehicle : located(server)) {
                JsonObject location = vehicle.getAsJsonObject("location");
                JsonObject item = new JsonObject();
                item.add("vehicle_id", vehicle.get("id"));
                item.add("vehicle_number", vehicle.get("vehicle_number"));
                for (String key : Arrays.asList("lat", "lng", "orientation", "received_ts")) {
                    item.add(key, location.get(key));
                }
                tracked.add(item);
            }
            return tracked;
        });
        server.route("GET", "v2/vehicles/asset_locator", request -> {
            if (request.query.get("lat") == null || request.query.get("long") == null) {
                return new StandInServer.Status(422, "lat and long are needed");
            }
            LatLng from = new LatLng(Double.parseDouble(request.query.get("lat")),
                    Double.parseDouble(request.query.get("long")));
            List<JsonObject> vehicles = located(server);
            vehicles.sort(Comparator.comparingDouble(vehicle -> distanceKm(from, position(vehicle))));
            JsonArray nearest = new JsonArray();
            for (JsonObject vehicle : vehicles.subList(0, Math.min(vehicles.size(),
                    Integer.parseInt(request.query.get("max_items"))))) {
                JsonObject location = vehicle.getAsJsonObject("location");
                JsonObject item = new JsonObject();
                item.add("vehicle_id", vehicle.get("id"));
                item.add("vehicle_number", vehicle.get("vehicle_number"));
                item.addProperty("distance", Math.round(distanceKm(from, position(vehicle)) * 10) / 10.0);
                item.add("time", location.get("received_ts"));
                item.addProperty("polyline_points", PolyUtil.encode(Arrays.asList(from, position(vehicle))));
                item.addProperty("lat", location.get("lat").getAsString());
                item.addProperty("long", location.get("lng").getAsString());
                item.addProperty("orientation", location.get("orientation").getAsString());
                nearest.add(item);
            }
            return nearest;
        });
    }

    private static List<JsonObject> located(StandInServer server) {
        List<JsonObject> located = new ArrayList<>();
        for (JsonElement vehicle : server.list("vehicles")) {
            if (vehicle.getAsJsonObject().has("location")) {
                located.add(vehicle.getAsJsonObject());
            }
        }
        return located;
    }

    private static LatLng position(JsonObject vehicle) {
        JsonObject location = vehicle.getAsJsonObject("location");
        return new LatLng(location.get("lat").getAsDouble(), location.get("lng").getAsDouble());
    }

    private static double distanceKm(LatLng a, LatLng b) {
        return SphericalUtil.computeDistanceBetween(a, b) / 1000;
    }
}

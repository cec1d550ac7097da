package standin;

import static standin.StandInServer.find;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.maps.android.SphericalUtil;

/**
 * A vehicle's detail endpoints: the vehicle and its last location, duty for a company, its driver, a
 * shareable tracking link and its immobiliser (its passbook is HistoryRoutes'). Also a stand-in for
 * the places web service the fuel-pump layer asks (maps/api/place/...): fuel stations within a radius, and a
 * station's details. The vehicles' tracking data (vehicle_detail.json) is added to the seeded vehicles.
 */
class VehicleRoutes {

    static void register(StandInServer server) {
        server.seed("vehicle_detail.json");
        for (JsonElement details : server.list("vehicle_details")) {
            JsonObject vehicle = vehicle(server, details.getAsJsonObject().get("id").getAsString());
            if (vehicle == null) {
                server.list("vehicles").add(details);
            } else {
                details.getAsJsonObject().entrySet().forEach(field -> vehicle.add(field.getKey(), field.getValue()));
            }
        }
        server.route("GET", "v2/vehicle/(\\d+)", request -> orNotFound(vehicle(server, request.path.group(1))));
        // The last location, with the movement status the vehicle is in.
        server.route("GET", "v2/vehicle/(\\d+)/track", request -> {
            JsonObject vehicle = vehicle(server, request.path.group(1));
            if (vehicle == null || !vehicle.has("location")) {
                return new StandInServer.Status(404, "no location");
            }
            JsonObject location = vehicle.getAsJsonObject("location").deepCopy();
            location.add("status", vehicle.get("status"));
            location.add("movement_since", vehicle.get("movement_since"));
            return location;
        });
        server.route("GET", "v2/duty/companies", request -> server.list("duty_companies"));
        server.route("POST", "v2/vehicle/(\\d+)/duty/assign", request -> {
            JsonObject vehicle = vehicle(server, request.path.group(1));
            JsonObject company = find(server.list("duty_companies"), "id", request.query.get("company_id"));
            if (vehicle == null || company == null) {
                return new StandInServer.Status(404, "no such vehicle or company");
            }
            vehicle.add("active_duty", company);
            return new JsonObject();
        });
        server.route("POST", "v2/vehicle/(\\d+)/duty/end", request -> {
            JsonObject vehicle = vehicle(server, request.path.group(1));
            if (vehicle == null) {
                return orNotFound(null);
            }
            vehicle.add("active_duty", new JsonObject());
            return new JsonObject();
        });
        server.route("GET", "v2/drivers", request -> server.list("drivers"));
        // The vehicle's driver is the one picked; whoever drove it before has no vehicle now.
        server.route("PUT", "v2/vehicle/(\\d+)/assign_driver", request -> {
            JsonObject driver = find(server.list("drivers"), "id", request.body.getAsJsonObject().get("driver_id").getAsString());
            if (driver == null) {
                return new StandInServer.Status(404, "no such driver");
            }
            JsonObject previous = find(server.list("drivers"), "vehicle_id", request.path.group(1));
            if (previous != null) {
                previous.remove("vehicle_id");
            }
            driver.addProperty("vehicle_id", Long.parseLong(request.path.group(1)));
            return new JsonObject();
        });
        server.route("GET", "v2/vehicle/(\\d+)/temporary_tracking_url", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("url", "https://app.ixlevio.example/track/" + request.path.group(1)
                    + "?valid_upto=" + request.query.get("valid_upto"));
            return answer;
        });
        server.route("POST", "v2/vehicle/(\\d+)/(im)?mobilize", request -> {
            JsonObject vehicle = vehicle(server, request.path.group(1));
            if (vehicle == null) {
                return orNotFound(null);
            }
            vehicle.addProperty("immobilized", request.path.group(2) != null);
            return new JsonObject();
        });
        // Only location and radius are read here, and every pump within the radius is returned.
        // The Places web service also narrows results by parameters such as type or keyword, and
        // it adds a status field beside results. This stub does neither.
        server.route("GET", "maps/api/place/nearbysearch/json", request -> {
            String[] point = request.query.get("location").split(",");
            double radius = Double.parseDouble(request.query.get("radius"));
            JsonArray results = new JsonArray();
            for (JsonElement pump : server.list("pumps")) {
                JsonObject at = pump.getAsJsonObject().getAsJsonObject("geometry").getAsJsonObject("location");
                if (SphericalUtil.computeDistanceBetween(new LatLng(Double.parseDouble(point[0]), Double.parseDouble(point[1])),
                        new LatLng(at.get("lat").getAsDouble(), at.get("lng").getAsDouble())) <= radius) {
                    results.add(pump);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("results", results);
            return answer;
        });
        // An unknown place_id gets an HTTP 404 here. The Places web service instead answers with a
        // JSON status such as NOT_FOUND or INVALID_REQUEST. A found place's answer also lacks the
        // status field that the service includes.
        server.route("GET", "maps/api/place/details/json", request -> {
            JsonObject pump = find(server.list("pumps"), "place_id", request.query.get("place_id"));
            if (pump == null) {
                return orNotFound(null);
            }
            JsonObject answer = new JsonObject();
            answer.add("result", pump);
            return answer;
        });
    }

    private static JsonObject vehicle(StandInServer server, String id) {
        return find(server.list("vehicles"), "id", id);
    }

    private static Object orNotFound(JsonObject item) {
        return item == null ? new StandInServer.Status(404, "not found") : item;
    }
}

package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A vehicle's performance cards, reports, reminders and documents (each list filtered by the vehicle), its
 * fuel and temperature readings for a range (by day), and the kinds of document in the user's resources.
 * The readings' times are counted back from the server's start (hours_ago).
 */
class PerformanceRoutes {

    static void register(StandInServer server) {
        server.seed("performance.json");
        server.data.getAsJsonObject("resources").add("document_types", server.list("document_types"));
        long now = System.currentTimeMillis();
        for (JsonElement reading : server.list("asset_readings")) {
            JsonObject object = reading.getAsJsonObject();
            object.addProperty("ts", now - object.get("hours_ago").getAsLong() * 3600000);
        }
        server.route("GET", "v2/vehicle/(\\d+)/performance_cards", request -> {
            JsonObject answer = new JsonObject();
            answer.add("cards", ofVehicle(server.list("performance_cards"), request.path.group(1)));
            return answer;
        });
        server.route("GET", "v2/vehicle/(\\d+)/mi_cards", request -> ofVehicle(server.list("vehicle_reports"), request.path.group(1)));
        server.route("GET", "v2/vehicle/(\\d+)/reminders", request -> ofVehicle(server.list("reminders"), request.path.group(1)));
        server.route("GET", "v2/vehicle/(\\d+)/documents", request -> ofVehicle(server.list("documents"), request.path.group(1)));
        // The readings of the sensor (input_type) in the range, under their day, days in order.
        server.route("GET", "v2/vehicle/(\\d+)/report/input_report", request -> {
            SimpleDateFormat day = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
            day.setTimeZone(TimeZone.getTimeZone("UTC"));
            long start = Long.parseLong(request.query.get("start_time"));
            long end = Long.parseLong(request.query.get("end_time"));
            JsonObject reports = new JsonObject();
            for (JsonElement item : ofVehicle(server.list("asset_readings"), request.path.group(1))) {
                JsonObject reading = item.getAsJsonObject();
                long ts = reading.get("ts").getAsLong();
                if (reading.get("input_type").getAsString().equals(request.query.get("input_type")) && ts >= start && ts <= end) {
                    String key = day.format(new Date(ts));
                    if (!reports.has(key)) {
                        JsonObject report = new JsonObject();
                        report.add("items", new JsonArray());
                        reports.add(key, report);
                    }
                    reports.getAsJsonObject(key).getAsJsonArray("items").add(reading);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("reports", reports);
            return answer;
        });
    }

    private static JsonArray ofVehicle(JsonArray list, String vehicleId) {
        JsonArray items = new JsonArray();
        for (JsonElement item : list) {
            if (item.getAsJsonObject().get("vehicle_id").getAsString().equals(vehicleId)) {
                items.add(item);
            }
        }
        return items;
    }
}

/*
 * Stamps each track point and passbook event with a ts ten minutes before start-up less its
 * minutes_ago, then answers each request from the path's vehicle's points whose ts lies in the
 * asked range, in list order. The route endpoints return those points with distance(); the speed
 * report pairs each point with the next. The stop and trip reports use runs, which walks the list
 * once and pairs a run's first point with the point after it, or its own last at the end: for
 * speeds 5, 0, 0, 7 the stop spans the second to the fourth point. The passbook reverses the
 * matching events and returns the start_index to end_index slice as copies with event_time added.
 */
package standin;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * The stand-in server's history endpoints, all worked out from the track points the vehicles reported
 * ("track_points" in history.json, each "minutes_ago" the server started) within the asked time range
 * (epoch milliseconds): the route (polyline, trace route), the stops (a run of points at speed 0), the
 * stretches between points with their speed and distance, the trips (a run of moving stretches), and the
 * passbook's events, newest first.
 */
class HistoryRoutes {

    static void register(StandInServer server) {
        server.seed("history.json");
        long now = System.currentTimeMillis() - 600000;
        for (String name : new String[]{"track_points", "passbook_events"}) {
            for (JsonElement item : server.list(name)) {
                JsonObject object = item.getAsJsonObject();
                object.addProperty("ts", now - object.get("minutes_ago").getAsLong() * 60000);
            }
        }

        server.route("GET", "v5/trucks/(\\d+)/polyline", request -> {
            List<JsonObject> points = points(server, request, "time_range[start_time]", "time_range[end_time]");
            JsonArray movements = new JsonArray();
            for (JsonObject point : points) {
                JsonObject movement = new JsonObject();
                movement.add("latitude", point.get("lat"));
                movement.add("longitude", point.get("lng"));
                movement.add("orientation", point.get("orientation"));
                movement.add("speed", point.get("speed"));
                movement.addProperty("timeStamp", point.get("ts").getAsLong() / 1000);
                movements.add(movement);
            }
            JsonObject answer = new JsonObject();
            answer.add("movements", movements);
            answer.addProperty("success", true);
            answer.addProperty("distance", distance(points));
            return answer;
        });

        server.route("GET", "v2/vehicle/(\\d+)/trace_route", request -> {
            List<JsonObject> points = points(server, request, "start_time", "end_time");
            JsonArray coordinates = new JsonArray();
            for (JsonObject point : points) {
                JsonObject coordinate = new JsonObject();
                for (String key : new String[]{"lat", "lng", "orientation", "speed"}) {
                    coordinate.add(key, point.get(key));
                }
                coordinate.add("received_ts", point.get("ts"));
                coordinates.add(coordinate);
            }
            JsonObject answer = new JsonObject();
            answer.add("coordinates", coordinates);
            answer.addProperty("distance", distance(points));
            return answer;
        });

        server.route("GET", "v2/vehicle/(\\d+)/report/stoppage_report", request -> runs(
                points(server, request, "start_time", "end_time"), false, (first, end) -> {
                    JsonObject stop = new JsonObject();
                    stop.add("start_ts", first.get("ts"));
                    stop.add("end_ts", end.get("ts"));
                    stop.add("lat", first.get("lat"));
                    stop.add("lng", first.get("lng"));
                    return stop;
                }));

        server.route("GET", "v2/vehicle/(\\d+)/report/speed_distance_report", request -> {
            List<JsonObject> points = points(server, request, "start_time", "end_time");
            JsonArray stretches = new JsonArray();
            for (int i = 0; i + 1 < points.size(); i++) {
                JsonObject stretch = new JsonObject();
                stretch.add("start_ts", points.get(i).get("ts"));
                stretch.add("end_ts", points.get(i + 1).get("ts"));
                stretch.add("speed", points.get(i).get("speed"));
                stretch.addProperty("distance", distance(points.subList(i, i + 2)));
                stretches.add(stretch);
            }
            return stretches;
        });

        server.route("GET", "v2/vehicle/(\\d+)/report/trip_report", request -> {
            List<JsonObject> points = points(server, request, "start_time", "end_time");
            return runs(points, true, (first, end) -> {
                JsonObject trip = new JsonObject();
                trip.add("trip_start_ts", first.get("ts"));
                trip.add("trip_end_ts", end.get("ts"));
                trip.addProperty("distance", distance(points.subList(points.indexOf(first), points.indexOf(end) + 1)));
                return trip;
            });
        });

        server.route("GET", "v2/vehicle/(\\d+)/passbook", request -> {
            List<JsonObject> events = new ArrayList<>();
            for (JsonElement item : server.list("passbook_events")) {
                JsonObject event = item.getAsJsonObject();
                if (event.get("vehicle_id").getAsString().equals(request.path.group(1)) && (!request.query.containsKey("start_time")
                        || within(event, request.query.get("start_time"), request.query.get("end_time")))) {
                    events.add(0, event);
                }
            }
            int start = Math.min(Integer.parseInt(request.query.get("start_index")), events.size());
            int end = Math.min(Integer.parseInt(request.query.get("end_index")), events.size());
            JsonArray page = new JsonArray();
            for (JsonObject event : events.subList(start, end)) {
                JsonObject shown = event.deepCopy();
                shown.add("event_time", event.get("ts"));
                page.add(shown);
            }
            JsonObject answer = new JsonObject();
            answer.add("events", page);
            return answer;
        });
    }

    /** The vehicle's points in the range, oldest first (the data file keeps them so). */
    private static List<JsonObject> points(StandInServer server, StandInServer.Request request, String startKey,
                                           String endKey) {
        List<JsonObject> points = new ArrayList<>();
        for (JsonElement item : server.list("track_points")) {
            JsonObject point = item.getAsJsonObject();
            if (point.get("vehicle_id").getAsString().equals(request.path.group(1))
                    && within(point, request.query.get(startKey), request.query.get(endKey))) {
                points.add(point);
            }
        }
        return points;
    }

    private static boolean within(JsonObject item, String start, String end) {
        long ts = item.get("ts").getAsLong();
        return ts >= Long.parseLong(start) && ts <= Long.parseLong(end);
    }

    /**
     * One entry per run of points moving (or stopped), made from the run's first point and the point that
     * ends it: the next one, or the run's last when the range ends first.
     */
    private static JsonArray runs(List<JsonObject> points, boolean moving,
                                  BiFunction<JsonObject, JsonObject, JsonObject> entry) {
        JsonArray runs = new JsonArray();
        int i = 0;
        while (i < points.size()) {
            if ((points.get(i).get("speed").getAsDouble() > 0) != moving) {
                i++;
                continue;
            }
            int first = i;
            while (i < points.size() && (points.get(i).get("speed").getAsDouble() > 0) == moving) {
                i++;
            }
            runs.add(entry.apply(points.get(first), points.get(Math.min(i, points.size() - 1))));
        }
        return runs;
    }

    /** Kilometres along the points, on a sphere the size of the earth. */
    static double distance(List<JsonObject> points) {
        List<LatLng> path = new ArrayList<>();
        points.forEach(point -> path.add(new LatLng(point.get("lat").getAsDouble(), point.get("lng").getAsDouble())));
        return SphericalUtil.computeLength(path) / 1000;
    }
}

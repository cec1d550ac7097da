package standin;

import com.google.gson.JsonObject;

/**
 * The endpoints the stand-in server answers, each working from the request and the data it holds. Each
 * area's routes live in a class of their own, registered here.
 */
class Routes {

    static void register(StandInServer server) {
        registerStart(server);
        FirstRunRoutes.register(server);
        LandingRoutes.register(server);
        EngageRoutes.register(server);
        MapRoutes.register(server);
        HistoryRoutes.register(server);
        UserRoutes.register(server);
        WalletRoutes.register(server);
        CardRoutes.register(server);
        VehicleRoutes.register(server);
        PerformanceRoutes.register(server);
    }

    private static void registerStart(StandInServer server) {
        server.route("GET", "v2/vehicles", request -> server.list("vehicles"));

        // An update is offered below the latest version and forced below the oldest supported one.
        server.route("GET", "v2/version_info", request -> {
            JsonObject versions = server.data.getAsJsonObject("versions");
            int current = Integer.parseInt(request.query.get("current_version"));
            JsonObject answer = new JsonObject();
            answer.addProperty("update_available", current < versions.get("latest").getAsInt());
            answer.addProperty("force_update", current < versions.get("oldest_supported").getAsInt());
            answer.addProperty("message", versions.get("message").getAsString());
            return answer;
        });
    }
}

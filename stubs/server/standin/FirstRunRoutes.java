/*
 * Seeds first_run.json and runs sign-in over the users list in order: phone_login turns a number
 * into its phone_id, otp/send stores a fresh four-digit code on that user and prints it, and
 * otp/verify accepts that code once, or else marks a matching phones entry verified. The language
 * is set on the user, and onboarding bodies are kept in onboard_requests.
 */
package standin;

import static standin.StandInServer.find;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * The stand-in server's first-run endpoints: sign-in by phone number and OTP (a plain stand-in of the
 * sign-in service: the OTP it issues is kept on the user in "users" and printed), the user's language, and
 * the fleet info a new user gives.
 */
class FirstRunRoutes {

    static final SecureRandom random = new SecureRandom();

    static void register(StandInServer server) {
        server.seed("first_run.json");

        server.route("POST", "v2/phone_login", request -> {
            JsonObject user = find(server.list("users"), "phone_number", request.query.get("phone_number"));
            if (user == null) {
                return new StandInServer.Status(404, message("No account has this number"));
            }
            JsonObject answer = new JsonObject();
            answer.add("phone_id", user.get("phone_id"));
            return answer;
        });

        server.route("POST", "v2/otp/send", request -> {
            JsonObject user = find(server.list("users"), "phone_id", request.query.get("phone_id"));
            if (user == null) {
                return new StandInServer.Status(404, message("No such phone"));
            }
            String otp = String.format("%04d", random.nextInt(10000));
            user.addProperty("otp", otp);
            System.out.println("Stand-in server: OTP for " + user.get("phone_number").getAsString() + " is " + otp);
            JsonObject answer = new JsonObject();
            answer.add("phone_id", user.get("phone_id"));
            return answer;
        });

        // A user's OTP is used up once it signs them in; a number added for verification (LandingRoutes'
        // "phones") is marked verified by its OTP.
        server.route("POST", "v2/otp/verify", request -> {
            String otp = request.query.get("otp");
            JsonObject user = find(server.list("users"), "phone_id", request.query.get("phone_id"));
            if (user != null && user.has("otp") && user.get("otp").getAsString().equals(otp)) {
                user.remove("otp");
                JsonObject answer = new JsonObject();
                for (String key : new String[]{"username", "name", "email", "entity_type"}) {
                    answer.add(key, user.get(key));
                }
                return answer;
            }
            for (JsonElement phone : server.list("phones")) {
                JsonObject entry = phone.getAsJsonObject();
                if (entry.get("id").getAsString().equals(request.query.get("phone_id")) && entry.get("otp").getAsString().equals(otp)) {
                    entry.addProperty("verified", true);
                    return entry;
                }
            }
            return new StandInServer.Status(401, message("Wrong OTP"));
        });

        server.route("PUT", "v2/user/language", request -> {
            JsonObject body = request.body.getAsJsonObject();
            JsonObject user = find(server.list("users"), "username", body.get("username").getAsString());
            if (user == null) {
                return new StandInServer.Status(404, message("No such user"));
            }
            user.add("language", body.get("language"));
            return new JsonObject();
        });

        server.route("POST", "v2/onboard", request -> {
            server.list("onboard_requests").add(request.body);
            return new JsonObject();
        });
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }
}

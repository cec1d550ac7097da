package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The wallets' passbooks and adding money. Transactions are listed newest first, paged by start_index
 * and end_index (exclusive); the Yes wallet's list keeps those whose field named by each other query
 * parameter is one of its comma-joined values, and those within "timeframe" ("start-end", seconds).
 * The payment gateway is a plain stand-in: a payment is kept as "unpaid" and stays so unless a test
 * changes it.
 */
class WalletRoutes {

    private static final List<String> PAGING = Arrays.asList("start_index", "end_index", "timeframe");

    static void register(StandInServer server) {
        server.seed("wallet.json");
        server.route("GET", "v2/expense_engine/wallet/(\\d+)/txns", request -> {
            List<JsonObject> txns = transactions(server, request.path.group(1));
            txns.removeIf(txn -> !matches(txn, request.query));
            double credits = 0;
            double debits = 0;
            for (JsonObject txn : txns) {
                if (txn.get("txn_type").getAsString().equals("credit")) {
                    credits += txn.get("amount").getAsDouble();
                } else {
                    debits += txn.get("amount").getAsDouble();
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("total_credits", credits);
            answer.addProperty("total_debits", debits);
            answer.add("transactions", page(txns, request.query));
            return answer;
        });
        server.route("GET", "v2/expense_engine/wallet/(\\d+)/passbook",
                request -> page(transactions(server, request.path.group(1)), request.query));
        server.route("GET", "v5/payment_gateway/preferences", request -> server.data.get("payment_gateway"));
        server.route("POST", "v2/expense_engine/wallet/(\\d+)/add_money", request -> {
            JsonObject body = request.body.getAsJsonObject();
            JsonObject payment = new JsonObject();
            payment.add("payment_id", body.get("reference_number"));
            payment.addProperty("wallet_type", Integer.parseInt(request.path.group(1)));
            payment.add("amount", body.get("amount"));
            payment.addProperty("status", "unpaid");
            server.list("payments").add(payment);
            return new JsonObject();
        });
        server.route("GET", "v2/expense_engine/payments/([^/]+)/check_progress", request -> {
            JsonObject payment = StandInServer.find(server.list("payments"), "payment_id", request.path.group(1));
            return payment != null ? payment : new StandInServer.Status(404, "no such payment");
        });
    }

    private static List<JsonObject> transactions(StandInServer server, String walletType) {
        List<JsonObject> txns = new ArrayList<>();
        for (JsonElement txn : server.list("wallet_txns")) {
            if (txn.getAsJsonObject().get("wallet_type").getAsString().equals(walletType)) {
                txns.add(txn.getAsJsonObject());
            }
        }
        txns.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return txns;
    }

    private static boolean matches(JsonObject txn, Map<String, String> query) {
        for (Map.Entry<String, String> filter : query.entrySet()) {
            if (!PAGING.contains(filter.getKey()) && (!txn.has(filter.getKey())
                    || !Arrays.asList(filter.getValue().split(",")).contains(txn.get(filter.getKey()).getAsString()))) {
                return false;
            }
        }
        String timeframe = query.getOrDefault("timeframe", "");
        if (timeframe.isEmpty()) {
            return true;
        }
        String[] range = timeframe.split("-");
        long time = txn.get("time").getAsLong();
        return time >= Long.parseLong(range[0]) && time <= Long.parseLong(range[1]);
    }

    private static JsonArray page(List<JsonObject> txns, Map<String, String> query) {
        int start = Integer.parseInt(query.get("start_index"));
        int end = Math.min(Integer.parseInt(query.get("end_index")), txns.size());
        JsonArray page = new JsonArray();
        for (int i = start; i < end; i++) {
            page.add(txns.get(i));
        }
        return page;
    }
}

// Stand-in for the app's backend, part of BackendServer: the endpoints of the draw-result, FAQ, game-rule and personal-information jobs.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class InfoRoutes {

    static void register() {
        // The operator's bet limits, the same for every play: a bet's least and most, and the most per period.
        BackendServer.settings.putIfAbsent("betMinAmount", 1.0);
        BackendServer.settings.putIfAbsent("betMaxAmount", 50000.0);
        BackendServer.settings.putIfAbsent("periodMaxAmount", 200000.0);
        // The limits of each play group of the lottery, as the odds route lists its groups.
        BackendServer.routes.put("api/lottery/odds/limit", r -> {
            if (r.account == null) return BackendServer.unauthorized();
            Object groups = BackendServer.routes.get("api/lottery/odds").handle(r);
            if (!(groups instanceof List)) return groups;
            List<Object> out = new ArrayList<>();
            for (Object g : (List<?>) groups) {
                Object name = ((Map<?, ?>) g).get("playGroupName");
                out.add(BackendServer.map("playName", name, "sonPlayGroupList", BackendServer.listOf(BackendServer.map(
                        "sonPlayName", name, "minBetAmount", BackendServer.settings.get("betMinAmount"),
                        "maxBetAmount", BackendServer.settings.get("betMaxAmount"),
                        "maxPeriodAmount", BackendServer.settings.get("periodMaxAmount")))));
            }
            return out;
        });
    }
}

package stubserver;

import com.google.gson.JsonObject;

import net.iakovlev.timeshape.TimeZoneEngine;

import java.time.ZoneId;
import java.util.Optional;

/**
 * The maps time-zone call (GoogleMapsApiService, base {@link StubServer#mapsUrl()}): the zone of a
 * point from the time-zone boundaries that the timeshape package ships.
 */
final class MapsEndpoints {
    private MapsEndpoints() {
    }

    /** Loading the world's boundaries takes seconds, so it is done once, at the first call. */
    private static TimeZoneEngine engine;

    private static synchronized TimeZoneEngine engine() {
        if (engine == null) engine = TimeZoneEngine.initialize();
        return engine;
    }

    static void register(StubServer s) {
        // GET timezone/json?location=lat,lng&timestamp=s&key= -> {status "OK", timeZoneId}
        // | {status "ZERO_RESULTS"} (no zone there) | {status "INVALID_REQUEST"}
        s.route("GET", "/maps/api/timezone/json", r -> {
            JsonObject o = new JsonObject();
            String[] ll = String.valueOf(r.query.get("location")).split(",");
            double lat, lng;
            try {
                lat = Double.parseDouble(ll[0].trim());
                lng = Double.parseDouble(ll[1].trim());
                if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new NumberFormatException();
            } catch (RuntimeException e) {
                o.addProperty("status", "INVALID_REQUEST");
                return o;
            }
            Optional<ZoneId> zone = engine().query(lat, lng);
            if (!zone.isPresent()) {
                o.addProperty("status", "ZERO_RESULTS");
                return o;
            }
            o.addProperty("status", "OK");
            o.addProperty("timeZoneId", zone.get().getId());
            return o;
        });
    }
}

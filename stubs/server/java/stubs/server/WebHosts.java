/*
 * Stand-in (not the real services): the other hosts the code fetches from, answered by the stand-in
 * server (StandInServer) —
 * - the workout download hosts (api.workouts.example, api.workout-service.example): a workout's
 *   manifest, its asset files and the workout file in the JSON form WorkoutReader reads, made from
 *   the workouts in Store;
 * - the image hosts (images*.example, media-staging.example): a plain placeholder PNG;
 * - the Google web services the maps code calls (maps.googleapis.com): directions as the straight
 *   leg between the two points when both lie within 10 km of a place of data/places.json (else no
 *   route, ZERO_RESULTS), elevation worked out from each point, geocoding from the place table
 *   in data/places.json (else no result), static maps as the placeholder PNG, street view as a plain
 *   PNG stored without compression, large enough that the app does not take it for "no imagery".
 */
package stubs.server;

import static stubs.server.Store.arr;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

class WebHosts {
    private static final Pattern MANIFEST = Pattern.compile("/workouts/get/([^/]+)/([^/]+)");
    private static final Pattern WORKOUT_FILE = Pattern.compile("/workouts/find/([^/]+)");
    private static final Pattern ASSET = Pattern.compile("/assets/([^/]+)/([^/]+)");

    private final Store store;
    private final byte[] placeholder;
    private final byte[] streetView;

    WebHosts(Store store) throws IOException {
        this.store = store;
        placeholder = Files.readAllBytes(new File(store.dir, "placeholder.png").toPath());
        streetView = plainImage(160, 90, 0x8fa9c4);
    }

    /** One flat colour as a PNG without compression (about 3 bytes a pixel). */
    private static byte[] plainImage(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ImageWriter writer = ImageIO.getImageWritersByFormatName("png").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(1f);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(stream);
            writer.write(null, new IIOImage(image, null, null), param);
        }
        return out.toByteArray();
    }

    byte[] image() {
        return placeholder;
    }

    Object download(StandInServer.Call c, String origin) {
        Matcher m;
        if ((m = MANIFEST.matcher(c.path)).matches()) {
            String id = m.group(1);
            JsonObject file = workoutFile(id);
            if (file == null) {
                return null;
            }
            JsonObject manifest = new JsonObject();
            manifest.add("workout", asset(origin + "/workouts/find/" + id, StandInServer.GSON.toJson(file).getBytes(StandardCharsets.UTF_8).length));
            JsonArray assets = new JsonArray();
            assets.add(asset(origin + "/assets/" + id + "/thumbnail.png", placeholder.length));
            manifest.add("assets", assets);
            return manifest;
        }
        if ((m = WORKOUT_FILE.matcher(c.path)).matches()) {
            return workoutFile(m.group(1));
        }
        if ((m = ASSET.matcher(c.path)).matches() && store.find("workouts", "_id", m.group(1)) != null) {
            return placeholder;
        }
        return null;
    }

    private static JsonObject asset(String url, long size) {
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        o.addProperty("size", String.valueOf(size));
        return o;
    }

    /** The stored workout as a workout file: its target and its controls, each at its target value. */
    private JsonObject workoutFile(String id) {
        JsonObject w = store.find("workouts", "_id", id);
        if (w == null) {
            return null;
        }
        JsonObject workout = new JsonObject();
        workout.addProperty("baseFilename", str(w, "title"));
        workout.addProperty("targetType", str(w, "targetType"));
        workout.addProperty("targetValue", num(w, "targetValue"));
        workout.addProperty("displayTarget", num(w, "targetValue"));
        workout.addProperty("userDefined", w.has("userDefined") && w.get("userDefined").getAsBoolean());
        JsonArray controls = new JsonArray();
        for (JsonElement e : arr(w, "controls")) {
            JsonObject control = new JsonObject();
            control.addProperty("type", str(e.getAsJsonObject(), "type"));
            control.addProperty("value", String.valueOf(num(e.getAsJsonObject(), "value")));
            control.addProperty("targetValue", String.valueOf(num(e.getAsJsonObject(), "at")));
            controls.add(control);
        }
        workout.add("controls", controls);
        JsonObject file = new JsonObject();
        file.add("workout", workout);
        return file;
    }

    /**
     * The key parameter is never read, so a request with no valid API key still gets an answer
     * here, where the real Google web services answer REQUEST_DENIED.
     */
    Object google(StandInServer.Call c) {
        switch (c.path) {
            case "/maps/api/directions/json": return directions(c.q("origin"), c.q("destination"));
            case "/maps/api/elevation/json": return elevations(c.q("locations"));
            case "/maps/api/geocode/json": return geocode(c.q("address"));
            // The real Street View Static API returns a JPEG photograph sized by its size
            // parameter; here every request, whatever its size, heading or pitch, gets the same
            // 160 by 90 flat PNG.
            case "/maps/api/streetview": return streetView;
            // The real static map honours size, format and marker parameters; here every request
            // gets the same placeholder PNG.
            case "/maps/api/staticmap": return placeholder;
            default: return null;
        }
    }

    /** One route of one leg of one step: the straight line between the two points; no roads far from the places. */
    private JsonObject directions(String origin, String destination) {
        // Only "lat,lng" text is read, so an address or place name, which the real Directions API
        // geocodes, gives INVALID_REQUEST here; mode, waypoints and alternatives are ignored, so
        // there is never more than one route with one leg.
        double[] from = latLng(origin), to = latLng(destination);
        if (from == null || to == null) {
            return status("INVALID_REQUEST", "routes", new JsonArray());
        }
        if (nearestPlace(store, from[0], from[1]) == null || nearestPlace(store, to[0], to[1]) == null) {
            return status("ZERO_RESULTS", "routes", new JsonArray());
        }
        JsonObject step = new JsonObject();
        step.add("start_location", location(from[0], from[1]));
        step.add("end_location", location(to[0], to[1]));
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encode(from, to));
        step.add("polyline", polyline);
        JsonObject distance = new JsonObject();
        // Only the numeric value in metres is given; real steps also carry a text distance, a
        // duration and instructions, and real legs carry totals, none of which this response has.
        distance.addProperty("value", Math.round(meters(from[0], from[1], to[0], to[1])));
        step.add("distance", distance);
        JsonArray steps = new JsonArray();
        steps.add(step);
        JsonObject leg = new JsonObject();
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        JsonArray routes = new JsonArray();
        routes.add(route);
        return status("OK", "routes", routes);
    }

    /** Locations as "enc:<encoded polyline>" or "lat,lng|lat,lng"; rolling hills worked out from each point. */
    private static JsonObject elevations(String locations) {
        List<double[]> points = new ArrayList<>();
        // Only the locations parameter is read; a path request with samples, which the real
        // Elevation API supports, finds locations null and answers INVALID_REQUEST.
        if (locations != null && locations.startsWith("enc:")) {
            points = decode(locations.substring(4));
        } else if (locations != null) {
            for (String p : locations.split("\\|")) {
                points.add(latLng(p));
            }
        }
        JsonArray results = new JsonArray();
        for (double[] p : points) {
            if (p == null) {
                return status("INVALID_REQUEST", "results", new JsonArray());
            }
            JsonObject r = new JsonObject();
            // Real elevations come from terrain data; here each height is 100 m plus two terms of
            // at most 20 m each, rounded to 0.1 m, so it always lies between 60 and 140 m.
            r.addProperty("elevation", Math.round(10 * (100 + 20 * Math.sin(p[0] * 200) + 20 * Math.cos(p[1] * 200))) / 10.0);
            r.add("location", location(p[0], p[1]));
            r.addProperty("resolution", 10);
            results.add(r);
        }
        return status(results.size() > 0 ? "OK" : "INVALID_REQUEST", "results", results);
    }

    private JsonObject geocode(String address) {
        // Only the address parameter is read and matched by substring against the place table; a
        // reverse lookup by latlng, which the real Geocoding API supports, finds address null and
        // answers ZERO_RESULTS.
        String wanted = address == null ? "" : address.replace('+', ' ').trim().toLowerCase();
        JsonArray results = new JsonArray();
        for (JsonObject place : store.all("places")) {
            String name = str(place, "name").toLowerCase();
            if (!wanted.isEmpty() && (name.contains(wanted) || wanted.contains(name))) {
                JsonObject geometry = new JsonObject();
                geometry.add("location", location(num(place, "lat"), num(place, "lng")));
                JsonObject r = new JsonObject();
                // Real geocoding results also carry address_components, place_id and types; here a
                // result has only the place name and its point.
                r.addProperty("formatted_address", str(place, "name"));
                r.add("geometry", geometry);
                results.add(r);
            }
        }
        return status(results.size() > 0 ? "OK" : "ZERO_RESULTS", "results", results);
    }

    /** The place of the table nearest to a point, if one lies within 10 km. */
    static JsonObject nearestPlace(Store store, double lat, double lng) {
        JsonObject nearest = null;
        double best = 10000;
        for (JsonObject place : store.all("places")) {
            double d = meters(lat, lng, num(place, "lat"), num(place, "lng"));
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        return nearest;
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double[] latLng(String s) {
        try {
            String[] parts = s.split(",");
            return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject location(double lat, double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", lat);
        o.addProperty("lng", lng);
        return o;
    }

    private static JsonObject status(String status, String key, JsonArray items) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.add(key, items);
        return o;
    }

    /** Encoded-polyline form of the points: each coordinate in 1e-5 degrees, as a delta from the one before. */
    private static String encode(double[]... points) {
        StringBuilder sb = new StringBuilder();
        long[] previous = new long[2];
        for (double[] p : points) {
            for (int k = 0; k < 2; k++) {
                long v = Math.round(p[k] * 1e5), n = v - previous[k];
                previous[k] = v;
                n = n < 0 ? ~(n << 1) : n << 1;
                while (n >= 0x20) {
                    sb.append((char) ((0x20 | (n & 0x1f)) + 63));
                    n >>= 5;
                }
                sb.append((char) (n + 63));
            }
        }
        return sb.toString();
    }

    private static List<double[]> decode(String encoded) {
        List<double[]> points = new ArrayList<>();
        long[] value = new long[2];
        int i = 0;
        while (i < encoded.length()) {
            for (int k = 0; k < 2; k++) {
                long result = 0;
                int shift = 0, b;
                do {
                    b = encoded.charAt(i++) - 63;
                    result |= (long) (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                value[k] += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            }
            points.add(new double[] {value[0] / 1e5, value[1] / 1e5});
        }
        return points;
    }
}

/*
 * Stand-in (not the real service): the fitness web API (https://api.fitness.example/) that the SDK's
 * Retrofit interfaces call — accounts, calendars, workouts, routes, workout logs, statistics,
 * weights, food logs, equipment — working on the data in Store. Sign-in and Facebook are a plain
 * stand-in (the seeded users and their passwords or linked Facebook tokens; others are refused);
 * payments are a billing stand-in that answers unpaid or refuses, and no user is ever premium.
 */
package stubs.server;

import static stubs.server.Store.arr;
import static stubs.server.Store.num;
import static stubs.server.Store.obj;
import static stubs.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FitnessApi {
    private static final Pattern USER_DETAIL = Pattern.compile("/user/([^/]+)/detail");
    private static final Pattern CREATED_BY = Pattern.compile("/workouts/createdBy/([^/]+)");
    private static final Pattern EQUIPMENT = Pattern.compile("/equipment/get/([^/]+)");
    private static final Pattern USER_LOGS = Pattern.compile("/log/workout/user/([^/]+)");
    private static final double DEFAULT_KILOGRAMS = 84; // 185 lb, the app's default weight
    private static final String NO_PAYMENTS = "Payments are not taken here (billing stand-in)";

    private final Store store;
    private StandInServer.Call call;

    FitnessApi(Store store) {
        this.store = store;
    }

    Object answer(StandInServer.Call c) {
        call = c;
        Matcher m;
        if ((m = USER_DETAIL.matcher(c.path)).matches()) {
            JsonObject account = store.find("users", "_id", m.group(1));
            return account == null ? StandInServer.error("No such user") : userResponse(account);
        }
        if ((m = CREATED_BY.matcher(c.path)).matches()) {
            return createdBy(m.group(1));
        }
        if ((m = EQUIPMENT.matcher(c.path)).matches()) {
            JsonObject console = store.find("equipment", "softwareNumber", m.group(1));
            return console == null ? StandInServer.error("Unknown console") : ok("console", console);
        }
        if ((m = USER_LOGS.matcher(c.path)).matches()) {
            return historyPage(m.group(1));
        }
        switch (c.path) {
            // accounts
            case "/oauth/password": return signIn(store.where("users", u -> c.q("password") != null
                    && c.q("password").equals(str(u, "password")) && isNamed(u, c.q("username"))));
            case "/user/facebook/login": return facebookSignIn();
            case "/user/facebook/connect": return facebookLink(c.q("token"));
            case "/user/facebook/disconnect": return facebookLink(null);
            case "/user/update": return updateUser();
            case "/user/taken/email": return available(store.where("users", u -> isNamed(u, c.q("email"))).isEmpty());
            case "/user/taken/username": return available(store.where("users", u -> isNamed(u, c.q("username"))).isEmpty());
            case "/user/register/": return register(c.q("username"), c.q("email"), c.q("password"), c.q("firstname"), c.q("lastname"), null);
            case "/user/facebook/register": return register(c.q("username"), null, c.q("password"), null, null, c.q("token"));
            // statistics
            case "/log/user_stats": return userStats();
            case "/health_score": return healthScore();
            // calendars
            case "/calendar/get_calendars": return calendars();
            case "/calendar/remove_event": return removeEvent();
            // workouts and routes
            case "/workouts/create": return createWorkout();
            case "/workouts/getById": return workoutById();
            case "/workouts/featured": return featured();
            case "/hurrican/updates_available": return ok("workoutId", null); // no live workouts here
            case "/maps/create": return createRoute();
            case "/maps/findRouteWithPath": return route();
            case "/maps/name_from_geo": return placeName();
            // workout logs
            case "/log/workout/create": return createLog();
            case "/log/workout/remove": return removeLog();
            // weights and food
            case "/weight/log": return logWeight();
            case "/weight/range": return weightRange();
            case "/weight/last": return lastWeight();
            case "/food/log/day": return foodDay();
            // billing stand-in: nothing is paid, nothing can be bought
            case "/user/has_billing": return ok("hasBilling", false);
            case "/payment/getBillingHistoryInfo": return ok("body", ok("takenPayments", new JsonArray()));
            case "/payment/remove_user_orders":
            case "/payment/remove_user_user_payments": return ok(null, null);
            case "/payment/get_account_main_memberships_items": return ok("body", list(store.where("memberships",
                    i -> str(i, "accountType").equalsIgnoreCase(String.valueOf(c.q("accountType"))))));
            default:
                if (c.path.startsWith("/payment/") || c.path.startsWith("/promo_code/") || c.path.startsWith("/user/update_")) {
                    return StandInServer.error(NO_PAYMENTS);
                }
                return null;
        }
    }

    // ---- accounts ----

    private static boolean isNamed(JsonObject account, String name) {
        JsonObject user = obj(account, "user");
        JsonObject ifit = obj(obj(user, "login"), "ifit");
        return name != null && (name.equalsIgnoreCase(str(user, "es_username")) || name.equalsIgnoreCase(str(ifit, "username"))
                || name.equalsIgnoreCase(str(ifit, "email")));
    }

    private JsonObject signIn(List<JsonObject> accounts) {
        if (accounts.isEmpty()) {
            return StandInServer.error("The user name or password is incorrect.");
        }
        JsonObject account = accounts.get(0);
        String token = UUID.randomUUID().toString();
        store.tokens.put(token, str(account, "_id"));
        JsonObject o = ok("access_token", token);
        o.addProperty("user_id", str(account, "_id"));
        o.addProperty("expires_in", "86400");
        o.addProperty("hash", str(obj(account, "user"), "hash"));
        return o;
    }

    private JsonObject facebookSignIn() {
        List<JsonObject> linked = store.where("users", u -> call.q("token") != null
                && call.q("token").equals(str(obj(obj(obj(u, "user"), "login"), "facebook"), "authToken")));
        // a Facebook login linked to no account answers success without a token
        return linked.isEmpty() ? ok(null, null) : signIn(linked);
    }

    private JsonObject facebookLink(String facebookToken) {
        JsonObject account = signedIn();
        if (account == null) {
            return StandInServer.error("Not signed in");
        }
        JsonObject login = obj(obj(account, "user"), "login");
        JsonObject facebook = obj(login, "facebook");
        if (facebook == null) {
            login.add("facebook", facebook = new JsonObject());
        }
        facebook.addProperty("authToken", facebookToken);
        return ok("code", 200);
    }

    private JsonObject updateUser() {
        JsonObject account = signedIn();
        if (account == null) {
            return StandInServer.error("Not signed in");
        }
        JsonObject changes = call.json();
        for (String fixed : new String[] {"_id", "account", "hash", "login"}) {
            changes.remove(fixed); // the account type and identity are not the client's to change
        }
        merge(obj(account, "user"), changes);
        return userResponse(account);
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonObject inner = obj(into, e.getKey());
            if (inner != null && e.getValue().isJsonObject()) {
                merge(inner, e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue());
            }
        }
    }

    private JsonObject register(String username, String email, String password, String first, String last, String facebookToken) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()
                || (facebookToken == null && (email == null || email.isEmpty()))) {
            return StandInServer.error("User name, e-mail and password are required");
        }
        if (!store.where("users", u -> isNamed(u, username) || isNamed(u, email)).isEmpty()) {
            return StandInServer.error("That user name or e-mail is taken");
        }
        String id = Store.newId();
        JsonObject user = StandInServer.GSON.fromJson("{\"login\":{\"type\":\"ifit\",\"ifit\":{},\"facebook\":{}},"
                + "\"account\":{\"subscriptionType\":\"free\"},\"personal\":{},\"calendar\":{\"workoutDays\":[]},\"privacy\":{}}", JsonObject.class);
        user.addProperty("_id", id);
        user.addProperty("es_username", username);
        user.addProperty("es_lusername", username.toLowerCase());
        user.addProperty("hash", Store.newId());
        user.addProperty("created", Store.iso(System.currentTimeMillis()));
        obj(obj(user, "login"), "ifit").addProperty("username", username);
        obj(obj(user, "login"), "ifit").addProperty("email", email);
        obj(obj(user, "login"), "facebook").addProperty("authToken", facebookToken);
        obj(user, "personal").addProperty("firstname", first);
        obj(user, "personal").addProperty("lastname", last);
        JsonObject account = new JsonObject();
        account.addProperty("_id", id);
        account.addProperty("password", password);
        account.add("user", user);
        return userResponse(store.add("users", account));
    }

    private static JsonObject userResponse(JsonObject account) {
        return ok("user", obj(account, "user"));
    }

    private static JsonObject available(boolean free) {
        return ok("available", free);
    }

    /** The account of the access token, or null; a userId or userID parameter must name the same user. */
    private JsonObject signedIn() {
        String userId = store.userOf(call.q("access_token"));
        String named = call.q("userId") != null ? call.q("userId") : call.q("userID");
        return userId == null || (named != null && !named.equals(userId)) ? null : store.find("users", "_id", userId);
    }

    private String signedInId() {
        return str(signedIn(), "_id");
    }

    // ---- workouts, calendars, routes ----

    /** Distance, time, calories, climb and the ranges of a workout's controls, worked out second by second. */
    static JsonObject stats(JsonObject workout) {
        String type = String.valueOf(str(workout, "targetType"));
        double target = num(workout, "targetValue");
        List<JsonObject> controls = new ArrayList<>();
        arr(workout, "controls").forEach(e -> controls.add(e.getAsJsonObject()));
        controls.sort(Comparator.comparingDouble(o -> num(o, "at")));
        double meters = 0, seconds = 0, kcal = 0, gain = 0, metsSum = 0;
        double maxMps = 0, maxIncline = -100, minIncline = 100, minMets = Double.MAX_VALUE, maxMets = 0, startMps = -1;
        while (seconds < 86400) {
            double done = type.equals("meters") ? meters : type.equals("calorie") ? kcal : seconds;
            if (done >= target) {
                break;
            }
            double mps = valueAt(controls, "mps", done), incline = valueAt(controls, "incline", done);
            double mets = mets(mps, incline);
            startMps = startMps < 0 ? mps : startMps;
            meters += mps;
            gain += mps * Math.max(incline, 0) / 100;
            kcal += mets * 3.5 * DEFAULT_KILOGRAMS / 200 / 60;
            seconds++;
            metsSum += mets;
            maxMps = Math.max(maxMps, mps);
            maxIncline = Math.max(maxIncline, incline);
            minIncline = Math.min(minIncline, incline);
            minMets = Math.min(minMets, mets);
            maxMets = Math.max(maxMets, mets);
        }
        JsonObject s = new JsonObject();
        s.addProperty("total_meters", meters);
        s.addProperty("total_seconds", seconds);
        s.addProperty("total_calories", Math.round(kcal));
        s.addProperty("total_elevation_gain", gain);
        s.addProperty("max_incline", seconds > 0 ? maxIncline : 0);
        s.addProperty("min_incline", seconds > 0 ? minIncline : 0);
        s.addProperty("start_mps", Math.max(startMps, 0));
        s.addProperty("max_mps", maxMps);
        s.addProperty("min_mets", seconds > 0 ? minMets : 0);
        s.addProperty("max_mets", maxMets);
        s.addProperty("avg_mets", seconds > 0 ? metsSum / seconds : 0);
        s.addProperty("start_rpm", 0);
        s.addProperty("max_rpm", 0);
        s.addProperty("max_resistance", 0);
        return s;
    }

    private static double valueAt(List<JsonObject> controls, String type, double done) {
        double value = 0;
        for (JsonObject c : controls) {
            if (type.equals(str(c, "type")) && num(c, "at") <= done) {
                value = num(c, "value");
            }
        }
        return value;
    }

    /** ACSM treadmill equations: walking below 134 m/min, running above. */
    private static double mets(double mps, double incline) {
        double perMinute = mps * 60, grade = incline / 100;
        double vo2 = perMinute < 134 ? 3.5 + 0.1 * perMinute + 1.8 * perMinute * grade : 3.5 + 0.2 * perMinute + 0.9 * perMinute * grade;
        return vo2 / 3.5;
    }

    private JsonObject createdBy(String userId) {
        if (store.userOf(call.q("access_token")) == null || !userId.equals(store.userOf(call.q("access_token")))) {
            return StandInServer.error("Not signed in");
        }
        JsonArray workouts = new JsonArray();
        for (JsonObject w : store.where("workouts", w -> userId.equals(str(w, "ownerId")))) {
            JsonObject stats = stats(w);
            JsonObject o = new JsonObject();
            o.addProperty("wid", str(w, "_id"));
            o.addProperty("type", str(w, "type"));
            o.addProperty("title", str(w, "title"));
            o.addProperty("maxIncline", num(stats, "max_incline"));
            o.addProperty("distance", num(stats, "total_meters"));
            o.addProperty("calories", num(stats, "total_calories"));
            o.addProperty("date", str(w, "date"));
            o.addProperty("userId", userId);
            o.addProperty("routeId", str(obj(w, "geo"), "routeId"));
            o.addProperty("thumbnailUrl", "http://images.example/webImages/" + str(w, "_id") + "/165x165.png");
            o.add("stats", stats);
            workouts.add(o);
        }
        return ok("workouts", workouts);
    }

    private JsonObject createWorkout() {
        String userId = signedInId();
        JsonObject w = obj(call.json(), "workout");
        if (userId == null || w == null || str(w, "title") == null) {
            return StandInServer.error(userId == null ? "Not signed in" : "A workout with a title is required");
        }
        w.addProperty("ownerId", userId);
        w.addProperty("date", Store.iso(System.currentTimeMillis()));
        w.addProperty("baseFilename", str(w, "title"));
        store.add("workouts", w);
        JsonObject o = ok("_id", str(w, "_id"));
        for (String key : new String[] {"targetValue", "baseFilename", "title", "description", "date", "ownerId", "type"}) {
            o.add(key, w.get(key));
        }
        o.addProperty("private", true);
        o.add("geo", w.get("geo"));
        return o;
    }

    private JsonObject workoutById() {
        JsonObject w = store.find("workouts", "_id", call.q("q"));
        if (signedIn() == null || w == null) {
            return StandInServer.error(w == null ? "No such workout" : "Not signed in");
        }
        JsonObject results = w.deepCopy();
        results.addProperty("targetValue", str(w, "targetValue"));
        results.add("stats", stats(w));
        return ok("results", results);
    }

    private JsonObject featured() {
        JsonArray featured = new JsonArray();
        for (JsonObject f : store.all("featured")) {
            JsonObject stats = stats(store.find("workouts", "_id", str(f, "workoutId")));
            JsonObject o = f.deepCopy();
            o.addProperty("distance", num(stats, "total_meters"));
            o.addProperty("calories", Math.round(num(stats, "total_calories")));
            o.addProperty("maxIncline", num(stats, "max_incline"));
            featured.add(o);
        }
        return ok("featured", featured);
    }

    /** Calendars with events at whole days from today (seed: day, time "HH:mm", minutes). */
    private JsonObject calendars() {
        String userId = signedInId();
        if (userId == null) {
            return StandInServer.error("Not signed in");
        }
        JsonArray cals = new JsonArray();
        for (JsonObject cal : store.where("calendars", c -> userId.equals(str(c, "userId")))) {
            JsonObject out = cal.deepCopy();
            JsonArray events = new JsonArray();
            for (JsonElement e : arr(cal, "events")) {
                JsonObject event = e.getAsJsonObject().deepCopy();
                JsonObject w = store.find("workouts", "_id", str(event, "workoutId"));
                if (w == null) {
                    continue;
                }
                Calendar at = Calendar.getInstance();
                String[] time = String.valueOf(str(event, "time")).split(":");
                at.add(Calendar.DAY_OF_MONTH, (int) num(event, "day"));
                at.set(Calendar.HOUR_OF_DAY, time.length == 2 ? Integer.parseInt(time[0]) : 0);
                at.set(Calendar.MINUTE, time.length == 2 ? Integer.parseInt(time[1]) : 0);
                at.set(Calendar.SECOND, 0);
                at.set(Calendar.MILLISECOND, 0);
                JsonObject stats = stats(w);
                event.addProperty("start", String.valueOf(at.getTimeInMillis()));
                event.addProperty("end", String.valueOf(at.getTimeInMillis() + Math.round(num(stats, "total_seconds")) * 1000));
                event.addProperty("allDay", String.valueOf(time.length != 2));
                event.addProperty("calendar", str(cal, "_id"));
                event.addProperty("userId", userId);
                if (!event.has("title")) {
                    event.addProperty("title", str(w, "title"));
                }
                JsonObject workout = new JsonObject();
                workout.addProperty("wid", str(w, "_id"));
                workout.addProperty("title", str(w, "title"));
                workout.addProperty("type", str(w, "type"));
                workout.addProperty("calories", String.valueOf(num(stats, "total_calories")));
                workout.addProperty("distance", String.valueOf(num(stats, "total_meters")));
                workout.addProperty("maxIncline", String.valueOf(num(stats, "max_incline")));
                workout.addProperty("duration", String.valueOf(Math.round(num(stats, "total_seconds"))));
                workout.addProperty("routeId", str(obj(w, "geo"), "routeId"));
                event.add("workout", workout);
                events.add(event);
            }
            out.add("events", events);
            cals.add(out);
        }
        return ok("cals", cals);
    }

    private JsonObject removeEvent() {
        String userId = signedInId();
        for (JsonObject cal : store.where("calendars", c -> userId != null && userId.equals(str(c, "userId")))) {
            JsonArray events = arr(cal, "events");
            for (int i = 0; i < events.size(); i++) {
                if (str(events.get(i).getAsJsonObject(), "_id").equals(call.q("eventId"))) {
                    events.remove(i);
                    return ok(null, null);
                }
            }
        }
        return StandInServer.error(userId == null ? "Not signed in" : "No such event");
    }

    private JsonObject createRoute() {
        String userId = signedInId();
        JsonObject route = call.json();
        if (userId == null || arr(route, "path").size() < 2) {
            return StandInServer.error(userId == null ? "Not signed in" : "A route needs at least two points");
        }
        route.remove("_id");
        route.addProperty("userId", userId);
        route.addProperty("date", Store.iso(System.currentTimeMillis()));
        return ok("_id", str(store.add("routes", route), "_id"));
    }

    /** A stored route with each point's leg distance, grade and running total, and the route's totals. */
    private JsonObject route() {
        JsonObject route = store.find("routes", "_id", call.q("id"));
        if (signedIn() == null || route == null) {
            return StandInServer.error(route == null ? "No such route" : "Not signed in");
        }
        JsonArray points = new JsonArray();
        JsonObject previous = null;
        double total = 0, gain = 0, loss = 0;
        for (JsonElement e : arr(route, "path")) {
            JsonObject p = e.getAsJsonObject(), out = new JsonObject();
            double leg = previous == null ? 0 : WebHosts.meters(num(previous, "lat"), num(previous, "lng"), num(p, "lat"), num(p, "lng"));
            double climb = previous == null ? 0 : num(p, "elev") - num(previous, "elev");
            total += leg;
            gain += Math.max(climb, 0);
            loss += Math.max(-climb, 0);
            out.addProperty("_id", str(route, "_id") + "-" + points.size());
            out.addProperty("lat", num(p, "lat"));
            out.addProperty("lng", num(p, "lng"));
            out.addProperty("elev", num(p, "elev"));
            out.addProperty("dist", leg);
            out.addProperty("tdist", total);
            out.addProperty("grade", leg > 0 ? 100 * climb / leg : 0);
            points.add(out);
            previous = p;
        }
        JsonObject first = points.get(0).getAsJsonObject(), last = points.get(points.size() - 1).getAsJsonObject();
        JsonObject path = new JsonObject();
        path.add("start", lngLat(first));
        path.add("end", lngLat(last));
        path.addProperty("distance", total);
        path.addProperty("averageGrade", total > 0 ? 100 * (num(last, "elev") - num(first, "elev")) / total : 0);
        path.addProperty("totalElevationGain", gain);
        path.addProperty("totalElevationLoss", loss);
        path.addProperty("date", str(route, "date"));
        path.add("path", points);
        JsonObject o = ok("_id", str(route, "_id"));
        o.add("path", path);
        return o;
    }

    private static JsonArray lngLat(JsonObject point) {
        JsonArray a = new JsonArray();
        a.add(String.valueOf(num(point, "lng")));
        a.add(String.valueOf(num(point, "lat")));
        return a;
    }

    private JsonObject placeName() {
        JsonObject place = WebHosts.nearestPlace(store, call.num("lat", 0), call.num("lng", 0));
        return place == null ? StandInServer.error("No place near there") : ok("name", str(place, "name"));
    }

    // ---- workout logs and what is worked out from them ----

    private JsonObject createLog() {
        String userId = signedInId();
        JsonObject log = obj(call.json(), "log");
        if (userId == null || log == null) {
            return StandInServer.error(userId == null ? "Not signed in" : "A log is required");
        }
        log.addProperty("userId", userId);
        log.addProperty("distance", num(log, "distance") * 1000); // uploaded in kilometres, kept in metres
        log.addProperty("timestamp", Store.iso(System.currentTimeMillis()));
        store.add("logs", log);
        return ok(null, null);
    }

    private JsonObject removeLog() {
        String userId = signedInId();
        JsonObject log = store.find("logs", "_id", call.q("workoutInstanceId"));
        if (userId == null || log == null || !userId.equals(str(log, "userId"))) {
            return StandInServer.error(userId == null ? "Not signed in" : "No such workout log");
        }
        store.all("logs").remove(log);
        return ok(null, null);
    }

    /** Newest first; page 1 is the first page. */
    private JsonObject historyPage(String userId) {
        List<JsonObject> logs = store.where("logs", l -> userId.equals(str(l, "userId")));
        logs.sort(Comparator.comparingDouble((JsonObject l) -> num(l, "startTime")).reversed());
        int perPage = (int) call.num("perPage", 20), page = Math.max(1, (int) call.num("page", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(logs.size(), page * perPage); i++) {
            JsonObject l = logs.get(i), o = new JsonObject();
            o.addProperty("workoutInstanceId", str(l, "_id"));
            for (String key : new String[] {"userId", "workoutId", "routeId", "title", "type", "finished", "completeChallenge",
                    "startTime", "endTime", "duration", "distance", "calories", "timestamp", "notes", "workoutSessionId"}) {
                if (l.has(key)) {
                    o.add(key, l.get(key));
                }
            }
            o.addProperty("elevationGain", num(l, "elevation_gain"));
            o.addProperty("elevationLoss", num(l, "elevation_loss"));
            o.addProperty("maxHeartRate", num(l, "max_hr"));
            o.addProperty("averageHeartRate", average(l, "bpm"));
            o.addProperty("manuallyLogged", false);
            o.add("stats", logStats(l));
            out.add(o);
        }
        return ok("workoutLogs", out);
    }

    /** The log's own measures: the mean and maximum of each summary series (meters, mps, incline, bpm). */
    private static JsonObject logStats(JsonObject log) {
        JsonObject s = new JsonObject();
        for (String type : new String[] {"mps", "incline", "bpm"}) {
            s.addProperty("avg_" + type, average(log, type));
            s.addProperty("max_" + type, maximum(log, type));
        }
        return s;
    }

    private static List<Double> series(JsonObject log, String type) {
        List<Double> values = new ArrayList<>();
        for (JsonElement e : arr(log, "summary")) {
            if (type.equals(str(e.getAsJsonObject(), "type"))) {
                for (JsonElement pair : arr(e.getAsJsonObject(), "values")) {
                    values.add(pair.getAsJsonArray().get(1).getAsDouble());
                }
            }
        }
        return values;
    }

    private static double average(JsonObject log, String type) {
        return series(log, type).stream().mapToDouble(Double::doubleValue).average().orElse(0);
    }

    private static double maximum(JsonObject log, String type) {
        return series(log, type).stream().mapToDouble(Double::doubleValue).max().orElse(0);
    }

    private JsonObject userStats() {
        String userId = signedInId();
        if (userId == null) {
            return StandInServer.error("Not signed in");
        }
        List<JsonObject> logs = store.where("logs", l -> userId.equals(str(l, "userId")));
        double distance = 0, calories = 0, gain = 0, loss = 0, maxIncline = 0, hr = 0, incline = 0;
        long duration = 0;
        int mapBased = 0, withHr = 0;
        for (JsonObject l : logs) {
            distance += num(l, "distance");
            duration += (long) num(l, "duration");
            calories += num(l, "calories");
            gain += num(l, "elevation_gain");
            loss += num(l, "elevation_loss");
            maxIncline = Math.max(maxIncline, maximum(l, "incline"));
            incline += average(l, "incline");
            mapBased += str(l, "routeId") != null ? 1 : 0;
            if (average(l, "bpm") > 0) {
                hr += average(l, "bpm");
                withHr++;
            }
        }
        int n = logs.size();
        JsonObject s = new JsonObject();
        s.addProperty("_id", userId);
        s.addProperty("workout_count", n);
        s.addProperty("duration", duration);
        s.addProperty("distance", distance);
        s.addProperty("calories", calories);
        s.addProperty("elevation_gain", gain);
        s.addProperty("elevation_loss", loss);
        s.addProperty("map_based", mapBased);
        s.addProperty("max_incline", maxIncline);
        s.addProperty("avg_incline", n > 0 ? incline / n : 0);
        s.addProperty("avg_hr", withHr > 0 ? hr / withHr : 0);
        s.addProperty("avg_distance", n > 0 ? distance / n : 0);
        s.addProperty("avg_duration", n > 0 ? (double) duration / n : 0);
        s.addProperty("avg_mps", duration > 0 ? distance / (duration / 1000.0) : 0);
        return ok("stats", s);
    }

    /** Minutes of exercise in the last 7 days against the 150 a week that health guidelines ask, 0..100. */
    private JsonObject healthScore() {
        String userId = signedInId();
        if (userId == null) {
            return StandInServer.error("Not signed in");
        }
        long since = System.currentTimeMillis() - 7L * 86400000;
        double minutes = 0;
        for (JsonObject l : store.where("logs", l -> userId.equals(str(l, "userId")) && num(l, "startTime") >= since)) {
            minutes += num(l, "duration") / 60000;
        }
        return ok("score", ok("adjustedScore", (int) Math.min(100, Math.round(100 * minutes / 150))));
    }

    // ---- weights and food ----

    private JsonObject logWeight() {
        String userId = signedInId();
        double kilograms = call.num("kilograms", 0);
        long date = Store.millis(call.q("date"));
        if (userId == null || kilograms <= 0) {
            return StandInServer.error(userId == null ? "Not signed in" : "A weight is required");
        }
        JsonObject w = new JsonObject();
        w.addProperty("userId", userId);
        w.addProperty("kilograms", kilograms);
        w.addProperty("date", Store.iso(date < 0 ? System.currentTimeMillis() : date));
        w.addProperty("timestamp", Store.iso(System.currentTimeMillis()));
        for (String key : new String[] {"bmi", "fatPercent", "notes"}) {
            w.addProperty(key, call.q(key));
        }
        store.add("weights", w);
        return ok(null, null);
    }

    private List<JsonObject> weightsOf(String userId) {
        List<JsonObject> weights = store.where("weights", w -> userId.equals(str(w, "userId")));
        weights.sort(Comparator.comparingLong(w -> Store.millis(str(w, "date"))));
        return weights;
    }

    /** Weights dated between startDate and endDate (days as yyyy-MM-dd), both midnights left out, as the client's own window. */
    private JsonObject weightRange() {
        String userId = signedInId();
        long from = Store.millis(call.q("startDate")), to = Store.millis(call.q("endDate"));
        if (userId == null || from < 0 || to < 0) {
            return StandInServer.error(userId == null ? "Not signed in" : "startDate and endDate are required");
        }
        JsonArray range = new JsonArray();
        for (JsonObject w : weightsOf(userId)) {
            long at = Store.millis(str(w, "date"));
            if (at > from && at < to) {
                range.add(w);
            }
        }
        return ok("range", range);
    }

    private JsonObject lastWeight() {
        String userId = signedInId();
        if (userId == null) {
            return StandInServer.error("Not signed in");
        }
        List<JsonObject> weights = weightsOf(userId);
        return ok("last", weights.isEmpty() ? null : weights.get(weights.size() - 1));
    }

    private JsonObject foodDay() {
        String userId = signedInId();
        long day = Store.millis(call.q("date"));
        if (userId == null || day < 0) {
            return StandInServer.error(userId == null ? "Not signed in" : "A date is required");
        }
        return ok("items", list(store.where("foods", f -> userId.equals(str(f, "userId"))
                && Store.millis(str(f, "date")) >= day && Store.millis(str(f, "date")) < day + 86400000L)));
    }

    // ---- answers ----

    private static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static JsonObject ok(String key, Object value) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        if (key != null) {
            o.add(key, value instanceof JsonElement ? (JsonElement) value : StandInServer.GSON.toJsonTree(value));
        }
        return o;
    }
}

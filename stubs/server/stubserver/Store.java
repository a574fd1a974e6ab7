package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The stub backend's in-memory data, loaded from /stubserver/seed.json. Relative dates in the seed
 * (day_offset, time, old_day_offset, old_time, created_day_offset, registered_day_offset, month_day)
 * are turned into real dates when the store is built, so the data never ages. Records are
 * JsonObjects with the keys the app uses; tests may read and change them directly (hold the
 * store's monitor, as the server does, when doing so while it runs).
 */
public final class Store {
    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /** Appointment times as the app shows them, e.g. "09:00 AM". */
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    /** Expiry dates, e.g. "2024-05-01 10:00:00". */
    public static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** created_at stamps, in UTC, e.g. "2024-05-01T08:00:00.000Z". */
    public static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    public static final int DOCTOR = 3, PATIENT = 4;
    /** Appointment statuses that wait for the doctor: requested, accepted, reschedule pending, cancel requested. */
    public static final Set<Integer> PENDING = Set.of(1, 2, 6, 11);

    /** An uploaded (or built-in) file served on GET /uploads/profile/NAME. */
    public static final class File {
        public final String contentType;
        public final byte[] data;

        public File(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** "http://127.0.0.1:PORT", the prefix of image URLs. */
    public final String host;
    /** The day the relative seed dates were resolved against. */
    public final LocalDate today = LocalDate.now();
    /** trial_days, enable_payment. */
    public final JsonObject settings;
    public final List<JsonObject> specialities, procedures, degrees, insurances, durations, masterHolidays, plans;
    public final List<JsonObject> doctors, patients, appointments, messages, reviews, notifications, templates;
    /**
     * Schedule slots, from /stubserver/seed-slots.json (day_offset resolved to date): id, event_id,
     * doctor_id, procedure_id, date yyyy-MM-dd, start_time and end_time HH:mm, duration, status
     * (0 available, 12 unavailable), booked.
     */
    public final List<JsonObject> slots;
    /** Issued bearer tokens to user id. */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** Files by name, served under /uploads/profile/. */
    public final Map<String, File> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Store(String host) {
        this.host = host;
        JsonObject seed;
        try (InputStream in = Objects.requireNonNull(Store.class.getResourceAsStream("/stubserver/seed.json"),
                "/stubserver/seed.json not on the class path")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        settings = seed.getAsJsonObject("settings");
        specialities = list(seed, "specialities");
        procedures = list(seed, "procedures");
        degrees = list(seed, "degrees");
        insurances = list(seed, "insurances");
        durations = list(seed, "durations");
        masterHolidays = list(seed, "master_holidays");
        plans = list(seed, "subscription_plans");
        doctors = list(seed, "doctors");
        patients = list(seed, "patients");
        appointments = list(seed, "appointments");
        messages = list(seed, "messages");
        reviews = list(seed, "reviews");
        notifications = list(seed, "notifications");
        templates = list(seed, "message_templates");
        slots = list(read("/stubserver/seed-slots.json"), "slots");
        for (JsonObject t : slots) t.addProperty("date", today.plusDays(take(t, "day_offset", 0)).format(DATE));
        files.put("default.png", new File("image/png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==")));
        resolve();
    }

    private static JsonObject read(String resource) {
        try (InputStream in = Objects.requireNonNull(Store.class.getResourceAsStream(resource), resource)) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> l = new ArrayList<>();
        JsonArray a = seed.getAsJsonArray(key);
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    /** Turns the seed's relative dates into real ones and fills defaults. */
    private void resolve() {
        for (JsonObject d : doctors) {
            d.addProperty("user_type_id", DOCTOR);
            LocalDateTime reg = today.plusDays(take(d, "registered_day_offset", 0)).atTime(10, 0);
            d.addProperty("created_at", iso(reg));
            d.addProperty("trial_expiry_date", reg.plusDays(settings.get("trial_days").getAsInt()).format(DATETIME));
            defaults(d);
        }
        for (JsonObject p : patients) {
            p.addProperty("user_type_id", PATIENT);
            if (!p.has("user_profile")) p.addProperty("user_profile", defaultProfile());
            if (!p.has("is_profile_public")) p.addProperty("is_profile_public", 1);
        }
        for (JsonObject a : appointments) {
            int day = take(a, "day_offset", 0);
            a.addProperty("schedule_date", today.plusDays(day).format(DATE));
            a.addProperty("schedule_time", time(take(a, "time", "09:00")));
            if (a.has("old_day_offset")) {
                a.addProperty("old_date", today.plusDays(take(a, "old_day_offset", 0)).format(DATE));
                a.addProperty("old_time", time(take(a, "old_time", "09:00")));
            }
            a.addProperty("created_at", iso(today.plusDays(take(a, "created_day_offset", Math.min(day, 0) - 2)).atTime(8, 30)));
            if (!a.has("reschedule_by")) a.add("reschedule_by", a.get("patient_id"));
            if (!a.has("is_reschedule")) a.addProperty("is_reschedule", 0);
            if (!a.has("cancelled_reason")) a.addProperty("cancelled_reason", "");
        }
        for (List<JsonObject> l : List.of(messages, reviews, notifications)) {
            for (JsonObject o : l) {
                String at = iso(today.plusDays(take(o, "day_offset", 0)).atTime(LocalTime.parse(take(o, "time", "10:00"))));
                o.addProperty("created_at", at);
                o.addProperty("updated_at", at);
            }
        }
        for (JsonObject h : masterHolidays) {
            String[] md = take(h, "month_day", "01-01").split("-");
            LocalDate d = LocalDate.of(today.getYear(), Integer.parseInt(md[0]), Integer.parseInt(md[1]));
            if (d.isBefore(today)) d = d.plusYears(1);
            h.addProperty("start_date", d.format(DATE));
            h.addProperty("end_date", d.format(DATE));
        }
    }

    /** Fills the keys every doctor record carries; used for seeded and newly registered doctors. */
    void defaults(JsonObject d) {
        if (!d.has("user_profile")) d.addProperty("user_profile", defaultProfile());
        if (!d.has("is_active")) d.addProperty("is_active", 1);
        if (!d.has("is_hospital")) d.addProperty("is_hospital", 0);
        if (!d.has("is_profile_public")) d.addProperty("is_profile_public", 1);
        if (!d.has("providers_id")) d.addProperty("providers_id", "DR" + (1000 + d.get("id").getAsInt()));
        if (!d.has("subscription_expiry_date")) d.addProperty("subscription_expiry_date", "");
        for (String k : new String[]{"recurring", "active_subscription", "payment_from"})
            if (!d.has(k)) d.addProperty(k, 0);
    }

    private static int take(JsonObject o, String key, int def) {
        JsonElement e = o.remove(key);
        return e == null ? def : e.getAsInt();
    }

    private static String take(JsonObject o, String key, String def) {
        JsonElement e = o.remove(key);
        return e == null ? def : e.getAsString();
    }

    /** "13:30" to "01:30 PM". */
    public static String time(String hhmm) {
        return LocalTime.parse(hhmm).format(TIME);
    }

    /** A local date-time as a UTC created_at stamp. */
    public static String iso(LocalDateTime local) {
        return local.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).format(ISO);
    }

    public static String nowIso() {
        return iso(LocalDateTime.now());
    }

    public String defaultProfile() {
        return host + "/uploads/profile/default.png";
    }

    // ---- look-ups ----

    public static JsonObject byId(List<JsonObject> l, Integer id) {
        if (id == null) return null;
        for (JsonObject o : l) if (o.get("id").getAsInt() == id) return o;
        return null;
    }

    public static int nextId(List<JsonObject> l) {
        int max = 0;
        for (JsonObject o : l) max = Math.max(max, o.get("id").getAsInt());
        return max + 1;
    }

    public JsonObject doctor(Integer id) {
        return byId(doctors, id);
    }

    public JsonObject patient(Integer id) {
        return byId(patients, id);
    }

    public JsonObject appointment(Integer id) {
        return byId(appointments, id);
    }

    /** The active doctor with this mobile number, or null. */
    public JsonObject doctorByMobile(String mobile) {
        if (mobile == null) return null;
        for (JsonObject d : doctors)
            if (d.get("is_active").getAsInt() == 1 && mobile.trim().equals(d.get("mobile").getAsString())) return d;
        return null;
    }

    /** A doctor or patient by user id. */
    public JsonObject user(Integer id) {
        JsonObject u = doctor(id);
        return u != null ? u : patient(id);
    }

    /** "First Last" of a doctor or patient, or null. */
    public String name(Integer id) {
        JsonObject u = user(id);
        return u == null ? null : (str(u, "first_name") + " " + str(u, "last_name")).trim();
    }

    public List<JsonObject> appointmentsOf(int doctorId) {
        return appointments.stream().filter(a -> a.get("doctor_id").getAsInt() == doctorId).collect(Collectors.toList());
    }

    public JsonObject procedure(Integer id) {
        return byId(procedures, id);
    }

    // ---- tokens ----

    public String issueToken(int userId) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String t = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        tokens.put(t, userId);
        return t;
    }

    // ---- subscription ----

    /**
     * is_subscribed as the app reads it: 0 trial running, 1 subscription active, 2 subscription
     * expired, 3 trial expired. A doctor has a subscription when subscription_expiry_date is set.
     */
    public int isSubscribed(JsonObject d) {
        String sub = str(d, "subscription_expiry_date");
        LocalDateTime now = LocalDateTime.now();
        if (sub != null && !sub.isEmpty()) return LocalDateTime.parse(sub, DATETIME).isAfter(now) ? 1 : 2;
        return LocalDateTime.parse(str(d, "trial_expiry_date"), DATETIME).isAfter(now) ? 0 : 3;
    }

    /** Whole days from now until a DATETIME string, never below 0; 0 for empty. */
    public static int daysLeft(String datetime) {
        if (datetime == null || datetime.isEmpty()) return 0;
        long d = ChronoUnit.DAYS.between(LocalDate.now(), LocalDateTime.parse(datetime, DATETIME).toLocalDate());
        return (int) Math.max(0, d);
    }

    // ---- JSON helpers ----

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static int num(JsonObject o, String key, int def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    /** A new object with the given keys of src (absent keys are left out). */
    public static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k));
        return o;
    }
}

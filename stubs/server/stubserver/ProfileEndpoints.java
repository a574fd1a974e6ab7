package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

import static stubserver.StubServer.reply;

/** Master data, registration, profile view/update, profile photo and payment details. */
final class ProfileEndpoints {
    private ProfileEndpoints() {
    }

    /** The profile keys a registration or profile update writes. */
    static final String[] PROFILE_KEYS = {"first_name", "last_name", "specialist", "degree_details", "email",
            "mobile_code", "mobile", "clinic_number_code", "country_code", "clinic_number", "address",
            "lattitude", "longitude", "timezone", "country_name", "insurance"};

    static void register(StubServer s) {
        Store st = s.store();

        // GET -> data{doctor_specialist_details[{id, name, is_procedure, status, procedure_details[]}],
        // insurance_details[], degree_details[], duration_details[]}
        s.get("get-master-details", r -> {
            JsonObject data = new JsonObject();
            JsonArray specs = new JsonArray();
            for (JsonObject sp : st.specialities) {
                JsonObject o = sp.deepCopy();
                JsonArray procs = new JsonArray();
                for (JsonObject p : st.procedures)
                    if (p.get("specialty_id").getAsInt() == sp.get("id").getAsInt())
                        procs.add(Store.pick(p, "id", "name", "specialty_id", "status"));
                o.add("procedure_details", procs);
                specs.add(o);
            }
            data.add("doctor_specialist_details", specs);
            data.add("insurance_details", array(st.insurances));
            data.add("degree_details", array(st.degrees));
            data.add("duration_details", array(st.durations));
            JsonObject o = reply(200, "Master details fetched successfully.");
            o.add("data", data);
            return o;
        });

        // DoctorRegisterReq -> 200 data{id, user_type_id "3", user_profile} | 206 mobile already registered
        s.post("doctorregister", r -> {
            if (st.doctorByMobile(r.str("mobile")) != null)
                return reply(206, "This mobile number is already registered.");
            JsonObject d = new JsonObject();
            d.addProperty("id", Math.max(Store.nextId(st.doctors), Store.nextId(st.patients)));
            d.addProperty("user_type_id", Store.DOCTOR);
            copy(r, d);
            d.addProperty("account_status", "pending");
            d.addProperty("created_at", Store.nowIso());
            d.addProperty("trial_expiry_date", java.time.LocalDateTime.now()
                    .plusDays(st.settings.get("trial_days").getAsInt()).format(Store.DATETIME));
            st.defaults(d);
            st.doctors.add(d);
            JsonObject data = new JsonObject();
            data.addProperty("id", d.get("id").getAsInt());
            data.addProperty("user_type_id", String.valueOf(Store.DOCTOR));
            data.addProperty("user_profile", Store.str(d, "user_profile"));
            JsonObject o = reply(200, "Registered successfully.");
            o.add("data", data);
            return o;
        });

        // multipart {id, userprofile(file)} -> 200 userprofile = URL of the stored image
        s.post("profile-image-upload", r -> {
            JsonObject u = st.user(r.integer("id"));
            StubServer.Part f = r.parts.get("userprofile");
            if (u == null || f == null || f.data.length == 0) return reply(204, "Image could not be uploaded.");
            String fn = f.filename == null ? "" : f.filename;
            String ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "jpg";
            String name = u.get("id").getAsInt() + "_" + System.currentTimeMillis() + "." + ext;
            st.files.put(name, new Store.File(f.contentType != null && f.contentType.startsWith("image/")
                    && !f.contentType.equals("image/*") ? f.contentType : contentType(ext), f.data));
            String url = st.host + "/uploads/profile/" + name;
            u.addProperty("user_profile", url);
            JsonObject o = reply(200, "Profile image uploaded successfully.");
            o.addProperty("userprofile", url);
            return o;
        });

        // {id} -> data{profile fields, is_subscribed, review_count, overall_rating}
        s.post("view-doctor-details", r -> {
            JsonObject d = st.doctor(r.integer("id"));
            if (d == null) return reply(204, "Doctor not found.");
            JsonObject data = Store.pick(d, "id", "user_type_id", "first_name", "last_name", "email", "mobile_code",
                    "mobile", "specialist", "degree_details", "insurance", "address", "clinic_number_code",
                    "country_code", "clinic_number", "lattitude", "longitude", "timezone", "user_profile",
                    "is_hospital", "hospital_name", "hospital_address", "hospitalclinic_number_code",
                    "hospitalclinic_number", "provider_lattitude", "provider_longitude", "providers_id");
            data.addProperty("is_subscribed", st.isSubscribed(d));
            int id = d.get("id").getAsInt();
            List<JsonObject> rs = st.reviews.stream().filter(v -> Store.num(v, "doctor_user_id", 0) == id
                    && !v.has("review_parent_id")).collect(java.util.stream.Collectors.toList());
            data.addProperty("review_count", rs.size());
            if (!rs.isEmpty())
                data.addProperty("overall_rating", String.format(Locale.US, "%.1f",
                        rs.stream().mapToDouble(v -> v.get("rating").getAsDouble()).average().orElse(0)));
            JsonObject o = reply(200, "Doctor details fetched successfully.");
            o.add("data", data);
            return o;
        });

        // DoctorRegisterReq with id -> 200 | 204 unknown id
        s.post("update-doctor-profile", r -> {
            JsonObject d = st.doctor(r.integer("id"));
            if (d == null) return reply(204, "Doctor not found.");
            copy(r, d);
            return reply(200, "Profile updated successfully.");
        });

        // {user_id} -> subscription state of the doctor
        s.post("get-payment-details", r -> {
            JsonObject d = st.doctor(r.integer("user_id"));
            if (d == null) return reply(204, "Doctor not found.");
            int sub = st.isSubscribed(d);
            JsonObject o = reply(200, "Payment details fetched successfully.");
            o.addProperty("enable_payment", st.settings.get("enable_payment").getAsInt());
            o.addProperty("is_subscribed", sub);
            o.addProperty("expiry_date", Store.str(d, "trial_expiry_date"));
            o.addProperty("subscription_expiry_date", Store.str(d, "subscription_expiry_date"));
            o.addProperty("trail_days_left", Store.daysLeft(Store.str(d, "trial_expiry_date")));
            o.addProperty("subscription_days_left", Store.daysLeft(Store.str(d, "subscription_expiry_date")));
            o.addProperty("subscription_id", d.has("subscription_id") ? Store.str(d, "subscription_id") : "");
            o.add("plan_id", d.get("plan_id"));
            o.add("current_plan", d.get("current_plan"));
            o.addProperty("recurring", Store.num(d, "recurring", 0));
            o.addProperty("active_subscription", Store.num(d, "active_subscription", 0));
            o.addProperty("payment_from", Store.num(d, "payment_from", 0));
            return o;
        });
    }

    private static void copy(StubServer.Req r, JsonObject d) {
        for (String k : PROFILE_KEYS) {
            String v = r.str(k);
            if (v != null) d.addProperty(k, v);
        }
    }

    private static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static String contentType(String ext) {
        switch (ext) {
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            default: return "image/jpeg";
        }
    }
}

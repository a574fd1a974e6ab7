package app.checkmd.provider.doctor.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Date-wise schedule response. Data holds the date tabs, the slot timings (per date, then per
 * procedure in schedule_timings, then per slot in procedure_data) and the provider's subscription
 * details.
 */
public class ManageScheduleSlotsResp {
    public int status;
    public String message;
    public Data data;

    public static class Data {
        public List<Date_tab> date_tab;
        public List<Slot_timings> slot_timings;
        public Provider_details provider_details;
    }

    public static class Date_tab {
        public int available_slots;
        public String tab_date;
    }

    public static class Slot_timings {
        public ArrayList<Schedule_timings> schedule_timings = new ArrayList<>();
    }

    public static class Schedule_timings {
        public String procedure_name;
        public ArrayList<Procedure_data> procedure_data = new ArrayList<>();
    }

    /**
     * isSelected is local selection state set by the slot adapter; it is not part of the response.
     */
    public static class Procedure_data {
        public String time;
        public int id;
        public int event_id;
        public int procedure_id;
        public String start_date;
        public String start_time;
        public String end_date;
        public String end_time;
        public String duration;
        public int status;
        public int is_past_date;
        public boolean isSelected;

        public String getTime() {
            return time;
        }

        public int getId() {
            return id;
        }

        public int getEvent_id() {
            return event_id;
        }

        public int getProcedure_id() {
            return procedure_id;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getDuration() {
            return duration;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_past_date() {
            return is_past_date;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * is_subscribed 1 or 2 means expiry_date applies; otherwise trial_expiry_date does.
     */
    public static class Provider_details {
        public int is_subscribed;
        public String expiry_date;
        public String trial_expiry_date;
    }
}

/*
 * Available-slot response nested four levels deep: Data lists one Slot_timings per date, each
 * Slot_timings groups Schedule_timings by procedure, and each of those lists its Procedure_data
 * slots. Data, Slot_timings and Schedule_timings are inner classes, so creating one with new needs
 * an enclosing DocAvailSlotsResp instance; only Procedure_data is static.
 */
package app.checkmd.provider.doctor.models;

import java.util.ArrayList;
import java.util.List;

public class DocAvailSlotsResp {
    public int status;
    public String message;
    public Data data;
    public String schedule_date;

    public class Data {
        public int id;
        public String appointment_id;
        public String schedule_date;
        /**
         * Has no initializer, so it stays null until set, unlike the lists further down that start
         * empty.
         */
        public List<Slot_timings> slot_timings;

        public List<Slot_timings> getSlot_timings() {
            return slot_timings;
        }

        public void setSlot_timings(List<Slot_timings> slot_timings) {
            this.slot_timings = slot_timings;
        }
    }

    public class Slot_timings {
        public String date;
        public int available_slots;
        public String year;
        public String datevalue;
        public ArrayList<Schedule_timings> schedule_timings= new ArrayList<>();
    }

    public class Schedule_timings {
        public int procedure_id;
        public String procedure_name;
        public ArrayList<Procedure_data> procedure_data= new ArrayList<>();
    }

    public static class Procedure_data {
        public String time;
        public int event_id;
        public int id;
        public int procedure_id;
        public String duration;
        public int status;
        public String procedure_name;
        public String start_date;
        public String end_date;
        public int is_past_date;
    }

}

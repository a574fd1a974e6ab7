package app.checkmd.provider.doctor.models;

import java.util.List;

/**
 * Master holiday list. Unlike HolidayDetailsResp, the entries sit one level deeper, under
 * data.data.
 */
public class HolidayFromMasterResp {
    public int status;
    public String message;
    public Data data;

    public static class Data {
        public List<Holiday_Data> data;
    }

    /**
     * marked is local checkbox state; provider_id and is_every_year are filled in by the adapter
     * before the picks are sent back.
     */
    public static class Holiday_Data {
        public String note;
        public String start_date;
        public String end_date;
        public int provider_id;
        public int is_every_year;
        public boolean marked;

        public String getNote() {
            return note;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public int getProvider_id() {
            return provider_id;
        }

        public void setProvider_id(int provider_id) {
            this.provider_id = provider_id;
        }

        public int getIs_every_year() {
            return is_every_year;
        }

        public void setIs_every_year(int is_every_year) {
            this.is_every_year = is_every_year;
        }

        public boolean getMarked() {
            return marked;
        }

        public void setMarked(boolean marked) {
            this.marked = marked;
        }
    }
}

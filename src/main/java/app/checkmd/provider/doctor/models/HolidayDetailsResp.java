/*
 * Holiday list response whose data is a list of Data entries with no wrapper; the list has no
 * initializer and stays null until set.
 */
package app.checkmd.provider.doctor.models;

import java.util.ArrayList;

public class HolidayDetailsResp {
    public int status;
    public String message;
    public ArrayList<Data> data;

    public static class Data {
        public int id;
        public int provider_id;
        public String start_date;
        public String end_date;
        public String note;
        public int status;
        public int is_every_year;
        public String updated_at;
    }
}

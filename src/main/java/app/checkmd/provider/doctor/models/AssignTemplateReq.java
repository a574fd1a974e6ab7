/*
 * Request body that assigns a named template to a provider: each ProcedureTypeDetails groups the
 * SlotDetails for one procedure_id, and both lists start empty so callers can add to them
 * directly.
 */
package app.checkmd.provider.doctor.models;

import java.util.ArrayList;

public class AssignTemplateReq {

    public String provider_id;
    public String template_name;

    public ArrayList<ProcedureTypeDetails> procedure_type_details= new ArrayList<>();

    public static class ProcedureTypeDetails {
        public int procedure_id;
        public ArrayList<SlotDetails> slot_details= new ArrayList<>();
    }

    public static class SlotDetails {
        public int procedure_id;
        public String provider_id;
        public String duration ;
        public String start_time;
        public String start_date;
        public String status ;

        /**
         * Arguments go in the order procedure_id, provider_id, duration, start_time, start_date,
         * status; every one except procedure_id is a String.
         */
        public SlotDetails(int procedure_id, String provider_id,String duration, String start_time, String start_date, String status) {
            this.procedure_id = procedure_id;
            this.provider_id = provider_id;
            this.duration = duration;
            this.start_time = start_time;
            this.start_date = start_date;
            this.status = status;

        }
    }
}

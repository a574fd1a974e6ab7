/*
 * Request body for a slot template: template and provider ids, a template name, and a list of slot
 * entries. Each entry is built through its constructor and holds a provider, a procedure, a
 * status, a duration, and start and end times kept as strings.
 */
package app.checkmd.provider.doctor.models;

import java.util.ArrayList;

public class Temp_Request {

    public int template_id, provider_id;
    public String template_name;
    /**
     * Starts as an empty list, so entries can be added without calling the setter; setSlot_details
     * stores the caller's list object itself rather than a copy.
     */
    public ArrayList<SlotDetailData> slot_details = new ArrayList<>();

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public void setProvider_id(int provider_id) {
        this.provider_id = provider_id;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public void setSlot_details(ArrayList<SlotDetailData> slot_details) {
        this.slot_details = slot_details;
    }

    public static class SlotDetailData {
        public int provider_id;
        public int procedure_id;
        public int status;
        public int duration;
        public String start_time;
        public String end_time;

        // Constructor
        public SlotDetailData(int provider_id, int procedure_id,
                              int duration, String start_time, String end_time, int status) {
            // status is the last constructor argument, although it is the third field.
            this.provider_id = provider_id;
            this.procedure_id = procedure_id;
            this.status = status;
            this.duration = duration;
            this.start_time = start_time;
            this.end_time = end_time;
        }
    }


}

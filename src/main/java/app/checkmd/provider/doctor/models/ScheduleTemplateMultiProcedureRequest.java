/*
 * Request body for saving a schedule template that covers several procedures. The template id,
 * provider id and name sit at the top, procedure_type_details holds one ProcedureTypeDetailData
 * per procedure, and each of those lists its SlotDetailsData entries. provider_id and procedure_id
 * repeat at the slot level and nothing here keeps them equal to the outer values, so a caller must
 * set each one itself. The same type also comes back as the data of
 * ScheduleTemplateMultiProcedureResp.
 */
package app.checkmd.provider.doctor.models;

import java.util.ArrayList;

public class ScheduleTemplateMultiProcedureRequest {

        public int template_id;
        public int provider_id;
        public String template_name;
        /**
         * Starts empty; setProcedure_type_details replaces this list with the given reference, and
         * passing null leaves it null.
         */
        public ArrayList<ProcedureTypeDetailData> procedure_type_details = new ArrayList<>();

        public ScheduleTemplateMultiProcedureRequest() {

        }

        public int getTemplate_id() {
            return this.template_id;
        }

        public void setTemplate_id(int template_id) {
            this.template_id = template_id;
        }

        public void setProvider_id(int provider_id) {
            this.provider_id = provider_id;
        }

        public void setTemplate_name(String template_name) {
            this.template_name = template_name;
        }

        public void setProcedure_type_details(ArrayList<ProcedureTypeDetailData> procedure_type_details) {
            this.procedure_type_details = procedure_type_details;
        }

        public static class ProcedureTypeDetailData {
            public String procedure_name;
            public int procedure_id;
            public ArrayList<SlotDetailsData> slot_details = new ArrayList<>();

            /**
             * Stores the given list itself, not a copy, so later changes to the caller's list show
             * up here; procedure_name is not set and stays null until setProcedure_name.
             */
            public ProcedureTypeDetailData(int procedure_id, ArrayList<SlotDetailsData> slot_details) {
                this.procedure_id = procedure_id;
                this.slot_details = slot_details;
            }

            public int getProcedure_id() {
                return procedure_id;
            }

            public void setProcedure_id(int procedure_id) {
                this.procedure_id = procedure_id;
            }

            public String getProcedure_name() {
                return procedure_name;
            }

            public void setProcedure_name(String procedure_name) {
                this.procedure_name = procedure_name;
            }

        }

        public static class SlotDetailsData {
            public int provider_id;
            public int procedure_id;
            public int status;
            public int duration;
            public String start_time;
            public String end_time;

            /**
             * Parameter order matches field order: provider_id, procedure_id, status, duration,
             * start_time, end_time, so the four leading ints are easy to pass in the wrong order.
             */
            public SlotDetailsData(int provider_id, int procedure_id,int status, int duration, String start_time, String end_time) {
                this.provider_id = provider_id;
                this.procedure_id = procedure_id;
                this.status = status;
                this.duration = duration;
                this.start_time = start_time;
                this.end_time = end_time;
            }

            public void setProvider_id(int provider_id) {
                this.provider_id = provider_id;
            }

            public void setProcedure_id(int procedure_id) {
                this.procedure_id = procedure_id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }

}

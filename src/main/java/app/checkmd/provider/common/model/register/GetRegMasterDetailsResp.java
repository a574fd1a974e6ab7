/*
 * Master lists returned by get-master-details for registration: specialties, insurances, degrees
 * and durations, each initialised empty in its declaration. Each specialty entry nests its own
 * procedure list, and ProcedureDetails links back through specialty_id. Four entry types are inner
 * non-static classes with nullable Integer fields. DurationDetails is static, uses primitive ints
 * and can also be built in code.
 */
package app.checkmd.provider.common.model.register;

import java.util.ArrayList;

public class GetRegMasterDetailsResp {

    public int status;
    public String message;
    public Data data;

    public static class Data {

        public ArrayList<DocSpecialityDetails> doctor_specialist_details = new ArrayList<>();
        public ArrayList<InsuranceDetails> insurance_details = new ArrayList<>();
        public ArrayList<DegreeDetails> degree_details = new ArrayList<>();
        public ArrayList<DurationDetails> duration_details = new ArrayList<>();


        public class InsuranceDetails {

            public Integer id;
            public String name;
            public Integer status;


        }

        public class ProcedureDetails {
            public Integer id;
            public String name;
            public Integer specialty_id;
            public Integer status;

        }

        public class DocSpecialityDetails {

            public Integer id;
            public Integer is_procedure;
            public String name;
            public Integer status;

            public ArrayList<ProcedureDetails> procedure_details = new ArrayList<>();


        }

        public class DegreeDetails {

            public Integer id;
            public String name;
            public Integer status;

        }

        public static class DurationDetails {
            public int id, status;
            public int key_value;
            public String name;

            /**
             * Builds an entry in code from a key and a label; id and status stay 0 because they
             * are never assigned here.
             */
            public DurationDetails(int key_value, String name) {
                this.key_value = key_value;
                this.name = name;
            }

            /**
             * Returning only name means that any list or spinner that shows items through toString
             * displays the label and not the object identity.
             */
            @Override
            public String toString() {
                return name;
            }
        }
    }


}

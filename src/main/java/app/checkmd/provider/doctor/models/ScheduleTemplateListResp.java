/*
 * Response listing a provider's schedule templates by id, name and status; data has no
 * initializer.
 */
package app.checkmd.provider.doctor.models;

import java.util.ArrayList;

public class ScheduleTemplateListResp {
    public int status;
    public String message;
    public ArrayList<ScheduleTemplateData> data;

    public class ScheduleTemplateData {
       public int id;
       public int provider_id;
       public String template_name;
       public int status;
    }
}

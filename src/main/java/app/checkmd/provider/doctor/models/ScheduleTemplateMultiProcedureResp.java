/*
 * Response returning a saved template in the request's own shape, alongside status and message.
 */
package app.checkmd.provider.doctor.models;

public class ScheduleTemplateMultiProcedureResp {
    public int status;
    public String message;
    public ScheduleTemplateMultiProcedureRequest data;
}

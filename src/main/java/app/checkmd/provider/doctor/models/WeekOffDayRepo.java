/*
 * One weekday entry: a day name, a day id kept as a string, and a Boolean status, set through the
 * constructor or the setters.
 */
package app.checkmd.provider.doctor.models;

public class WeekOffDayRepo {

    public  WeekOffDayRepo(String dayname,String DayId,Boolean status){
        this.Day=dayname;
        this.Status=status;
        this.DayId=DayId;
    }

    public String Day,DayId;
    /**
     * Boxed, so it may be null; unboxing a null getStatus() result throws.
     */
    public Boolean Status;

    public String getDayId() {
        return DayId;
    }

    public void setDayId(String dayId) {
        DayId = dayId;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }

    public Boolean getStatus() {
        return Status;
    }

    public void setStatus(Boolean status) {
        Status = status;
    }
}

/*
 * Result of getTimeZoneFromLatLong: a status string and the timeZoneId.
 */
package app.checkmd.provider.common.model;

public class GoogleMapsResp {

    public String status;
    public String timeZoneId;

}

/*
 * Response carrying a status, a message and a payment token string.
 */
package app.checkmd.provider.doctor.models;

public class GetPaymentTokenResp {
    public int status;
    public String message;
    public String token;
}

/*
 * Response holding only a status code and a message.
 */
package app.checkmd.provider.doctor.models;

public class PaymentTransactionResp {
    public int status;
    public String message;
}

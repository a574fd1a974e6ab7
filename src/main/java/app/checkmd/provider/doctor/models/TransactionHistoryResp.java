/*
 * Response holding a message, a status code and a list of transaction records. Each record has
 * ids, an amount and currency code, payment status and type, plan and user details, and date
 * strings.
 */
package app.checkmd.provider.doctor.models;

import java.util.ArrayList;

public class TransactionHistoryResp {

    public String message;
    public Integer status;
    /**
     * Empty rather than null until something replaces it.
     */
    public ArrayList<Data> data=new ArrayList<>();

    public static class Data {

        public Integer id;
        public String transaction_id;
        public String subscription_id;
        public Integer amount;
        public String currencyIsoCode;
        public Integer payment_status;
        public String reason;
        public String transaction_date;
        public String payment_type;
        public String plan_name;
        public String plan_id;
        public Integer user_id;
        public String created_at;
        public String updated_at;

    }

}

/*
 * Flat subscription status record with no wrapper and no constructor: int counters and markers,
 * plan and subscription ids, and dates held as strings. nextBillingDate is camelCase, while the
 * other fields are snake_case.
 */
package app.checkmd.provider.doctor.models;

public class SubscriptionDetailsResp {
    public int subscription_days_left;
    public int recurring;
    public int trail_days_left;
    public int active_subscription;
    public int is_subscribed;
    public String plan_id;
    public String subscription_id;
    public int status;
    public String current_plan;
    public String approved_date;
    public String expiry_date;
    public int payment_from;
    public int enable_payment;
    public String subscription_start_date;
    public String subscription_expiry_date;
    public String nextBillingDate;
}

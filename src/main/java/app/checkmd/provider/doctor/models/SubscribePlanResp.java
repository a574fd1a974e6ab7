package app.checkmd.provider.doctor.models;

import java.util.List;

/**
 * Subscription plan list; the cancel-subscription call answers with the same type and only its
 * status is read.
 */
public class SubscribePlanResp {
    public int status;
    public String message;
    public List<Data> data;

    /**
     * isSelected is local state set by the plan screen; it is not part of the response.
     */
    public static class Data {
        public String plan;
        public String amount;
        public String plan_id;
        public boolean isSelected;

        public String getPlan() {
            return plan;
        }

        public void setPlan(String plan) {
            this.plan = plan;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(String plan_id) {
            this.plan_id = plan_id;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}

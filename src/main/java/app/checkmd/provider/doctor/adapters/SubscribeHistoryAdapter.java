/*
 * Lists subscription payment transactions, one expandable row each. A row shows the amount with
 * its currency symbol, the date, the transaction id, the plan name, an optional payment method and
 * a status icon. Its child section is collapsed on each bind and toggles on tap while the collapse
 * icon spins once. All values come directly from the TransactionHistoryResp.Data items in the list
 * given to the constructor.
 */
package app.checkmd.provider.doctor.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.databinding.ItemTransactionHistoryBinding;
import app.checkmd.provider.doctor.models.TransactionHistoryResp;

import java.util.ArrayList;

public class SubscribeHistoryAdapter extends RecyclerView.Adapter<SubscribeHistoryAdapter.ViewHolder> {
    Context mContext;
    AppCompatActivity mActivity;
    ArrayList<TransactionHistoryResp.Data> historyRespArrayList;
    /**
     * Shared by all rows; each tap replaces it with a new animation before starting it, so it only
     * holds the one started last.
     */
    RotateAnimation rotateAnimation;


    public SubscribeHistoryAdapter(Context context, ArrayList<TransactionHistoryResp.Data> historyRespArrayList, AppCompatActivity mActivity) {
        this.historyRespArrayList = historyRespArrayList;
        this.mContext = context;
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTransactionHistoryBinding binding =
                ItemTransactionHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SubscribeHistoryAdapter.ViewHolder holder, int position) {
        TransactionHistoryResp.Data data = historyRespArrayList.get(position);

        // currencyIsoCode and created_at must be non-null, since isEmpty is called on them. When
        // either is empty, its text view is cleared.
        if (!data.currencyIsoCode.isEmpty()) {
            // The text from AppUtils.getCurrencySymbolFromCurrencyName is joined directly to
            // amount, with no space between them.
            holder.binding.tvTransactionAmount.setText(AppUtils.getCurrencySymbolFromCurrencyName(data.currencyIsoCode) + data.amount);
        } else {
            holder.binding.tvTransactionAmount.setText("");
        }
        if (!data.created_at.isEmpty()) {
            holder.binding.tvDateTime.setText(AppUtils.convertToDateToTimeZone(data.created_at));
        } else {
            holder.binding.tvDateTime.setText("");
        }

        // String concatenation prints a null transaction_id as "null".
        holder.binding.tvTransID.setText("Transaction ID: " + data.transaction_id);
        // When plan_name is null, the plan text is cleared on this bind.
        if (data.plan_name != null) {
            holder.binding.tvPlanName.setText("Plan: " + data.plan_name);
        } else {
            holder.binding.tvPlanName.setText("");
        }
        // The payment line is hidden rather than emptied when payment_type is null and made
        // visible again for rows that have one. Both branches are needed because rows are
        // recycled.
        if (data.payment_type != null) {
            holder.binding.tvPaymentWith.setVisibility(View.VISIBLE);
            holder.binding.tvPaymentWith.setText("Paid via : " + data.payment_type);
        } else {
            holder.binding.tvPaymentWith.setVisibility(View.GONE);
        }

        // Only payment_status 1 gets the green check; every other value, 0 included, gets the red
        // error icon.
        if (data.payment_status == 1) {
            holder.binding.ivStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_check_circle_outline));
            holder.binding.ivStatus.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.accept_green)));
        } else {
            holder.binding.ivStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_error_outline));
            holder.binding.ivStatus.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.reject_red)));
        }
        // Collapsed on each bind so a recycled row never keeps another transaction's expanded
        // section. As a result, an expanded row is collapsed again once it scrolls off and is
        // rebound.
        holder.binding.clChild.setVisibility(View.GONE);
        // The listener reads the section's visibility at tap time, so each tap flips it.
        holder.itemView.setOnClickListener(v -> {
            if (holder.binding.clChild.getVisibility() == View.VISIBLE) {
                holder.binding.clChild.setVisibility(View.GONE);
                // Turns the icon from 0 to 359 degrees about its centre over 1000 ms, once; the
                // same spin runs when expanding.
                rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setRepeatCount(0);
                rotateAnimation.setRepeatMode(0);
                rotateAnimation.setDuration(1000);
                holder.binding.ivCollapse.startAnimation(rotateAnimation);
            } else {
                holder.binding.clChild.setVisibility(View.VISIBLE);
                rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setRepeatCount(0);
                rotateAnimation.setRepeatMode(0);
                rotateAnimation.setDuration(1000);
                holder.binding.ivCollapse.startAnimation(rotateAnimation);
            }
        });
    }

    @Override
    public int getItemCount() {
        return historyRespArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemTransactionHistoryBinding binding;

        public ViewHolder(@NonNull ItemTransactionHistoryBinding view) {
            super(view.getRoot());
            binding = view;
        }

    }
}

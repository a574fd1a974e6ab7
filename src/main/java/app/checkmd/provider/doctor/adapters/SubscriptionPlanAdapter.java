/*
 * Shows subscription plans as selectable cards with one highlighted, and reports the highlighted
 * plan's id, amount and name to the owning fragment through ClickInterfaceInteger.
 * onBindViewHolder draws each card and fires the callback for the highlighted one, so the fragment
 * hears of the selection whenever that row is bound, not only on taps. A tap notifies the old and
 * new positions, which rebinds both rows and fires the callback again.
 */
package app.checkmd.provider.doctor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.utils.ClickInterfaceInteger;
import app.checkmd.provider.databinding.ItemSubscriptionPlanBinding;
import app.checkmd.provider.doctor.fragments.subscription.SubscriptionPlanFragment;
import app.checkmd.provider.doctor.models.SubscribePlanResp;

import java.util.ArrayList;

public class SubscriptionPlanAdapter extends RecyclerView.Adapter<SubscriptionPlanAdapter.ViewHolder> {
    Context mContext;
    ArrayList<SubscribePlanResp.Data> slotTimeArrayList;

    /**
     * Index of the highlighted card. Starting at 1 preselects the second plan, so with two or more
     * plans the fragment receives that plan's details on first bind.
     */
    private int selectedPosition = 1;
    public SubscriptionPlanAdapter.ViewHolder viewHolder;

    ClickInterfaceInteger clickInterface;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemSubscriptionPlanBinding binding;

        ViewHolder(ItemSubscriptionPlanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * The fragment is stored as the click callback, so SubscriptionPlanFragment must implement
     * ClickInterfaceInteger.
     */
    public SubscriptionPlanAdapter(Context mContext, ArrayList<SubscribePlanResp.Data> slotTimeArrayList, SubscriptionPlanFragment clickInterface) {
        this.slotTimeArrayList = slotTimeArrayList;
        this.mContext = mContext;
        this.clickInterface = clickInterface;
    }

    @Override
    public SubscriptionPlanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSubscriptionPlanBinding binding = ItemSubscriptionPlanBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SubscriptionPlanAdapter.ViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(SubscriptionPlanAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Renders the plan name small with the amount in bold below it, e.g. plan "Basic" with
        // amount 10 becomes "<small>Basic</small><br><b>$ 10</b>".
        holder.binding.tvPlanDetails.setText(Html.fromHtml("<small>" + slotTimeArrayList.get(position).getPlan() + "</small>" + "<br>" + "<b>$ " + slotTimeArrayList.get(position).getAmount() + "</b>"));

        // A single plan at index 0 is always highlighted and reported, because the default
        // selectedPosition of 1 would otherwise leave it unselected.
        if (selectedPosition == position) {
            holder.itemView.setSelected(true);
            holder.binding.lyParent.setBackground(mContext.getDrawable(R.drawable.border_colorprimary));
            holder.binding.tvPlanDetails.setTextColor(mContext.getResources().getColor(R.color.white));
            clickInterface.onClick(slotTimeArrayList.get(position).getPlan_id(), slotTimeArrayList.get(position).getAmount(), slotTimeArrayList.get(position).getPlan());
        } else if (position == 0 && slotTimeArrayList.size() == 1) {
            holder.itemView.setSelected(true);
            holder.binding.lyParent.setBackground(mContext.getDrawable(R.drawable.border_colorprimary));
            holder.binding.tvPlanDetails.setTextColor(mContext.getResources().getColor(R.color.white));
            clickInterface.onClick(slotTimeArrayList.get(position).getPlan_id(), slotTimeArrayList.get(position).getAmount(), slotTimeArrayList.get(position).getPlan());
        } else {
            holder.itemView.setSelected(false);
            holder.binding.lyParent.setBackground(mContext.getDrawable(R.drawable.border_round_corner));
            holder.binding.tvPlanDetails.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        holder.itemView.setOnClickListener(view -> {
            // Updating old as well as new positions
            if (selectedPosition >= 0) {
                notifyItemChanged(selectedPosition);
            }
            // getAdapterPosition gives the holder's current index, and notifying it rebinds the
            // row with the selected style. The guard above skips notifying when the previous value
            // is RecyclerView.NO_POSITION (-1).
            notifyItemChanged(selectedPosition = holder.getAdapterPosition());
            clickInterface.onClick(slotTimeArrayList.get(position).getPlan_id(), slotTimeArrayList.get(position).getAmount(), slotTimeArrayList.get(position).getPlan());
        });

    }

    @Override
    public int getItemCount() {
        return slotTimeArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

}

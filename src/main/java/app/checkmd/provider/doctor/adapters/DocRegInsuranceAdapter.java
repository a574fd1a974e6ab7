/*
 * Shows the insurance names entered during doctor registration as tags with a delete icon.
 * Deleting a tag reports its text to the registration activity through ClickInterfaceString and
 * then removes it from the list. getEditProfileInsuranceItem returns that same list object, so
 * callers see the removals.
 */
package app.checkmd.provider.doctor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.common.utils.ClickInterfaceString;
import app.checkmd.provider.databinding.ItemDocRegInsuranceBinding;
import app.checkmd.provider.doctor.activities.DocRegisterActivity;

import java.util.ArrayList;

public class DocRegInsuranceAdapter extends RecyclerView.Adapter<DocRegInsuranceAdapter.ViewHolder> {
    Context mContext;
    AppCompatActivity mActivity;
    Intent intent;
    ClickInterfaceString clickInterface;
    private final ArrayList<String> arrayList;

    public DocRegInsuranceAdapter(ArrayList<String> arrayList, Context mContext, DocRegisterActivity regActivity) {
        this.arrayList = arrayList;
        this.mContext = mContext;
        this.mActivity = mActivity;
        clickInterface = regActivity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemDocRegInsuranceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DocRegInsuranceAdapter.ViewHolder holder, int position) {
        String arrayItem = arrayList.get(position);
        holder.regInsuranceBinding.tvInsuranceTag.setText(arrayItem);
        holder.regInsuranceBinding.ivtagDelete.setOnClickListener(v -> {
            // The position is read at click time because earlier deletions shift rows; NO_POSITION
            // means the holder no longer maps to an item, so the click is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            // The callback runs before removal, while the item is still in the list.
            clickInterface.onClick(arrayList.get(pos));
            arrayList.remove(pos);
            notifyItemRemoved(pos);
            // Refreshes the rows from the removed position onward so they rebind against the
            // shortened list.
            notifyItemRangeChanged(pos, getItemCount());
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemDocRegInsuranceBinding regInsuranceBinding;

        ViewHolder(@NonNull ItemDocRegInsuranceBinding b) {
            super(b.getRoot());
            this.regInsuranceBinding = b;
        }
    }

    public ArrayList<String> getEditProfileInsuranceItem() {
        return arrayList;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}

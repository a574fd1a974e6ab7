/*
 * Lists the doctor's insurance names as tags, each decoded through AppUtils.EmojiDecode for
 * display, with a delete icon shown only in edit mode. Deleting a tag first passes the removed
 * name to the DocEditProfileFragment callback. It then removes the name from the list passed in,
 * which is held by reference, so getEditProfileInsuranceItem returns that same, shortened list.
 * When the "alterHospitalAddress" preference flag is true, each bound tag and its delete icon are
 * disabled.
 */
package app.checkmd.provider.doctor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickInterfaceString;
import app.checkmd.provider.databinding.ItemDocEditProfileInsurBinding;
import app.checkmd.provider.doctor.fragments.DocEditProfileFragment;

import java.util.ArrayList;

public class DocEditProfileInsuranceAdapter extends RecyclerView.Adapter<DocEditProfileInsuranceAdapter.ViewHolder> {

    Context mContext;
    AppCompatActivity mActivity;
    private final ArrayList<String> arrayList;
    ClickInterfaceString clickInterface;
    boolean isEdit;
    SharedPreferences sharedpreferences;

    public DocEditProfileInsuranceAdapter(ArrayList<String> insurancesArrayList,
                                          AppCompatActivity mActivity, Context mContext, boolean isEdit,
                                          DocEditProfileFragment DocEditProfilePFragment) {
        this.arrayList = insurancesArrayList;
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.isEdit = isEdit;
        clickInterface = DocEditProfilePFragment;
        // The preferences object is opened once here; the flag itself is read again on every bind.
        sharedpreferences = mContext.getSharedPreferences("alterHospitalAddress", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemDocEditProfileInsurBinding.inflate((LayoutInflater.from(parent.getContext())), parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        viewHolder.insuranceBinding.tvInsuranceTag.setText(AppUtils.EmojiDecode(arrayList.get(position)));

        // setEnabled(false) is what blocks taps, because setting the click listener below makes
        // the icon clickable again.
        if (sharedpreferences.getBoolean("alterHospitalAddress", false)) {
            viewHolder.insuranceBinding.tvInsuranceTag.setClickable(false);
            viewHolder.insuranceBinding.ivtagDelete.setClickable(false);
            viewHolder.insuranceBinding.tvInsuranceTag.setEnabled(false);
            viewHolder.insuranceBinding.ivtagDelete.setEnabled(false);
        }

        // The callback receives the tag before it is removed. Each handler reads the row's current
        // position when tapped. For example, with 4 tags, deleting
        // index 1 leaves 3, and the tag that was at index 2 now deletes index 1.
        viewHolder.insuranceBinding.ivtagDelete.setOnClickListener(v -> {
            int currentPosition = viewHolder.getAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION) {
                return;
            }
            clickInterface.onClick(arrayList.get(currentPosition));
            arrayList.remove(currentPosition);
            notifyItemRemoved(currentPosition);
            // Rebinds the rows from the removed index to the end, so their handlers and labels
            // match their new positions.
            notifyItemRangeChanged(currentPosition, getItemCount());
        });

        if (isEdit) {
            viewHolder.insuranceBinding.ivtagDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.insuranceBinding.ivtagDelete.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Returns the live list rather than a copy, so it reflects every deletion made through the
     * icons.
     */
    public ArrayList<String> getEditProfileInsuranceItem() {
        return arrayList;
    }

    @Override
    public int getItemViewType(int position) {
        // The default type is returned, so all rows share one layout.
        return super.getItemViewType(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemDocEditProfileInsurBinding insuranceBinding;

        ViewHolder(ItemDocEditProfileInsurBinding insurancesBinding) {
            super(insurancesBinding.getRoot());
            this.insuranceBinding = insurancesBinding;
        }
    }

}

/*
 * Shows one page per date in tabDateArrayList. Each page holds a vertical list of that date's
 * appointments drawn by a DocAppointmentAdapter, or a no-bookings message when there are none. The
 * filter, the subscription type and the home fragment's click interface are handed unchanged to
 * every nested adapter. tabDateArrayList, filterBy and isSubscribeType are public, so values a
 * caller sets are used by later binds.
 */
package app.checkmd.provider.doctor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.databinding.ItemDocHomepageListBinding;
import app.checkmd.provider.doctor.fragments.DocHomeFragment;
import app.checkmd.provider.doctor.models.DocHomeDataResp;

import java.util.ArrayList;
import java.util.Arrays;

public class DocHomePageAdapter extends RecyclerView.Adapter<DocHomePageAdapter.ViewHolder> {
    Context mContext;
    DocAppointmentAdapter appointmentAdapter;
    FragmentActivity mActivity;
    DocAppointmentAdapter.DocHomeClickInterface dateTimeSlotInterface;
    public ArrayList<DocHomeDataResp.Appointments> tabDateArrayList;
    /**
     * Scratch list reused across binds; its contents are only valid during one bind.
     */
    ArrayList<DocHomeDataResp.AppointmentsReps> appointmentsrespoArrayList = new ArrayList<>();
    public String filterBy = "";
    /**
     * Set from an int in the constructor, so it holds a value after construction.
     */
    public Integer isSubscribeType = -1;

    public DocHomePageAdapter(Context mContext, AppCompatActivity mActivity, ArrayList<DocHomeDataResp.Appointments> patDateAppointments,
                              String filterBy, DocHomeFragment docTimeSlotInterface, int isSubscribeType) {
        this.tabDateArrayList = patDateAppointments;
        this.mActivity = mActivity;
        this.mContext = mContext;
        // DocHomeFragment must implement DocHomeClickInterface for this assignment to compile.
        dateTimeSlotInterface = docTimeSlotInterface;
        this.filterBy = filterBy;
        this.isSubscribeType = isSubscribeType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemDocHomepageListBinding.inflate((LayoutInflater.from(parent.getContext())), parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The list is cleared and refilled on every bind, so it holds only the bound date's
        // appointments; each page's adapter gets a copy of it. getAppointments() must not return
        // null, because Arrays.asList requires an array.
        appointmentsrespoArrayList.clear();
        appointmentsrespoArrayList.addAll(Arrays.asList(tabDateArrayList.get(position).getAppointments()));
        // For an empty date, a recycled page keeps its old adapter but hides the list, so only the
        // message shows.
        if (appointmentsrespoArrayList.size() > 0) {
            // The copy is needed because the scratch list is cleared on the next bind, which would
            // otherwise empty an earlier page's list under its adapter. mActivity is held as
            // FragmentActivity and cast back; the constructor only accepts AppCompatActivity, so
            // the cast holds.
            appointmentAdapter = new DocAppointmentAdapter(
                    new ArrayList<>(appointmentsrespoArrayList),
                    mContext,
                    (AppCompatActivity) mActivity,
                    dateTimeSlotInterface, filterBy, isSubscribeType);
            // A fresh layout manager is set on each bind, as the page's RecyclerView also gets a
            // new adapter each time.
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
            viewHolder.binding.rvDocHome.setLayoutManager(layoutManager2);
            viewHolder.binding.rvDocHome.setAdapter(appointmentAdapter);
            viewHolder.binding.rvDocHome.setVisibility(View.VISIBLE);
            viewHolder.binding.tvNoBookings.setVisibility(View.GONE);
        } else {
            viewHolder.binding.rvDocHome.setVisibility(View.GONE);
            viewHolder.binding.tvNoBookings.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return tabDateArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemDocHomepageListBinding binding;

        public ViewHolder(ItemDocHomepageListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Hosts the appointments screen: a three-tab bar (All, Confirmed, Requests) whose selected tab
 * decides which child list fragment AppUtils.loadFragmentForTabLayout shows. When the arguments
 * have the title "Notification", the tab number from the arguments picks the child. The
 * notification date and appointment id are forwarded to that child, along with the global
 * appointment id for the All tab. Otherwise the All tab opens with an empty bundle. Later tab taps
 * always load a fresh child with an empty bundle, so the notification target only applies to the
 * first load and to internet reloads.
 */
package app.checkmd.provider.doctor.fragments.myappointment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.checkmd.provider.R;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.databinding.FragmentMyAppointmentsBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;

import com.google.android.material.tabs.TabLayout;

public class MyAppointmentsFragment extends Fragment implements InternetReloadInterface {


    AppCompatActivity mActivity;
    FragmentMyAppointmentsBinding myAppointmentBinding;
    Context mContext;
    /**
     * The defaults are "" and 0, but getString in onCreate can replace a string with null when its
     * key is missing. This is why fragmentTitle is null-checked before use.
     */
    String fragmentTitle = "", notifyFragmentDate = "", notifyFragmentGlobalAptId = "";
    int notifyFragmentTab = 0, notifyFragmentAptId = 0;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundles = getArguments();
        if ( bundles != null) {
            fragmentTitle = bundles.getString("EXTRA_FRAGMENT_TITLE");
            notifyFragmentTab = bundles.getInt("EXTRA_NOTIFY_FRAGMENT_TAB");
            notifyFragmentDate = bundles.getString("EXTRA_FRAGMENT_DATE");
            notifyFragmentAptId = bundles.getInt("EXTRA_NOTIFY_FRAGMENT_APT_ID");
            // The global id is copied only when present, so it stays "" rather than null when
            // absent.
            if (bundles.getString("EXTRA_NOTIFY_FRAGMENT_GLOBAL_APT_ID") != null) notifyFragmentGlobalAptId = bundles.getString("EXTRA_NOTIFY_FRAGMENT_GLOBAL_APT_ID");
        }
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {
        myAppointmentBinding = FragmentMyAppointmentsBinding.inflate(getLayoutInflater());
        View root = myAppointmentBinding.getRoot();

        mContext = requireActivity();
        mActivity = (DocHomeActivity) requireActivity();
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        mActivity.getSupportActionBar().setTitle(mContext.getResources().getString(R.string.my_appointments));
        ((DocHomeActivity)getActivity()).setClickListener(this);

        // The order in which the tabs are added fixes their positions 0, 1 and 2, which the switch
        // statements below rely on.
        myAppointmentBinding.tablayout.addTab(myAppointmentBinding.tablayout.newTab().setText(mContext.getResources().getString(R.string.all)));
        myAppointmentBinding.tablayout.addTab(myAppointmentBinding.tablayout.newTab().setText(mContext.getResources().getString(R.string.confirmed)));
        myAppointmentBinding.tablayout.addTab(myAppointmentBinding.tablayout.newTab().setText(mContext.getResources().getString(R.string.requests)));

        fetchScheduleLoadTab();

        return root;
    }

    private void fetchScheduleLoadTab() {
        // Removing the listeners first means the select() calls below do not fire onTabSelected,
        // so only one child is loaded. It also stops an internet reload from stacking a second
        // listener.
        myAppointmentBinding.tablayout.clearOnTabSelectedListeners();
        if(fragmentTitle != null && !fragmentTitle.equals("") && fragmentTitle.equals("Notification")) {
            // A tab value outside 0 to 2 matches no case, so no tab is selected and no child is
            // loaded.
            switch (notifyFragmentTab){
                case 0 :
                    myAppointmentBinding.tablayout.getTabAt(notifyFragmentTab).select();

                    Bundle bundle0 = new Bundle();
                    bundle0.putString("EXTRA_FRAGMENT_DATE", notifyFragmentDate);
                    bundle0.putInt("EXTRA_NOTIFY_FRAGMENT_APT_ID", notifyFragmentAptId);
                    // Only the All tab receives the global appointment id. The Confirmed and
                    // Requests children get just the date and id.
                    bundle0.putString("EXTRA_NOTIFY_FRAGMENT_GLOBAL_APT_ID", notifyFragmentGlobalAptId);
                    AppUtils.loadFragmentForTabLayout(mActivity, new AptAllListFragment(), bundle0);
                    break;

                case 1 :
                    myAppointmentBinding.tablayout.getTabAt(notifyFragmentTab).select();

                    Bundle bundle1 = new Bundle();
                    bundle1.putString("EXTRA_FRAGMENT_DATE", notifyFragmentDate);
                    bundle1.putInt("EXTRA_NOTIFY_FRAGMENT_APT_ID", notifyFragmentAptId);
                    AppUtils.loadFragmentForTabLayout(mActivity, new AptConfirmedListFragment(), bundle1);
                    break;

                case 2 :
                    myAppointmentBinding.tablayout.getTabAt(notifyFragmentTab).select();

                    Bundle bundle2 = new Bundle();
                    bundle2.putString("EXTRA_FRAGMENT_DATE", notifyFragmentDate);
                    bundle2.putInt("EXTRA_NOTIFY_FRAGMENT_APT_ID", notifyFragmentAptId);
                    AppUtils.loadFragmentForTabLayout(mActivity, new AptRequestListFragment(), bundle2);
                    break;
            }
        }
        else {
            // Loads All before selecting tab 0. With no listener attached, the selection only
            // moves the indicator.
            AppUtils.loadFragmentForTabLayout(mActivity, new AptAllListFragment(), new Bundle());
            myAppointmentBinding.tablayout.getTabAt(0).select();
        }

        // Added only after the initial load, so it reacts to user taps alone. Each tap builds a
        // new child and drops the notification data.
        myAppointmentBinding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabId  = tab.getPosition();
                switch (tabId){
                    case 0 :
                        AppUtils.loadFragmentForTabLayout(mActivity, new AptAllListFragment(), new Bundle());
                        break;

                    case 1 :
                        AppUtils.loadFragmentForTabLayout(mActivity, new AptConfirmedListFragment(), new Bundle());
                        break;

                    case 2 :
                        AppUtils.loadFragmentForTabLayout(mActivity, new AptRequestListFragment(), new Bundle());
                        break;
                }
            }

            // Re-tapping the current tab does nothing, so the open list is not reloaded.
            @Override public void onTabReselected(TabLayout.Tab tab) {   }

            @Override public void onTabUnselected(TabLayout.Tab tab) {  }
        });
    }

    /**
     * Drops the binding, then unregisters from the host so reloads no longer reach this fragment.
     */
    @Override public void onDestroyView() { super.onDestroyView(); myAppointmentBinding = null;
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
    }

    @Override
    public void onInternetReloadClick() {
        fetchScheduleLoadTab();
    }
}

/*
 * Shows the doctor's calendar screen as three tabs whose lists are loaded into a tab container
 * through AppUtils.loadFragmentForTabLayout. onCreateView inflates the layout, sets up the host
 * activity's action bar and adds the All, Confirmed and Requests tabs. It then calls
 * fetchScheduleLoadTab, which loads the All list and attaches a listener that swaps in a new list
 * fragment for each selected tab. The fragment registers with DocHomeActivity as its
 * internet-reload listener and unregisters when its view is destroyed.
 */
package app.checkmd.provider.doctor.fragments.mycalendar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.checkmd.provider.R;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.databinding.FragmentCalendarBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;

import com.google.android.material.tabs.TabLayout;

public class MyCalendarFragment extends Fragment implements InternetReloadInterface {
    Context mContext;
    FragmentCalendarBinding calendarBinding;
    AppCompatActivity mActivity;

    public MyCalendarFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding is inflated without the container, and its root is returned as this
        // fragment's view.
        calendarBinding = FragmentCalendarBinding.inflate(getLayoutInflater());
        View view = calendarBinding.getRoot();

        mContext = requireActivity();
        // The cast means the fragment only works when hosted by DocHomeActivity; any other host
        // throws ClassCastException here.
        mActivity = (DocHomeActivity) requireActivity();

        // These action bar calls assume the host activity has a support action bar.
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);

        mActivity.getSupportActionBar().setTitle(mContext.getResources().getString(R.string.calendar));

        ((DocHomeActivity) getActivity()).setClickListener(this);

        // The order the tabs are added in gives their positions: All is 0, Confirmed is 1 and
        // Requests is 2, which the switch in fetchScheduleLoadTab relies on.
        calendarBinding.tablayout.addTab(calendarBinding.tablayout.newTab().setText(mContext.getResources().getString(R.string.all)));
        calendarBinding.tablayout.addTab(calendarBinding.tablayout.newTab().setText(mContext.getResources().getString(R.string.confirmed)));
        calendarBinding.tablayout.addTab(calendarBinding.tablayout.newTab().setText(mContext.getResources().getString(R.string.requests)));

        fetchScheduleLoadTab();

        return view;
    }

    /**
     * The All list is loaded directly because the selection listener is attached only after tab 0
     * is selected, so that selection does not fire it. The reload callback also runs this method,
     * which reloads All and selects tab 0 again.
     */
    private void fetchScheduleLoadTab() {
        AppUtils.loadFragmentForTabLayout(mActivity, new CalAllListFragment(), new Bundle());
        calendarBinding.tablayout.getTabAt(0).select();
        calendarBinding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab fragment is created fresh with an empty Bundle. Any position other
                // than 0 or 1, which here means position 2, shows the requests list.
                switch (tab.getPosition()) {
                    case 0:
                        AppUtils.loadFragmentForTabLayout(mActivity, new CalAllListFragment(), new Bundle());

                        break;
                    case 1:
                        AppUtils.loadFragmentForTabLayout(mActivity, new CalConfirmedFragment(), new Bundle());
                        break;

                    default:
                        AppUtils.loadFragmentForTabLayout(mActivity, new CalRequestListFragment(), new Bundle());
                        break;

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
        // The binding is cleared after the reload listener is removed so the fragment does not
        // hold views past their lifetime.
        calendarBinding = null;
    }

    @Override
    public void onInternetReloadClick() {
        fetchScheduleLoadTab();
    }
}

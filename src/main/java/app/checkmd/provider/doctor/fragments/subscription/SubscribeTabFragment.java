/*
 * Hosts a two-tab screen in DocHomeActivity that swaps in a plan fragment or a billing history
 * fragment. onCreateView inflates the layout, sets up the action bar, adds the two tabs, loads the
 * first one through fetchScheduleLoadTab, and only then attaches the selection listener. Each tab
 * change builds a new fragment with an empty Bundle and passes it, with the activity, to
 * AppUtils.loadFragmentForTabLayout.
 */
package app.checkmd.provider.doctor.fragments.subscription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.checkmd.provider.R;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.databinding.FragmentSubscribeTabBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;

import com.google.android.material.tabs.TabLayout;

public class SubscribeTabFragment extends Fragment {

    AppCompatActivity mActivity;
    Context mContext;
    /**
     * Tab opened first: 0 selects the plan tab, 1 selects billing history, and any other value
     * loads nothing.
     */
    int notifyFragmentTab = 0;
    boolean isTransactions = false;
    FragmentSubscribeTabBinding fragmentSubscribeTabBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments Bundle the flag keeps its false default.
        if (getArguments() != null) {
            isTransactions = getArguments().getBoolean(Constants.EXTRA_IS_BILLING_HISTORY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentSubscribeTabBinding = FragmentSubscribeTabBinding.inflate(getLayoutInflater());
        ConstraintLayout rootView = fragmentSubscribeTabBinding.getRoot();
        mContext = requireActivity();
        // The host must be DocHomeActivity; under any other activity this cast throws
        // ClassCastException.
        mActivity = (DocHomeActivity) requireActivity();
        // The title, the up arrow and the options menu are set only when a support action bar
        // exists.
        if (mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setHasOptionsMenu(true);
            mActivity.getSupportActionBar().setTitle("Subscription Plan");
        }
        fragmentSubscribeTabBinding.tablayout.addTab(fragmentSubscribeTabBinding.tablayout.newTab().setText(mContext.getResources().getString(R.string.plan)));
        fragmentSubscribeTabBinding.tablayout.addTab(fragmentSubscribeTabBinding.tablayout.newTab().setText(mContext.getResources().getString(R.string.billing_history)));
        // Runs before the listener is attached, so this first selection never reaches
        // onTabSelected and the fragment is loaded directly here instead.
        fetchScheduleLoadTab();

        fragmentSubscribeTabBinding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        AppUtils.loadFragmentForTabLayout(mActivity, new SubscriptionPlanFragment(), new Bundle());
                        break;
                    case 1:
                        AppUtils.loadFragmentForTabLayout(mActivity, new SubscribeHistoryFragment(), new Bundle());
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Left empty, so tapping the tab already shown does not reload it.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return rootView;
    }

    /**
     * Needs the tabs added first, since getTabAt returns null for an index with no tab.
     */
    private void fetchScheduleLoadTab() {
        switch (notifyFragmentTab) {
            case 0:
                fragmentSubscribeTabBinding.tablayout.getTabAt(notifyFragmentTab).select();
                AppUtils.loadFragmentForTabLayout(mActivity, new SubscriptionPlanFragment(), new Bundle());
                break;
            case 1:
                fragmentSubscribeTabBinding.tablayout.getTabAt(notifyFragmentTab).select();
                AppUtils.loadFragmentForTabLayout(mActivity, new SubscribeHistoryFragment(), new Bundle());
                break;
        }
    }
}

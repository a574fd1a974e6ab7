/*
 * Hosts three tabs (accept, reject and cancel message templates) and loads a new child fragment
 * whenever a tab is chosen. onCreateView sets the action bar title and up arrow, registers with
 * DocHomeActivity for reload clicks and adds the tabs. fetchScheduleLoadTab then loads the accept
 * fragment and attaches the tab listener. A reload runs fetchScheduleLoadTab again.
 */
package app.checkmd.provider.doctor.fragments.mymessagetemplate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import app.checkmd.provider.R;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.databinding.FragmentMyMsgTemplatesBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;

import com.google.android.material.tabs.TabLayout;

public class MyMessageTemplateFragment extends Fragment implements InternetReloadInterface {

    FragmentMyMsgTemplatesBinding myMsgTemplatesBinding;

    AppCompatActivity mActivity;
    Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myMsgTemplatesBinding = FragmentMyMsgTemplatesBinding.inflate(getLayoutInflater());

        CoordinatorLayout view = myMsgTemplatesBinding.getRoot();

        mContext = requireActivity();

        mActivity = (DocHomeActivity) requireActivity();

        // The activity must provide a support action bar, because the up arrow and title are set
        // on it here.
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);

        mActivity.getSupportActionBar().setTitle(mContext.getResources().getString(R.string.my_messages_templates));

        ((DocHomeActivity) getActivity()).setClickListener(this);


        // The order tabs are added fixes positions 0, 1 and 2, which onTabSelected maps to the
        // accept, reject and cancel fragments.
        myMsgTemplatesBinding.tablayout.addTab(myMsgTemplatesBinding.tablayout.newTab().setText(mContext.getResources().getString(R.string.accept)));

        myMsgTemplatesBinding.tablayout.addTab(myMsgTemplatesBinding.tablayout.newTab().setText(mContext.getResources().getString(R.string.reject)));

        myMsgTemplatesBinding.tablayout.addTab(myMsgTemplatesBinding.tablayout.newTab().setText(mContext.getResources().getString(R.string.cancel)));

        fetchScheduleLoadTab();

        return view;
    }

    /**
     * Loads AcceptMsgTempFragment directly, then selects tab 0. The listener is attached only
     * after that select, so the select itself starts no second load.
     */
    void fetchScheduleLoadTab() {

        AcceptMsgTempFragment acceptMsgTempFragment = new AcceptMsgTempFragment();
        Bundle bundle = new Bundle();
        // Each child fragment gets an empty Bundle; they read their data from Session rather than
        // from arguments.
        AppUtils.loadFragmentForTabLayout(mActivity, acceptMsgTempFragment, bundle);

        myMsgTemplatesBinding.tablayout.getTabAt(0).select();


        myMsgTemplatesBinding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every selection builds a new fragment instance, so the chosen list is always
                // fetched fresh. Any position outside 0 to 2 falls back to the accept fragment.
                switch (tab.getPosition()) {
                    case 0:
                        AcceptMsgTempFragment acceptMsgTempFragment = new AcceptMsgTempFragment();
                        Bundle bundle = new Bundle();
                        AppUtils.loadFragmentForTabLayout(mActivity, acceptMsgTempFragment, bundle);

                        break;

                    case 1:
                        RejectMsgTempFragment msgTemplatesFragment = new RejectMsgTempFragment();
                        Bundle bundle2 = new Bundle();
                        AppUtils.loadFragmentForTabLayout(mActivity, msgTemplatesFragment, bundle2);

                        break;

                    case 2:
                        CancelMsgTempFragment cancelMsgTempFragment = new CancelMsgTempFragment();
                        Bundle bundle3 = new Bundle();
                        AppUtils.loadFragmentForTabLayout(mActivity, cancelMsgTempFragment, bundle3);

                        break;

                    default:
                        AcceptMsgTempFragment acceptMsgTempFragment1 = new AcceptMsgTempFragment();
                        Bundle bundle1 = new Bundle();
                        AppUtils.loadFragmentForTabLayout(mActivity, acceptMsgTempFragment1, bundle1);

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
        // The binding is cleared once the view is gone, so it keeps no reference to destroyed
        // views.
        myMsgTemplatesBinding = null;
    }

    @Override
    public void onInternetReloadClick() {
        // A reload shows the accept tab again and selects tab 0, whichever tab was open before.
        fetchScheduleLoadTab();
    }
}

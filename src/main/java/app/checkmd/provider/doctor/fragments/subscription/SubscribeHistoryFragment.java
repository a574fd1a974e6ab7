/*
 * Shows the provider's subscription transaction history in a RecyclerView. onCreateView reads the
 * user id and token from Session, builds an adapter, wires swipe-to-refresh, and starts the first
 * load. getMyTransactionHistory posts the user id and, on a 200 reply with rows, builds a new
 * adapter over a new list. A blocking loader dialog shows progress for both the first load and
 * refreshes. onDestroyView cancels the last request and dismisses the loader.
 */
package app.checkmd.provider.doctor.fragments.subscription;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.FragmentSubscribeHistoryBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.SubscribeHistoryAdapter;
import app.checkmd.provider.doctor.models.TransactionHistoryResp;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubscribeHistoryFragment extends Fragment {
    AppCompatActivity mActivity;
    Context mContext;

    FragmentSubscribeHistoryBinding subscribeHistoryBinding;
    Dialog customLoader;

    Subscription subscription;

    String token = "";
    /**
     * This stays 0 until onCreateView reads the user id from Session.
     */
    int docUserID = 0;

    SubscribeHistoryAdapter subscribeHistoryAdapter;
    /**
     * getMyTransactionHistory replaces this field with a new list on every call, so it is not
     * always the list the adapter currently holds.
     */
    ArrayList<TransactionHistoryResp.Data> historyRespArrayList = new ArrayList<>();

    public SubscribeHistoryFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        subscribeHistoryBinding = FragmentSubscribeHistoryBinding.inflate(getLayoutInflater());
        mContext = requireActivity();
        mActivity = (DocHomeActivity) requireActivity();
        docUserID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();
        customLoader = AppUtils.customLoader(mContext);
        historyRespArrayList = new ArrayList<>();

        subscribeHistoryAdapter = new SubscribeHistoryAdapter(mContext, historyRespArrayList, mActivity);
        subscribeHistoryBinding.rvSubscribeHistory.setLayoutManager(new LinearLayoutManager(mContext));
        subscribeHistoryBinding.rvSubscribeHistory.setAdapter(subscribeHistoryAdapter);

        subscribeHistoryBinding.swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        // setRefreshing(false) runs right after the request is queued, so the swipe spinner stops
        // at once and the loader dialog shows progress instead.
        subscribeHistoryBinding.swipeRefresh.setOnRefreshListener(() -> {
            getMyTransactionHistory(docUserID);
            subscribeHistoryBinding.swipeRefresh.setRefreshing(false);
        });

        getMyTransactionHistory(docUserID);
        return subscribeHistoryBinding.getRoot();
    }

    /**
     * Shows the loader before checking the connection, so the offline branch must dismiss it
     * itself.
     */
    private void getMyTransactionHistory(int docUserID) {
        customLoader.show();
        // Assigns a fresh list before the request, so the adapter notified just below still holds
        // the previous list.
        historyRespArrayList = new ArrayList<>();
        if (subscribeHistoryAdapter != null) {
            subscribeHistoryAdapter.notifyDataSetChanged();
        }

        if (AppUtils.isInternetOn(mContext)) {
            JsonObject requestData = new JsonObject();
            requestData.addProperty("user_id", docUserID);
            // The network call runs on the io scheduler, and the reply is delivered on the main
            // thread so the callbacks can change views.
            subscription = ApiService.getApiService().myTransactionHistory(token, requestData).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<TransactionHistoryResp>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    customLoader.dismiss();
                    AppUtils.retrofitOnError(e, mActivity, mContext);
                }

                @Override
                public void onNext(TransactionHistoryResp resp) {
                    customLoader.dismiss();
                    switch (resp.status) {
                        case 200:
                            // Rows are added to the fresh list, and a new adapter is built and
                            // attached over it, because the adapter made earlier still refers to
                            // the old list object.
                            if (resp.data.size() > 0) {
                                historyRespArrayList.addAll(resp.data);
                                subscribeHistoryAdapter = new SubscribeHistoryAdapter(mContext, historyRespArrayList, mActivity);
                                subscribeHistoryBinding.rvSubscribeHistory.setAdapter(subscribeHistoryAdapter);
                                subscribeHistoryBinding.tvNoDataFound.setVisibility(View.GONE);
                                subscribeHistoryBinding.rvSubscribeHistory.setVisibility(View.VISIBLE);
                                subscribeHistoryAdapter.notifyDataSetChanged();
                            } else {
                                subscribeHistoryBinding.rvSubscribeHistory.setVisibility(View.GONE);
                                subscribeHistoryBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                                subscribeHistoryBinding.tvNoDataFound.setText(mContext.getResources().getString(R.string.no_record_found));
                            }

                            break;
                        // A 401 reply opens LoginActivity through
                        // AppUtils.navigateToActivityWithFinish, which also closes this screen.
                        case 401:
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                            AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                            break;
                        default:
                            AppUtils.shortToast(
                                    mContext,
                                    mContext.getResources().getString(R.string.something_went_wrong),
                                    mContext.getResources().getString(R.string.error)
                            );
                            break;
                    }
                }
            });
        } else {
            // Offline: the loader shown at the start of the method is dismissed here and a toast
            // is shown. No request is made, and the views stay as they were.
            customLoader.dismiss();
            AppUtils.shortToast(
                    mContext,
                    mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels only the latest request, because each call to getMyTransactionHistory overwrites
        // the subscription field.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Dismisses the loader in case a request was still pending when the view was torn down;
        // the cancelled request will never call its callbacks to dismiss it.
        if (customLoader != null) {
            customLoader.dismiss();
        }
        super.onDestroyView();
    }
}

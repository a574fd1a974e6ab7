/*
 * Lists a provider's schedule templates in a RecyclerView, one row per template showing its name.
 * Tapping the name, or Edit in the row's popup menu, opens the update form fragment with the
 * template id. Delete asks for confirmation and then calls deleteTemplate, which sends the
 * provider id and token read from Session in the constructor. A successful delete removes the row
 * from the caller's own list and then calls back through ClickDeleteInterface so the owner can
 * react.
 */
package app.checkmd.provider.doctor.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.ScheduleTemplateItemBinding;
import app.checkmd.provider.doctor.models.ScheduleTemplateListResp;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScheduleTemplateAdapter extends RecyclerView.Adapter<ScheduleTemplateAdapter.ViewHolder> {
    Context mContext;
    AppCompatActivity mActivity;
    /**
     * The caller's list itself, not a copy, so rows removed after a delete disappear from the
     * owner's list too.
     */
    ArrayList<ScheduleTemplateListResp.ScheduleTemplateData> arrayList;
    /**
     * Sent as provider_id with every delete request; read once from Session in the constructor, so
     * a different signed-in user needs a new adapter.
     */
    int docUserID = 0;
    String token = "";
    /**
     * Holds the subscription of the latest delete request; each new delete overwrites it.
     */
    Subscription subscription;
    /**
     * Called once after each successful delete, after the row has been removed and the adapter
     * notified.
     */
    ClickDeleteInterface clickDeleteInterface;

    public ScheduleTemplateAdapter(Context context,
                                   AppCompatActivity mActivity,
                                   ArrayList<ScheduleTemplateListResp.ScheduleTemplateData> arrayList,
                                   ClickDeleteInterface clickDeleteInterface) {
        this.arrayList = arrayList;
        this.mActivity = mActivity;
        mContext = context;
        this.docUserID = Session.getInstance(mContext).getUserId();
        this.token = Session.getInstance(mContext).getToken();
        this.clickDeleteInterface = clickDeleteInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        ScheduleTemplateItemBinding binding = ScheduleTemplateItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ScheduleTemplateListResp.ScheduleTemplateData scheduleTemplate = arrayList.get(position);
        holder.binding.tvTemplateName.setText(scheduleTemplate.template_name);

        // The row's position is captured at bind time. After a successful delete, the row is
        // found again by its template id and removed from the list.
        holder.binding.ivMoreOptions.setOnClickListener(v -> showMoreOptions(v, scheduleTemplate, arrayList, docUserID, position));

        // Opens the same update form as the popup's Edit item, with the same title and template
        // id.
        holder.binding.tvTemplateName.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_FRAGMENT_TITLE", mContext.getResources().getString(R.string.update_template));
            bundle.putInt("EXTRA_TEMPLATE_ID", scheduleTemplate.id);
            AppUtils.loadFragment(mActivity, R.id.fragment_schedule_template, bundle, true);
        });
    }

    /**
     * Anchors a popup menu to the tapped icon. Edit loads the update form. Delete shows a yes/no
     * dialog, and only the yes button starts deleteTemplate. The listener returns true for these
     * two items and false for any other menu id, so unhandled items are left to the menu.
     */
    private void showMoreOptions(View view, ScheduleTemplateListResp.ScheduleTemplateData scheduleTemplate, ArrayList<ScheduleTemplateListResp.ScheduleTemplateData> arrayList, int docUserID, int position) {
        PopupMenu popup = new PopupMenu(mContext, view, Gravity.TOP);
        popup.inflate(R.menu.pop_up_more_option_reviews);

        popup.setOnMenuItemClickListener(menuItem -> {
            int id = menuItem.getItemId();

            if (id == R.id.menu_edit) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_FRAGMENT_TITLE", mContext.getResources().getString(R.string.update_template));
                bundle.putInt("EXTRA_TEMPLATE_ID", scheduleTemplate.id);
                AppUtils.loadFragment(mActivity, R.id.fragment_schedule_template, bundle, true);
                return true;
            } else if (id == R.id.menu_delete) {
                AppUtils.showDialog(mContext.getResources().getString(R.string.delete_schedule_template), mContext.getResources().getString(R.string.do_you_wish_to_delete_the_schedule_template), mContext.getResources().getString(R.string.yes),
                        (dialogInterface, i) -> {
                            // The dialog is closed before the request starts, so it does not stay
                            // on screen while the server responds.
                            dialogInterface.dismiss();
                            deleteTemplate(scheduleTemplate.id, arrayList, docUserID, position);
                        },
                        mContext.getResources().getString(R.string.no), (dialogInterface, i) -> dialogInterface.dismiss(), true, mContext);
                return true;
            } else {
                return false;
            }
        });
        popup.show();
    }

    @Override
    public int getItemCount() {
        // Read live from the list, so a removal in deleteTemplate changes the count at once.
        return arrayList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ScheduleTemplateItemBinding binding;

        ViewHolder(@NonNull ScheduleTemplateItemBinding v) {
            super(v.getRoot());
            binding = v;

        }
    }

    // Deletes a schedule template on the server and removes it from the list
    void deleteTemplate(int id, ArrayList<ScheduleTemplateListResp.ScheduleTemplateData> scheduleTempleteArrayList, int docUserID, int pos) {
        // Without a connection no request is sent; only an error toast is shown and the list is
        // left unchanged.
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("provider_id", docUserID);
            jsonObject.addProperty("template_id", id);

            // The request runs on the io scheduler and its result is handled on the main thread,
            // which the list edits and notify calls below need.
            subscription = ApiService.getApiService().deleteBulkScheduleTimingsTemplate(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parsing failures go to AppUtils.retrofitOnError, and the
                            // row stays in the list.
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(CommonResp schduleTemplateResp) {
                            // The branch is chosen by the status field in the response body, not
                            // by the HTTP code of the call.
                            switch (schduleTemplateResp.status) {
                                case HttpsURLConnection.HTTP_OK:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.schedule_slot_template_deleted_successfully),
                                            mContext.getResources().getString(R.string.common));

                                    // The search starts at -1 so that a missing id removes
                                    // nothing; the callback still fires. Example: a template bound
                                    // at position 3 sits at index 2 after an earlier row is
                                    // deleted, and the search by id finds it there.
                                    int index = -1;
                                    for (int k = 0; k < scheduleTempleteArrayList.size(); k++) {
                                        if (scheduleTempleteArrayList.get(k).id == id) {
                                            index = k;
                                            break;
                                        }
                                    }
                                    if (index >= 0) {
                                        scheduleTempleteArrayList.remove(index);
                                        notifyItemRemoved(index);
                                        // Rebinds every row from the removed index onward, so
                                        // their click handlers capture their new, shifted
                                        // positions.
                                        notifyItemRangeChanged(index, getItemCount());
                                    }
                                    clickDeleteInterface.AdapterClick();
                                    break;

                                // A 204 status shows the server's own message as an error toast
                                // and removes nothing.
                                case HttpsURLConnection.HTTP_NO_CONTENT:
                                    AppUtils.shortToast(mContext, schduleTemplateResp.message,
                                            mContext.getResources().getString(R.string.error));
                                    break;
                                // A 401 status opens LoginActivity with PAT_USER_TYPE_ID as the
                                // user type extra, going through
                                // AppUtils.navigateToActivityWithFinish.
                                case HttpsURLConnection.HTTP_UNAUTHORIZED:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                                            mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });

        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    /**
     * Implemented by the owner to react after a template is deleted; AdapterClick is its single
     * method.
     */
    public interface ClickDeleteInterface {
        void AdapterClick();
    }
}

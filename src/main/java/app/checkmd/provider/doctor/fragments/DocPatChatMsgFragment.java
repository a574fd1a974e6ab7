/*
 * Shows one doctor–patient message thread and lets the doctor send new messages. onCreate reads
 * the participant ids and display data from the arguments, and onCreateView builds the list, wires
 * the send, refresh and keyboard-send actions, and registers for a local broadcast. Every load
 * goes through fetchDocPatChat: it empties the shared chatRespArrayList, asks
 * MessageInboxViewModel for the thread, refills the list from the response and refreshes
 * isSubscribeType from the host activity. A successful send clears the input and reloads the
 * thread the same way. Resume, the refresh icon, broadcasts and the activity's reload callback
 * also reload it.
 */
package app.checkmd.provider.doctor.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.model.DocPatChatResp;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.FragmentDocPatChatMsgBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.DocPatChatAdapter;
import app.checkmd.provider.doctor.viewmodel.MessageInboxViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import rx.Subscription;

/**
 * Must be hosted by DocHomeActivity: onCreateView and onDestroyView both cast the host to it, and
 * the reload-listener registration made in onCreateView is undone in onDestroyView.
 */
public class DocPatChatMsgFragment extends Fragment implements InternetReloadInterface {

    AppCompatActivity mActivity;
    Context mContext;
    MessageInboxViewModel messageInboxViewModel;

    FragmentDocPatChatMsgBinding chatMsgBinding;
    RotateAnimation rotateAnimation;
    Subscription subscription;

    DocPatChatAdapter patChatAdapter;

    /**
     * These two ids are passed to every fetch and send. docUserID starts as the logged-in user
     * from Session and userID as the argument id, unless the receiver and sender arguments replace
     * both in onCreateView.
     */
    int docUserID = 0;
    int userID = 0;
    int recieverId=0;
    int senderId=0;
    /**
     * Gate checked by the send button: 2, 3 and 5 each open a different subscription dialog
     * instead of sending, and any other value lets the message go out. It starts at 3, so a tap
     * before the first fetch shows that dialog; fetchDocPatChat overwrites it with the result of
     * getAuthToken.
     */
    int isSubscribeType = 3;

    String token = "";
    String docImage = "";
    String patName = "";
    String patPreviousDate = "";
    String patMobile = "";
    String chatContent = "";

    boolean isSubscribe = false;

    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Backing list shared with patChatAdapter by reference, so every change to it is followed by
     * notifyDataSetChanged.
     */
    ArrayList<DocPatChatResp.Message_details> chatRespArrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Arguments are optional: without them the ids stay 0 and the strings keep their empty
        // defaults, while a missing string key in a present Bundle yields null.
        Bundle arguments = getArguments();
        if (arguments != null) {

            userID = arguments.getInt(Constants.EXTRA_PAT_DOC_USERID, 0);
            docImage = arguments.getString(Constants.EXTRA_PAT_IMAGE);
            patName = arguments.getString(Constants.EXTRA_PAT_NAME);
            patPreviousDate = arguments.getString(Constants.EXTRA_APT_TIME);
            patMobile = arguments.getString(Constants.EXTRA_MOBILE_NUMBER);
            // Both default to 0 when absent, and only a nonzero receiver id is acted on later.
            recieverId = arguments.getInt(Constants.EXTRA_NOTIFY_FRAGMENT_REC_ID);
            senderId = arguments.getInt(Constants.EXTRA_NOTIFY_FRAGMENT_SENDER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        chatMsgBinding = FragmentDocPatChatMsgBinding.inflate(getLayoutInflater());
        View rootView = chatMsgBinding.getRoot();
        mContext = requireActivity();
        mActivity = (DocHomeActivity) requireActivity();

        // The token read here is sent with every request this fragment makes.
        docUserID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();

        // Scoped to the activity, so the same ViewModel instance is shared with other fragments of
        // DocHomeActivity and outlives this view.
        messageInboxViewModel = ViewModelProviders.of(mActivity).get(MessageInboxViewModel.class);

        if (mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mActivity.getSupportActionBar().setTitle(patName);
        }

        setHasOptionsMenu(true);

        ((DocHomeActivity) getActivity()).setClickListener(this);

        // Any local broadcast with this action reloads the thread. The matching unregister is in
        // onDestroyView, so each new view registers once.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));

        // When a receiver id was supplied, it replaces the session user as the doctor id and the
        // sender becomes the patient id; for example, receiver 12 and sender 40 make every fetch
        // and send use (12, 40).
        if (recieverId!=0){
            docUserID=recieverId;
            userID=senderId;
        }
        patChatAdapter = new DocPatChatAdapter(chatRespArrayList, mContext, mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Stacking from the end keeps a short thread anchored to the bottom, next to the input.
        linearLayoutManager.setStackFromEnd(true);
        chatMsgBinding.rvMsgList.setLayoutManager(linearLayoutManager);
        chatMsgBinding.rvMsgList.setAdapter(patChatAdapter);
        chatMsgBinding.rvMsgList.scrollToPosition(chatRespArrayList.size());


        chatMsgBinding.ivSendMsg.setOnClickListener(v -> {

            // Subscription states block sending outright; only the final else branch reads the
            // input.
            if (isSubscribeType == 2) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content2),
                        mContext.getResources().getString(R.string.renew), (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, new Bundle(), true);
                        }, mContext.getResources().getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                        }, mContext, mActivity);
            } else if (isSubscribeType == 3) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content3),
                        mContext.getResources().getString(R.string.subscribe), (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, new Bundle(), true);
                        }, mContext.getResources().getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                        }, mContext, mActivity);
            } else if(isSubscribeType==5){
                AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content5),
                        mContext.getResources().getString(R.string.ok), (dialog, which) -> {
                            dialog.dismiss();
                        }, mContext, mActivity);
            }
            else {
                // Empty text is rejected with a toast; whitespace-only text is not equal to "" and
                // is sent.
                chatContent = chatMsgBinding.etMsgContent.getText().toString();

                if (!chatContent.equals("")) {

                    // A single one-second spin of the send icon as feedback; it neither waits for
                    // nor reflects the request result.
                    rotateAnimation = new RotateAnimation(0, 359, Animation.RESTART, .5f, Animation.RESTART, .5f);
                    rotateAnimation.setRepeatCount(0);
                    rotateAnimation.setRepeatMode(0);
                    rotateAnimation.setDuration(1000);
                    chatMsgBinding.ivSendMsg.startAnimation(rotateAnimation);
                    // Text is passed through AppUtils.EmojiEncode before it reaches the ViewModel.
                    sendIndividualMessage(docUserID, userID, AppUtils.EmojiEncode(chatContent));
                } else {
                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.field_cannot_be_empty),
                            mContext.getResources().getString(R.string.error));
                }
            }

        });

        chatMsgBinding.ivRefreshMsg.setOnClickListener(v -> {


            rotateAnimation = new RotateAnimation(0, 359, Animation.RESTART, .5f, Animation.RESTART, .5f);
            rotateAnimation.setRepeatCount(0);
            rotateAnimation.setRepeatMode(0);
            rotateAnimation.setDuration(1000);
            chatMsgBinding.ivRefreshMsg.startAnimation(rotateAnimation);
            fetchDocPatChat(docUserID, userID);
        });

        // Keyboard send action: the same empty check and spin as the button, plus closing the
        // keyboard. Returning true consumes the action; any other action id returns false so
        // default handling runs.
        chatMsgBinding.etMsgContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                chatContent = chatMsgBinding.etMsgContent.getText().toString();

                if (!chatContent.equals("")) {

                    rotateAnimation = new RotateAnimation(0, 359, Animation.RESTART, .5f, Animation.RESTART, .5f);
                    rotateAnimation.setRepeatCount(0);
                    rotateAnimation.setRepeatMode(0);
                    rotateAnimation.setDuration(1000);
                    chatMsgBinding.ivSendMsg.startAnimation(rotateAnimation);
                    AppUtils.closeKeyboard(mActivity);
                    sendIndividualMessage(docUserID, userID, AppUtils.EmojiEncode(chatContent));
                } else {
                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.field_cannot_be_empty),
                            mContext.getResources().getString(R.string.error));
                }
                return true;
            }
            return false;
        });


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the thread current after returning from another screen.
        fetchDocPatChat(docUserID, userID);
    }

    void fetchDocPatChat(int docID, int patUserID) {
        // Clearing before the request removes old messages while loading, so a 204 reply leaves
        // the list empty. Observers from an earlier call are removed first so repeated loads do
        // not stack callbacks on the same LiveData.
        chatRespArrayList.clear();
        patChatAdapter.notifyDataSetChanged();
        withoutOldObservers(messageInboxViewModel.fetchDocPatChat(docID, patUserID, token)).observe(getViewLifecycleOwner(), resp -> {

            // mThrowable is checked before status. A value of 401 sends the user to login, 0 means
            // the call completed and status decides, and anything else shows a generic error
            // toast.
            if (resp.mThrowable == 401) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
            } else if (resp.mThrowable == 0) {
                switch (resp.status) {
                    case 204:
                        patChatAdapter.notifyDataSetChanged();
                        break;
                    case 200:

                        // Cleared again so the list holds only this response, even if items were
                        // added after the request started.
                        chatRespArrayList.clear();
                        patChatAdapter.notifyDataSetChanged();
                        if (resp.message_details.size() > 0) {
                            chatRespArrayList.addAll(resp.message_details);
                            patChatAdapter.notifyDataSetChanged();
                            // Scrolls to the last index; for 5 messages that is position 4, and
                            // the size check above keeps the index from going negative.
                            chatMsgBinding.rvMsgList.getLayoutManager().scrollToPosition(chatRespArrayList.size() - 1);

                            // When a first name is present, the title becomes the last name, a
                            // comma and the first name, replacing the name passed in the
                            // arguments.
                            if (resp.sender_first_name != null) {
                                patName = resp.sender_last_name + ", " + resp.sender_first_name;
                                mActivity.getSupportActionBar().setTitle(patName);
                            }


                        }
                        break;
                    case 401:
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                        break;
                    default:
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                                mContext.getResources().getString(R.string.error));
                        break;
                }
            } else {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                        mContext.getResources().getString(R.string.error));
            }
        });
        // Runs right after the request is started, not inside the callback, so the send gate is
        // refreshed on every load attempt even when the response fails.
        isSubscribeType = ((DocHomeActivity) getActivity()).getAuthToken(Session.getInstance(mContext).getuserTypeID(), Session.getInstance(mContext).getUsername(), mContext, mActivity);
    }

    /**
     * On status 200 the input is cleared and the thread is reloaded with the same ids, which also
     * refreshes isSubscribeType. Other statuses only log, and a transport failure shows a toast.
     */
    void sendIndividualMessage(int doctorID, int patientUserId, String message) {

        withoutOldObservers(messageInboxViewModel.sendIndividualMessage(doctorID, patientUserId, message, token)).observe(getViewLifecycleOwner(), resp -> {

            if (resp.mThrowable == 401) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
            } else if (resp.mThrowable == 0) {
                switch (resp.status) {

                    case 200:

                        chatMsgBinding.etMsgContent.setText("");

                        fetchDocPatChat(doctorID, patientUserId);

                        break;
                    case 401:
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                        break;
                    default:
                        AppUtils.printErrorLogs("SendIndividualMessage",
                                mContext.getResources().getString(R.string.something_went_wrong));
                        break;
                }
            } else {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                        mContext.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Removes any observers this view's lifecycle owner already placed on the given LiveData, then
     * returns the same instance so a call can be chained straight into observe.
     */
    private <T> LiveData<T> withoutOldObservers(LiveData<T> data) {
        data.removeObservers(getViewLifecycleOwner());
        return data;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
        // Pairs with the register in onCreateView; mActivity is the same instance used there.
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(this.mMessageReceiver);
    }

    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            fetchDocPatChat(docUserID, userID);
        }
    };

    @Override
    public void onInternetReloadClick() {
        // Called by DocHomeActivity through the listener registered in onCreateView.
        fetchDocPatChat(docUserID, userID);
    }
}

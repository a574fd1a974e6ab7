/*
 * Shows the signed-in user's message inbox in a RecyclerView and filters it from a search box.
 * onCreateView reads the user id and token from Session, attaches an adapter over the shared list
 * and sets up the search field's text, keyboard and touch listeners. onResume and the activity's
 * internet-reload callback both call fetchPatInboxChat, which empties the list and observes
 * LiveData from MessageInboxViewModel through observeInboxChat. That helper keeps one cleanup
 * runnable, so each new fetch removes the previous fetch's observer before adding its own. A
 * successful response is sorted into the list and bound to a fresh adapter; a 401 goes to the
 * login screen.
 */
package app.checkmd.provider.doctor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.FragmentPatDocChatInboxBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.PatientMyMessageAdapter;
import app.checkmd.provider.doctor.models.PatMyMessageResp;
import app.checkmd.provider.doctor.viewmodel.MessageInboxViewModel;

import java.util.ArrayList;
import java.util.Collections;

import rx.Subscription;

public class PatDocChatInboxFragment extends Fragment implements InternetReloadInterface {

    Context mContext;
    AppCompatActivity mActivity;
    FragmentPatDocChatInboxBinding chatInboxBinding;
    Subscription subscription;
    Dialog customLoader;
    int docUserID =0, userID =0;
    String token ="", docImage ="", docName ="", patPreviousDate ="", patMobile ="", chatContent ="";
    PatientMyMessageAdapter myMessageAdapter;
    /**
     * One list instance is shared with every adapter built here; fetches clear and refill it in
     * place rather than replacing it.
     */
    ArrayList<PatMyMessageResp.Message_Details> chatRespArrayList =new ArrayList<>();
    MessageInboxViewModel messageInboxViewModel;
    /**
     * Removes the observer added by the most recent observeInboxChat call; null until the first
     * fetch.
     */
    Runnable inboxChatCleanup;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        chatInboxBinding =  FragmentPatDocChatInboxBinding.inflate(getLayoutInflater());
        View view = chatInboxBinding.getRoot();
        mContext = requireActivity();
        mActivity = (DocHomeActivity) requireActivity();
        userID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();
        customLoader = AppUtils.customLoader(mContext);

        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        mActivity.getSupportActionBar().setTitle(mContext.getResources().getString(R.string.my_messages));
        ((DocHomeActivity) getActivity()).setClickListener(this);

        // Scoped to the activity, so the ViewModel outlives this fragment's view and is shared
        // with any other user of the same class in DocHomeActivity.
        messageInboxViewModel= ViewModelProviders.of(mActivity).get(MessageInboxViewModel.class);
        // Built over the still-empty list so the RecyclerView has an adapter before the first
        // response; fetchPatInboxChat later swaps in a new one.
        myMessageAdapter =new PatientMyMessageAdapter(chatRespArrayList,mContext,mActivity);
        LinearLayoutManager llm1 = new LinearLayoutManager(mContext);
        chatInboxBinding.rvChatInboxList.setLayoutManager(llm1);
        chatInboxBinding.rvChatInboxList.setAdapter(myMessageAdapter);


        //search edittext functionality
        chatInboxBinding.etSearchDoc.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        chatInboxBinding.etSearchDoc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The icon is cleared before every edit; onTextChanged puts it back only when the
                // new text is non-blank.
                chatInboxBinding.etSearchDoc.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0 );
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Whitespace-only text counts as empty, so "  " shows no close icon.
                if (s.toString().trim().length()==0){
                    chatInboxBinding.etSearchDoc.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0 );
                } else {
                    chatInboxBinding.etSearchDoc.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_baseline_close, 0 );
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Filtering runs through the adapter's Filter, and the listener's count argument
                // is ignored: visibility is decided from getItemCount after the filter publishes.
                // For example, zero matches hide the list and show tvNoChat.
                myMessageAdapter.getFilter().filter(s, count -> {
                    if(myMessageAdapter.getItemCount()>0){
                        chatInboxBinding.tvNoChat.setVisibility(View.GONE);
                        chatInboxBinding.rvChatInboxList.setVisibility(View.VISIBLE);
                    }else {
                        chatInboxBinding.tvNoChat.setVisibility(View.VISIBLE);
                        chatInboxBinding.rvChatInboxList.setVisibility(View.GONE);

                    }
                });

                // Rechecks the icon once the text has settled, which also covers the setText("")
                // done by the touch listener.
                if (s.toString().trim().length()==0){
                    chatInboxBinding.etSearchDoc.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0 );
                } else {
                    chatInboxBinding.etSearchDoc.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_baseline_close, 0 );
                }
            }
        });


        // Unlike afterTextChanged, the search key filters on trimmed text and then hides the
        // keyboard; returning true consumes only the search action.
        chatInboxBinding.etSearchDoc.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                myMessageAdapter.getFilter().filter(chatInboxBinding.etSearchDoc.getText().toString().trim(), count -> {
                    if (myMessageAdapter.getItemCount() > 0) {
                        chatInboxBinding.tvNoChat.setVisibility(View.GONE);
                        chatInboxBinding.rvChatInboxList.setVisibility(View.VISIBLE);
                    } else {
                        chatInboxBinding.tvNoChat.setVisibility(View.VISIBLE);
                        chatInboxBinding.rvChatInboxList.setVisibility(View.GONE);
                    }
                });
                AppUtils.closeKeyboard(mActivity);
                return true;
            }
            return false;
        });

        // getX() is measured within the EditText; the text is cleared only on a release over
        // the close icon at its right edge.
        chatInboxBinding.etSearchDoc.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (chatInboxBinding.etSearchDoc.getCompoundDrawables()[2] != null
                        && event.getX() >= v.getWidth() - chatInboxBinding.etSearchDoc.getTotalPaddingRight()) {
                    // Clearing fires the TextWatcher, which refilters with empty text and removes
                    // the close icon.
                    chatInboxBinding.etSearchDoc.setText("");
                }
            }
            // Returning false leaves the touch to the EditText's own handling, such as cursor
            // placement.
            return false;
        });

        return  view;
    }

    void fetchPatInboxChat(int userID){
        customLoader.show();
        // The shown list empties at once, while the loader stays up until the observer fires.
        if(myMessageAdapter!=null){
            chatRespArrayList.clear();
            myMessageAdapter.notifyDataSetChanged();
        }

        // mThrowable is compared as an int code: 401 goes to login, 0 means the body's status is
        // checked, and any other value shows the generic error toast.
        observeInboxChat(messageInboxViewModel.fetchPatInboxChat(userID,token), patMyMessageRespApiResponse -> {
            customLoader.dismiss();

            if (patMyMessageRespApiResponse.mThrowable == 401) {
                Intent i =new Intent(mContext, LoginActivity.class);
                i.putExtra(Constants.EXTRA_USER_TYPE_ID,Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity,mContext,i);
            }else if(patMyMessageRespApiResponse.mThrowable == 0){
                // Cleared again so that a repeated emission to this observer replaces the rows
                // rather than appending duplicates.
                chatRespArrayList.clear();

                switch (patMyMessageRespApiResponse.status) {
                    case 200:
                        chatRespArrayList.addAll(patMyMessageRespApiResponse.message_details);

                        Collections.sort(chatRespArrayList,new PatMyMessageResp.RamComparator());

                       // The field now points at the new adapter, so later search edits filter it;
                       // text already in the search box is not reapplied to it.
                       myMessageAdapter =new PatientMyMessageAdapter(chatRespArrayList,mContext,mActivity);
                        LinearLayoutManager llm1 = new LinearLayoutManager(mContext);
                        chatInboxBinding.rvChatInboxList.setLayoutManager(llm1);
                        chatInboxBinding.rvChatInboxList.setAdapter(myMessageAdapter);

                       myMessageAdapter.notifyDataSetChanged();

                        chatInboxBinding.rvChatInboxList.setVisibility(View.VISIBLE);
                        chatInboxBinding.tvNoChat.setVisibility(View.GONE);

                        break;
                    // On 204 the list is already empty from the clear above, so only the views are
                    // toggled.
                    case 204:
                        chatInboxBinding.tvNoChat.setVisibility(View.VISIBLE);
                        chatInboxBinding.rvChatInboxList.setVisibility(View.GONE);
                        break;
                    case 401:
                        Intent i =new Intent(mContext, LoginActivity.class);
                        i.putExtra(Constants.EXTRA_USER_TYPE_ID,Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity,mContext,i);
                        break;
                    default:
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                        break;
                }
            } else {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * The observer is bound to the activity's lifecycle, not the fragment view's, so it stays
     * registered until the next call runs the cleanup or the activity is destroyed.
     */
    private <T> void observeInboxChat(LiveData<T> data, Observer<T> observer) {
        if (inboxChatCleanup != null) {
            inboxChatCleanup.run();
        }
        // Captures this exact LiveData and observer pair, so the next call removes only what this
        // call added.
        inboxChatCleanup = () -> data.removeObserver(observer);
        data.observe(mActivity, observer);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetches on every resume, including a return from another screen.
        fetchPatInboxChat(userID);
    }

    @Override
    public void onInternetReloadClick() {
        fetchPatInboxChat(userID);
    }

    @Override
    public void onDestroyView() {
        // Undoes the setClickListener registration made in onCreateView.
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
    }
}

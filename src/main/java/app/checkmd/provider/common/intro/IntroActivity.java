/*
 * Shows a three-page swipeable intro, then sends the user on. onCreate builds the page list into
 * introAdapter before anything reads it, attaches it to the ViewPager2 with a zoom-out
 * transformer, and adds one indicator dot per page. Swipes and the action button both end in
 * onPageSelected, which repaints the dots and relabels the button. Pressing the button on the last
 * page calls navigateFurther. With a connection, that either asks the server for a fresh token for
 * a stored login or opens the permission screen for a new user. The one network subscription is
 * kept so onDestroy can cancel it.
 */
package app.checkmd.provider.common.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.checkmd.provider.R;
import app.checkmd.provider.common.activities.PermissionActivity;
import app.checkmd.provider.common.login.GetAuthTokenResp;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.ActivityIntroBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntroActivity extends AppCompatActivity {

    ActivityIntroBinding introBinding;
    IntroAdapter introAdapter;
    Context mContext;
    AppCompatActivity mActivity;
    /**
     * Holds the pending token request so onDestroy can unsubscribe it, and no callback then
     * navigates or toasts after the screen is gone. Each getAuthToken call overwrites it.
     */
    Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        introBinding = ActivityIntroBinding.inflate(getLayoutInflater());
        setContentView(introBinding.getRoot());

        // Both fields point at this activity; the anonymous observer and the AppUtils helpers take
        // them as activity and context.
        mActivity = IntroActivity.this;
        mContext = IntroActivity.this;

        //setup the intro item
        setupIntroItem();

        //set the intro item adapter
        introBinding.viewpager2.setAdapter(introAdapter);

        //viewpager page transformer and indicator
        introBinding.viewpager2.setPageTransformer(new ZoomOutPageTransformer());
        // The dots must exist before setCurrentIndicator runs, because it walks the children of
        // llIndicator. Index 0 marks the first dot active and labels the button next, since 0 is
        // not the last index 2.
        setupIndicator();
        setCurrentIndicator(0);

        // Fires both for swipes and for setCurrentItem calls from the button, so the dots and the
        // label are kept in sync in one place.
        introBinding.viewpager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setCurrentIndicator(position);
            }
        });

        //intro skip & next button
        introBinding.btIntroAction.setOnClickListener(view -> {

            // With 3 pages, on index 1 the test is 2 < 3, so the pager advances to index 2. On
            // index 2 it is 3 < 3, which is false, so the button acts as start.
            if (introBinding.viewpager2.getCurrentItem() + 1 < introAdapter.getItemCount()) {
                introBinding.viewpager2.setCurrentItem(introBinding.viewpager2.getCurrentItem() + 1);
            } else {

                navigateFurther();
            }
        });
    }

    /**
     * A stored login skips the permission screen and goes straight to a token refresh using the
     * session's user type and username. Otherwise the permission screen opens and the intro is
     * finished.
     */
    void navigateFurther() {

        if (AppUtils.checkInternetConnection(mContext)) {

            //check the user is already login or not
            if (Session.getInstance(mContext).getIsLogin()) {

                //getAuthToken
                getAuthToken(Session.getInstance(mContext).getuserTypeID(),
                        Session.getInstance(mContext).getUsername());

            } else {

                //go to the permission screen, which checks location and then opens login
                Intent navigation = new Intent(mContext, PermissionActivity.class);
                // The permission screen is told the user type is Constants.PAT_USER_TYPE_ID.
                navigation.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, navigation);
            }

        } else {
            // Without a connection nothing navigates; an alert is shown and the user can press the
            // button again.
            AppUtils.showInternetAlert(mContext, mActivity);
        }
    }

    /**
     * getAuthToken method is used for getting details of auth token
     */
    void getAuthToken(int user_type_id, String mobileNumber) {

        // This second connectivity check answers with a toast rather than the alert used in
        // navigateFurther.
        if (AppUtils.isInternetOn(mContext)) {

            // The request body carries the mobile number and user type id passed in from the
            // session.
            JsonObject authTokenJson = new JsonObject();
            authTokenJson.addProperty("mobile", mobileNumber);
            authTokenJson.addProperty("user_type_id", user_type_id);

            // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread)
            // delivers onNext and onError where views and activities may be touched.
            subscription = ApiService.getApiService().fetchToken(authTokenJson)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<GetAuthTokenResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Non-2xx HTTP replies go to retrofitOnError. Any other failure, such
                            // as no response at all, shows the connection toast.
                            if (e instanceof HttpException) {
                                AppUtils.retrofitOnError((HttpException) e, mActivity, mContext);
                            } else {
                                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
                            }
                        }

                        @Override
                        public void onNext(GetAuthTokenResp getAuthTokenResp) {

                            // Switches on the status field of the response body, not the HTTP
                            // code.
                            switch (getAuthTokenResp.status) {

                                case 200:

                                    // Only the doctor user type is sent to the home screen here,
                                    // and the intro is finished. For other types no screen opens.
                                    if (user_type_id == Constants.DOC_USER_TYPE_ID) {

                                        Intent navigation = new Intent(mContext, DocHomeActivity.class);
                                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, navigation);
                                    }
                                    // The session is rewritten for every 200 reply, keeping the
                                    // stored user id. The header value is token_type, a space,
                                    // then token: "Bearer" and "abc" give "Bearer abc".
                                    Session.getInstance(mContext).createSession(user_type_id, Session.getInstance(mContext).getUserId(), mobileNumber, getAuthTokenResp.token_type + " " + getAuthTokenResp.token);
                                    break;

                                case 204:

                                    // Opens the home screen with extras marking the login valid,
                                    // plus the server message, the number and the doctor user
                                    // type. It uses navigateToActivity rather than the finishing
                                    // variant, and the session is not updated in this branch.
                                    Intent navigation = new Intent(mContext, DocHomeActivity.class);
                                    navigation.putExtra(Constants.EXTRA_LOGIN_VALID, Constants.SUCCESS_STATUS);
                                    navigation.putExtra(Constants.EXTRA_LOGIN_VALID_MSG, getAuthTokenResp.message);
                                    navigation.putExtra(Constants.EXTRA_LOGIN_MOBILE_NUM, mobileNumber);
                                    navigation.putExtra(Constants.EXTRA_LOGIN_USER_TYPE, Constants.DOC_USER_TYPE_ID);
                                    AppUtils.navigateToActivity(mActivity, mContext, navigation);
                                    break;

                                // Status 206 and 401 share this branch: the login screen opens and
                                // the intro is finished.
                                case 206:
                                case 401:

                                    //go to login activity
                                    Intent navigationToLogin = new Intent(mContext, LoginActivity.class);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, navigationToLogin);
                                    break;

                                // Any other status shows the server message as a toast, and the
                                // user stays on the last intro page.
                                default:
                                    AppUtils.shortToast(mContext, getAuthTokenResp.message, mContext.getResources().getString(R.string.error));
                            }
                        }
                    });

        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
    }

    /**
     * Must run before setAdapter and setupIndicator, which both read introAdapter. The list order
     * here is the page order, and the titles are parsed as HTML by the adapter.
     */
    void setupIntroItem() {

        List<IntroModel> introModelList = new ArrayList<>();
        IntroModel item1 = new IntroModel();
        item1.setTitle(getString(R.string.intro_content_first));
        item1.setImage(R.drawable.ic_intro_providers);

        IntroModel item2 = new IntroModel();
        item2.setTitle(getString(R.string.intro_content_second));
        item2.setImage(R.drawable.ic_intro_stethoscope);

        IntroModel item3 = new IntroModel();
        item3.setTitle(getString(R.string.intro_content_third));
        item3.setImage(R.drawable.ic_intro_message);

        introModelList.add(item1);
        introModelList.add(item2);
        introModelList.add(item3);

        introAdapter = new IntroAdapter(introModelList);
    }

    /**
     * Adds one inactive dot per adapter item to llIndicator. All the dots share a single
     * LayoutParams with 8 px side margins, since setMargins takes pixels.
     */
    void setupIndicator() {

        ImageView[] indicator = new ImageView[introAdapter.getItemCount()];
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(8, 0, 8, 0);

        for (int i = 0; i < indicator.length; i++) {
            indicator[i] = new ImageView(mContext);
            indicator[i].setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.indicator_inactive));
            indicator[i].setLayoutParams(layoutParams);
            introBinding.llIndicator.addView(indicator[i]);
        }
    }

    /**
     * Each child of llIndicator is cast to ImageView, so the layout must hold only the dots. The
     * dot at index turns active and all others inactive. The last index labels the button start;
     * every other index labels it next.
     */
    void setCurrentIndicator(int index) {

        int childCount = introBinding.llIndicator.getChildCount();

        for (int i = 0; i < childCount; i++) {

            ImageView imageView = (ImageView) introBinding.llIndicator.getChildAt(i);

            if (i == index) {
                imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.indicator_active));
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.indicator_inactive));
            }
        }

        if (index == introAdapter.getItemCount() - 1) {
            introBinding.btIntroAction.setText(mContext.getResources().getString(R.string.start));
        } else {
            introBinding.btIntroAction.setText(mContext.getResources().getString(R.string.next));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onNext or onError from running against a finished activity. The binding
        // is then dropped so the view tree is not held.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        introBinding = null;
    }

    /**
     * Shrinks and fades neighbouring pages as they slide. position is 0 for the centred page, -1
     * one page to the left and 1 one page to the right.
     */
    public static class ZoomOutPageTransformer implements ViewPager2.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            // Pages beyond one page away are fully transparent. Pages within one page are scaled
            // and faded, and their transparency is not set to 0.
            if (position < -1) {
                // This page is way off-screen to the left.
                view.setAlpha(0f);

            } else if (position <= 1) {
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                // The scale factor is at least 0.85; position 0.1 gives 0.9, while 0.5 or more
                // gives 0.85. With height 1000, width 600 and scale 0.9, vertMargin is 50 and
                // horzMargin is 30, so a left-side page shifts by 30 - 25 = 5 toward the centre.
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                if (position < 0) {
                    view.setTranslationX(horzMargin - vertMargin / 2);

                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }

                // Scale the page down (between MIN_SCALE and 1)
                view.setScaleX(scaleFactor);
                // The alpha set next maps scale linearly: 1 gives 1.0, 0.85 gives 0.5, and 0.9
                // gives 0.5 + (0.05 / 0.15) × 0.5 ≈ 0.67.
                view.setScaleY(scaleFactor);

                // Fade the page relative to its size.
                view.setAlpha(
                        + (0.5f + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA))
                );

            } else {
                // This page is way off-screen to the right.
                view.setAlpha(0f);
            }
        }
    }
}

/*
 * Builds the help-center screen inside DocHomeActivity: it titles the action bar, shows the
 * installed app version and wires each row to an action. Web rows open a URL through
 * AppUtils.webViewIntent, using the row's own text as the title. The support row toggles a call
 * row that opens the dialer, and other rows share text or compose an email. Rating first tries the
 * in-app review flow and, whether or not that succeeds, then offers a dialog whose rate button
 * opens the store listing through rateUsIntent and rateIntentForUrl.
 */
package app.checkmd.provider.doctor.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.checkmd.provider.R;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.databinding.FragmentHelpCenterBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class HelpCenterFragment extends Fragment implements InternetReloadInterface {
    Context mContext;
    AppCompatActivity mActivity;

    FragmentHelpCenterBinding fragmentHelpCenterBinding;
    Dialog customLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentHelpCenterBinding = FragmentHelpCenterBinding.inflate(getLayoutInflater());
        View rootView = fragmentHelpCenterBinding.getRoot();
        mContext = requireActivity();
        // The host must be DocHomeActivity, because both this cast and the reload-listener
        // registration depend on it.
        mActivity = (DocHomeActivity) requireActivity();
        customLoader = AppUtils.customLoader(mContext);

        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setHasOptionsMenu(true);
        mActivity.getSupportActionBar().setTitle(mContext.getResources().getString(R.string.help_center));

        ((DocHomeActivity) getActivity()).setClickListener(this::onInternetReloadClick);

        try {
            // Reads versionName of this app's own package. If the lookup fails, the version text
            // keeps whatever the layout set.
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            String version = pInfo.versionName;
            fragmentHelpCenterBinding.tvAppVersionCode.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        fragmentHelpCenterBinding.tvAboutUs.setOnClickListener(v -> {
            AppUtils.webViewIntent(mContext, Constants.APP_ABOUT_US, fragmentHelpCenterBinding.tvAboutUs.getText().toString());
        });

        fragmentHelpCenterBinding.tvHelpAndSupport.setOnClickListener(v -> {
            // Toggles the call row: a visible row is hidden with GONE, and a GONE or INVISIBLE row
            // is shown.
            if (fragmentHelpCenterBinding.tvCallUs.getVisibility() != View.VISIBLE)
                fragmentHelpCenterBinding.tvCallUs.setVisibility(View.VISIBLE);
            else
                fragmentHelpCenterBinding.tvCallUs.setVisibility(View.GONE);

        });
        fragmentHelpCenterBinding.tvCallUs.setOnClickListener(v -> {
            AppUtils.openDialerForSupport(mActivity, Constants.CONTACT_US_CALL);
        });

        fragmentHelpCenterBinding.tvShare.setOnClickListener(v -> {

            // Plain-text share through the system chooser, so the user picks the target app.
            Intent sendIntent = new Intent("android.intent.action.SEND");
            String shareBody = mContext.getResources().getString(R.string.share_content_prod);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        });

        fragmentHelpCenterBinding.tvPrivacyPolicy.setOnClickListener(v -> {
            AppUtils.webViewIntent(mContext, Constants.APP_PRIVACY_POLICY_URL, fragmentHelpCenterBinding.tvPrivacyPolicy.getText().toString());
        });

        fragmentHelpCenterBinding.tvWriteToUs.setOnClickListener(v -> {
            AppUtils.EmailIntent("info@medapp.example", "Feedback for MedApp", mActivity);
        });

        fragmentHelpCenterBinding.tvRateUs.setOnClickListener(v -> {

            ReviewManager manager = ReviewManagerFactory.create(mContext);
            // requestReviewFlow is asynchronous, and its result arrives in the completion listener
            // below.
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(mActivity, reviewInfo);
                    // The fallback dialog is shown once the review flow completes, whatever its
                    // outcome.
                    flow.addOnCompleteListener(task2 -> {
                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown. Thus, no
                        // matter the result, we continue our app flow.
                        new MaterialAlertDialogBuilder(mContext)
                                .setTitle(R.string.app_name)
                                .setMessage("")
                                .setPositiveButton(R.string.rate_us, (dialog, which) -> {
                                    // Only this button leaves the app; the other two buttons just
                                    // close the dialog.
                                    rateUsIntent();
                                    dialog.dismiss();
                                })
                                .setNeutralButton(R.string.rate_remind_later, (dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .setNegativeButton(R.string.no_thanks, (dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .show();
                    });
                } else {
                    // When the review request fails, the same dialog appears directly so the user
                    // can still reach the store.
                    new MaterialAlertDialogBuilder(mContext)
                            .setTitle(R.string.app_name)
                            .setMessage("")
                            .setPositiveButton(R.string.rate_us, (dialog, which) -> {
                                rateUsIntent();
                                dialog.dismiss();
                            })
                            .setNeutralButton(R.string.rate_remind_later, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setNegativeButton(R.string.no_thanks, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .show();
                }
            });
        });

        fragmentHelpCenterBinding.tvFAQ.setOnClickListener(v -> {
            AppUtils.webViewIntent(mContext, Constants.APP_FAQ_URL, fragmentHelpCenterBinding.tvFAQ.getText().toString());
        });

        return rootView;
    }

    /**
     * Tries the store app scheme first; if no activity handles it, ActivityNotFoundException falls
     * back to the web URL for the same listing.
     */
    private void rateUsIntent() {
        try {
            startActivity(rateIntentForUrl("market://details"));
        } catch (ActivityNotFoundException e) {
            startActivity(rateIntentForUrl("https://play.google.com/store/apps/details"));
        }
    }

    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, mContext.getPackageName())));
        // NO_HISTORY keeps the store screen out of the back stack, and MULTIPLE_TASK with the
        // new-document flag opens it in a separate task. Below API 21 the older deprecated flag is
        // used instead.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        if (Build.VERSION.SDK_INT >= 21) {
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        } else {
            //noinspection deprecation
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        }
        intent.addFlags(flags);
        return intent;
    }

    @Override
    public void onInternetReloadClick() {

    }
}

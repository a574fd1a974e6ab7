/*
 * Collects a mobile number and country code for a doctor login, then hands them to an OTP
 * fragment. The terms line gets two clickable spans at fixed character offsets that open web
 * pages. A TextWatcher reformats the number as digits are typed, and a country change reformats
 * the existing text. Send OTP checks that the field is not empty and that the cleaned number has
 * the required length. Only then does it build the arguments for the OTP step.
 */
package app.checkmd.provider.common.login;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.checkmd.provider.R;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.databinding.FragmentLoginBinding;

public class LoginFragment extends Fragment {

    FragmentLoginBinding loginBinding;
    Context mContext;
    AppCompatActivity mActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loginBinding = FragmentLoginBinding.inflate(getLayoutInflater());

        mContext = requireActivity();
        // The cast means the host must be a LoginActivity, or a ClassCastException is thrown.
        mActivity = (LoginActivity) requireActivity();

        //terms & privacy clickable text
        String clickText = mContext.getResources().getString(R.string.agree_terms_privacy);
        SpannableString spannableString = new SpannableString(clickText);

        ClickableSpan termsClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppUtils.webViewIntent(mContext, Constants.APP_TERMS, mContext.getResources().getString(R.string.terms_of_use));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(true);
            }
        };

        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppUtils.webViewIntent(mContext, Constants.APP_PRIVACY_POLICY_URL, mContext.getResources().getString(R.string.privacy_policy));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(true);
            }
        };

        // The offsets are fixed character indexes into agree_terms_privacy: 32 to 43 for terms and
        // 58 to 71 for privacy, with the end exclusive. Any wording or translation must keep those
        // words there and be at least 72 characters long, or setSpan throws. EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at a span's edges out of that span.
        spannableString.setSpan(termsClick, 32, 44, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyClick, 58, 72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        loginBinding.tvAgreeTerms.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // neither link would open.
        loginBinding.tvAgreeTerms.setMovementMethod(LinkMovementMethod.getInstance());

        //send otp button
        loginBinding.fbOTPVerify.setOnClickListener(view -> {

            // The empty test trims first, so spaces alone count as empty. The length test uses the
            // number after AppUtils.removeSpecialCharNumber, so formatting characters added by the
            // watcher do not count toward Constants.MOBILE_NUMBER_COUNT.
            if (loginBinding.etMobileNumber.getText().toString().trim().isEmpty()) {

                AppUtils.shortToast(mContext, getString(R.string.please_enter_mobile), mContext.getResources().getString(R.string.error));

            } else if (AppUtils.removeSpecialCharNumber(loginBinding.etMobileNumber.getText().toString()).trim().length() != Constants.MOBILE_NUMBER_COUNT) {

                AppUtils.shortToast(mContext, getString(R.string.feed_valid_mobile), mContext.getResources().getString(R.string.error));

            } else {

                // The OTP step gets the code with its plus sign, the cleaned number and the doctor
                // user type id. The number is cleaned again here, so the formatted text is never
                // passed on.
                Bundle args = new Bundle();
                args.putString(Constants.EXTRA_MOBILE_COUNTRY_CODE, loginBinding.countryCodePicker.getSelectedCountryCodeWithPlus());
                args.putString(Constants.EXTRA_MOBILE_NUMBER, AppUtils.removeSpecialCharNumber(loginBinding.etMobileNumber.getText().toString()).trim());
                args.putInt(Constants.EXTRA_USER_TYPE_ID, Constants.DOC_USER_TYPE_ID);

                OTPFragment nextFrag = new OTPFragment();
                AppUtils.loginFragment(mActivity, nextFrag, args, true);
            }
        });

        loginBinding.tvProviderAdminReg.setText(Html.fromHtml(mContext.getResources().getString(R.string.are_you_a_practice_admin_html)));
        loginBinding.tvProviderAdminReg.setOnClickListener(view -> {

            AppUtils.webViewIntent(mContext, Constants.PROVIDER_ADMIN_REG_URL, "Admin Register");
        });

        loginBinding.etMobileNumber.addTextChangedListener(textWatcher);

        // On a country change the current text is reformatted for the new country code. This
        // setText also goes through the TextWatcher.
        loginBinding.countryCodePicker.setOnCountryChangeListener(() -> loginBinding.etMobileNumber.setText(AppUtils.convertToPhoneNumberFormatWithCountryCode(loginBinding.etMobileNumber.getText().toString(), loginBinding.countryCodePicker.getSelectedCountryNameCode())));

        return loginBinding.getRoot();
    }

    TextWatcher textWatcher = new TextWatcher() {
        private int mAfter;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // after is the number of characters about to be inserted; a pure deletion gives 0.
            // Storing it lets afterTextChanged skip reformatting while the user deletes.
            this.mAfter = after;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        private boolean mFormatting; // this is a flag which prevents the stack overflow.

        @Override
        public void afterTextChanged(Editable s) {
            // isFormatting is true when we are inside the afterTextChanged method
            // and hence any new changes to the Editable will not trigger the listener.
            // This way, we restrict the recursion to just one depth.
            if (mFormatting)
                return;

            // mAfter is set as the number of new characters. If no characters are being added,
            // then mAfter is 0
            boolean setAfter = mAfter != 0;

            // this code block is invoked only when a new character is being added.
            if (setAfter) {

                // s.clear and s.append each fire this watcher again. mFormatting makes those
                // nested calls return at once, and it is reset afterwards so the next keystroke
                // formats again.
                mFormatting = true;
                String fullPhoneNumber = s.toString();
                // PhoneNumberUtils.formatNumber formats for the selected country's ISO code. It
                // returns null when it cannot format, and the text is then left as typed.
                String phoneNumber = PhoneNumberUtils.formatNumber(fullPhoneNumber, loginBinding.countryCodePicker.getSelectedCountryNameCode());
                if (phoneNumber != null) {
                    s.clear();
                    s.append(phoneNumber);
                }
                mFormatting = false;
            }
        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is released here.
        loginBinding = null;
    }
}

/*
 * Binds the login layout, whose root is a ConstraintLayout, to eleven typed child references: a
 * CountryCodePicker, a TextInputEditText inside a TextInputLayout, an
 * ExtendedFloatingActionButton, a LinearLayout, a ConstraintLayout and five text views. inflate
 * builds the tree from R.layout.fragment_login and passes it to bind. bind looks up each id under
 * the root, casts the root, and either returns a fully populated instance or throws naming the
 * first absent id. No state is shared beyond the final fields, which point into one tree.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.hbb20.CountryCodePicker;

/**
 * Built only by bind, through the private constructor.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final TextInputEditText etMobileNumber;

  @NonNull
  public final ExtendedFloatingActionButton fbOTPVerify;

  @NonNull
  public final LinearLayout llCountryCodePicker;

  /**
   * Found by its own id like the other children, not taken from rootView, even though both are
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llLogin;

  /**
   * tvAgreeTerms and tvProviderAdminReg are AppCompatTextView while the other text fields are
   * MaterialTextView; the layout's widget classes must stay assignable to these field types or
   * bind fails.
   */
  @NonNull
  public final AppCompatTextView tvAgreeTerms;

  @NonNull
  public final MaterialTextView tvContinue;

  @NonNull
  public final MaterialTextView tvMobileNum;

  @NonNull
  public final AppCompatTextView tvProviderAdminReg;

  @NonNull
  public final MaterialTextView tvWelcome;

  @NonNull
  public final TextInputLayout userIDTextInputLayout;

  /**
   * Called only from bind with the children in this exact positional order; the two
   * AppCompatTextView and three MaterialTextView parameters are easy to swap unnoticed if the
   * order changes.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull TextInputEditText etMobileNumber,
      @NonNull ExtendedFloatingActionButton fbOTPVerify,
      @NonNull LinearLayout llCountryCodePicker, @NonNull ConstraintLayout llLogin,
      @NonNull AppCompatTextView tvAgreeTerms, @NonNull MaterialTextView tvContinue,
      @NonNull MaterialTextView tvMobileNum, @NonNull AppCompatTextView tvProviderAdminReg,
      @NonNull MaterialTextView tvWelcome, @NonNull TextInputLayout userIDTextInputLayout) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.etMobileNumber = etMobileNumber;
    this.fbOTPVerify = fbOTPVerify;
    this.llCountryCodePicker = llCountryCodePicker;
    this.llLogin = llLogin;
    this.tvAgreeTerms = tvAgreeTerms;
    this.tvContinue = tvContinue;
    this.tvMobileNum = tvMobileNum;
    this.tvProviderAdminReg = tvProviderAdminReg;
    this.tvWelcome = tvWelcome;
    this.userIDTextInputLayout = userIDTextInputLayout;
  }

  /**
   * Narrows the View return of ViewBinding.getRoot to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters from parent without attaching it;
    // the attach, if wanted, is the addView below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView to be a ConstraintLayout for the final cast and to contain all eleven ids
   * beneath it.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Breaking out of this block leaves id at the id that failed; a complete run returns inside
    // the block.
    missingId: {
      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      TextInputEditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.fbOTPVerify;
      // Each result is assigned to its declared widget type, so an id that exists but names a
      // different widget class throws ClassCastException here rather than reaching the missing-id
      // path.
      ExtendedFloatingActionButton fbOTPVerify = ViewBindings.findChildViewById(rootView, id);
      if (fbOTPVerify == null) {
        break missingId;
      }

      id = R.id.llCountryCodePicker;
      LinearLayout llCountryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (llCountryCodePicker == null) {
        break missingId;
      }

      id = R.id.llLogin;
      ConstraintLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.tvAgreeTerms;
      AppCompatTextView tvAgreeTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeTerms == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      MaterialTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvMobileNum;
      MaterialTextView tvMobileNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNum == null) {
        break missingId;
      }

      id = R.id.tvProviderAdminReg;
      AppCompatTextView tvProviderAdminReg = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderAdminReg == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      MaterialTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.userIDTextInputLayout;
      TextInputLayout userIDTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (userIDTextInputLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // was found.
      return new FragmentLoginBinding((ConstraintLayout) rootView, countryCodePicker,
          etMobileNumber, fbOTPVerify, llCountryCodePicker, llLogin, tvAgreeTerms, tvContinue,
          tvMobileNum, tvProviderAdminReg, tvWelcome, userIDTextInputLayout);
    }
    // With countryCodePicker and etMobileNumber present but fbOTPVerify absent, id still holds
    // R.id.fbOTPVerify, so the message ends in ':id/fbOTPVerify'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

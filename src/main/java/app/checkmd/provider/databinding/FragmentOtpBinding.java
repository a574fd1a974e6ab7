/*
 * Binds the views of the fragment_otp layout to typed fields: four ConstraintLayout containers,
 * six TextInputEditText fields named et1 through et6, a FloatingActionButton and five text views.
 * inflate produces the view tree and hands it to bind, which resolves each of these sixteen
 * children by id in declaration order and only then builds the binding through the private
 * constructor. Because construction happens only after every lookup succeeds, no public field is
 * null once a binding exists. A layout lacking any of these ids makes bind throw, naming the first
 * absent id.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentOtpBinding implements ViewBinding {
  /**
   * The top element of the layout; bind casts the inflated root to ConstraintLayout, so a
   * different root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTextLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * The six edit fields et1 to et6 are separate members rather than an array, so code that treats
   * them as a group has to list all six itself.
   */
  @NonNull
  public final TextInputEditText et1;

  @NonNull
  public final TextInputEditText et2;

  @NonNull
  public final TextInputEditText et3;

  @NonNull
  public final TextInputEditText et4;

  @NonNull
  public final TextInputEditText et5;

  @NonNull
  public final TextInputEditText et6;

  @NonNull
  public final FloatingActionButton fbOTPVerify;

  /**
   * Declared as ConstraintLayout; bind's lookup is assigned to this type, so the view with this id
   * has to be a ConstraintLayout or the assignment fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llOtpEditText;

  @NonNull
  public final MaterialTextView tvCode;

  @NonNull
  public final MaterialTextView tvMob;

  @NonNull
  public final MaterialTextView tvMobOTP;

  @NonNull
  public final AppCompatTextView tvOTPResend;

  @NonNull
  public final AppCompatTextView tvOTPTimer;

  /**
   * Private, so instances come only from bind, which passes views already checked for null.
   */
  private FragmentOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTextLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextInputEditText et1,
      @NonNull TextInputEditText et2, @NonNull TextInputEditText et3,
      @NonNull TextInputEditText et4, @NonNull TextInputEditText et5,
      @NonNull TextInputEditText et6, @NonNull FloatingActionButton fbOTPVerify,
      @NonNull ConstraintLayout llOtpEditText, @NonNull MaterialTextView tvCode,
      @NonNull MaterialTextView tvMob, @NonNull MaterialTextView tvMobOTP,
      @NonNull AppCompatTextView tvOTPResend, @NonNull AppCompatTextView tvOTPTimer) {
    this.rootView = rootView;
    this.clTextLayout = clTextLayout;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.et4 = et4;
    this.et5 = et5;
    this.et6 = et6;
    this.fbOTPVerify = fbOTPVerify;
    this.llOtpEditText = llOtpEditText;
    this.tvCode = tvCode;
    this.tvMob = tvMob;
    this.tvMobOTP = tvMobOTP;
    this.tvOTPResend = tvOTPResend;
    this.tvOTPTimer = tvOTPTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView rather than by the inflater, so with
    // attachToParent true the parent must not be null; the returned view is the layout root either
    // way.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the search, so a break leaves id pointing at the missing
    // view; with sixteen lookups, the first absent one in this order is the one reported even if
    // later ones are missing too.
    missingId: {
      id = R.id.clTextLayout;
      ConstraintLayout clTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTextLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.et1;
      TextInputEditText et1 = ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.et2;
      TextInputEditText et2 = ViewBindings.findChildViewById(rootView, id);
      if (et2 == null) {
        break missingId;
      }

      id = R.id.et3;
      TextInputEditText et3 = ViewBindings.findChildViewById(rootView, id);
      if (et3 == null) {
        break missingId;
      }

      id = R.id.et4;
      TextInputEditText et4 = ViewBindings.findChildViewById(rootView, id);
      if (et4 == null) {
        break missingId;
      }

      id = R.id.et5;
      TextInputEditText et5 = ViewBindings.findChildViewById(rootView, id);
      if (et5 == null) {
        break missingId;
      }

      id = R.id.et6;
      TextInputEditText et6 = ViewBindings.findChildViewById(rootView, id);
      if (et6 == null) {
        break missingId;
      }

      id = R.id.fbOTPVerify;
      FloatingActionButton fbOTPVerify = ViewBindings.findChildViewById(rootView, id);
      if (fbOTPVerify == null) {
        break missingId;
      }

      id = R.id.llOtpEditText;
      ConstraintLayout llOtpEditText = ViewBindings.findChildViewById(rootView, id);
      if (llOtpEditText == null) {
        break missingId;
      }

      id = R.id.tvCode;
      MaterialTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvMob;
      MaterialTextView tvMob = ViewBindings.findChildViewById(rootView, id);
      if (tvMob == null) {
        break missingId;
      }

      id = R.id.tvMobOTP;
      MaterialTextView tvMobOTP = ViewBindings.findChildViewById(rootView, id);
      if (tvMobOTP == null) {
        break missingId;
      }

      id = R.id.tvOTPResend;
      AppCompatTextView tvOTPResend = ViewBindings.findChildViewById(rootView, id);
      if (tvOTPResend == null) {
        break missingId;
      }

      id = R.id.tvOTPTimer;
      AppCompatTextView tvOTPTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvOTPTimer == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new FragmentOtpBinding((ConstraintLayout) rootView, clTextLayout, constraintLayout,
          constraintLayout2, et1, et2, et3, et4, et5, et6, fbOTPVerify, llOtpEditText, tvCode, tvMob,
          tvMobOTP, tvOTPResend, tvOTPTimer);
    }
    // Converts the numeric id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the help-centre layout, a NestedScrollView root holding thirteen MaterialTextView children
 * and five plain View children, in one object whose public fields point straight at those
 * children. Either inflate overload creates the view tree and hands it to bind, and bind can also
 * be called directly on a tree inflated elsewhere. bind resolves each child by id beneath the root
 * and builds the object only after every lookup succeeds, so code holding an instance can read all
 * eighteen fields without null checks. The fields are final and set once, which ties each instance
 * to the single tree it was built from.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class FragmentHelpCenterBinding implements ViewBinding {
  /**
   * The top of the bound tree; every child field below is a descendant of it found by id.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView tvAboutUs;

  @NonNull
  public final MaterialTextView tvAppVersion;

  @NonNull
  public final MaterialTextView tvAppVersionCode;

  @NonNull
  public final MaterialTextView tvCallUs;

  @NonNull
  public final MaterialTextView tvFAQ;

  @NonNull
  public final MaterialTextView tvFeedback;

  @NonNull
  public final MaterialTextView tvGeneral;

  @NonNull
  public final MaterialTextView tvHelpAndSupport;

  @NonNull
  public final MaterialTextView tvPrivacyPolicy;

  @NonNull
  public final MaterialTextView tvRateUs;

  @NonNull
  public final MaterialTextView tvShare;

  @NonNull
  public final MaterialTextView tvSupport;

  @NonNull
  public final MaterialTextView tvWriteToUs;

  /**
   * The five v-prefixed fields are typed as plain View, so callers get no widget-specific methods
   * on them without a cast.
   */
  @NonNull
  public final View vAboutUS;

  @NonNull
  public final View vRate;

  @NonNull
  public final View vRating;

  @NonNull
  public final View vShare;

  @NonNull
  public final View vShareFriends;

  /**
   * Reached only from bind, which passes the children positionally in field order; reordering
   * these parameters means changing the bind call to match.
   */
  private FragmentHelpCenterBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView tvAboutUs, @NonNull MaterialTextView tvAppVersion,
      @NonNull MaterialTextView tvAppVersionCode, @NonNull MaterialTextView tvCallUs,
      @NonNull MaterialTextView tvFAQ, @NonNull MaterialTextView tvFeedback,
      @NonNull MaterialTextView tvGeneral, @NonNull MaterialTextView tvHelpAndSupport,
      @NonNull MaterialTextView tvPrivacyPolicy, @NonNull MaterialTextView tvRateUs,
      @NonNull MaterialTextView tvShare, @NonNull MaterialTextView tvSupport,
      @NonNull MaterialTextView tvWriteToUs, @NonNull View vAboutUS, @NonNull View vRate,
      @NonNull View vRating, @NonNull View vShare, @NonNull View vShareFriends) {
    this.rootView = rootView;
    this.tvAboutUs = tvAboutUs;
    this.tvAppVersion = tvAppVersion;
    this.tvAppVersionCode = tvAppVersionCode;
    this.tvCallUs = tvCallUs;
    this.tvFAQ = tvFAQ;
    this.tvFeedback = tvFeedback;
    this.tvGeneral = tvGeneral;
    this.tvHelpAndSupport = tvHelpAndSupport;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRateUs = tvRateUs;
    this.tvShare = tvShare;
    this.tvSupport = tvSupport;
    this.tvWriteToUs = tvWriteToUs;
    this.vAboutUS = vAboutUS;
    this.vRate = vRate;
    this.vRating = vRating;
    this.vShare = vShare;
    this.vShareFriends = vShareFriends;
  }

  /**
   * Narrows the View return of ViewBinding.getRoot to NestedScrollView, so callers can use scroll
   * methods without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container at this point.
   */
  @NonNull
  public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for the root from parent
    // while leaving the actual attach to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_help_center, parent, false);
    // attachToParent true with a null parent throws NullPointerException here, so the flag needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Needs every one of the eighteen ids beneath rootView, and rootView itself must be a
   * NestedScrollView for the cast that runs after all lookups pass.
   */
  @NonNull
  public static FragmentHelpCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break out of this labelled block leaves id holding the id that just failed, which the code
    // after the block turns into a name; a full run returns from inside the block and never
    // reaches that code.
    missingId: {
      id = R.id.tvAboutUs;
      MaterialTextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      MaterialTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvAppVersionCode;
      MaterialTextView tvAppVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionCode == null) {
        break missingId;
      }

      id = R.id.tvCallUs;
      MaterialTextView tvCallUs = ViewBindings.findChildViewById(rootView, id);
      if (tvCallUs == null) {
        break missingId;
      }

      id = R.id.tvFAQ;
      MaterialTextView tvFAQ = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQ == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      MaterialTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvGeneral;
      MaterialTextView tvGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneral == null) {
        break missingId;
      }

      id = R.id.tvHelpAndSupport;
      MaterialTextView tvHelpAndSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpAndSupport == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      MaterialTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRateUs;
      MaterialTextView tvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUs == null) {
        break missingId;
      }

      id = R.id.tvShare;
      MaterialTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvSupport;
      MaterialTextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = R.id.tvWriteToUs;
      MaterialTextView tvWriteToUs = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteToUs == null) {
        break missingId;
      }

      id = R.id.vAboutUS;
      View vAboutUS = ViewBindings.findChildViewById(rootView, id);
      if (vAboutUS == null) {
        break missingId;
      }

      id = R.id.vRate;
      View vRate = ViewBindings.findChildViewById(rootView, id);
      if (vRate == null) {
        break missingId;
      }

      id = R.id.vRating;
      View vRating = ViewBindings.findChildViewById(rootView, id);
      if (vRating == null) {
        break missingId;
      }

      id = R.id.vShare;
      View vShare = ViewBindings.findChildViewById(rootView, id);
      if (vShare == null) {
        break missingId;
      }

      id = R.id.vShareFriends;
      View vShareFriends = ViewBindings.findChildViewById(rootView, id);
      if (vShareFriends == null) {
        break missingId;
      }

      // If rootView is not a NestedScrollView this cast throws ClassCastException even though
      // every child was found.
      return new FragmentHelpCenterBinding((NestedScrollView) rootView, tvAboutUs, tvAppVersion,
          tvAppVersionCode, tvCallUs, tvFAQ, tvFeedback, tvGeneral, tvHelpAndSupport,
          tvPrivacyPolicy, tvRateUs, tvShare, tvSupport, tvWriteToUs, vAboutUS, vRate, vRating,
          vShare, vShareFriends);
    }
    // getResourceName gives the package-qualified form, so with tvAboutUs present and tvAppVersion
    // absent, id still holds R.id.tvAppVersion and the message ends in ':id/tvAppVersion'.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this binding is reported as a NullPointerException carrying the
    // missing name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

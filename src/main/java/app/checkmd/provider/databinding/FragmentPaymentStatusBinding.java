/*
 * Holds typed references to the payment status layout's views: a Lottie animation and a status
 * text under a ConstraintLayout root. Both inflate overloads funnel into bind. bind looks up each
 * required child by id, then either returns an instance with both fields set or throws, naming the
 * first id it could not find.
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

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentPaymentStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView successThumb;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Only bind calls this private constructor, so an instance always holds both children of one
   * root.
   */
  private FragmentPaymentStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView successThumb, @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.successThumb = successThumb;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot as false, so parent only supplies layout params for the root. The
    // view is then added by hand when attachToParent is true, which needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_payment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.successThumb;
      LottieAnimationView successThumb = ViewBindings.findChildViewById(rootView, id);
      if (successThumb == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new FragmentPaymentStatusBinding((ConstraintLayout) rootView, successThumb, tvStatus);
    }
    // getResourceName turns the int id into a readable package:type/entry name, such as
    // app.checkmd.provider:id/tvStatus, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_subscription_plan, whose root ConstraintLayout is exposed both through getRoot and as
 * lyParent, plus one text view for plan details. bind searches only for tvPlanDetails and gets the
 * other field by casting the root, so it can fail in one of two ways: a missing text view or a
 * root that is not a ConstraintLayout.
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

public final class ItemSubscriptionPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lyParent;

  @NonNull
  public final AppCompatTextView tvPlanDetails;

  private ItemSubscriptionPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lyParent, @NonNull AppCompatTextView tvPlanDetails) {
    this.rootView = rootView;
    this.lyParent = lyParent;
    this.tvPlanDetails = tvPlanDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the view is added below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_subscription_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionPlanBinding bind(@NonNull View rootView) {
    // The root layout itself is lyParent.
    ConstraintLayout lyParent = (ConstraintLayout) rootView;

    // This is the only lookup, so tvPlanDetails is the only ID that can appear in the missing-view
    // message. A root of the wrong type has already failed with ClassCastException at the cast
    // above.
    AppCompatTextView tvPlanDetails = ViewBindings.findChildViewById(rootView, R.id.tvPlanDetails);
    if (tvPlanDetails == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvPlanDetails);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and lyParent are the same object, so getRoot() and lyParent return one view, and a
    // change made through either field affects the same layout.
    return new ItemSubscriptionPlanBinding((ConstraintLayout) rootView, lyParent, tvPlanDetails);
  }
}

/*
 * Binds the fragment_subscription_plan layout, whose root is a SwipeRefreshLayout, to typed fields
 * for a pay button, a plan list, a recurring-payment switch and six text views. inflate always
 * builds the view tree detached, adds it to the parent only on request, and hands it to bind. bind
 * resolves the children in declaration order and stops at the first missing id. The root is
 * exposed twice, through getRoot and through the swipeRefresh field, and both refer to the same
 * object.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FragmentSubscriptionPlanBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton btPayNow;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final SwitchCompat swRecurringPayment;

  /**
   * This field holds the same object as rootView. bind takes it from the root rather than
   * searching for it, so it can never be reported missing.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvAgreeTerms;

  @NonNull
  public final AppCompatTextView tvCancelSubs;

  @NonNull
  public final AppCompatTextView tvChoosePlan;

  @NonNull
  public final AppCompatTextView tvDaysLeft;

  @NonNull
  public final AppCompatTextView tvFlexiblePlan;

  @NonNull
  public final AppCompatTextView tvPlanAndDate;

  private FragmentSubscriptionPlanBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ExtendedFloatingActionButton btPayNow, @NonNull RecyclerView rvPlans,
      @NonNull SwitchCompat swRecurringPayment, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView tvAgreeTerms, @NonNull AppCompatTextView tvCancelSubs,
      @NonNull AppCompatTextView tvChoosePlan, @NonNull AppCompatTextView tvDaysLeft,
      @NonNull AppCompatTextView tvFlexiblePlan, @NonNull AppCompatTextView tvPlanAndDate) {
    this.rootView = rootView;
    this.btPayNow = btPayNow;
    this.rvPlans = rvPlans;
    this.swRecurringPayment = swRecurringPayment;
    this.swipeRefresh = swipeRefresh;
    this.tvAgreeTerms = tvAgreeTerms;
    this.tvCancelSubs = tvCancelSubs;
    this.tvChoosePlan = tvChoosePlan;
    this.tvDaysLeft = tvDaysLeft;
    this.tvFlexiblePlan = tvFlexiblePlan;
    this.tvPlanAndDate = tvPlanAndDate;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root gets no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscription_plan, parent, false);
    // The view is added after inflation instead of letting the inflater attach it, so bind always
    // receives the inflated root and never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionPlanBinding bind(@NonNull View rootView) {
    int id;
    // Only the ids checked before the missing one are searched. For example, if tvCancelSubs is
    // absent, the switch, button, list and tvAgreeTerms resolve, the break leaves id at
    // R.id.tvCancelSubs, and the last four text views are never looked up.
    missingId: {
      id = R.id.btPayNow;
      ExtendedFloatingActionButton btPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btPayNow == null) {
        break missingId;
      }

      id = R.id.rvPlans;
      RecyclerView rvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvPlans == null) {
        break missingId;
      }

      id = R.id.swRecurringPayment;
      SwitchCompat swRecurringPayment = ViewBindings.findChildViewById(rootView, id);
      if (swRecurringPayment == null) {
        break missingId;
      }

      // No lookup happens here and id is not reassigned, so a failure further on always reports
      // that later view and never the root. If the root is not a SwipeRefreshLayout, this line
      // throws ClassCastException instead of the missing-view exception.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvAgreeTerms;
      AppCompatTextView tvAgreeTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeTerms == null) {
        break missingId;
      }

      id = R.id.tvCancelSubs;
      AppCompatTextView tvCancelSubs = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSubs == null) {
        break missingId;
      }

      id = R.id.tvChoosePlan;
      AppCompatTextView tvChoosePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePlan == null) {
        break missingId;
      }

      id = R.id.tvDaysLeft;
      AppCompatTextView tvDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysLeft == null) {
        break missingId;
      }

      id = R.id.tvFlexiblePlan;
      AppCompatTextView tvFlexiblePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvFlexiblePlan == null) {
        break missingId;
      }

      id = R.id.tvPlanAndDate;
      AppCompatTextView tvPlanAndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanAndDate == null) {
        break missingId;
      }

      return new FragmentSubscriptionPlanBinding((SwipeRefreshLayout) rootView, btPayNow, rvPlans,
          swRecurringPayment, swipeRefresh, tvAgreeTerms, tvCancelSubs, tvChoosePlan, tvDaysLeft,
          tvFlexiblePlan, tvPlanAndDate);
    }
    // getResourceName turns the numeric id left by the failing lookup into a readable resource
    // name, so the message names the layout view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the schedule screen: a NestedScrollView root containing a Material TabLayout, a ViewPager2
 * and three text views. inflate builds the tree and passes it to bind. bind finds the five
 * children in order and throws naming the first absent id, so a returned instance has all five
 * fields set.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.checkmd.provider.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvManageSlots;

  @NonNull
  public final AppCompatTextView tvPickAnyDate;

  @NonNull
  public final AppCompatTextView tvSlotTitle;

  /**
   * The binding only holds the ViewPager2 reference. Nothing here attaches an adapter or links it
   * to tabLayout.
   */
  @NonNull
  public final ViewPager2 vpLayout;

  private FragmentScheduleBinding(@NonNull NestedScrollView rootView, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvManageSlots, @NonNull AppCompatTextView tvPickAnyDate,
      @NonNull AppCompatTextView tvSlotTitle, @NonNull ViewPager2 vpLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvManageSlots = tvManageSlots;
    this.tvPickAnyDate = tvPickAnyDate;
    this.tvSlotTitle = tvSlotTitle;
    this.vpLayout = vpLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params. Adding to parent happens
    // below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if tabLayout and vpLayout were both missing, the message would name
      // tabLayout.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvManageSlots;
      AppCompatTextView tvManageSlots = ViewBindings.findChildViewById(rootView, id);
      if (tvManageSlots == null) {
        break missingId;
      }

      id = R.id.tvPickAnyDate;
      AppCompatTextView tvPickAnyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPickAnyDate == null) {
        break missingId;
      }

      id = R.id.tvSlotTitle;
      AppCompatTextView tvSlotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotTitle == null) {
        break missingId;
      }

      id = R.id.vpLayout;
      // Checked last: it is reported only when the four earlier lookups all succeeded.
      ViewPager2 vpLayout = ViewBindings.findChildViewById(rootView, id);
      if (vpLayout == null) {
        break missingId;
      }

      // Casting rootView to NestedScrollView requires the inflated layout's top element to be that
      // class, or ClassCastException is thrown here.
      return new FragmentScheduleBinding((NestedScrollView) rootView, tabLayout, tvManageSlots,
          tvPickAnyDate, tvSlotTitle, vpLayout);
    }
    // getResourceName maps the failing id to a name such as app.checkmd.provider:id/vpLayout for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

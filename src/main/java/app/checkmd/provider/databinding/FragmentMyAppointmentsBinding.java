/*
 * Binds the fragment_my_appointments layout, rooted at a ConstraintLayout, to a
 * FragmentContainerView, a NestedScrollView, a material TabLayout and a text view. The inflate
 * methods inflate the layout and hand its root to bind. bind looks up the four ids in order and
 * either returns a fully populated instance or throws naming the first missing id.
 * FragmentMyMsgTemplatesBinding looks up the same four ids but expects a CoordinatorLayout root.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentMyAppointmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final NestedScrollView nestScrollview;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final AppCompatTextView tvYourAppointment;

  private FragmentMyAppointmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull NestedScrollView nestScrollview, @NonNull TabLayout tablayout,
      @NonNull AppCompatTextView tvYourAppointment) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.nestScrollview = nestScrollview;
    this.tablayout = tablayout;
    this.tvYourAppointment = tvYourAppointment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAppointmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAppointmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the new root, which bind needs; the parent, if any,
    // only supplies LayoutParams until it is attached below.
    View root = inflater.inflate(R.layout.fragment_my_appointments, parent, false);
    // Requires a non-null parent; a null parent with attachToParent true throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAppointmentsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The ids use underscores (fragment_container, nest_scrollview) while the fields are
      // camelCase. The lookup must use the ids exactly as declared.
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.nest_scrollview;
      NestedScrollView nestScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollview == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tvYourAppointment;
      AppCompatTextView tvYourAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvYourAppointment == null) {
        break missingId;
      }

      // The root cast is the final check. A tree holding all four ids under a root of another type
      // throws ClassCastException here rather than the missing-view exception below.
      return new FragmentMyAppointmentsBinding((ConstraintLayout) rootView, fragmentContainer,
          nestScrollview, tablayout, tvYourAppointment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_my_msg_templates layout, rooted at a CoordinatorLayout, to a
 * FragmentContainerView, a NestedScrollView, a material TabLayout and a text view. Callers go
 * through inflate, which inflates and then calls bind, or call bind directly on an existing view.
 * bind checks the four ids in order and throws on the first missing one, so an instance always has
 * every field set. It uses the same four ids as FragmentMyAppointmentsBinding, so only the root
 * type tells the two apart at bind time.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentMyMsgTemplatesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final NestedScrollView nestScrollview;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final AppCompatTextView tvYourAppointment;

  private FragmentMyMsgTemplatesBinding(@NonNull CoordinatorLayout rootView,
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
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMsgTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMsgTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the new root instead of the parent. The parent still
    // shapes the root's LayoutParams before the optional addView below.
    View root = inflater.inflate(R.layout.fragment_my_msg_templates, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMsgTemplatesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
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

      // Reached only when all four lookups return non-null. The CoordinatorLayout cast still
      // throws ClassCastException for any other root type.
      return new FragmentMyMsgTemplatesBinding((CoordinatorLayout) rootView, fragmentContainer,
          nestScrollview, tablayout, tvYourAppointment);
    }
    // id holds whichever lookup broke out first; getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

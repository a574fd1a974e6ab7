/*
 * Wraps the inflated fragment_subscribe_tab layout and holds typed references to its fragment
 * container, nested scroll view and tab layout under a ConstraintLayout root. Callers can use
 * either inflate overload, both of which end in bind, or call bind directly on a view that is
 * already inflated. bind looks up the children in a fixed order and fails on the first one that is
 * absent.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentSubscribeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final NestedScrollView nestScrollview;

  @NonNull
  public final TabLayout tablayout;

  private FragmentSubscribeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull NestedScrollView nestScrollview,
      @NonNull TabLayout tablayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.nestScrollview = nestScrollview;
    this.tablayout = tablayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_subscribe_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeTabBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // missing. For example, if only the tab layout is absent, id holds R.id.tablayout when the
    // throw runs.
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSubscribeTabBinding((ConstraintLayout) rootView, fragmentContainer,
          nestScrollview, tablayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the app_bar_nav_drawer layout, whose root is a CoordinatorLayout, to typed fields for a
 * bottom navigation view and a toolbar; nestedScrollView1 is the root itself. Both inflate methods
 * end in bind, which either returns a binding with every field set or throws naming the first
 * absent view.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class AppBarNavDrawerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final CoordinatorLayout nestedScrollView1;

  @NonNull
  public final Toolbar toolbar;

  private AppBarNavDrawerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull CoordinatorLayout nestedScrollView1, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.nestedScrollView1 = nestedScrollView1;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarNavDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarNavDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; the parent, if any, only shapes
    // its layout parameters, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.app_bar_nav_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarNavDrawerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only the two id lookups can fail here; id keeps the value of the failing one for the message
    // built after the block.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // Not looked up by id: it is the same object as rootView under a second name, so getRoot()
      // and nestedScrollView1 always refer to one view, and a non-CoordinatorLayout root throws
      // ClassCastException here.
      CoordinatorLayout nestedScrollView1 = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarNavDrawerBinding((CoordinatorLayout) rootView, bottomNavigationView,
          nestedScrollView1, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes only the LinearLayout root of activity_permission. bind makes no id lookups, so it
 * cannot fail with a missing-view error, only with ClassCastException when the root is not a
 * LinearLayout.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

/**
 * Binding for activity_permission, whose only view is its LinearLayout root.
 */
public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityPermissionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is created detached, with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // The cast is the whole check.
    return new ActivityPermissionBinding((LinearLayout) rootView);
  }
}

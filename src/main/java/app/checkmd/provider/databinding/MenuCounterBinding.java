/*
 * Wraps the menu_counter layout, whose root is itself the AppCompatTextView, so there are no
 * children to look up and the holder exposes only getRoot.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.checkmd.provider.R;

public final class MenuCounterBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private MenuCounterBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.menu_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCounterBinding bind(@NonNull View rootView) {
    // With no ID lookups, the only check is on the root itself; a null view fails here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view that is not an AppCompatTextView fails this cast.
    return new MenuCounterBinding((AppCompatTextView) rootView);
  }
}

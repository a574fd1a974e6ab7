/*
 * Binds the menu_counter_bottom layout: a FrameLayout root holding one AppCompatTextView found
 * under the ID action_pat_notif_text. inflate builds the tree and defers to bind, which either
 * returns the holder or throws naming the missing ID.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class MenuCounterBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field name is the camel-case form of the ID action_pat_notif_text; look for the
   * underscored name in the layout.
   */
  @NonNull
  public final AppCompatTextView actionPatNotifText;

  private MenuCounterBottomBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView actionPatNotifText) {
    this.rootView = rootView;
    this.actionPatNotifText = actionPatNotifText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCounterBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCounterBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the view is added below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_counter_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCounterBottomBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id still R.id.action_pat_notif_text.
    missingId: {
      id = R.id.action_pat_notif_text;
      AppCompatTextView actionPatNotifText = ViewBindings.findChildViewById(rootView, id);
      if (actionPatNotifText == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new MenuCounterBottomBinding((FrameLayout) rootView, actionPatNotifText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the custom_dialog_progress layout, rooted in a RelativeLayout, to an
 * AnimatedLoadingIndicator and a MaterialTextView. Both inflate methods delegate to bind, which
 * returns a binding only when both views are found and otherwise throws with the missing view's
 * resource name.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.app.aimatedprogresslib.AnimatedLoadingIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class CustomDialogProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under the id custom_progress, not its field name, and that id is what a missing-view
   * message shows. The layout must declare this class or a subclass there, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AnimatedLoadingIndicator customProgress;

  @NonNull
  public final MaterialTextView progressTv;

  private CustomDialogProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull AnimatedLoadingIndicator customProgress, @NonNull MaterialTextView progressTv) {
    this.rootView = rootView;
    this.customProgress = customProgress;
    this.progressTv = progressTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RelativeLayout root itself is returned and can be cast in bind.
    View root = inflater.inflate(R.layout.custom_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run custom_progress, then progress_tv; the first null one ends the block with id set
    // to it.
    missingId: {
      id = R.id.custom_progress;
      AnimatedLoadingIndicator customProgress = ViewBindings.findChildViewById(rootView, id);
      if (customProgress == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      MaterialTextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a RelativeLayout or the cast
      // fails.
      return new CustomDialogProgressBinding((RelativeLayout) rootView, customProgress, progressTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

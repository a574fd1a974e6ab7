/*
 * Binds the cancel_reject_reason_dialog layout, rooted in a ConstraintLayout, to a guideline and
 * two text views, tvTitle and tvMsgContent. Instances come only from bind, called directly or
 * through either inflate method, and exist only when all three views were found.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class CancelRejectReasonDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is itself a View, so it is looked up and null-checked like the text views; a
   * layout without it cannot be bound.
   */
  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final AppCompatTextView tvMsgContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CancelRejectReasonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline19, @NonNull AppCompatTextView tvMsgContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.guideline19 = guideline19;
    this.tvMsgContent = tvMsgContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelRejectReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelRejectReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; attaching, if asked
    // for, is done afterwards with addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.cancel_reject_reason_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelRejectReasonDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result breaks out with id naming that view. The order is guideline19,
    // tvMsgContent, tvTitle, so if tvMsgContent and tvTitle are both missing, the message names
    // tvMsgContent.
    missingId: {
      id = R.id.guideline19;
      Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.tvMsgContent;
      AppCompatTextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CancelRejectReasonDialogBinding((ConstraintLayout) rootView, guideline19,
          tvMsgContent, tvTitle);
    }
    // Converts the failing id to its resource name; the exception thrown is a NullPointerException
    // carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the set_suffix_dialog layout to typed references: a ConstraintLayout root, a nested
 * ConstraintLayout, one editable field and three text views. inflate creates the tree and hands
 * its root to bind, which finds the five children by ID in declaration order and builds the holder
 * only if all are present. The first missing ID stops the search and is reported by resource name
 * in a NullPointerException.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class SetSuffixDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAutoIDGroup;

  @NonNull
  public final AppCompatEditText etAutoIDIconDialog;

  @NonNull
  public final AppCompatTextView tvAutoID;

  @NonNull
  public final AppCompatTextView tvAutoIDGroup;

  @NonNull
  public final AppCompatTextView tvSetSuffix;

  /**
   * Private so that every instance comes from bind, with all five children non-null.
   */
  private SetSuffixDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAutoIDGroup, @NonNull AppCompatEditText etAutoIDIconDialog,
      @NonNull AppCompatTextView tvAutoID, @NonNull AppCompatTextView tvAutoIDGroup,
      @NonNull AppCompatTextView tvSetSuffix) {
    this.rootView = rootView;
    this.clAutoIDGroup = clAutoIDGroup;
    this.etAutoIDIconDialog = etAutoIDIconDialog;
    this.tvAutoID = tvAutoID;
    this.tvAutoIDGroup = tvAutoIDGroup;
    this.tvSetSuffix = tvSetSuffix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetSuffixDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetSuffixDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached below when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.set_suffix_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetSuffixDialogBinding bind(@NonNull View rootView) {
    // If the block is exited early, this keeps the ID of the lookup that failed.
    int id;
    // Each null result breaks straight to the throw; for example, if clAutoIDGroup and
    // etAutoIDIconDialog exist but tvAutoID does not, the remaining two lookups are skipped and
    // the message names tvAutoID.
    missingId: {
      id = R.id.clAutoIDGroup;
      ConstraintLayout clAutoIDGroup = ViewBindings.findChildViewById(rootView, id);
      if (clAutoIDGroup == null) {
        break missingId;
      }

      id = R.id.etAutoIDIconDialog;
      AppCompatEditText etAutoIDIconDialog = ViewBindings.findChildViewById(rootView, id);
      if (etAutoIDIconDialog == null) {
        break missingId;
      }

      id = R.id.tvAutoID;
      AppCompatTextView tvAutoID = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoID == null) {
        break missingId;
      }

      id = R.id.tvAutoIDGroup;
      AppCompatTextView tvAutoIDGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIDGroup == null) {
        break missingId;
      }

      id = R.id.tvSetSuffix;
      AppCompatTextView tvSetSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvSetSuffix == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new SetSuffixDialogBinding((ConstraintLayout) rootView, clAutoIDGroup,
          etAutoIDIconDialog, tvAutoID, tvAutoIDGroup, tvSetSuffix);
    }
    // getResourceName yields the package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

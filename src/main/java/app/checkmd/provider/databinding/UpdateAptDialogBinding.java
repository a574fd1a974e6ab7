/*
 * Binds the update_apt_dialog layout: a ConstraintLayout root holding two editable fields, a
 * guideline, two text views and a TextInputLayout. inflate creates the tree and hands its root to
 * bind, which looks up the six children by ID in a fixed order and builds the holder only if all
 * are found. A missing child stops the search, and its resource name goes into the thrown
 * NullPointerException.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class UpdateAptDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etMsgText;

  @NonNull
  public final TextInputEditText etUpdate;

  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final AppCompatTextView tvMsgContent;

  /**
   * Despite the tv prefix, this field holds a TextInputLayout, not a text view, so only
   * TextInputLayout methods apply to it.
   */
  @NonNull
  public final TextInputLayout tvPatUpdate;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that instances come only from bind, with all six children already checked for null.
   */
  private UpdateAptDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etMsgText, @NonNull TextInputEditText etUpdate,
      @NonNull Guideline guideline19, @NonNull AppCompatTextView tvMsgContent,
      @NonNull TextInputLayout tvPatUpdate, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etMsgText = etMsgText;
    this.etUpdate = etUpdate;
    this.guideline19 = guideline19;
    this.tvMsgContent = tvMsgContent;
    this.tvPatUpdate = tvPatUpdate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.update_apt_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAptDialogBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so the throw can name whichever one failed.
    int id;
    // Lookups run in field order; for example, if etMsgText and etUpdate are found but guideline19
    // is not, id stays R.id.guideline19, the later three lookups are skipped and the message names
    // guideline19.
    missingId: {
      id = R.id.etMsgText;
      AppCompatEditText etMsgText = ViewBindings.findChildViewById(rootView, id);
      if (etMsgText == null) {
        break missingId;
      }

      id = R.id.etUpdate;
      TextInputEditText etUpdate = ViewBindings.findChildViewById(rootView, id);
      if (etUpdate == null) {
        break missingId;
      }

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

      id = R.id.tvPatUpdate;
      TextInputLayout tvPatUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvPatUpdate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new UpdateAptDialogBinding((ConstraintLayout) rootView, etMsgText, etUpdate,
          guideline19, tvMsgContent, tvPatUpdate, tvTitle);
    }
    // getResourceName turns the failing ID into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * ViewBinding class for dialog_cancel_reject.xml
 */
public final class DialogCancelRejectBinding implements ViewBinding {
  /**
   * Construct ViewBinding class for dialog_cancel_reject.xml
   * @param rootView View to be bound
   * @param etReason TextInputEditText
   * @param guideline19 Guideline
   * @param tvMsgContent AppCompatTextView
   * @param tvPatUpdate TextInputLayout
   * @param tvTitle AppCompatTextView
   */
  private DialogCancelRejectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etReason, @NonNull Guideline guideline19,
      @NonNull AppCompatTextView tvMsgContent, @NonNull TextInputLayout tvPatUpdate,
      @NonNull AppCompatTextView tvTitle) {
    // bind is the only caller and has already rejected every null view, so each @NonNull field
    // holds for the life of this binding.
    this.rootView = rootView;
    this.etReason = etReason;
    this.guideline19 = guideline19;
    this.tvMsgContent = tvMsgContent;
    this.tvPatUpdate = tvPatUpdate;
    this.tvTitle = tvTitle;
  }

  /**
   * Get root of the ViewBinding class
   * @return root
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // This is the same view that was passed to bind, typed as ConstraintLayout because bind casts
    // it to that.
    return rootView;
  }

  /**
   * Initialize ViewBinding class
   * @param inflater LayoutInflater
   * @return Initialized ViewBinding class
   */
  @NonNull
  public static DialogCancelRejectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until whoever shows this
    // dialog attaches the view.
    return inflate(inflater, null, false);
  }

  /**
   * Initialize ViewBinding class
   * @param inflater LayoutInflater
   * @param parent viewGroup
   * @param attachToParent boolean
   * @return Initialized ViewBinding class
   */
  @NonNull
  public static DialogCancelRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply LayoutParams for the root.
    // The root is still returned, so bind gets the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.dialog_cancel_reject, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Get view binding
   * @param rootView View to be bound
   * @return Initialized ViewBinding class
   */
  @NonNull
  public static DialogCancelRejectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id.
    int id;
    // Lookups run in alphabetical order of id name and stop at the first null. After the block, id
    // holds the first missing view by name, not by position in the layout.
    missingId: {
      id = R.id.etReason;
      TextInputEditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      // guideline19 only positions other views, yet removing it from the layout makes bind fail.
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
      // The assignment casts to TextInputLayout, so a different tag type for tvPatUpdate throws
      // ClassCastException here instead of giving null.
      TextInputLayout tvPatUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvPatUpdate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogCancelRejectBinding((ConstraintLayout) rootView, etReason, guideline19,
          tvMsgContent, tvPatUpdate, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the resource name in package:type/entry form, ending in id/etReason for
    // the first view, names the broken id at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * TextInputEditText
   */
  @NonNull
  public final TextInputEditText etReason;

  /**
   * Guideline
   */
  @NonNull
  public final Guideline guideline19;

  /**
   * AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvMsgContent;

  /**
   * TextInputLayout
   */
  @NonNull
  public final TextInputLayout tvPatUpdate;

  /**
   * AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  private final ConstraintLayout rootView;
}

/*
 * Gives typed access to the views of item_apt_setting_dialog under a ConstraintLayout root: a
 * procedure name label, a time entry field, and a time-type spinner with a drop icon inside a
 * LinearLayout. Either inflate overload produces a detached tree and passes it to bind. bind
 * checks all five children in declaration order and throws on the first one it cannot find.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class ItemAptSettingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etProcedureTime;

  @NonNull
  public final AppCompatImageView ivDrop;

  /**
   * This field is typed as LinearLayout, so if the layout gives this id to a view of an unrelated
   * type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlProcedureTimeType;

  @NonNull
  public final AppCompatSpinner spProcedureTimeType;

  @NonNull
  public final AppCompatTextView tvProcedureName;

  private ItemAptSettingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etProcedureTime, @NonNull AppCompatImageView ivDrop,
      @NonNull LinearLayout rlProcedureTimeType,
      @NonNull AppCompatSpinner spProcedureTimeType,
      @NonNull AppCompatTextView tvProcedureName) {
    this.rootView = rootView;
    this.etProcedureTime = etProcedureTime;
    this.ivDrop = ivDrop;
    this.rlProcedureTimeType = rlProcedureTimeType;
    this.spProcedureTimeType = spProcedureTimeType;
    this.tvProcedureName = tvProcedureName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAptSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAptSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but the inflater is always told not to
    // attach. Attaching is then decided by the flag, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_apt_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAptSettingDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break skips every later lookup. For example, if etProcedureTime and ivDrop are found but
    // rlProcedureTimeType is not, id stays at R.id.rlProcedureTimeType, and the spinner and name
    // label are never searched.
    missingId: {
      id = R.id.etProcedureTime;
      AppCompatEditText etProcedureTime = ViewBindings.findChildViewById(rootView, id);
      if (etProcedureTime == null) {
        break missingId;
      }

      id = R.id.ivDrop;
      AppCompatImageView ivDrop = ViewBindings.findChildViewById(rootView, id);
      if (ivDrop == null) {
        break missingId;
      }

      id = R.id.rlProcedureTimeType;
      LinearLayout rlProcedureTimeType = ViewBindings.findChildViewById(rootView, id);
      if (rlProcedureTimeType == null) {
        break missingId;
      }

      id = R.id.spProcedureTimeType;
      AppCompatSpinner spProcedureTimeType = ViewBindings.findChildViewById(rootView, id);
      if (spProcedureTimeType == null) {
        break missingId;
      }

      id = R.id.tvProcedureName;
      AppCompatTextView tvProcedureName = ViewBindings.findChildViewById(rootView, id);
      if (tvProcedureName == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the field order.
      // Swapping two views of the same type would compile but bind the wrong widgets.
      return new ItemAptSettingDialogBinding((ConstraintLayout) rootView, etProcedureTime, ivDrop,
          rlProcedureTimeType, spProcedureTimeType, tvProcedureName);
    }
    // This line is reached only through a break, so id is always the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

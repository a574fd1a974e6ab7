/*
 * Holds references to the check icon and text of an item_multi_select layout whose root is a
 * ConstraintLayout. The inflate overloads build the view tree and pass it to bind. bind resolves
 * each child by id and throws a NullPointerException naming the first absent one.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.textview.MaterialTextView;

public final class ItemMultiSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChecked;

  /**
   * Same object as the root view, not a separate child; bind assigns it without an id lookup.
   */
  @NonNull
  public final ConstraintLayout llMultiSelect;

  @NonNull
  public final MaterialTextView tvMultiSelectItem;

  private ItemMultiSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChecked, @NonNull ConstraintLayout llMultiSelect,
      @NonNull MaterialTextView tvMultiSelectItem) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.llMultiSelect = llMultiSelect;
    this.tvMultiSelectItem = tvMultiSelectItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater only borrows parent for layout params; addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order, so with ivChecked missing the message names R.id.ivChecked even
    // if tvMultiSelectItem is also missing.
    missingId: {
      id = R.id.ivChecked;
      AppCompatImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      // The root itself fills this field, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException rather than with the missing-view message.
      ConstraintLayout llMultiSelect = (ConstraintLayout) rootView;

      id = R.id.tvMultiSelectItem;
      MaterialTextView tvMultiSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiSelectItem == null) {
        break missingId;
      }

      return new ItemMultiSelectBinding((ConstraintLayout) rootView, ivChecked, llMultiSelect,
          tvMultiSelectItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

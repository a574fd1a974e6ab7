/*
 * Binds an item_pat_home_category row, a LinearLayout root that holds the image view ivCateg and
 * the text view tvCateg, to final fields. inflate builds the tree and calls bind, which checks
 * ivCateg and then tvCateg and throws for the first one missing. Callers therefore get either both
 * views or no binding at all.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class ItemPatHomeCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCateg;

  @NonNull
  public final AppCompatTextView tvCateg;

  private ItemPatHomeCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCateg, @NonNull AppCompatTextView tvCateg) {
    this.rootView = rootView;
    this.ivCateg = ivCateg;
    this.tvCateg = tvCateg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and uses parent for layout params only; when attachToParent is true the
    // root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_pat_home_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatHomeCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivCateg;
      AppCompatImageView ivCateg = ViewBindings.findChildViewById(rootView, id);
      if (ivCateg == null) {
        break missingId;
      }

      id = R.id.tvCateg;
      // Reached only if ivCateg was found, so when both views are absent the error names ivCateg,
      // not tvCateg.
      AppCompatTextView tvCateg = ViewBindings.findChildViewById(rootView, id);
      if (tvCateg == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both child lookups
      // have succeeded.
      return new ItemPatHomeCategoryBinding((LinearLayout) rootView, ivCateg, tvCateg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

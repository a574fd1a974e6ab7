/*
 * Holds references to the two date edit texts, two switches and delete icon of an item_my_hoildays
 * layout rooted in a ConstraintLayout. The inflate overloads build the tree and pass it to bind.
 * bind resolves five children by id in field order and throws a NullPointerException naming the
 * first absent one, so a returned binding has every field set.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemMyHoildaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edEndDate;

  @NonNull
  public final AppCompatEditText edStartDate;

  /**
   * Alias of rootView rather than a child view; both fields point to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final SwitchMaterial sbEveryYear;

  @NonNull
  public final SwitchMaterial sbUnEveryYear;

  @NonNull
  public final AppCompatImageView tvDelete;

  private ItemMyHoildaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edEndDate, @NonNull AppCompatEditText edStartDate,
      @NonNull ConstraintLayout parentLayout, @NonNull SwitchMaterial sbEveryYear,
      @NonNull SwitchMaterial sbUnEveryYear, @NonNull AppCompatImageView tvDelete) {
    this.rootView = rootView;
    this.edEndDate = edEndDate;
    this.edStartDate = edStartDate;
    this.parentLayout = parentLayout;
    this.sbEveryYear = sbEveryYear;
    this.sbUnEveryYear = sbUnEveryYear;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyHoildaysBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root receives no layout params from a container and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyHoildaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so inflation can still read layout params from parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_hoildays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyHoildaysBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if edEndDate and edStartDate resolve but sbEveryYear does not, the break leaves id
    // equal to R.id.sbEveryYear and later ids are never looked up.
    missingId: {
      id = R.id.edEndDate;
      AppCompatEditText edEndDate = ViewBindings.findChildViewById(rootView, id);
      if (edEndDate == null) {
        break missingId;
      }

      id = R.id.edStartDate;
      AppCompatEditText edStartDate = ViewBindings.findChildViewById(rootView, id);
      if (edStartDate == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot trigger the missing-view exception,
      // only a ClassCastException.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.sbEveryYear;
      SwitchMaterial sbEveryYear = ViewBindings.findChildViewById(rootView, id);
      if (sbEveryYear == null) {
        break missingId;
      }

      id = R.id.sbUnEveryYear;
      SwitchMaterial sbUnEveryYear = ViewBindings.findChildViewById(rootView, id);
      if (sbUnEveryYear == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatImageView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new ItemMyHoildaysBinding((ConstraintLayout) rootView, edEndDate, edStartDate,
          parentLayout, sbEveryYear, sbUnEveryYear, tvDelete);
    }
    // getResourceName turns the integer id into its package-qualified name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

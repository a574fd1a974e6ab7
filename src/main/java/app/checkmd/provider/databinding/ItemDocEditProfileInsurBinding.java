/*
 * Wraps the insurance tag item layout, a RelativeLayout holding a delete image view and a tag text
 * view. inflate builds the layout and passes its root to bind. bind resolves both children by id
 * and returns a holder pointing at them, or throws a NullPointerException naming the first one
 * missing.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class ItemDocEditProfileInsurBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivtagDelete;

  @NonNull
  public final AppCompatTextView tvInsuranceTag;

  private ItemDocEditProfileInsurBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivtagDelete, @NonNull AppCompatTextView tvInsuranceTag) {
    this.rootView = rootView;
    this.ivtagDelete = ivtagDelete;
    this.tvInsuranceTag = tvInsuranceTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocEditProfileInsurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocEditProfileInsurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching is a separate step so that bind gets the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_doc_edit_profile_insur, parent, false);
    // A true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocEditProfileInsurBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // ivtagDelete is checked first, so if both views are absent the error names ivtagDelete.
    missingId: {
      id = R.id.ivtagDelete;
      AppCompatImageView ivtagDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivtagDelete == null) {
        break missingId;
      }

      id = R.id.tvInsuranceTag;
      AppCompatTextView tvInsuranceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceTag == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a RelativeLayout.
      return new ItemDocEditProfileInsurBinding((RelativeLayout) rootView, ivtagDelete,
          tvInsuranceTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

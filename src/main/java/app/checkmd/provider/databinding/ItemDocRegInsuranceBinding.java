/*
 * Holds the four child views of the registration insurance tag layout under a RelativeLayout root:
 * two image views, a text view and a plain View. bind resolves them by id in the order ivTag,
 * ivtagDelete, tvInsuranceTag, vTag, and throws a NullPointerException naming the first one
 * missing. The inflate overloads inflate the layout and route its root through bind.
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

public final class ItemDocRegInsuranceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final AppCompatImageView ivtagDelete;

  @NonNull
  public final AppCompatTextView tvInsuranceTag;

  /**
   * Typed as plain View, so a widget of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View vTag;

  private ItemDocRegInsuranceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivTag, @NonNull AppCompatImageView ivtagDelete,
      @NonNull AppCompatTextView tvInsuranceTag, @NonNull View vTag) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.ivtagDelete = ivtagDelete;
    this.tvInsuranceTag = tvInsuranceTag;
    this.vTag = vTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocRegInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocRegInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout params. The root is added afterwards so that bind
    // works on the item root.
    View root = inflater.inflate(R.layout.item_doc_reg_insurance, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocRegInsuranceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ivTag;
      AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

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

      // This is the last lookup; reaching it means the three earlier views were all found.
      id = R.id.vTag;
      View vTag = ViewBindings.findChildViewById(rootView, id);
      if (vTag == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a RelativeLayout.
      return new ItemDocRegInsuranceBinding((RelativeLayout) rootView, ivTag, ivtagDelete,
          tvInsuranceTag, vTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

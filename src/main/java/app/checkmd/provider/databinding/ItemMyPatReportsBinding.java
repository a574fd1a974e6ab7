/*
 * Holds references to the icon, two text views and a plain View of an item_my_pat_reports layout
 * rooted in a ConstraintLayout. The inflate overloads build the tree and pass it to bind. bind
 * resolves the four children by id in field order and throws a NullPointerException naming the
 * first absent one.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class ItemMyPatReportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRoundIcon;

  @NonNull
  public final AppCompatTextView tvPatReviews;

  @NonNull
  public final AppCompatTextView tvTimeDate;

  /**
   * Typed as plain View, so bind accepts any view class carrying the vLine id.
   */
  @NonNull
  public final View vLine;

  private ItemMyPatReportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRoundIcon, @NonNull AppCompatTextView tvPatReviews,
      @NonNull AppCompatTextView tvTimeDate, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivRoundIcon = ivRoundIcon;
    this.tvPatReviews = tvPatReviews;
    this.tvTimeDate = tvTimeDate;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPatReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPatReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets parent supply layout params; addView then attaches, requiring a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_pat_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPatReportsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if ivRoundIcon and tvPatReviews resolve but tvTimeDate does not, id is
    // R.id.tvTimeDate at the break and vLine is not looked up.
    missingId: {
      id = R.id.ivRoundIcon;
      AppCompatImageView ivRoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundIcon == null) {
        break missingId;
      }

      id = R.id.tvPatReviews;
      AppCompatTextView tvPatReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvPatReviews == null) {
        break missingId;
      }

      id = R.id.tvTimeDate;
      AppCompatTextView tvTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDate == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMyPatReportsBinding((ConstraintLayout) rootView, ivRoundIcon, tvPatReviews,
          tvTimeDate, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

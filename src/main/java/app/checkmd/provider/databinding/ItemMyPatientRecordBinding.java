/*
 * Holds references to the card and two text views of an item_my_patient_record layout rooted in a
 * ConstraintLayout. The inflate overloads build the tree and pass it to bind. bind resolves three
 * children by id in field order and throws a NullPointerException naming the first absent one.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class ItemMyPatientRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CardView child found inside the root, distinct from rootView itself.
   */
  @NonNull
  public final CardView cvPatlayout;

  @NonNull
  public final AppCompatTextView tvPatReviews;

  @NonNull
  public final AppCompatTextView tvTimeDate;

  private ItemMyPatientRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvPatlayout, @NonNull AppCompatTextView tvPatReviews,
      @NonNull AppCompatTextView tvTimeDate) {
    this.rootView = rootView;
    this.cvPatlayout = cvPatlayout;
    this.tvPatReviews = tvPatReviews;
    this.tvTimeDate = tvTimeDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPatientRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPatientRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets parent supply layout params; addView attaches afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_patient_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPatientRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if cvPatlayout is found but tvPatReviews is not, id is R.id.tvPatReviews when the
    // block is left and tvTimeDate is never looked up.
    missingId: {
      id = R.id.cvPatlayout;
      CardView cvPatlayout = ViewBindings.findChildViewById(rootView, id);
      if (cvPatlayout == null) {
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

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all three
      // children were found.
      return new ItemMyPatientRecordBinding((ConstraintLayout) rootView, cvPatlayout, tvPatReviews,
          tvTimeDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an item_review_reply layout, a ConstraintLayout root with a Guideline, four text views and
 * a plain View, to final public fields. inflate builds the tree and hands it to bind, which
 * resolves the six children in field order. bind returns a fully populated instance when all of
 * them exist and otherwise throws with the resource name of the first id it failed to find.
 */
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

public final class ItemReviewReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvPatReviews;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvTimeDate;

  /**
   * Typed as plain View, so bind accepts any widget class under this id without a cast failure.
   */
  @NonNull
  public final View vLine;

  private ItemReviewReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline19, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvPatReviews, @NonNull AppCompatTextView tvRating,
      @NonNull AppCompatTextView tvTimeDate, @NonNull View vLine) {
    this.rootView = rootView;
    this.guideline19 = guideline19;
    this.tvDelete = tvDelete;
    this.tvPatReviews = tvPatReviews;
    this.tvRating = tvRating;
    this.tvTimeDate = tvTimeDate;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the item root rather than
    // parent; a requested attach is done by addView afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_review_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guideline19;
      Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvPatReviews;
      AppCompatTextView tvPatReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvPatReviews == null) {
        break missingId;
      }

      id = R.id.tvRating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvTimeDate;
      AppCompatTextView tvTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDate == null) {
        break missingId;
      }

      id = R.id.vLine;
      // Because the lookup type is View, only a missing view, not the view's class, can make this
      // step fail.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast is the last check: a root that is not a ConstraintLayout throws
      // ClassCastException after all six children were found.
      return new ItemReviewReplyBinding((ConstraintLayout) rootView, guideline19, tvDelete,
          tvPatReviews, tvRating, tvTimeDate, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

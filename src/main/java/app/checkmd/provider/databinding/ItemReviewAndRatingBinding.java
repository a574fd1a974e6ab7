/*
 * Holds typed references to the views of one item_review_and_rating layout, a CardView root with a
 * CircularRevealCardView, a Guideline and eight text views. The inflate overloads build the tree
 * and call bind, which checks the children one at a time in field order and only then builds the
 * instance through the private constructor. A failed lookup stops the checks at once and the
 * method throws, naming the id it was looking for, so a returned binding always has every field
 * set.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

public final class ItemReviewAndRatingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as CircularRevealCardView; the view with this id must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final CircularRevealCardView cvPatRating;

  /**
   * A Guideline is a layout helper with no content, yet it is still required, so a layout without
   * it makes bind throw.
   */
  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final AppCompatTextView tvAccept;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvDecline;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvReply;

  @NonNull
  public final AppCompatTextView tvReviewerName;

  @NonNull
  public final AppCompatTextView tvReviews;

  private ItemReviewAndRatingBinding(@NonNull CardView rootView,
      @NonNull CircularRevealCardView cvPatRating, @NonNull Guideline guideline19,
      @NonNull AppCompatTextView tvAccept, @NonNull AppCompatTextView tvDateTime,
      @NonNull AppCompatTextView tvDecline, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvRating, @NonNull AppCompatTextView tvReply,
      @NonNull AppCompatTextView tvReviewerName, @NonNull AppCompatTextView tvReviews) {
    this.rootView = rootView;
    this.cvPatRating = cvPatRating;
    this.guideline19 = guideline19;
    this.tvAccept = tvAccept;
    this.tvDateTime = tvDateTime;
    this.tvDecline = tvDecline;
    this.tvDelete = tvDelete;
    this.tvRating = tvRating;
    this.tvReply = tvReply;
    this.tvReviewerName = tvReviewerName;
    this.tvReviews = tvReviews;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewAndRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewAndRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the addView below attaches when asked and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_review_and_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after an attach, the root stays in parent even though no binding is returned.
    return bind(root);
  }

  @NonNull
  public static ItemReviewAndRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is overwritten before each lookup; if tvAccept and tvReply are both missing, the first
    // break happens at tvAccept and the message names it.
    missingId: {
      id = R.id.cvPatRating;
      CircularRevealCardView cvPatRating = ViewBindings.findChildViewById(rootView, id);
      if (cvPatRating == null) {
        break missingId;
      }

      id = R.id.guideline19;
      Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.tvAccept;
      AppCompatTextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDecline;
      AppCompatTextView tvDecline = ViewBindings.findChildViewById(rootView, id);
      if (tvDecline == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvRating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvReply;
      AppCompatTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvReviewerName;
      AppCompatTextView tvReviewerName = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewerName == null) {
        break missingId;
      }

      id = R.id.tvReviews;
      AppCompatTextView tvReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvReviews == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root is not cast until here, so a
      // root that is not a CardView throws ClassCastException even with every child present.
      return new ItemReviewAndRatingBinding((CardView) rootView, cvPatRating, guideline19, tvAccept,
          tvDateTime, tvDecline, tvDelete, tvRating, tvReply, tvReviewerName, tvReviews);
    }
    // getResourceName yields a package:type/entry string that is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

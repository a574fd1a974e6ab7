/*
 * Binds the review reply screen. Its RelativeLayout root holds rating and review text views, a
 * text input with a send icon, a RecyclerView of rating replies, card containers and a guideline.
 * inflate produces the view tree and hands it to bind, which resolves all sixteen child ids in
 * declaration order and stops at the first one that is absent. The resulting object exposes every
 * child as a final public field, so callers reach them without further lookups. getRoot returns
 * the top RelativeLayout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentReplyReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clAddRating;

  /**
   * Typed ConstraintLayout. bind reads this id with that type, so the layout must place a
   * ConstraintLayout-compatible view here or the assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cvParentReview;

  @NonNull
  public final CircularRevealCardView cvPatRating;

  @NonNull
  public final CardView cvPatlayout;

  @NonNull
  public final TextInputEditText etReview;

  /**
   * A Guideline draws nothing, but bind still treats it as required, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final AppCompatImageView ivSendReview;

  @NonNull
  public final RecyclerView rvRatingReplyList;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvNoReviews;

  /**
   * Typed TextInputLayout rather than AppCompatTextView, so it has no setText. Its text is reached
   * through getEditText().
   */
  @NonNull
  public final TextInputLayout tvPatReview;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvRatingCount;

  @NonNull
  public final AppCompatTextView tvReviewerName;

  @NonNull
  public final AppCompatTextView tvReviews;

  @NonNull
  public final AppCompatTextView tvReviewsTitle;

  /**
   * Private, so bind is the only source of instances. It takes the root plus sixteen children in
   * the same order bind resolves them, and every field is final, so these references never change
   * after construction.
   */
  private FragmentReplyReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clAddRating, @NonNull ConstraintLayout cvParentReview,
      @NonNull CircularRevealCardView cvPatRating, @NonNull CardView cvPatlayout,
      @NonNull TextInputEditText etReview, @NonNull Guideline guideline19,
      @NonNull AppCompatImageView ivSendReview, @NonNull RecyclerView rvRatingReplyList,
      @NonNull AppCompatTextView tvDateTime, @NonNull AppCompatTextView tvNoReviews,
      @NonNull TextInputLayout tvPatReview, @NonNull AppCompatTextView tvRating,
      @NonNull AppCompatTextView tvRatingCount, @NonNull AppCompatTextView tvReviewerName,
      @NonNull AppCompatTextView tvReviews, @NonNull AppCompatTextView tvReviewsTitle) {
    this.rootView = rootView;
    this.clAddRating = clAddRating;
    this.cvParentReview = cvParentReview;
    this.cvPatRating = cvPatRating;
    this.cvPatlayout = cvPatlayout;
    this.etReview = etReview;
    this.guideline19 = guideline19;
    this.ivSendReview = ivSendReview;
    this.rvRatingReplyList = rvRatingReplyList;
    this.tvDateTime = tvDateTime;
    this.tvNoReviews = tvNoReviews;
    this.tvPatReview = tvPatReview;
    this.tvRating = tvRating;
    this.tvRatingCount = tvRatingCount;
    this.tvReviewerName = tvReviewerName;
    this.tvReviews = tvReviews;
    this.tvReviewsTitle = tvReviewsTitle;
  }

  /**
   * Overrides with the narrower RelativeLayout return type, so callers need no cast. It is the
   * same object bind received and cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplyReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build layout params for the new root, but attachToRoot stays false.
    // Attaching happens below only when requested, so the same root gets bound either way.
    View root = inflater.inflate(R.layout.fragment_reply_review, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and reports only the first failure. If etReview and tvRating were
   * both absent, id would hold R.id.etReview when the block exits, and only that name appears in
   * the exception.
   */
  @NonNull
  public static FragmentReplyReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clAddRating;
      // findChildViewById returns null when no view under rootView has this id. A found view is
      // cast to the declared type on assignment, so a view of the wrong class throws
      // ClassCastException here instead of breaking out.
      ConstraintLayout clAddRating = ViewBindings.findChildViewById(rootView, id);
      if (clAddRating == null) {
        break missingId;
      }

      id = R.id.cvParentReview;
      ConstraintLayout cvParentReview = ViewBindings.findChildViewById(rootView, id);
      if (cvParentReview == null) {
        break missingId;
      }

      id = R.id.cvPatRating;
      CircularRevealCardView cvPatRating = ViewBindings.findChildViewById(rootView, id);
      if (cvPatRating == null) {
        break missingId;
      }

      id = R.id.cvPatlayout;
      CardView cvPatlayout = ViewBindings.findChildViewById(rootView, id);
      if (cvPatlayout == null) {
        break missingId;
      }

      id = R.id.etReview;
      TextInputEditText etReview = ViewBindings.findChildViewById(rootView, id);
      if (etReview == null) {
        break missingId;
      }

      id = R.id.guideline19;
      Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.ivSendReview;
      AppCompatImageView ivSendReview = ViewBindings.findChildViewById(rootView, id);
      if (ivSendReview == null) {
        break missingId;
      }

      id = R.id.rvRatingReplyList;
      RecyclerView rvRatingReplyList = ViewBindings.findChildViewById(rootView, id);
      if (rvRatingReplyList == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvNoReviews;
      AppCompatTextView tvNoReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReviews == null) {
        break missingId;
      }

      id = R.id.tvPatReview;
      TextInputLayout tvPatReview = ViewBindings.findChildViewById(rootView, id);
      if (tvPatReview == null) {
        break missingId;
      }

      id = R.id.tvRating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvRatingCount;
      AppCompatTextView tvRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCount == null) {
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

      id = R.id.tvReviewsTitle;
      AppCompatTextView tvReviewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewsTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. Casting rootView to RelativeLayout throws
      // ClassCastException if bind is handed a root of another type.
      return new FragmentReplyReviewBinding((RelativeLayout) rootView, clAddRating,
          cvParentReview, cvPatRating, cvPatlayout, etReview, guideline19, ivSendReview,
          rvRatingReplyList, tvDateTime, tvNoReviews, tvPatReview, tvRating, tvRatingCount,
          tvReviewerName, tvReviews, tvReviewsTitle);
    }
    // id still holds the value set just before the failed lookup, so the name matches that view,
    // for example app.checkmd.provider:id/tvReviews.
    String missingId = rootView.getResources().getResourceName(id);
    // Every failed lookup ends here, so bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

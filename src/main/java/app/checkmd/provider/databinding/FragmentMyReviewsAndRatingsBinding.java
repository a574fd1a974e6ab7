/*
 * Binds the views of the fragment_my_reviews_and_ratings layout to typed fields, so callers reach
 * them without repeated lookups. Callers either call inflate, which inflates the layout and hands
 * the result to bind, or call bind directly on a view they already inflated. bind resolves every
 * required child by id, and the private constructor runs only once all seven are found, so no
 * public field is null after construction. A missing view ends the lookup and raises an exception
 * naming its resource id.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentMyReviewsAndRatingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the inflated root to this type, so the
   * layout's top element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fbScrollUp;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvReviews;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvNoReviews;

  @NonNull
  public final AppCompatTextView tvRatingCount;

  @NonNull
  public final AppCompatTextView tvReviewsTitle;

  private FragmentMyReviewsAndRatingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fbScrollUp, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvReviews, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView tvNoReviews, @NonNull AppCompatTextView tvRatingCount,
      @NonNull AppCompatTextView tvReviewsTitle) {
    this.rootView = rootView;
    this.fbScrollUp = fbScrollUp;
    this.nestedScrollView = nestedScrollView;
    this.rvReviews = rvReviews;
    this.swipeRefresh = swipeRefresh;
    this.tvNoReviews = tvNoReviews;
    this.tvRatingCount = tvRatingCount;
    this.tvReviewsTitle = tvReviewsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyReviewsAndRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyReviewsAndRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false defers attaching;
    // the view is added below only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_reviews_and_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyReviewsAndRatingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path; id always holds
    // the id of the last lookup tried, so the message names the first view that was missing, in
    // the order below.
    missingId: {
      id = R.id.fbScrollUp;
      FloatingActionButton fbScrollUp = ViewBindings.findChildViewById(rootView, id);
      if (fbScrollUp == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rvReviews;
      RecyclerView rvReviews = ViewBindings.findChildViewById(rootView, id);
      if (rvReviews == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvNoReviews;
      AppCompatTextView tvNoReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReviews == null) {
        break missingId;
      }

      id = R.id.tvRatingCount;
      AppCompatTextView tvRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCount == null) {
        break missingId;
      }

      id = R.id.tvReviewsTitle;
      AppCompatTextView tvReviewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewsTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned a view.
      return new FragmentMyReviewsAndRatingsBinding((ConstraintLayout) rootView, fbScrollUp,
          nestedScrollView, rvReviews, swipeRefresh, tvNoReviews, tvRatingCount, tvReviewsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated item_notify_list layout in an object whose final fields point at its child
 * views, so callers reach them without repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind, which finds each required child by id and then either builds the
 * instance through the private constructor or throws, naming the first id it could not find. The
 * root must be a CardView, and that same root object also serves as cvNotifyLayout.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemNotifyListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clNotifyLayout;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final CardView cvNotifyLayout;

  @NonNull
  public final MaterialCardView cvPatRating;

  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final AppCompatTextView ivNotifyTime;

  @NonNull
  public final AppCompatImageView ivProfileImage;

  @NonNull
  public final AppCompatTextView tvDot;

  @NonNull
  public final AppCompatTextView tvNotifyContent;

  @NonNull
  public final AppCompatTextView tvNotifyName;

  @NonNull
  public final AppCompatTextView tvView;

  private ItemNotifyListBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clNotifyLayout, @NonNull CardView cvNotifyLayout,
      @NonNull MaterialCardView cvPatRating, @NonNull Guideline guideline19,
      @NonNull AppCompatTextView ivNotifyTime, @NonNull AppCompatImageView ivProfileImage,
      @NonNull AppCompatTextView tvDot, @NonNull AppCompatTextView tvNotifyContent,
      @NonNull AppCompatTextView tvNotifyName, @NonNull AppCompatTextView tvView) {
    this.rootView = rootView;
    this.clNotifyLayout = clNotifyLayout;
    this.cvNotifyLayout = cvNotifyLayout;
    this.cvPatRating = cvPatRating;
    this.guideline19 = guideline19;
    this.ivNotifyTime = ivNotifyTime;
    this.ivProfileImage = ivProfileImage;
    this.tvDot = tvDot;
    this.tvNotifyContent = tvNotifyContent;
    this.tvNotifyName = tvNotifyName;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root is in no hierarchy until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the inflater returns the item root rather than parent; parent
    // is passed only to build layout params. A true attachToParent is then handled by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notify_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemNotifyListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the most recent id tried, so after a break it names the missing view; the
    // checks run in field order, so if tvDot and tvView are both absent the message names tvDot.
    missingId: {
      id = R.id.clNotifyLayout;
      // findChildViewById searches below rootView, not the root itself, and its generic result is
      // cast at this assignment, so a view of another type with this id throws ClassCastException.
      ConstraintLayout clNotifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (clNotifyLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a CardView, and it does so before
      // any later child is checked.
      CardView cvNotifyLayout = (CardView) rootView;

      id = R.id.cvPatRating;
      MaterialCardView cvPatRating = ViewBindings.findChildViewById(rootView, id);
      if (cvPatRating == null) {
        break missingId;
      }

      id = R.id.guideline19;
      Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.ivNotifyTime;
      AppCompatTextView ivNotifyTime = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyTime == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      AppCompatImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.tvDot;
      AppCompatTextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvNotifyContent;
      AppCompatTextView tvNotifyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyContent == null) {
        break missingId;
      }

      id = R.id.tvNotifyName;
      AppCompatTextView tvNotifyName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyName == null) {
        break missingId;
      }

      id = R.id.tvView;
      AppCompatTextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      return new ItemNotifyListBinding((CardView) rootView, clNotifyLayout, cvNotifyLayout,
          cvPatRating, guideline19, ivNotifyTime, ivProfileImage, tvDot, tvNotifyContent,
          tvNotifyName, tvView);
    }
    // Reached only through a break; the resource name comes back in package:type/entry form and is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

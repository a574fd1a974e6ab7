/*
 * Holds references to the nine views of an item_my_message layout rooted in a CardView. These are
 * an image card, an inner ConstraintLayout, two guidelines, a photo and four text views. The
 * inflate overloads build the tree and pass it to bind. bind resolves all nine by id in field
 * order and throws a NullPointerException naming the first absent one.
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

public final class ItemMyMessageBinding implements ViewBinding {
  /**
   * The outer CardView returned by getRoot; every public field is a descendant found under it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialCardView cardImg;

  @NonNull
  public final ConstraintLayout clMsgItem;

  /**
   * Guidelines are ConstraintLayout helpers, yet bind still requires both, so removing one from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvDocName;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvRating;

  /**
   * Private, so the only way to obtain an instance is bind with all ten views non-null.
   */
  private ItemMyMessageBinding(@NonNull CardView rootView, @NonNull MaterialCardView cardImg,
      @NonNull ConstraintLayout clMsgItem, @NonNull Guideline guideline1,
      @NonNull Guideline guideline19, @NonNull AppCompatImageView ivPhoto,
      @NonNull AppCompatTextView tvDateTime, @NonNull AppCompatTextView tvDocName,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvRating) {
    this.rootView = rootView;
    this.cardImg = cardImg;
    this.clMsgItem = clMsgItem;
    this.guideline1 = guideline1;
    this.guideline19 = guideline19;
    this.ivPhoto = ivPhoto;
    this.tvDateTime = tvDateTime;
    this.tvDocName = tvDocName;
    this.tvMessage = tvMessage;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params; addView then attaches it,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup so that, on a break, it names exactly the view that was
    // not found.
    missingId: {
      // This lookup uses the id card_img, spelled differently from the field cardImg.
      id = R.id.card_img;
      MaterialCardView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.clMsgItem;
      ConstraintLayout clMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (clMsgItem == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline19;
      Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDocName;
      AppCompatTextView tvDocName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocName == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Example: if every earlier view resolves but tvRating does not, id is R.id.tvRating at the
      // break and the exception names it.
      id = R.id.tvRating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView, even after every child was found.
      return new ItemMyMessageBinding((CardView) rootView, cardImg, clMsgItem, guideline1,
          guideline19, ivPhoto, tvDateTime, tvDocName, tvMessage, tvRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

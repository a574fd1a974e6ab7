/*
 * Binds the views of the adapter_doc_my_patient layout, whose root is a CardView, to typed final
 * fields. Callers then reach a card image, a constraint container, a guideline, three image views
 * and seven text views without doing their own lookups. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. bind resolves every child by id and calls the private constructor only when
 * all thirteen are found. Otherwise it throws, so a returned binding never holds a null field.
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

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

public final class AdapterDocMyPatientBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which the ViewBinding interface requires; it
   * is the view given to bind, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircularRevealCardView cardImg;

  @NonNull
  public final ConstraintLayout clPatientItem;

  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final AppCompatImageView ivEmptySelectMsg;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatImageView ivSelectMsg;

  @NonNull
  public final AppCompatTextView tvContact;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvDocId;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvPatID;

  @NonNull
  public final AppCompatTextView tvPatName;

  @NonNull
  public final AppCompatTextView tvViewReply;

  /**
   * Private so instances come only from bind, after every view has been checked for null; it only
   * stores the references it is given.
   */
  private AdapterDocMyPatientBinding(@NonNull CardView rootView,
      @NonNull CircularRevealCardView cardImg, @NonNull ConstraintLayout clPatientItem,
      @NonNull Guideline guideline19, @NonNull AppCompatImageView ivEmptySelectMsg,
      @NonNull AppCompatImageView ivPhoto, @NonNull AppCompatImageView ivSelectMsg,
      @NonNull AppCompatTextView tvContact, @NonNull AppCompatTextView tvDateTime,
      @NonNull AppCompatTextView tvDocId, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvPatID, @NonNull AppCompatTextView tvPatName,
      @NonNull AppCompatTextView tvViewReply) {
    this.rootView = rootView;
    this.cardImg = cardImg;
    this.clPatientItem = clPatientItem;
    this.guideline19 = guideline19;
    this.ivEmptySelectMsg = ivEmptySelectMsg;
    this.ivPhoto = ivPhoto;
    this.ivSelectMsg = ivSelectMsg;
    this.tvContact = tvContact;
    this.tvDateTime = tvDateTime;
    this.tvDocId = tvDocId;
    this.tvMessage = tvMessage;
    this.tvPatID = tvPatID;
    this.tvPatName = tvPatName;
    this.tvViewReply = tvViewReply;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as passing no parent and false: LayoutInflater then ignores the root's layout attributes
   * that need a container, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static AdapterDocMyPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDocMyPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. The parent is
    // passed only so the root's layout parameters are built for it. With false, inflate returns
    // the layout's own root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.adapter_doc_my_patient, parent, false);
    // Attaching is done by hand after inflation, so the new root becomes the parent's last child;
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDocMyPatientBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labelled block: each failed lookup breaks out with id still set to the view that was not
    // found, skipping the constructor and falling through to the throw below. Lookups run in field
    // order, so the first missing one wins: if ivPhoto and tvContact were both absent, ivPhoto's
    // id is the one reported.
    missingId: {
      id = R.id.card_img;
      CircularRevealCardView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.clPatientItem;
      ConstraintLayout clPatientItem = ViewBindings.findChildViewById(rootView, id);
      if (clPatientItem == null) {
        break missingId;
      }

      id = R.id.guideline19;
      Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.ivEmptySelectMsg;
      AppCompatImageView ivEmptySelectMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptySelectMsg == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivSelectMsg;
      AppCompatImageView ivSelectMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMsg == null) {
        break missingId;
      }

      id = R.id.tvContact;
      AppCompatTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDocId;
      AppCompatTextView tvDocId = ViewBindings.findChildViewById(rootView, id);
      if (tvDocId == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvPatID;
      AppCompatTextView tvPatID = ViewBindings.findChildViewById(rootView, id);
      if (tvPatID == null) {
        break missingId;
      }

      id = R.id.tvPatName;
      AppCompatTextView tvPatName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatName == null) {
        break missingId;
      }

      id = R.id.tvViewReply;
      AppCompatTextView tvViewReply = ViewBindings.findChildViewById(rootView, id);
      if (tvViewReply == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The root is cast to CardView, so
      // a root of any other view type fails here with ClassCastException instead of the message
      // below.
      return new AdapterDocMyPatientBinding((CardView) rootView, cardImg, clPatientItem, guideline19,
          ivEmptySelectMsg, ivPhoto, ivSelectMsg, tvContact, tvDateTime, tvDocId, tvMessage, tvPatID,
          tvPatName, tvViewReply);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the
    // exception text names the view, e.g. one ending in id/tvViewReply when only that last lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

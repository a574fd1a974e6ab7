/*
 * Holds typed references to the views of item_confirmed_appointment under a CardView root: a
 * rating card, two images, and ten text views for names, distance, status, date and actions.
 * inflate builds the tree detached, attaches it to the parent only on request, and passes it to
 * bind. bind resolves each child in field order and jumps to a single exception on the first
 * absent id. The root is reachable both through getRoot and through cvPatlayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class ItemConfirmedAppointmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvPatRating;

  /**
   * This field is the same object as rootView. bind takes it from the root, so the layout needs no
   * child with the id cvPatlayout.
   */
  @NonNull
  public final CardView cvPatlayout;

  @NonNull
  public final AppCompatImageView ivDocPhoto;

  @NonNull
  public final AppCompatImageView ivStatusClock;

  @NonNull
  public final AppCompatTextView tvAccept;

  @NonNull
  public final AppCompatTextView tvContact;

  @NonNull
  public final AppCompatTextView tvDateTimeCancel;

  @NonNull
  public final AppCompatTextView tvDistAway;

  @NonNull
  public final AppCompatTextView tvPatDocName;

  @NonNull
  public final AppCompatTextView tvReject;

  @NonNull
  public final AppCompatTextView tvSpecialist;

  @NonNull
  public final AppCompatTextView tvStatusButton;

  @NonNull
  public final AppCompatTextView tvStatusDateTime;

  private ItemConfirmedAppointmentBinding(@NonNull CardView rootView,
      @NonNull CardView cvPatRating, @NonNull CardView cvPatlayout,
      @NonNull AppCompatImageView ivDocPhoto, @NonNull AppCompatImageView ivStatusClock,
      @NonNull AppCompatTextView tvAccept, @NonNull AppCompatTextView tvContact,
      @NonNull AppCompatTextView tvDateTimeCancel, @NonNull AppCompatTextView tvDistAway,
      @NonNull AppCompatTextView tvPatDocName, @NonNull AppCompatTextView tvReject,
      @NonNull AppCompatTextView tvSpecialist, @NonNull AppCompatTextView tvStatusButton,
      @NonNull AppCompatTextView tvStatusDateTime) {
    this.rootView = rootView;
    this.cvPatRating = cvPatRating;
    this.cvPatlayout = cvPatlayout;
    this.ivDocPhoto = ivDocPhoto;
    this.ivStatusClock = ivStatusClock;
    this.tvAccept = tvAccept;
    this.tvContact = tvContact;
    this.tvDateTimeCancel = tvDateTimeCancel;
    this.tvDistAway = tvDistAway;
    this.tvPatDocName = tvPatDocName;
    this.tvReject = tvReject;
    this.tvSpecialist = tvSpecialist;
    this.tvStatusButton = tvStatusButton;
    this.tvStatusDateTime = tvStatusDateTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfirmedAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfirmedAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but without attaching gives the root the parent's layout params.
    // This matters when the item is created for a list container that attaches it later.
    View root = inflater.inflate(R.layout.item_confirmed_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfirmedAppointmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the exception names the exact view. For example, if
    // tvReject is missing, the eight lookups before it succeed, id is left at R.id.tvReject, and
    // tvSpecialist through tvStatusDateTime are not searched.
    missingId: {
      id = R.id.cvPatRating;
      CardView cvPatRating = ViewBindings.findChildViewById(rootView, id);
      if (cvPatRating == null) {
        break missingId;
      }

      // id is not reassigned here, so it still holds R.id.cvPatRating. A root of another type
      // fails with ClassCastException before ivDocPhoto is looked up, not with the missing-view
      // exception.
      CardView cvPatlayout = (CardView) rootView;

      id = R.id.ivDocPhoto;
      AppCompatImageView ivDocPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDocPhoto == null) {
        break missingId;
      }

      id = R.id.ivStatusClock;
      AppCompatImageView ivStatusClock = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusClock == null) {
        break missingId;
      }

      id = R.id.tvAccept;
      AppCompatTextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tvContact;
      AppCompatTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvDateTimeCancel;
      AppCompatTextView tvDateTimeCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTimeCancel == null) {
        break missingId;
      }

      id = R.id.tvDistAway;
      AppCompatTextView tvDistAway = ViewBindings.findChildViewById(rootView, id);
      if (tvDistAway == null) {
        break missingId;
      }

      id = R.id.tvPatDocName;
      AppCompatTextView tvPatDocName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatDocName == null) {
        break missingId;
      }

      id = R.id.tvReject;
      AppCompatTextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tvSpecialist;
      AppCompatTextView tvSpecialist = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialist == null) {
        break missingId;
      }

      id = R.id.tvStatusButton;
      AppCompatTextView tvStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusButton == null) {
        break missingId;
      }

      id = R.id.tvStatusDateTime;
      AppCompatTextView tvStatusDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDateTime == null) {
        break missingId;
      }

      // This cast repeats the one made for cvPatlayout and cannot fail here, because that earlier
      // cast already succeeded on the same object.
      return new ItemConfirmedAppointmentBinding((CardView) rootView, cvPatRating, cvPatlayout,
          ivDocPhoto, ivStatusClock, tvAccept, tvContact, tvDateTimeCancel, tvDistAway,
          tvPatDocName, tvReject, tvSpecialist, tvStatusButton, tvStatusDateTime);
    }
    // The exception type is NullPointerException, not a resources error. Code that wraps bind to
    // detect a mismatched layout has to catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the appointment item layout, whose root is a CardView.
 * The inflate overloads inflate that layout and hand its root to bind. bind looks up each of
 * thirteen required child views by id, then either builds the holder or throws a
 * NullPointerException naming the first id it could not find. Once built, the object only stores
 * these views and never searches the hierarchy again.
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

public final class ItemDocAppointmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CardView rather than
   * as a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clStatusLayout;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppCompatImageView ivProcedureIcon;

  @NonNull
  public final AppCompatTextView tvAccept;

  @NonNull
  public final AppCompatTextView tvAptId;

  @NonNull
  public final AppCompatTextView tvContact;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDateCancel;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvReject;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvStatusReason;

  @NonNull
  public final AppCompatTextView tvWaitingApproval;

  /**
   * Private, so an instance can only come from bind, which has already found every argument in the
   * hierarchy.
   */
  private ItemDocAppointmentBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clStatusLayout, @NonNull Guideline guideline1,
      @NonNull AppCompatImageView ivProcedureIcon, @NonNull AppCompatTextView tvAccept,
      @NonNull AppCompatTextView tvAptId, @NonNull AppCompatTextView tvContact,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvDateCancel,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvReject,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvStatusReason,
      @NonNull AppCompatTextView tvWaitingApproval) {
    this.rootView = rootView;
    this.clStatusLayout = clStatusLayout;
    this.guideline1 = guideline1;
    this.ivProcedureIcon = ivProcedureIcon;
    this.tvAccept = tvAccept;
    this.tvAptId = tvAptId;
    this.tvContact = tvContact;
    this.tvDate = tvDate;
    this.tvDateCancel = tvDateCancel;
    this.tvName = tvName;
    this.tvReject = tvReject;
    this.tvStatus = tvStatus;
    this.tvStatusReason = tvStatusReason;
    this.tvWaitingApproval = tvWaitingApproval;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container; use the
    // three-argument overload when the view will sit inside a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only uses parent to build the root's layout params.
    // Attaching happens below, so bind receives the item root rather than the parent it was added
    // to.
    View root = inflater.inflate(R.layout.item_doc_appointment, parent, false);
    // A true flag needs a non-null parent, because with a null parent addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocAppointmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break from any check leaves id holding the failed lookup, skips the return and falls
    // through to the throw below. The checks run in field order, so if tvAptId and tvName are both
    // absent, the message names tvAptId.
    missingId: {
      id = R.id.clStatusLayout;
      ConstraintLayout clStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (clStatusLayout == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.ivProcedureIcon;
      AppCompatImageView ivProcedureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProcedureIcon == null) {
        break missingId;
      }

      id = R.id.tvAccept;
      AppCompatTextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tvAptId;
      AppCompatTextView tvAptId = ViewBindings.findChildViewById(rootView, id);
      if (tvAptId == null) {
        break missingId;
      }

      id = R.id.tvContact;
      AppCompatTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      // The layout id is tv_date while the field is tvDate, and tv_dateCancel below backs
      // tvDateCancel. Renaming either id in the layout needs the matching change here.
      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_dateCancel;
      AppCompatTextView tvDateCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateCancel == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReject;
      AppCompatTextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusReason;
      AppCompatTextView tvStatusReason = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusReason == null) {
        break missingId;
      }

      id = R.id.tvWaitingApproval;
      AppCompatTextView tvWaitingApproval = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingApproval == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView. Any other root type fails here with a
      // ClassCastException, after all child lookups have passed.
      return new ItemDocAppointmentBinding((CardView) rootView, clStatusLayout, guideline1,
          ivProcedureIcon, tvAccept, tvAptId, tvContact, tvDate, tvDateCancel, tvName, tvReject,
          tvStatus, tvStatusReason, tvWaitingApproval);
    }
    // getResourceName turns the stored int id into its full package:type/entry name, so the
    // exception text ends in something like id/tvAptId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

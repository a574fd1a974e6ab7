/*
 * Binds the item_transaction_history layout to typed view references, so callers need not look
 * views up repeatedly. Either inflate overload creates the view tree and passes its root to bind.
 * bind finds each required child by ID in a fixed order and builds the holder only when all of
 * them are present. The instance keeps the root CardView and eleven final child references, all
 * tied to the tree they were found in, so a new tree needs a new bind call.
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

public final class ItemTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clChild;

  @NonNull
  public final ConstraintLayout clPatientItem;

  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final AppCompatImageView ivCollapse;

  @NonNull
  public final AppCompatImageView ivStatus;

  /**
   * Found under the resource ID ivStatus_, not ivStatus1, so look for ivStatus_ when changing the
   * layout.
   */
  @NonNull
  public final AppCompatImageView ivStatus1;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvPaymentWith;

  @NonNull
  public final AppCompatTextView tvPlanName;

  @NonNull
  public final AppCompatTextView tvTransID;

  @NonNull
  public final AppCompatTextView tvTransactionAmount;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ItemTransactionHistoryBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clChild, @NonNull ConstraintLayout clPatientItem,
      @NonNull Guideline guideline19, @NonNull AppCompatImageView ivCollapse,
      @NonNull AppCompatImageView ivStatus, @NonNull AppCompatImageView ivStatus1,
      @NonNull AppCompatTextView tvDateTime, @NonNull AppCompatTextView tvPaymentWith,
      @NonNull AppCompatTextView tvPlanName, @NonNull AppCompatTextView tvTransID,
      @NonNull AppCompatTextView tvTransactionAmount) {
    this.rootView = rootView;
    this.clChild = clChild;
    this.clPatientItem = clPatientItem;
    this.guideline19 = guideline19;
    this.ivCollapse = ivCollapse;
    this.ivStatus = ivStatus;
    this.ivStatus1 = ivStatus1;
    this.tvDateTime = tvDateTime;
    this.tvPaymentWith = tvPaymentWith;
    this.tvPlanName = tvPlanName;
    this.tvTransID = tvTransID;
    this.tvTransactionAmount = tvTransactionAmount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving the view detached; attaching separately below means bind always receives the
    // item root rather than the parent.
    View root = inflater.inflate(R.layout.item_transaction_history, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionHistoryBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it still names the first view that was
    // not found, which the error message reports.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the throw below and skips
    // the constructor; because lookups run in field order, only the first missing view is ever
    // reported.
    missingId: {
      id = R.id.clChild;
      ConstraintLayout clChild = ViewBindings.findChildViewById(rootView, id);
      if (clChild == null) {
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

      id = R.id.ivCollapse;
      AppCompatImageView ivCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapse == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivStatus_;
      AppCompatImageView ivStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus1 == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvPaymentWith;
      AppCompatTextView tvPaymentWith = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentWith == null) {
        break missingId;
      }

      id = R.id.tvPlanName;
      AppCompatTextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tvTransID;
      AppCompatTextView tvTransID = ViewBindings.findChildViewById(rootView, id);
      if (tvTransID == null) {
        break missingId;
      }

      id = R.id.tvTransactionAmount;
      AppCompatTextView tvTransactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionAmount == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the root to be a
      // CardView.
      return new ItemTransactionHistoryBinding((CardView) rootView, clChild, clPatientItem,
          guideline19, ivCollapse, ivStatus, ivStatus1, tvDateTime, tvPaymentWith, tvPlanName,
          tvTransID, tvTransactionAmount);
    }
    // getResourceName turns the numeric ID into its package:type/entry name; for example, if
    // clChild and clPatientItem are found but guideline19 is not, id still equals R.id.guideline19
    // and the message ends in id/guideline19.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

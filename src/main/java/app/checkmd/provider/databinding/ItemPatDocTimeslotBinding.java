/*
 * Gives typed access to the single tvSlotTime text view inside an item_pat_doc_timeslot layout
 * whose root is a ConstraintLayout. The inflate overloads build the tree and defer to bind, which
 * either returns the wrapper or throws naming the missing id.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class ItemPatDocTimeslotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSlotTime;

  private ItemPatDocTimeslotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvSlotTime) {
    this.rootView = rootView;
    this.tvSlotTime = tvSlotTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatDocTimeslotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatDocTimeslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pat_doc_timeslot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatDocTimeslotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvSlotTime;
      // If tvSlotTime is absent, id stays R.id.tvSlotTime and the thrown message ends with that
      // id's resource name.
      AppCompatTextView tvSlotTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotTime == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ItemPatDocTimeslotBinding((ConstraintLayout) rootView, tvSlotTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

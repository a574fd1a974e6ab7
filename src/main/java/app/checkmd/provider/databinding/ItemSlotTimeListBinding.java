/*
 * Binds item_slot_time_list, a row with a RecyclerView of slot timings and two text views, to
 * typed fields. inflate creates the view and passes it to bind, which finds each child by ID in
 * the order rvSlotTimings, tvNoSlotsAvailble, tvSpeciltyProcedureName. bind either returns a
 * binding that holds all three plus the root, or throws NullPointerException for the first one it
 * cannot find.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class ItemSlotTimeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSlotTimings;

  @NonNull
  public final AppCompatTextView tvNoSlotsAvailble;

  @NonNull
  public final AppCompatTextView tvSpeciltyProcedureName;

  private ItemSlotTimeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSlotTimings, @NonNull AppCompatTextView tvNoSlotsAvailble,
      @NonNull AppCompatTextView tvSpeciltyProcedureName) {
    this.rootView = rootView;
    this.rvSlotTimings = rvSlotTimings;
    this.tvNoSlotsAvailble = tvNoSlotsAvailble;
    this.tvSpeciltyProcedureName = tvSpeciltyProcedureName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlotTimeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached; the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlotTimeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_slot_time_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlotTimeListBinding bind(@NonNull View rootView) {
    // Set before each lookup. For example, if only tvNoSlotsAvailble is absent, rvSlotTimings is
    // found, id becomes R.id.tvNoSlotsAvailble, its lookup returns null, and the exception names
    // that ID without the third lookup running.
    int id;
    missingId: {
      id = R.id.rvSlotTimings;
      RecyclerView rvSlotTimings = ViewBindings.findChildViewById(rootView, id);
      if (rvSlotTimings == null) {
        break missingId;
      }

      id = R.id.tvNoSlotsAvailble;
      AppCompatTextView tvNoSlotsAvailble = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSlotsAvailble == null) {
        break missingId;
      }

      id = R.id.tvSpeciltyProcedureName;
      AppCompatTextView tvSpeciltyProcedureName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeciltyProcedureName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException after the lookups pass.
      return new ItemSlotTimeListBinding((ConstraintLayout) rootView, rvSlotTimings,
          tvNoSlotsAvailble, tvSpeciltyProcedureName);
    }
    // Converts the failed ID into its resource name so the message is readable rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

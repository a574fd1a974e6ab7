/*
 * Binds an item_procedure_slots layout, a ConstraintLayout root holding a NestedScrollView, a
 * RecyclerView and a text view, and exposes the three children as final fields. Both inflate
 * overloads feed the new tree into bind, which looks the children up in a fixed order and builds
 * the instance only if every lookup succeeds. Otherwise it throws with the resource name of the
 * first missing id. The fields are set once in the private constructor and never change
 * afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class ItemProcedureSlotsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nsvParentLayout;

  @NonNull
  public final RecyclerView rvProcedureSlotTimings;

  @NonNull
  public final AppCompatTextView tvNoSlotsAvailble;

  private ItemProcedureSlotsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nsvParentLayout, @NonNull RecyclerView rvProcedureSlotTimings,
      @NonNull AppCompatTextView tvNoSlotsAvailble) {
    this.rootView = rootView;
    this.nsvParentLayout = nsvParentLayout;
    this.rvProcedureSlotTimings = rvProcedureSlotTimings;
    this.tvNoSlotsAvailble = tvNoSlotsAvailble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProcedureSlotsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProcedureSlotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_procedure_slots, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflating unattached, so a true flag with a null parent
      // fails here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProcedureSlotsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.nsvParentLayout;
      NestedScrollView nsvParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (nsvParentLayout == null) {
        break missingId;
      }

      id = R.id.rvProcedureSlotTimings;
      // findChildViewById searches all descendants of rootView, so this list is still found when
      // it sits inside nsvParentLayout.
      RecyclerView rvProcedureSlotTimings = ViewBindings.findChildViewById(rootView, id);
      if (rvProcedureSlotTimings == null) {
        break missingId;
      }

      id = R.id.tvNoSlotsAvailble;
      AppCompatTextView tvNoSlotsAvailble = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSlotsAvailble == null) {
        break missingId;
      }

      return new ItemProcedureSlotsBinding((ConstraintLayout) rootView, nsvParentLayout,
          rvProcedureSlotTimings, tvNoSlotsAvailble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the schedule visits item layout: a RecyclerView and a text view under a
 * ConstraintLayout root. inflate inflates the layout and hands its root to bind. bind finds
 * rvSlotTimings and then tvSpeciltyProcedureName by id, and throws a NullPointerException naming
 * whichever is missing first. The returned holder only keeps these references.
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

public final class ItemManageScheduleVisitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSlotTimings;

  /**
   * The field and the id share the spelling tvSpeciltyProcedureName; a rename in the layout must
   * be matched here.
   */
  @NonNull
  public final AppCompatTextView tvSpeciltyProcedureName;

  private ItemManageScheduleVisitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSlotTimings, @NonNull AppCompatTextView tvSpeciltyProcedureName) {
    this.rootView = rootView;
    this.rvSlotTimings = rvSlotTimings;
    this.tvSpeciltyProcedureName = tvSpeciltyProcedureName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageScheduleVisitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageScheduleVisitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the binding wraps the item root. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_manage_schedule_visits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageScheduleVisitsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // If rvSlotTimings is missing, the block exits before tvSpeciltyProcedureName is even looked
    // up.
    missingId: {
      id = R.id.rvSlotTimings;
      RecyclerView rvSlotTimings = ViewBindings.findChildViewById(rootView, id);
      if (rvSlotTimings == null) {
        break missingId;
      }

      id = R.id.tvSpeciltyProcedureName;
      AppCompatTextView tvSpeciltyProcedureName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeciltyProcedureName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemManageScheduleVisitsBinding((ConstraintLayout) rootView, rvSlotTimings,
          tvSpeciltyProcedureName);
    }
    // Builds the message from the resource name of the id left behind by the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

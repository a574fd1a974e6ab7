/*
 * Gives typed access to one slot row of item_schedule_template_slot: an availability switch, a
 * guideline, start, end and hours text views, and a TableLayout. inflate creates the view and
 * hands it to bind, which looks up the six children in a fixed order. The binding is built only
 * when every lookup succeeds; otherwise bind throws NullPointerException naming the first absent
 * ID, so callers never receive a partly filled binding.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemScheduleTemplateSlotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial cbAvailStatus;

  /**
   * The guideline is a required lookup like the visible views, so removing it from the layout
   * makes bind throw even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvHourMins;

  @NonNull
  public final TableLayout tvScheduleSlotDetails;

  @NonNull
  public final AppCompatTextView tvStartTime;

  private ItemScheduleTemplateSlotBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial cbAvailStatus, @NonNull Guideline guideline1,
      @NonNull AppCompatTextView tvEndDate, @NonNull AppCompatTextView tvHourMins,
      @NonNull TableLayout tvScheduleSlotDetails, @NonNull AppCompatTextView tvStartTime) {
    this.rootView = rootView;
    this.cbAvailStatus = cbAvailStatus;
    this.guideline1 = guideline1;
    this.tvEndDate = tvEndDate;
    this.tvHourMins = tvHourMins;
    this.tvScheduleSlotDetails = tvScheduleSlotDetails;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleTemplateSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root gets no layout parameters from a container
    // and is not attached; the caller must add it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleTemplateSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters from it; attaching is left to the
    // check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_schedule_template_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleTemplateSlotBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up. For example, in a layout lacking tvEndDate, the
    // switch and guideline are found, id becomes R.id.tvEndDate, that lookup returns null, and the
    // break skips tvHourMins and the rest to reach the throw.
    int id;
    missingId: {
      id = R.id.cbAvailStatus;
      SwitchMaterial cbAvailStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbAvailStatus == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvHourMins;
      AppCompatTextView tvHourMins = ViewBindings.findChildViewById(rootView, id);
      if (tvHourMins == null) {
        break missingId;
      }

      id = R.id.tvScheduleSlotDetails;
      TableLayout tvScheduleSlotDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleSlotDetails == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all six lookups have passed.
      return new ItemScheduleTemplateSlotBinding((ConstraintLayout) rootView, cbAvailStatus,
          guideline1, tvEndDate, tvHourMins, tvScheduleSlotDetails, tvStartTime);
    }
    // getResourceName gives the package:type/entry name for the stored ID, so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

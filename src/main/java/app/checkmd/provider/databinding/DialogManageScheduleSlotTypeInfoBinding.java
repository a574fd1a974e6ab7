/*
 * Gives typed access to the eight child views of the schedule slot-type info dialog layout and to
 * its ConstraintLayout root. inflate builds the view tree from the layout resource and passes its
 * root to bind, which can also be called directly on an already inflated view. bind looks up the
 * close image, a RelativeLayout title area, a title text and five slot-time text views in order,
 * throwing on the first missing id. A successful bind passes them all to the private constructor,
 * and the final fields keep them fixed for the instance's lifetime.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

/**
 * ViewBinding class for dialog_manage_schedule_slot_type_info.xml
 */
public final class DialogManageScheduleSlotTypeInfoBinding implements ViewBinding {
  /**
   * Constructor method for ViewBinding class dialog_manage_schedule_slot_type_info.xml
   * @param rootView View to be bound
   * @param ivClose AppCompatImageView
   * @param rlTitle RelativeLayout
   * @param tvManageSlotsTitle AppCompatTextView
   * @param tvSlotTime1 AppCompatTextView
   * @param tvSlotTime2 AppCompatTextView
   * @param tvSlotTime3 AppCompatTextView
   * @param tvSlotTime4 AppCompatTextView
   * @param tvSlotTime5 AppCompatTextView
   */
  private DialogManageScheduleSlotTypeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RelativeLayout rlTitle,
      @NonNull AppCompatTextView tvManageSlotsTitle, @NonNull AppCompatTextView tvSlotTime1,
      @NonNull AppCompatTextView tvSlotTime2, @NonNull AppCompatTextView tvSlotTime3,
      @NonNull AppCompatTextView tvSlotTime4, @NonNull AppCompatTextView tvSlotTime5) {
    // Called only from bind after every view was found, so none of these assignments receives
    // null.
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlTitle = rlTitle;
    this.tvManageSlotsTitle = tvManageSlotsTitle;
    this.tvSlotTime1 = tvSlotTime1;
    this.tvSlotTime2 = tvSlotTime2;
    this.tvSlotTime3 = tvSlotTime3;
    this.tvSlotTime4 = tvSlotTime4;
    this.tvSlotTime5 = tvSlotTime5;
  }

  /**
   * Method to get root
   * @return root
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from the view it was given.
    return rootView;
  }

  /**
   * Initialize ViewBinding class
   * @param inflater LayoutInflater
   * @return Initialized ViewBinding class
   */
  @NonNull
  public static DialogManageScheduleSlotTypeInfoBinding inflate(@NonNull
      LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * Initialize ViewBinding class
   * @param inflater LayoutInflater
   * @param parent viewGroup
   * @param attachToParent boolean
   * @return Initialized ViewBinding class
   */
  @NonNull
  public static DialogManageScheduleSlotTypeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root rather than parent; parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.dialog_manage_schedule_slot_type_info, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    // bind runs on the layout root whether or not it was attached, so attaching never changes
    // which views are found.
    return bind(root);
  }

  /**
   * Get ViewBinding
   * @param rootView View to be bound
   * @return Initialized ViewBinding class
   */
  @NonNull
  public static DialogManageScheduleSlotTypeInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id.
    int id;
    // Falling out of this block by break means a lookup failed; the return inside is reached only
    // when all eight views exist.
    missingId: {
      // id tracks the view currently being looked up, which lets the error after the block name
      // it.
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // rlTitle must be a RelativeLayout in this layout; a view of another type with this id
      // causes ClassCastException, not the missing-view error.
      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvManageSlotsTitle;
      AppCompatTextView tvManageSlotsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvManageSlotsTitle == null) {
        break missingId;
      }

      // The five slot-time views are checked in order 1 to 5; if tvSlotTime3 is absent, the error
      // names tvSlotTime3 and tvSlotTime4 and tvSlotTime5 are never looked up.
      id = R.id.tvSlotTime1;
      AppCompatTextView tvSlotTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotTime1 == null) {
        break missingId;
      }

      id = R.id.tvSlotTime2;
      AppCompatTextView tvSlotTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotTime2 == null) {
        break missingId;
      }

      id = R.id.tvSlotTime3;
      AppCompatTextView tvSlotTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotTime3 == null) {
        break missingId;
      }

      id = R.id.tvSlotTime4;
      AppCompatTextView tvSlotTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotTime4 == null) {
        break missingId;
      }

      id = R.id.tvSlotTime5;
      AppCompatTextView tvSlotTime5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotTime5 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogManageScheduleSlotTypeInfoBinding((ConstraintLayout) rootView, ivClose,
          rlTitle, tvManageSlotsTitle, tvSlotTime1, tvSlotTime2, tvSlotTime3, tvSlotTime4,
          tvSlotTime5);
    }
    // Converts the remembered numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * AppCompatImageView
   */
  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * RelativeLayout
   */
  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvManageSlotsTitle;

  /**
   * AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvSlotTime1;

  /**
   * AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvSlotTime2;

  /**
   * AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvSlotTime3;

  /**
   * AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvSlotTime4;

  /**
   * AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvSlotTime5;

  /**
   * Private so the root is reached only through getRoot, typed as ConstraintLayout.
   */
  private final ConstraintLayout rootView;
}

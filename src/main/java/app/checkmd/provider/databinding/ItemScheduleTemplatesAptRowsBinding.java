/*
 * Binds one appointment row of item_schedule_templates_apt_rows: start and end time inputs with
 * their TextInputLayout wrappers, an available/unavailable radio group and its two buttons, a slot
 * duration spinner, two icons, a text view, an inner ConstraintLayout and a plain View. bind
 * checks thirteen child IDs one after another and builds the binding only after all thirteen are
 * found. Both inflate forms create the view first and then run the same lookups, so a layout
 * missing any child throws NullPointerException naming the first missing ID, whichever entry point
 * is used.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ItemScheduleTemplatesAptRowsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEnd;

  /**
   * The edit texts and their TextInputLayout wrappers are found by separate IDs, so the layout
   * must give each its own ID and each must be present for bind to succeed.
   */
  @NonNull
  public final TextInputEditText etEndTime;

  @NonNull
  public final TextInputEditText etStartTime;

  @NonNull
  public final AppCompatImageView ivCreateSlots;

  @NonNull
  public final AppCompatImageView ivMinus;

  @NonNull
  public final RadioGroup radioGroupFilter;

  /**
   * The two buttons are bound separately from radioGroupFilter, so callers can read or set either
   * button directly as well as through the group.
   */
  @NonNull
  public final RadioButton rbAvailable;

  @NonNull
  public final RadioButton rbUnavailable;

  @NonNull
  public final Spinner spSlotDuration;

  @NonNull
  public final TextInputLayout tilEndTime;

  @NonNull
  public final TextInputLayout tilStartTime;

  @NonNull
  public final AppCompatTextView tvDuration;

  /**
   * Typed as a plain View, so bind accepts whatever view type carries this ID, and only View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View vTemplateChild;

  private ItemScheduleTemplatesAptRowsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEnd, @NonNull TextInputEditText etEndTime,
      @NonNull TextInputEditText etStartTime, @NonNull AppCompatImageView ivCreateSlots,
      @NonNull AppCompatImageView ivMinus, @NonNull RadioGroup radioGroupFilter,
      @NonNull RadioButton rbAvailable, @NonNull RadioButton rbUnavailable,
      @NonNull Spinner spSlotDuration, @NonNull TextInputLayout tilEndTime,
      @NonNull TextInputLayout tilStartTime, @NonNull AppCompatTextView tvDuration,
      @NonNull View vTemplateChild) {
    this.rootView = rootView;
    this.clEnd = clEnd;
    this.etEndTime = etEndTime;
    this.etStartTime = etStartTime;
    this.ivCreateSlots = ivCreateSlots;
    this.ivMinus = ivMinus;
    this.radioGroupFilter = radioGroupFilter;
    this.rbAvailable = rbAvailable;
    this.rbUnavailable = rbUnavailable;
    this.spSlotDuration = spSlotDuration;
    this.tilEndTime = tilEndTime;
    this.tilStartTime = tilStartTime;
    this.tvDuration = tvDuration;
    this.vTemplateChild = vTemplateChild;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleTemplatesAptRowsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached, so
    // the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleTemplatesAptRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the view is added below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_templates_apt_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleTemplatesAptRowsBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that the code after the block can report exactly which
    // view was missing.
    int id;
    missingId: {
      id = R.id.clEnd;
      ConstraintLayout clEnd = ViewBindings.findChildViewById(rootView, id);
      if (clEnd == null) {
        break missingId;
      }

      id = R.id.etEndTime;
      TextInputEditText etEndTime = ViewBindings.findChildViewById(rootView, id);
      if (etEndTime == null) {
        break missingId;
      }

      id = R.id.etStartTime;
      TextInputEditText etStartTime = ViewBindings.findChildViewById(rootView, id);
      if (etStartTime == null) {
        break missingId;
      }

      id = R.id.ivCreateSlots;
      AppCompatImageView ivCreateSlots = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateSlots == null) {
        break missingId;
      }

      id = R.id.ivMinus;
      AppCompatImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      // The group is checked before its buttons, so if the layout lost radioGroupFilter the error
      // names it and the two buttons are never looked up.
      id = R.id.radioGroupFilter;
      RadioGroup radioGroupFilter = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFilter == null) {
        break missingId;
      }

      id = R.id.rbAvailable;
      RadioButton rbAvailable = ViewBindings.findChildViewById(rootView, id);
      if (rbAvailable == null) {
        break missingId;
      }

      id = R.id.rbUnavailable;
      RadioButton rbUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (rbUnavailable == null) {
        break missingId;
      }

      id = R.id.spSlotDuration;
      Spinner spSlotDuration = ViewBindings.findChildViewById(rootView, id);
      if (spSlotDuration == null) {
        break missingId;
      }

      id = R.id.tilEndTime;
      TextInputLayout tilEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tilEndTime == null) {
        break missingId;
      }

      id = R.id.tilStartTime;
      TextInputLayout tilStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tilStartTime == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.vTemplateChild;
      View vTemplateChild = ViewBindings.findChildViewById(rootView, id);
      if (vTemplateChild == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several pairs share a type
      // (two TextInputEditText, two AppCompatImageView, two RadioButton, two TextInputLayout), so
      // a swap would still compile and silently bind the wrong view. The cast also requires the
      // root to be a ConstraintLayout.
      return new ItemScheduleTemplatesAptRowsBinding((ConstraintLayout) rootView, clEnd, etEndTime,
          etStartTime, ivCreateSlots, ivMinus, radioGroupFilter, rbAvailable, rbUnavailable,
          spSlotDuration, tilEndTime, tilStartTime, tvDuration, vTemplateChild);
    }
    // Turns the ID left in id into its package:type/entry name, so the message names the view
    // whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

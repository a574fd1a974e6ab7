/*
 * Holds typed references to the views of the dialog_manage_slots layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up each id
 * below the root in a fixed order. Only when all 23 are found does it pass them to the private
 * constructor; otherwise it throws a NullPointerException naming the first id it could not find.
 * All fields are final and set once.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Once an instance exists, every public field is non-null, because the private constructor is
 * reached only from bind after all lookups succeed. No view gets an adapter, listener or text from
 * this class.
 */
public final class DialogManageSlotsBinding implements ViewBinding {
  /**
   * The layout root itself, exposed only through getRoot; every public field was found among its
   * descendants, not at the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clEnd;

  @NonNull
  public final ConstraintLayout clStart;

  @NonNull
  public final TextInputEditText etEndDate;

  @NonNull
  public final TextInputEditText etEndTime;

  @NonNull
  public final TextInputEditText etStartDate;

  @NonNull
  public final TextInputEditText etStartTime;

  @NonNull
  public final ExtendedFloatingActionButton fabSubmit;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout llSlotDuration;

  @NonNull
  public final ConstraintLayout llSlotType;

  @NonNull
  public final RadioGroup radioGroupFilter;

  @NonNull
  public final RadioButton rbAvailable;

  @NonNull
  public final RadioButton rbUnavailable;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final Spinner spSlotDuration;

  @NonNull
  public final Spinner spSlotType;

  @NonNull
  public final TextInputLayout tilEndDate;

  @NonNull
  public final TextInputLayout tilEndTime;

  @NonNull
  public final TextInputLayout tilStartDate;

  @NonNull
  public final TextInputLayout tilStartTime;

  @NonNull
  public final AppCompatTextView tvApptType;

  @NonNull
  public final AppCompatTextView tvManageSlotsTitle;

  @NonNull
  public final AppCompatTextView tvSlotDurations;

  /**
   * Private, and called only from bind, which supplies arguments in field order. Adding a view
   * means changing the field list, this signature, the assignments and the final call in bind
   * together.
   */
  private DialogManageSlotsBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clEnd, @NonNull ConstraintLayout clStart,
      @NonNull TextInputEditText etEndDate, @NonNull TextInputEditText etEndTime,
      @NonNull TextInputEditText etStartDate, @NonNull TextInputEditText etStartTime,
      @NonNull ExtendedFloatingActionButton fabSubmit, @NonNull AppCompatImageView ivClose,
      @NonNull ConstraintLayout llSlotDuration, @NonNull ConstraintLayout llSlotType,
      @NonNull RadioGroup radioGroupFilter, @NonNull RadioButton rbAvailable,
      @NonNull RadioButton rbUnavailable, @NonNull ConstraintLayout rlTitle,
      @NonNull Spinner spSlotDuration, @NonNull Spinner spSlotType,
      @NonNull TextInputLayout tilEndDate, @NonNull TextInputLayout tilEndTime,
      @NonNull TextInputLayout tilStartDate, @NonNull TextInputLayout tilStartTime,
      @NonNull AppCompatTextView tvApptType, @NonNull AppCompatTextView tvManageSlotsTitle,
      @NonNull AppCompatTextView tvSlotDurations) {
    this.rootView = rootView;
    this.clEnd = clEnd;
    this.clStart = clStart;
    this.etEndDate = etEndDate;
    this.etEndTime = etEndTime;
    this.etStartDate = etStartDate;
    this.etStartTime = etStartTime;
    this.fabSubmit = fabSubmit;
    this.ivClose = ivClose;
    this.llSlotDuration = llSlotDuration;
    this.llSlotType = llSlotType;
    this.radioGroupFilter = radioGroupFilter;
    this.rbAvailable = rbAvailable;
    this.rbUnavailable = rbUnavailable;
    this.rlTitle = rlTitle;
    this.spSlotDuration = spSlotDuration;
    this.spSlotType = spSlotType;
    this.tilEndDate = tilEndDate;
    this.tilEndTime = tilEndTime;
    this.tilStartDate = tilStartDate;
    this.tilStartTime = tilStartTime;
    this.tvApptType = tvApptType;
    this.tvManageSlotsTitle = tvManageSlotsTitle;
    this.tvSlotDurations = tvSlotDurations;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout, so callers can use the root
    // without casting.
    return rootView;
  }

  @NonNull
  public static DialogManageSlotsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. With a null parent, LayoutInflater builds
    // no layout params for the root, so its layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManageSlotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned view is the layout root rather
    // than the parent; the parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_manage_slots, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true with a null parent fails
    // here with a NullPointerException; a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogManageSlotsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup either falls through to the next or breaks out of this labeled block, skipping
    // the return. When control reaches the code after the block, id holds the id of the lookup
    // that failed.
    missingId: {
      // Lookups run in field order and stop at the first miss: if both etEndDate and fabSubmit
      // were absent, only etEndDate would be reported. Each result is cast to the declared type,
      // so a view that exists under this id but has another class throws ClassCastException
      // instead.
      id = R.id.clEnd;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself, and returns null when nothing matches.
      ConstraintLayout clEnd = ViewBindings.findChildViewById(rootView, id);
      if (clEnd == null) {
        break missingId;
      }

      id = R.id.clStart;
      ConstraintLayout clStart = ViewBindings.findChildViewById(rootView, id);
      if (clStart == null) {
        break missingId;
      }

      id = R.id.etEndDate;
      TextInputEditText etEndDate = ViewBindings.findChildViewById(rootView, id);
      if (etEndDate == null) {
        break missingId;
      }

      id = R.id.etEndTime;
      TextInputEditText etEndTime = ViewBindings.findChildViewById(rootView, id);
      if (etEndTime == null) {
        break missingId;
      }

      id = R.id.etStartDate;
      TextInputEditText etStartDate = ViewBindings.findChildViewById(rootView, id);
      if (etStartDate == null) {
        break missingId;
      }

      id = R.id.etStartTime;
      TextInputEditText etStartTime = ViewBindings.findChildViewById(rootView, id);
      if (etStartTime == null) {
        break missingId;
      }

      id = R.id.fabSubmit;
      ExtendedFloatingActionButton fabSubmit = ViewBindings.findChildViewById(rootView, id);
      if (fabSubmit == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llSlotDuration;
      ConstraintLayout llSlotDuration = ViewBindings.findChildViewById(rootView, id);
      if (llSlotDuration == null) {
        break missingId;
      }

      id = R.id.llSlotType;
      ConstraintLayout llSlotType = ViewBindings.findChildViewById(rootView, id);
      if (llSlotType == null) {
        break missingId;
      }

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

      id = R.id.rlTitle;
      ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.spSlotDuration;
      Spinner spSlotDuration = ViewBindings.findChildViewById(rootView, id);
      if (spSlotDuration == null) {
        break missingId;
      }

      id = R.id.spSlotType;
      Spinner spSlotType = ViewBindings.findChildViewById(rootView, id);
      if (spSlotType == null) {
        break missingId;
      }

      id = R.id.tilEndDate;
      TextInputLayout tilEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tilEndDate == null) {
        break missingId;
      }

      id = R.id.tilEndTime;
      TextInputLayout tilEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tilEndTime == null) {
        break missingId;
      }

      id = R.id.tilStartDate;
      TextInputLayout tilStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tilStartDate == null) {
        break missingId;
      }

      id = R.id.tilStartTime;
      TextInputLayout tilStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tilStartTime == null) {
        break missingId;
      }

      id = R.id.tvApptType;
      AppCompatTextView tvApptType = ViewBindings.findChildViewById(rootView, id);
      if (tvApptType == null) {
        break missingId;
      }

      id = R.id.tvManageSlotsTitle;
      AppCompatTextView tvManageSlotsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvManageSlotsTitle == null) {
        break missingId;
      }

      id = R.id.tvSlotDurations;
      AppCompatTextView tvSlotDurations = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotDurations == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeed. The cast of the root is the last check, so a
      // root that is not a RelativeLayout fails with ClassCastException only after every child id
      // has been found.
      return new DialogManageSlotsBinding((RelativeLayout) rootView, clEnd, clStart, etEndDate,
          etEndTime, etStartDate, etStartTime, fabSubmit, ivClose, llSlotDuration, llSlotType,
          radioGroupFilter, rbAvailable, rbUnavailable, rlTitle, spSlotDuration, spSlotType,
          tilEndDate, tilEndTime, tilStartDate, tilStartTime, tvApptType, tvManageSlotsTitle,
          tvSlotDurations);
    }
    // Turns the failing numeric id back into its full resource name, which ends in id/ followed by
    // the entry, such as id/fabSubmit, so the message points at the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so both inflate overloads throw it too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

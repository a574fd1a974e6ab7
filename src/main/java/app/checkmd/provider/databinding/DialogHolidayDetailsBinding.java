/*
 * Gives typed access to the thirteen child views of the holiday-details dialog layout and to its
 * ConstraintLayout root. Callers either call inflate, which inflates the layout resource and
 * passes the result to bind, or call bind on a view they already inflated. bind looks up every
 * required child id in a fixed order, stops at the first one missing and throws with its resource
 * name, and otherwise hands all the views to the private constructor. Because the constructor is
 * private and every field is final, each instance holds views that were all found at bind time and
 * never change afterwards.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * ViewBinding class for dialog_holiday_details.xml
 */
public final class DialogHolidayDetailsBinding implements ViewBinding {
  /**
   * Construct ViewBinding class for dialog_holiday_details.xml
   * @param rootView View to be bound
   * @param cvStartLayout ConstraintLayout
   * @param cvYearLayout ConstraintLayout
   * @param etEndDate TextInputEditText
   * @param etNote TextInputEditText
   * @param etStartDate TextInputEditText
   * @param fabSubmit ExtendedFloatingActionButton
   * @param ivClose AppCompatImageView
   * @param sbEveryYear SwitchCompat
   * @param tilEndDate TextInputLayout
   * @param tilNote TextInputLayout
   * @param tilStartDate TextInputLayout
   * @param tvEveryYear AppCompatTextView
   * @param tvTitle AppCompatTextView
   */
  private DialogHolidayDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvStartLayout, @NonNull ConstraintLayout cvYearLayout,
      @NonNull TextInputEditText etEndDate, @NonNull TextInputEditText etNote,
      @NonNull TextInputEditText etStartDate, @NonNull ExtendedFloatingActionButton fabSubmit,
      @NonNull AppCompatImageView ivClose, @NonNull SwitchCompat sbEveryYear,
      @NonNull TextInputLayout tilEndDate, @NonNull TextInputLayout tilNote,
      @NonNull TextInputLayout tilStartDate, @NonNull AppCompatTextView tvEveryYear,
      @NonNull AppCompatTextView tvTitle) {
    // Only bind calls this constructor, and only after every lookup returned a non-null view, so
    // the @NonNull fields always hold real views.
    this.rootView = rootView;
    this.cvStartLayout = cvStartLayout;
    this.cvYearLayout = cvYearLayout;
    this.etEndDate = etEndDate;
    this.etNote = etNote;
    this.etStartDate = etStartDate;
    this.fabSubmit = fabSubmit;
    this.ivClose = ivClose;
    this.sbEveryYear = sbEveryYear;
    this.tilEndDate = tilEndDate;
    this.tilNote = tilNote;
    this.tilStartDate = tilStartDate;
    this.tvEveryYear = tvEveryYear;
    this.tvTitle = tvTitle;
  }

  /**
   * Get root of the ViewBinding class
   * @return root
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast from its argument; every child field sits
    // somewhere beneath this view.
    return rootView;
  }

  /**
   * Initialize ViewBinding class
   * @param inflater LayoutInflater
   * @return Initialized ViewBinding class
   */
  @NonNull
  public static DialogHolidayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the layout detached, so the root's layout
    // params from the XML are not applied until it is added somewhere.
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
  public static DialogHolidayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here (third argument false), because attaching inside inflate would
    // make it return the parent instead of the layout root; parent, when given, only supplies
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_holiday_details, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root in both cases, so attaching or not does not change which
    // views are found.
    return bind(root);
  }

  /**
   * Get view binding
   * @param rootView View to be bound
   * @return Initialized ViewBinding class
   */
  @NonNull
  public static DialogHolidayDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code after it; reaching the
    // return inside means all thirteen lookups succeeded.
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id of the view
      // that was missing.
      id = R.id.cvStartLayout;
      ConstraintLayout cvStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvStartLayout == null) {
        break missingId;
      }

      id = R.id.cvYearLayout;
      ConstraintLayout cvYearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvYearLayout == null) {
        break missingId;
      }

      id = R.id.etEndDate;
      TextInputEditText etEndDate = ViewBindings.findChildViewById(rootView, id);
      if (etEndDate == null) {
        break missingId;
      }

      id = R.id.etNote;
      TextInputEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.etStartDate;
      TextInputEditText etStartDate = ViewBindings.findChildViewById(rootView, id);
      if (etStartDate == null) {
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

      // The lookup's result is cast to the local's type, so a view with this id that is not a
      // SwitchCompat fails with ClassCastException rather than the missing-view error.
      id = R.id.sbEveryYear;
      SwitchCompat sbEveryYear = ViewBindings.findChildViewById(rootView, id);
      if (sbEveryYear == null) {
        break missingId;
      }

      id = R.id.tilEndDate;
      TextInputLayout tilEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tilEndDate == null) {
        break missingId;
      }

      id = R.id.tilNote;
      TextInputLayout tilNote = ViewBindings.findChildViewById(rootView, id);
      if (tilNote == null) {
        break missingId;
      }

      id = R.id.tilStartDate;
      TextInputLayout tilStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tilStartDate == null) {
        break missingId;
      }

      id = R.id.tvEveryYear;
      AppCompatTextView tvEveryYear = ViewBindings.findChildViewById(rootView, id);
      if (tvEveryYear == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new DialogHolidayDetailsBinding((ConstraintLayout) rootView, cvStartLayout,
          cvYearLayout, etEndDate, etNote, etStartDate, fabSubmit, ivClose, sbEveryYear,
          tilEndDate, tilNote, tilStartDate, tvEveryYear, tvTitle);
    }
    // Example: if the first six lookups succeed and ivClose is absent, id still equals
    // R.id.ivClose, so its name is reported and the six views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full package:type/entry form, so the message identifies the exact
    // id even across libraries.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * ConstraintLayout
   */
  @NonNull
  public final ConstraintLayout cvStartLayout;

  /**
   * ConstraintLayout
   */
  @NonNull
  public final ConstraintLayout cvYearLayout;

  /**
   * TextInputEditText
   */
  @NonNull
  public final TextInputEditText etEndDate;

  /**
   * TextInputEditText
   */
  @NonNull
  public final TextInputEditText etNote;

  /**
   * TextInputEditText
   */
  @NonNull
  public final TextInputEditText etStartDate;

  /**
   * ExtendedFloatingActionButton
   */
  @NonNull
  public final ExtendedFloatingActionButton fabSubmit;

  /**
   * AppCompatImageView
   */
  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * SwitchCompat
   */
  @NonNull
  public final SwitchCompat sbEveryYear;

  /**
   * TextInputLayout
   */
  @NonNull
  public final TextInputLayout tilEndDate;

  /**
   * TextInputLayout
   */
  @NonNull
  public final TextInputLayout tilNote;

  /**
   * TextInputLayout
   */
  @NonNull
  public final TextInputLayout tilStartDate;

  /**
   * AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvEveryYear;

  /**
   * AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Kept private and read only through getRoot, which returns it as the narrower ConstraintLayout
   * type.
   */
  private final ConstraintLayout rootView;
}

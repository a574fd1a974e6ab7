/*
 * Gives typed access to the eight child views of the manage-available-slots dialog layout and to
 * its RelativeLayout root. inflate inflates the layout and delegates to bind; bind checks each
 * required id in declaration order and either throws naming the first missing one or builds the
 * instance through the private constructor. The two radio buttons and their radio group are found
 * independently by their own ids, so the binding holds direct references to all three without
 * going through the group.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * ViewBinding for dialog_manage_availableslots.xml
 */
public final class DialogManageAvailableslotsBinding implements ViewBinding {
  /**
   * Constructor for ViewBinding class dialog_manage_availableslots.xml
   * @param rootView View to be bound
   * @param fabSubmit ExtendedFloatingActionButton
   * @param ivClose AppCompatImageView
   * @param radioGroupFilter RadioGroup
   * @param rbAvailable RadioButton
   * @param rbUnavailable RadioButton
   * @param rlTitle ConstraintLayout
   * @param tvManageSlotsTitle AppCompatTextView
   * @param tvNumSlotsAvailable AppCompatTextView
   */
  private DialogManageAvailableslotsBinding(@NonNull RelativeLayout rootView,
      @NonNull ExtendedFloatingActionButton fabSubmit, @NonNull AppCompatImageView ivClose,
      @NonNull RadioGroup radioGroupFilter, @NonNull RadioButton rbAvailable,
      @NonNull RadioButton rbUnavailable, @NonNull ConstraintLayout rlTitle,
      @NonNull AppCompatTextView tvManageSlotsTitle,
      @NonNull AppCompatTextView tvNumSlotsAvailable) {
    // Reached only from bind once all eight lookups returned non-null views; the fields are final
    // and are never reassigned.
    this.rootView = rootView;
    this.fabSubmit = fabSubmit;
    this.ivClose = ivClose;
    this.radioGroupFilter = radioGroupFilter;
    this.rbAvailable = rbAvailable;
    this.rbUnavailable = rbUnavailable;
    this.rlTitle = rlTitle;
    this.tvManageSlotsTitle = tvManageSlotsTitle;
    this.tvNumSlotsAvailable = tvNumSlotsAvailable;
  }

  /**
   * Method to get root
   * @return root
   */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    // Returns the root exactly as bind cast it, so it is the same view that was passed to bind or
    // produced by inflate.
    return rootView;
  }

  /**
   * Initialize ViewBinding class
   * @param inflater LayoutInflater
   * @return Initialized ViewBinding class
   */
  @NonNull
  public static DialogManageAvailableslotsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container: no parent for layout params and no
    // attaching.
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
  public static DialogManageAvailableslotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind needs; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.dialog_manage_availableslots, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is invoked on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Get ViewBinding
   * @param rootView View to be bound
   * @return Initialized ViewBinding class
   */
  @NonNull
  public static DialogManageAvailableslotsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id.
    int id;
    // A break from anywhere inside this block skips the return and falls through to the exception
    // built from the current id.
    missingId: {
      // Each step sets id before searching, which is how the code after the block knows which view
      // was missing.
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

      id = R.id.radioGroupFilter;
      RadioGroup radioGroupFilter = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFilter == null) {
        break missingId;
      }

      // rbAvailable and rbUnavailable are searched from rootView like every other view, not
      // through radioGroupFilter, so they are found wherever they sit beneath the root.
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

      // rlTitle is typed as ConstraintLayout here, so the view with this id must be a
      // ConstraintLayout or the cast fails with ClassCastException.
      id = R.id.rlTitle;
      ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvManageSlotsTitle;
      AppCompatTextView tvManageSlotsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvManageSlotsTitle == null) {
        break missingId;
      }

      id = R.id.tvNumSlotsAvailable;
      AppCompatTextView tvNumSlotsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNumSlotsAvailable == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException at this
      // cast.
      return new DialogManageAvailableslotsBinding((RelativeLayout) rootView, fabSubmit, ivClose,
          radioGroupFilter, rbAvailable, rbUnavailable, rlTitle, tvManageSlotsTitle,
          tvNumSlotsAvailable);
    }
    // Example: if fabSubmit and ivClose are found but radioGroupFilter is not, id is
    // R.id.radioGroupFilter here and the five later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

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
   * RadioGroup
   */
  @NonNull
  public final RadioGroup radioGroupFilter;

  /**
   * RadioButton
   */
  @NonNull
  public final RadioButton rbAvailable;

  /**
   * RadioButton
   */
  @NonNull
  public final RadioButton rbUnavailable;

  /**
   * ConstraintLayout
   */
  @NonNull
  public final ConstraintLayout rlTitle;

  /**
   * AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvManageSlotsTitle;

  /**
   * AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvNumSlotsAvailable;

  /**
   * Private so callers reach the root only through getRoot.
   */
  private final RelativeLayout rootView;
}

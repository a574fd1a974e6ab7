/*
 * Binds the apt_setting_dialog layout, rooted in a ConstraintLayout, to fourteen typed fields:
 * three constraint containers, a linear layout, an edit text, a spinner, a recycler view, an
 * extended floating action button, two image views and four text views. Callers get an instance
 * through inflate, which inflates the layout and then delegates to bind, or by calling bind on a
 * root they already have. bind checks each view in declaration order and builds the binding only
 * when none is missing, so once an instance exists none of its fields is null. A missing view ends
 * in an exception that names it.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class AptSettingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAutoIDGroup;

  @NonNull
  public final ConstraintLayout clCancelLayout;

  @NonNull
  public final AppCompatEditText etCancelCount;

  @NonNull
  public final ExtendedFloatingActionButton fabSubmit;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDrop;

  /**
   * Typed as LinearLayout; bind assigns the lookup result to this type, so a different widget
   * class under this id fails with ClassCastException during binding.
   */
  @NonNull
  public final LinearLayout rlCancelTime;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final RecyclerView rvAptList;

  @NonNull
  public final AppCompatSpinner spCancelTimeType;

  @NonNull
  public final AppCompatTextView tvCancelTitle;

  @NonNull
  public final AppCompatTextView tvManageSlotsTitle;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  @NonNull
  public final AppCompatTextView tvTitleBooking;

  /**
   * Private: its only caller is bind, which has already proved the root and all fourteen child
   * views non-null.
   */
  private AptSettingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAutoIDGroup, @NonNull ConstraintLayout clCancelLayout,
      @NonNull AppCompatEditText etCancelCount, @NonNull ExtendedFloatingActionButton fabSubmit,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivDrop,
      @NonNull LinearLayout rlCancelTime, @NonNull ConstraintLayout rlTitle,
      @NonNull RecyclerView rvAptList, @NonNull AppCompatSpinner spCancelTimeType,
      @NonNull AppCompatTextView tvCancelTitle, @NonNull AppCompatTextView tvManageSlotsTitle,
      @NonNull AppCompatTextView tvNoDataFound, @NonNull AppCompatTextView tvTitleBooking) {
    this.rootView = rootView;
    this.clAutoIDGroup = clAutoIDGroup;
    this.clCancelLayout = clCancelLayout;
    this.etCancelCount = etCancelCount;
    this.fabSubmit = fabSubmit;
    this.ivClose = ivClose;
    this.ivDrop = ivDrop;
    this.rlCancelTime = rlCancelTime;
    this.rlTitle = rlTitle;
    this.rvAptList = rvAptList;
    this.spCancelTimeType = spCancelTimeType;
    this.tvCancelTitle = tvCancelTitle;
    this.tvManageSlotsTitle = tvManageSlotsTitle;
    this.tvNoDataFound = tvNoDataFound;
    this.tvTitleBooking = tvTitleBooking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing no parent and false: the root is built without a container's layout parameters
   * and left detached for the caller to place.
   */
  @NonNull
  public static AptSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AptSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so LayoutInflater returns this layout's root, which bind
    // requires, instead of the parent.
    View root = inflater.inflate(R.layout.apt_setting_dialog, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AptSettingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id left at that view's id, and the statements
    // after the block report it. Because the checks run in order, a layout lacking both
    // etCancelCount and rvAptList reports etCancelCount.
    missingId: {
      id = R.id.clAutoIDGroup;
      ConstraintLayout clAutoIDGroup = ViewBindings.findChildViewById(rootView, id);
      if (clAutoIDGroup == null) {
        break missingId;
      }

      id = R.id.clCancelLayout;
      ConstraintLayout clCancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (clCancelLayout == null) {
        break missingId;
      }

      id = R.id.etCancelCount;
      AppCompatEditText etCancelCount = ViewBindings.findChildViewById(rootView, id);
      if (etCancelCount == null) {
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

      id = R.id.ivDrop;
      AppCompatImageView ivDrop = ViewBindings.findChildViewById(rootView, id);
      if (ivDrop == null) {
        break missingId;
      }

      id = R.id.rlCancelTime;
      LinearLayout rlCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (rlCancelTime == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvAptList;
      RecyclerView rvAptList = ViewBindings.findChildViewById(rootView, id);
      if (rvAptList == null) {
        break missingId;
      }

      id = R.id.spCancelTimeType;
      AppCompatSpinner spCancelTimeType = ViewBindings.findChildViewById(rootView, id);
      if (spCancelTimeType == null) {
        break missingId;
      }

      id = R.id.tvCancelTitle;
      AppCompatTextView tvCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTitle == null) {
        break missingId;
      }

      id = R.id.tvManageSlotsTitle;
      AppCompatTextView tvManageSlotsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvManageSlotsTitle == null) {
        break missingId;
      }

      id = R.id.tvNoDataFound;
      AppCompatTextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      id = R.id.tvTitleBooking;
      AppCompatTextView tvTitleBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBooking == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout is the last check; a root of another class throws
      // ClassCastException here even after every child was found.
      return new AptSettingDialogBinding((ConstraintLayout) rootView, clAutoIDGroup, clCancelLayout,
          etCancelCount, fabSubmit, ivClose, ivDrop, rlCancelTime, rlTitle, rvAptList,
          spCancelTimeType, tvCancelTitle, tvManageSlotsTitle, tvNoDataFound, tvTitleBooking);
    }
    // getResourceName gives the package-qualified name of the id. The message reads "Missing
    // required view with ID: " followed by a name ending in id/tvTitleBooking when only that view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

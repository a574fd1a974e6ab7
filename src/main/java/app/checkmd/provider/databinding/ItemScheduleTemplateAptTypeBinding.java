/*
 * Binds one row of the item_schedule_template_apt_type layout to typed fields: the root, an inner
 * ConstraintLayout, a minus icon, a nested RecyclerView, a spinner and a label. Both inflate forms
 * end in bind, which looks up each child by ID in a fixed order and calls the private constructor
 * only when all five are found. Because the constructor is reached only from bind and every field
 * is final, each field of a built binding refers to a real view for the binding's whole life.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class ItemScheduleTemplateAptTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTempRow;

  @NonNull
  public final AppCompatImageView ivAptTypeMinus;

  @NonNull
  public final RecyclerView rvScheduleTemplateChild;

  @NonNull
  public final Spinner spApptType;

  @NonNull
  public final AppCompatTextView tvAptType;

  private ItemScheduleTemplateAptTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTempRow, @NonNull AppCompatImageView ivAptTypeMinus,
      @NonNull RecyclerView rvScheduleTemplateChild, @NonNull Spinner spApptType,
      @NonNull AppCompatTextView tvAptType) {
    this.rootView = rootView;
    this.clTempRow = clTempRow;
    this.ivAptTypeMinus = ivAptTypeMinus;
    this.rvScheduleTemplateChild = rvScheduleTemplateChild;
    this.spApptType = spApptType;
    this.tvAptType = tvAptType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleTemplateAptTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleTemplateAptTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from the
    // parent without adding the view. The view is then added below only when attachToParent is
    // true, and in that case parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_schedule_template_apt_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleTemplateAptTypeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // failed. For example, if the layout has no spApptType, id equals R.id.spApptType when control
    // reaches the throw.
    int id;
    missingId: {
      id = R.id.clTempRow;
      ConstraintLayout clTempRow = ViewBindings.findChildViewById(rootView, id);
      if (clTempRow == null) {
        break missingId;
      }

      id = R.id.ivAptTypeMinus;
      AppCompatImageView ivAptTypeMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivAptTypeMinus == null) {
        break missingId;
      }

      id = R.id.rvScheduleTemplateChild;
      RecyclerView rvScheduleTemplateChild = ViewBindings.findChildViewById(rootView, id);
      if (rvScheduleTemplateChild == null) {
        break missingId;
      }

      id = R.id.spApptType;
      Spinner spApptType = ViewBindings.findChildViewById(rootView, id);
      if (spApptType == null) {
        break missingId;
      }

      id = R.id.tvAptType;
      AppCompatTextView tvAptType = ViewBindings.findChildViewById(rootView, id);
      if (tvAptType == null) {
        break missingId;
      }

      return new ItemScheduleTemplateAptTypeBinding((ConstraintLayout) rootView, clTempRow,
          ivAptTypeMinus, rvScheduleTemplateChild, spApptType, tvAptType);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the missing view instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to nine views of the dialog_master_vacation_list layout under a
 * RelativeLayout root, including a RecyclerView, a MaterialCheckBox and a TableLayout. inflate
 * builds the view tree detached, optionally adds it to a parent, then calls bind. bind finds each
 * id below the root and either builds the instance or throws a NullPointerException naming the
 * first id not found.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class DialogMasterVacationListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCheckBox cbSelectAll;

  @NonNull
  public final ExtendedFloatingActionButton fabSubmit;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TableLayout ll1;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvVacationMasterList;

  @NonNull
  public final AppCompatTextView tvManageSlotsTitle;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  /**
   * Typed as plain View, so the lookup for vView1 accepts any view class under that id and cannot
   * fail on type.
   */
  @NonNull
  public final View vView1;

  /**
   * Private; bind is its only caller, after all nine views are found, so no field can be null.
   */
  private DialogMasterVacationListBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCheckBox cbSelectAll, @NonNull ExtendedFloatingActionButton fabSubmit,
      @NonNull AppCompatImageView ivClose, @NonNull TableLayout ll1,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvVacationMasterList,
      @NonNull AppCompatTextView tvManageSlotsTitle, @NonNull AppCompatTextView tvNoDataFound,
      @NonNull View vView1) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.fabSubmit = fabSubmit;
    this.ivClose = ivClose;
    this.ll1 = ll1;
    this.rlTitle = rlTitle;
    this.rvVacationMasterList = rvVacationMasterList;
    this.tvManageSlotsTitle = tvManageSlotsTitle;
    this.tvNoDataFound = tvNoDataFound;
    this.vView1 = vView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMasterVacationListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMasterVacationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind needs;
    // attaching to parent happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_master_vacation_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMasterVacationListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the error path with id still set to that
    // lookup's id.
    missingId: {
      // Order decides which id is reported: with cbSelectAll and tvNoDataFound both absent, only
      // cbSelectAll appears in the message.
      id = R.id.cbSelectAll;
      MaterialCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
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

      id = R.id.ll1;
      TableLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvVacationMasterList;
      RecyclerView rvVacationMasterList = ViewBindings.findChildViewById(rootView, id);
      if (rvVacationMasterList == null) {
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

      id = R.id.vView1;
      View vView1 = ViewBindings.findChildViewById(rootView, id);
      if (vView1 == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a RelativeLayout surfaces as
      // ClassCastException only once every child id has been found.
      return new DialogMasterVacationListBinding((RelativeLayout) rootView, cbSelectAll, fabSubmit,
          ivClose, ll1, rlTitle, rvVacationMasterList, tvManageSlotsTitle, tvNoDataFound, vView1);
    }
    // getResourceName gives the package-qualified id name, such as one ending in
    // id/rvVacationMasterList, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

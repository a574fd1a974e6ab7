/*
 * Holds direct references to the checkbox and two text views of an item_master_vacation layout
 * whose root is a TableLayout. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each child by id and throws a NullPointerException naming the first missing one.
 * bind can also wrap a view inflated elsewhere.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class ItemMasterVacationBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final MaterialCheckBox cbSelect;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvHolidayName;

  /**
   * Private, so instances come only from bind after every view was checked for null.
   */
  private ItemMasterVacationBinding(@NonNull TableLayout rootView,
      @NonNull MaterialCheckBox cbSelect, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvHolidayName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.tvDate = tvDate;
    this.tvHolidayName = tvHolidayName;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMasterVacationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMasterVacationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params, then addView attaches
    // explicitly; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_master_vacation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMasterVacationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if cbSelect and tvDate resolve but tvHolidayName does not, id still holds
    // R.id.tvHolidayName at the break, so that name ends the message.
    missingId: {
      id = R.id.cbSelect;
      MaterialCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHolidayName;
      AppCompatTextView tvHolidayName = ViewBindings.findChildViewById(rootView, id);
      if (tvHolidayName == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a TableLayout, even after all three
      // children were found.
      return new ItemMasterVacationBinding((TableLayout) rootView, cbSelect, tvDate,
          tvHolidayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

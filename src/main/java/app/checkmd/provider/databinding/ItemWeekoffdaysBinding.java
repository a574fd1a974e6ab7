/*
 * Binds the item_weekoffdays layout, whose ConstraintLayout root holds one required checkbox,
 * cbWeekOffDay. The inflate overloads create the tree and pass its root to bind, which looks the
 * checkbox up by ID and throws, naming the ID, if it is absent.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class ItemWeekoffdaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbWeekOffDay;

  private ItemWeekoffdaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbWeekOffDay) {
    this.rootView = rootView;
    this.cbWeekOffDay = cbWeekOffDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekoffdaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekoffdaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached below when attachToParent
    // is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_weekoffdays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekoffdaysBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below with id still set to R.id.cbWeekOffDay.
    missingId: {
      id = R.id.cbWeekOffDay;
      AppCompatCheckBox cbWeekOffDay = ViewBindings.findChildViewById(rootView, id);
      if (cbWeekOffDay == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemWeekoffdaysBinding((ConstraintLayout) rootView, cbWeekOffDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

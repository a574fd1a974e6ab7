/*
 * Binds the item_apt_settings layout to a ConstraintLayout root holding a procedure switch and a
 * plain View stored as vClinicVisit. inflate creates the tree detached, adds it to the parent only
 * when asked, then calls bind. bind looks up the switch before the view and throws, naming the
 * first id it finds missing.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class ItemAptSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat swProcedure;

  /**
   * The field is typed as plain View, so a widget of any type under this id satisfies bind.
   */
  @NonNull
  public final View vClinicVisit;

  private ItemAptSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat swProcedure, @NonNull View vClinicVisit) {
    this.rootView = rootView;
    this.swProcedure = swProcedure;
    this.vClinicVisit = vClinicVisit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAptSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAptSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_apt_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAptSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swProcedure;
      SwitchCompat swProcedure = ViewBindings.findChildViewById(rootView, id);
      if (swProcedure == null) {
        break missingId;
      }

      id = R.id.vClinicVisit;
      View vClinicVisit = ViewBindings.findChildViewById(rootView, id);
      if (vClinicVisit == null) {
        break missingId;
      }

      // Both children are non-null by this point, which keeps the @NonNull fields valid. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      return new ItemAptSettingsBinding((ConstraintLayout) rootView, swProcedure, vClinicVisit);
    }
    // If both children are absent, only swProcedure is named, because its lookup fails first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the week-off-days dialog layout to typed view references. inflate builds the view tree
 * from the layout resource and hands it to bind. bind looks up the list and the title by ID and
 * wraps them together with the root. The constructor is private and only bind calls it, after both
 * lookups succeed, so a binding's fields are never null.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class WeekoffdaysDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvWeekOffDialog;

  @NonNull
  public final AppCompatTextView tvTitleWeekOffDays;

  private WeekoffdaysDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvWeekOffDialog, @NonNull AppCompatTextView tvTitleWeekOffDays) {
    this.rootView = rootView;
    this.rvWeekOffDialog = rvWeekOffDialog;
    this.tvTitleWeekOffDays = tvTitleWeekOffDays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekoffdaysDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekoffdaysDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned root is the layout's own root
    // view, which bind casts to ConstraintLayout. Attaching, when asked for, happens afterwards
    // through addView.
    View root = inflater.inflate(R.layout.weekoffdays_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekoffdaysDialogBinding bind(@NonNull View rootView) {
    int id;
    // Either failed lookup breaks out of this labelled block to the error below, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.rvWeekOffDialog;
      RecyclerView rvWeekOffDialog = ViewBindings.findChildViewById(rootView, id);
      if (rvWeekOffDialog == null) {
        break missingId;
      }

      id = R.id.tvTitleWeekOffDays;
      AppCompatTextView tvTitleWeekOffDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWeekOffDays == null) {
        break missingId;
      }

      return new WeekoffdaysDialogBinding((ConstraintLayout) rootView, rvWeekOffDialog,
          tvTitleWeekOffDays);
    }
    // Turns the numeric ID into its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

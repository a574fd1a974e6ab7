/*
 * Binds the schedule_template_item layout: a ConstraintLayout root with two required children,
 * ivMoreOptions and tvTemplateName. inflate creates the tree and passes its root to bind. bind
 * looks up the children in that order and builds the holder only if both are found; otherwise it
 * throws with the name of the first absent ID.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class ScheduleTemplateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMoreOptions;

  @NonNull
  public final AppCompatTextView tvTemplateName;

  private ScheduleTemplateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMoreOptions, @NonNull AppCompatTextView tvTemplateName) {
    this.rootView = rootView;
    this.ivMoreOptions = ivMoreOptions;
    this.tvTemplateName = tvTemplateName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleTemplateItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched, so the throw can name it.
    int id;
    // Order matters for the message: if both children are missing, the error names ivMoreOptions,
    // because the first null breaks out before tvTemplateName is searched.
    missingId: {
      id = R.id.ivMoreOptions;
      AppCompatImageView ivMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOptions == null) {
        break missingId;
      }

      id = R.id.tvTemplateName;
      AppCompatTextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ScheduleTemplateItemBinding((ConstraintLayout) rootView, ivMoreOptions,
          tvTemplateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

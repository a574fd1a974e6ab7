/*
 * Holds the root and two children of item_schedule_template, a RecyclerView and a clinic text
 * view, created either by inflating the layout or by bind on an existing view. bind finds each
 * child by ID and, if one is absent, throws NullPointerException naming it instead of returning a
 * binding with a null field.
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

public final class ItemScheduleTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvScheduleTemplate;

  @NonNull
  public final AppCompatTextView tvClinic;

  private ItemScheduleTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvScheduleTemplate, @NonNull AppCompatTextView tvClinic) {
    this.rootView = rootView;
    this.rvScheduleTemplate = rvScheduleTemplate;
    this.tvClinic = tvClinic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is added to it below, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleTemplateBinding bind(@NonNull View rootView) {
    int id;
    // rvScheduleTemplate is checked before tvClinic, so if both are missing only
    // rvScheduleTemplate is reported, since the first break ends the block.
    missingId: {
      id = R.id.rvScheduleTemplate;
      RecyclerView rvScheduleTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvScheduleTemplate == null) {
        break missingId;
      }

      id = R.id.tvClinic;
      AppCompatTextView tvClinic = ViewBindings.findChildViewById(rootView, id);
      if (tvClinic == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here even when both children were found.
      return new ItemScheduleTemplateBinding((ConstraintLayout) rootView, rvScheduleTemplate,
          tvClinic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

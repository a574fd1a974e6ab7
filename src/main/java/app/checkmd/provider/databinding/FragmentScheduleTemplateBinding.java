/*
 * Binds the schedule template layout, whose root is a RelativeLayout, to six typed child views,
 * among them an edit field, an extended floating action button and a list. inflate builds the tree
 * and always delegates to bind. bind checks each child in a fixed order and constructs the holder
 * only when all six are found. A missing child stops binding with a NullPointerException that
 * names it, and a root of another type fails the cast.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FragmentScheduleTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTemplateLayout;

  @NonNull
  public final AppCompatEditText edTemplateName;

  @NonNull
  public final ExtendedFloatingActionButton fbSave;

  @NonNull
  public final RecyclerView rvScheduleTemplates;

  @NonNull
  public final AppCompatTextView tvAddProcedureType;

  @NonNull
  public final AppCompatTextView tvTemplateName;

  /**
   * Reachable only from bind, so the six children given here have all passed the null checks
   * there.
   */
  private FragmentScheduleTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clTemplateLayout, @NonNull AppCompatEditText edTemplateName,
      @NonNull ExtendedFloatingActionButton fbSave, @NonNull RecyclerView rvScheduleTemplates,
      @NonNull AppCompatTextView tvAddProcedureType, @NonNull AppCompatTextView tvTemplateName) {
    this.rootView = rootView;
    this.clTemplateLayout = clTemplateLayout;
    this.edTemplateName = edTemplateName;
    this.fbSave = fbSave;
    this.rvScheduleTemplates = rvScheduleTemplates;
    this.tvAddProcedureType = tvAddProcedureType;
    this.tvTemplateName = tvTemplateName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorter form with no parent and no attaching; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching is wanted, so the inflater returns
    // the root view itself rather than the parent. bind therefore always receives the layout's
    // root, and addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleTemplateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error below.
    int id;
    missingId: {
      // Views are checked in the listed order, so if several are absent, only the first one is
      // named in the error, starting with clTemplateLayout.
      id = R.id.clTemplateLayout;
      ConstraintLayout clTemplateLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTemplateLayout == null) {
        break missingId;
      }

      id = R.id.edTemplateName;
      AppCompatEditText edTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (edTemplateName == null) {
        break missingId;
      }

      id = R.id.fbSave;
      ExtendedFloatingActionButton fbSave = ViewBindings.findChildViewById(rootView, id);
      if (fbSave == null) {
        break missingId;
      }

      id = R.id.rvScheduleTemplates;
      RecyclerView rvScheduleTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvScheduleTemplates == null) {
        break missingId;
      }

      id = R.id.tvAddProcedureType;
      AppCompatTextView tvAddProcedureType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddProcedureType == null) {
        break missingId;
      }

      id = R.id.tvTemplateName;
      AppCompatTextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than with the missing-view error.
      return new FragmentScheduleTemplateBinding((RelativeLayout) rootView, clTemplateLayout,
          edTemplateName, fbSave, rvScheduleTemplates, tvAddProcedureType, tvTemplateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the schedule settings screen, so callers can reach them
 * without repeated id lookups. An instance comes only from inflate or bind. inflate builds the
 * view tree from the layout and hands its root to bind. bind finds each required child by id and
 * passes them all to the private constructor. The root must be a SwipeRefreshLayout, and every
 * listed child must exist beneath it, or bind throws before any instance is made. Every field is
 * final, so a binding keeps the same view objects for its whole lifetime.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * Implements ViewBinding, so shared code can accept any of these holders and reach the view tree
 * through getRoot alone.
 */
public final class FragmentScheduleSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that is also stored in
   * swipeRefresh, because bind takes both from one cast of the root.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clWeekOffDays;

  @NonNull
  public final RecyclerView rvTemplateList;

  @NonNull
  public final RecyclerView rvWeekOffDays;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  @NonNull
  public final AppCompatTextView tvNoDefDataFound;

  @NonNull
  public final AppCompatTextView tvSchedule;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleWeekOffDays;

  @NonNull
  public final MaterialTextView tvVacationTemp;

  @NonNull
  public final MaterialTextView tvVacationsTitle;

  /**
   * Private, so every instance passes through bind, which has already rejected a null for each
   * child argument.
   */
  private FragmentScheduleSettingsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout clWeekOffDays, @NonNull RecyclerView rvTemplateList,
      @NonNull RecyclerView rvWeekOffDays, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView tvAdd, @NonNull AppCompatTextView tvNoDataFound,
      @NonNull AppCompatTextView tvNoDefDataFound, @NonNull AppCompatTextView tvSchedule,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitleWeekOffDays,
      @NonNull MaterialTextView tvVacationTemp, @NonNull MaterialTextView tvVacationsTitle) {
    this.rootView = rootView;
    this.clWeekOffDays = clWeekOffDays;
    this.rvTemplateList = rvTemplateList;
    this.rvWeekOffDays = rvWeekOffDays;
    this.swipeRefresh = swipeRefresh;
    this.tvAdd = tvAdd;
    this.tvNoDataFound = tvNoDataFound;
    this.tvNoDefDataFound = tvNoDefDataFound;
    this.tvSchedule = tvSchedule;
    this.tvTitle = tvTitle;
    this.tvTitleWeekOffDays = tvTitleWeekOffDays;
    this.tvVacationTemp = tvVacationTemp;
    this.tvVacationsTitle = tvVacationsTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters from it.
    // Attaching is left to the check below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_schedule_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.clWeekOffDays;
      ConstraintLayout clWeekOffDays = ViewBindings.findChildViewById(rootView, id);
      if (clWeekOffDays == null) {
        break missingId;
      }

      id = R.id.rvTemplateList;
      RecyclerView rvTemplateList = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateList == null) {
        break missingId;
      }

      id = R.id.rvWeekOffDays;
      RecyclerView rvWeekOffDays = ViewBindings.findChildViewById(rootView, id);
      if (rvWeekOffDays == null) {
        break missingId;
      }

      // Taken by cast rather than looked up, because the child lookup searches only beneath
      // rootView and never matches rootView itself; a root of any other type throws
      // ClassCastException here.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // id is set before each lookup so that a failure reports this view. For example, if the
      // three views above are found but tvAdd is not, id still holds R.id.tvAdd when the block is
      // left.
      id = R.id.tvAdd;
      AppCompatTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvNoDataFound;
      AppCompatTextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      id = R.id.tvNoDefDataFound;
      AppCompatTextView tvNoDefDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDefDataFound == null) {
        break missingId;
      }

      id = R.id.tvSchedule;
      AppCompatTextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleWeekOffDays;
      AppCompatTextView tvTitleWeekOffDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWeekOffDays == null) {
        break missingId;
      }

      id = R.id.tvVacationTemp;
      MaterialTextView tvVacationTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvVacationTemp == null) {
        break missingId;
      }

      id = R.id.tvVacationsTitle;
      MaterialTextView tvVacationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVacationsTitle == null) {
        break missingId;
      }

      return new FragmentScheduleSettingsBinding((SwipeRefreshLayout) rootView, clWeekOffDays,
          rvTemplateList, rvWeekOffDays, swipeRefresh, tvAdd, tvNoDataFound, tvNoDefDataFound,
          tvSchedule, tvTitle, tvTitleWeekOffDays, tvVacationTemp, tvVacationsTitle);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends in
    // something like id/tvAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

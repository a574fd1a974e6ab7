/*
 * Binds the leave-management layout, whose root is a SwipeRefreshLayout, to ten typed references:
 * nine children found by id, among them a RecyclerView, two image views, four text views and a
 * ConstraintLayout, plus the root again under the name swipeRefresh. inflate creates the tree from
 * R.layout.fragment_manage_leaves and hands it to bind, which calls the private constructor only
 * when every id resolves. The swipeRefresh field and getRoot return the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class FragmentManageLeavesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clHeading;

  @NonNull
  public final AppCompatImageView fabAdd;

  @NonNull
  public final AppCompatImageView ivMasterVacationList;

  @NonNull
  public final RecyclerView rvHolidaysList;

  @NonNull
  public final AppCompatTextView sbEveryYear;

  /**
   * Not looked up by id; bind fills it from the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  @NonNull
  public final AppCompatTextView tvStartDate;

  @NonNull
  public final View vLine;

  /**
   * Called only from bind, with the root passed twice: once as rootView and once as swipeRefresh.
   */
  private FragmentManageLeavesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout clHeading, @NonNull AppCompatImageView fabAdd,
      @NonNull AppCompatImageView ivMasterVacationList, @NonNull RecyclerView rvHolidaysList,
      @NonNull AppCompatTextView sbEveryYear, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView tvEndDate, @NonNull AppCompatTextView tvNoDataFound,
      @NonNull AppCompatTextView tvStartDate, @NonNull View vLine) {
    this.rootView = rootView;
    this.clHeading = clHeading;
    this.fabAdd = fabAdd;
    this.ivMasterVacationList = ivMasterVacationList;
    this.rvHolidaysList = rvHolidaysList;
    this.sbEveryYear = sbEveryYear;
    this.swipeRefresh = swipeRefresh;
    this.tvEndDate = tvEndDate;
    this.tvNoDataFound = tvNoDataFound;
    this.tvStartDate = tvStartDate;
    this.vLine = vLine;
  }

  /**
   * Narrows the View return of ViewBinding.getRoot to SwipeRefreshLayout.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageLeavesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageLeavesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters from parent without attaching it.
    View root = inflater.inflate(R.layout.fragment_manage_leaves, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs all nine ids beneath rootView, and rootView itself must be a SwipeRefreshLayout.
   */
  @NonNull
  public static FragmentManageLeavesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Breaking out of this block leaves id at the id that failed; a complete run returns inside
    // the block.
    missingId: {
      id = R.id.clHeading;
      ConstraintLayout clHeading = ViewBindings.findChildViewById(rootView, id);
      if (clHeading == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      AppCompatImageView fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.ivMasterVacationList;
      AppCompatImageView ivMasterVacationList = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterVacationList == null) {
        break missingId;
      }

      id = R.id.rvHolidaysList;
      RecyclerView rvHolidaysList = ViewBindings.findChildViewById(rootView, id);
      if (rvHolidaysList == null) {
        break missingId;
      }

      id = R.id.sbEveryYear;
      AppCompatTextView sbEveryYear = ViewBindings.findChildViewById(rootView, id);
      if (sbEveryYear == null) {
        break missingId;
      }

      // The root itself is the swipe-refresh view.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // The root cast just above runs after only the first five lookups. A root of the wrong type
      // with those five present throws ClassCastException before tvEndDate, tvNoDataFound,
      // tvStartDate and vLine are checked, while a missing clHeading still gives the missing-id
      // message first.
      id = R.id.tvEndDate;
      AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvNoDataFound;
      AppCompatTextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // This cast repeats the one made for swipeRefresh and cannot fail once that one passed.
      return new FragmentManageLeavesBinding((SwipeRefreshLayout) rootView, clHeading, fabAdd,
          ivMasterVacationList, rvHolidaysList, sbEveryYear, swipeRefresh, tvEndDate, tvNoDataFound,
          tvStartDate, vLine);
    }
    // With clHeading, fabAdd and ivMasterVacationList present but rvHolidaysList absent, id still
    // holds R.id.rvHolidaysList, so the message ends in ':id/rvHolidaysList'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

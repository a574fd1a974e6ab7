/*
 * Binds the views of fragment_appointment_type, whose root is a ConstraintLayout holding a
 * MaterialCalendarView, a RecyclerView, a SwipeRefreshLayout, a FloatingActionButton and a text
 * view. Both inflate overloads delegate to bind. bind resolves the five children by id in a fixed
 * order and only then calls the private constructor that stores them. The resulting fields are
 * final and non-null, and getRoot returns the root for the host to display.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class FragmentAppointmentTypeBinding implements ViewBinding {
  /**
   * Private root reference. getRoot is its only accessor and returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCalendarView calendarConfirmed;

  @NonNull
  public final FloatingActionButton fbScrollUp;

  @NonNull
  public final RecyclerView rvCalendarConfirmed;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  private FragmentAppointmentTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCalendarView calendarConfirmed, @NonNull FloatingActionButton fbScrollUp,
      @NonNull RecyclerView rvCalendarConfirmed, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView tvNoDataFound) {
    this.rootView = rootView;
    this.calendarConfirmed = calendarConfirmed;
    this.fbScrollUp = fbScrollUp;
    this.rvCalendarConfirmed = rvCalendarConfirmed;
    this.swipeRefresh = swipeRefresh;
    this.tvNoDataFound = tvNoDataFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here, and attaching is done by addView
    // below so the returned view is the layout's root. Passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_appointment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step saves the id before the lookup, so breaking out on the first null leaves id
    // pointing at the missing view. For example, a layout lacking swipeRefresh fails after the
    // first three lookups succeed, with id equal to R.id.swipeRefresh.
    missingId: {
      id = R.id.calendarConfirmed;
      MaterialCalendarView calendarConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (calendarConfirmed == null) {
        break missingId;
      }

      id = R.id.fbScrollUp;
      FloatingActionButton fbScrollUp = ViewBindings.findChildViewById(rootView, id);
      if (fbScrollUp == null) {
        break missingId;
      }

      id = R.id.rvCalendarConfirmed;
      RecyclerView rvCalendarConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendarConfirmed == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvNoDataFound;
      AppCompatTextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentAppointmentTypeBinding((ConstraintLayout) rootView, calendarConfirmed,
          fbScrollUp, rvCalendarConfirmed, swipeRefresh, tvNoDataFound);
    }
    // Converts the failing id to its resource name, package:id/entry, for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

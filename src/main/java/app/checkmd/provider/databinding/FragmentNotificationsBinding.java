/*
 * Binds the views of the fragment_notifications layout, whose root is a SwipeRefreshLayout, to
 * typed fields. inflate builds the view tree and passes it to bind; bind looks up five children by
 * id, takes the refresh layout from the root itself, then constructs the binding. Because of that,
 * rootView and swipeRefresh refer to the same object, so getRoot and the swipeRefresh field give
 * the same view. If any looked-up child is absent, bind throws with the resource name of the first
 * one missing.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FloatingActionButton fbScrollUp;

  @NonNull
  public final AppCompatImageView ivnotityMoreOptions;

  @NonNull
  public final RecyclerView rvNotificationList;

  @NonNull
  public final SwitchCompat swReadNotify;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  private FragmentNotificationsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FloatingActionButton fbScrollUp, @NonNull AppCompatImageView ivnotityMoreOptions,
      @NonNull RecyclerView rvNotificationList, @NonNull SwitchCompat swReadNotify,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatTextView tvNoDataFound) {
    this.rootView = rootView;
    this.fbScrollUp = fbScrollUp;
    this.ivnotityMoreOptions = ivnotityMoreOptions;
    this.rvNotificationList = rvNotificationList;
    this.swReadNotify = swReadNotify;
    this.swipeRefresh = swipeRefresh;
    this.tvNoDataFound = tvNoDataFound;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but attaches only through addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so breaking out of this block leaves id set to
    // the view that was not found.
    missingId: {
      id = R.id.fbScrollUp;
      FloatingActionButton fbScrollUp = ViewBindings.findChildViewById(rootView, id);
      if (fbScrollUp == null) {
        break missingId;
      }

      id = R.id.ivnotityMoreOptions;
      AppCompatImageView ivnotityMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivnotityMoreOptions == null) {
        break missingId;
      }

      id = R.id.rvNotificationList;
      RecyclerView rvNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (rvNotificationList == null) {
        break missingId;
      }

      id = R.id.swReadNotify;
      SwitchCompat swReadNotify = ViewBindings.findChildViewById(rootView, id);
      if (swReadNotify == null) {
        break missingId;
      }

      // The root view itself is the swipe-refresh layout
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvNoDataFound;
      AppCompatTextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as swipeRefresh; a root of
      // any other type makes the casts fail with ClassCastException rather than the missing-view
      // exception.
      return new FragmentNotificationsBinding((SwipeRefreshLayout) rootView, fbScrollUp,
          ivnotityMoreOptions, rvNotificationList, swReadNotify, swipeRefresh, tvNoDataFound);
    }
    // getResourceName turns the integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

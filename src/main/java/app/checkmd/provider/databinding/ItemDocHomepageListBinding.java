/*
 * Binds the home list layout: a NestedScrollView root containing a RecyclerView and a text view.
 * Both inflate overloads feed the inflated root into bind. bind finds the two children by id and
 * fails with a NullPointerException naming the first absent id. Callers then read rvDocHome and
 * tvNoBookings directly from the returned holder.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class ItemDocHomepageListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvDocHome;

  @NonNull
  public final AppCompatTextView tvNoBookings;

  private ItemDocHomepageListBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvDocHome, @NonNull AppCompatTextView tvNoBookings) {
    this.rootView = rootView;
    this.rvDocHome = rvDocHome;
    this.tvNoBookings = tvNoBookings;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocHomepageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocHomepageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits until addView below, so the returned binding wraps this item root. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_doc_homepage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocHomepageListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // rvDocHome is resolved before tvNoBookings, and that order decides which id the error reports
    // when both are missing.
    missingId: {
      id = R.id.rvDocHome;
      RecyclerView rvDocHome = ViewBindings.findChildViewById(rootView, id);
      if (rvDocHome == null) {
        break missingId;
      }

      id = R.id.tvNoBookings;
      AppCompatTextView tvNoBookings = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBookings == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView, or it throws a
      // ClassCastException.
      return new ItemDocHomepageListBinding((NestedScrollView) rootView, rvDocHome, tvNoBookings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

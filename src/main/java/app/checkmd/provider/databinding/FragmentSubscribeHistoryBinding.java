/*
 * Binds a small layout, a list and a text view beneath a SwipeRefreshLayout root. inflate builds
 * the tree and passes its root to bind. bind looks up the two children and casts the root. It
 * builds the holder only if both children exist, and otherwise throws with the missing id's name.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class FragmentSubscribeHistoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvSubscribeHistory;

  /**
   * Same object as rootView, exposed as a public field so callers can reach the refresh layout by
   * name as well as through getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  private FragmentSubscribeHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rvSubscribeHistory, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView tvNoDataFound) {
    this.rootView = rootView;
    this.rvSubscribeHistory = rvSubscribeHistory;
    this.swipeRefresh = swipeRefresh;
    this.tvNoDataFound = tvNoDataFound;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscribe_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error below.
    int id;
    missingId: {
      // Checked first, so if both children are absent, the error names rvSubscribeHistory, not
      // tvNoDataFound.
      id = R.id.rvSubscribeHistory;
      RecyclerView rvSubscribeHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSubscribeHistory == null) {
        break missingId;
      }

      // The root is cast before tvNoDataFound is checked, so a root of the wrong type fails with
      // ClassCastException even when that child is also missing.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvNoDataFound;
      AppCompatTextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      return new FragmentSubscribeHistoryBinding((SwipeRefreshLayout) rootView, rvSubscribeHistory,
          swipeRefresh, tvNoDataFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

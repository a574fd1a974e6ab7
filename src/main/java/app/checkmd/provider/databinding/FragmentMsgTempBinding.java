/*
 * Binds the fragment_msg_temp layout, rooted at a RelativeLayout, to four typed child views: a
 * floating action button, a NestedScrollView, a RecyclerView and a text view. Both inflate methods
 * end in bind. bind checks each id in turn and throws on the first one missing, so any returned
 * instance has all four views set.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentMsgTempBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final RecyclerView rvMessageTempList;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  private FragmentMsgTempBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabAdd, @NonNull NestedScrollView nestedScrollView2,
      @NonNull RecyclerView rvMessageTempList, @NonNull AppCompatTextView tvNoDataFound) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.nestedScrollView2 = nestedScrollView2;
    this.rvMessageTempList = rvMessageTempList;
    this.tvNoDataFound = tvNoDataFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the new root rather than the parent; the parent
    // still supplies LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_msg_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgTempBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.rvMessageTempList;
      RecyclerView rvMessageTempList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageTempList == null) {
        break missingId;
      }

      id = R.id.tvNoDataFound;
      AppCompatTextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      // Only the four children were checked; the root must itself be a RelativeLayout or this cast
      // throws.
      return new FragmentMsgTempBinding((RelativeLayout) rootView, fabAdd, nestedScrollView2,
          rvMessageTempList, tvNoDataFound);
    }
    // id names the check that failed; for example, if fabAdd and nestedScrollView2 are found but
    // the list is not, the message names rvMessageTempList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to activity_intro: the ViewPager2 of intro pages, the LinearLayout that holds
 * its dot indicators and the action button. inflate delegates to bind. bind finds the three views
 * in a fixed order, throws an error naming the first missing id, and otherwise builds the binding
 * with the root cast to LinearLayout.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;

import app.checkmd.provider.R;

/**
 * Binding for activity_intro: the pager of intro pages, its dot indicator row and the action button.
 */
public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btIntroAction;

  /**
   * Held as a LinearLayout, so callers can add or remove indicator views on it as a ViewGroup.
   */
  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final ViewPager2 viewpager2;

  private ActivityIntroBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btIntroAction, @NonNull LinearLayout llIndicator, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.btIntroAction = btIntroAction;
    this.llIndicator = llIndicator;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root's layout_ attributes unresolved
    // until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand only when asked, so a true attachToParent with a
    // null parent fails on this call.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run button, indicator, pager; only the first missing one is named, because the
    // break ends the block at once.
    missingId: {
      id = R.id.btIntroAction;
      MaterialButton btIntroAction = ViewBindings.findChildViewById(rootView, id);
      if (btIntroAction == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      // A view with this id that is not a ViewPager2 throws ClassCastException here rather than
      // reaching the missingId path.
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The root cast is the last step; a root of another class throws ClassCastException even
      // after all three children were found.
      return new ActivityIntroBinding((LinearLayout) rootView, btIntroAction, llIndicator, viewpager2);
    }
    // The message carries the full resource name, for example "Missing required view with ID:
    // <package>:id/viewpager2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_calendar, a ConstraintLayout root with a FragmentContainerView, a
 * NestedScrollView and a TabLayout. inflate defers to bind. bind finds the three views in field
 * order and stores them with the root in an instance whose fields are final and non-null. A
 * missing view or a root of another type makes bind throw, so no instance exists for a mismatched
 * layout.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final NestedScrollView nestScrollview;

  @NonNull
  public final TabLayout tablayout;

  private FragmentCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull NestedScrollView nestScrollview,
      @NonNull TabLayout tablayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.nestScrollview = nestScrollview;
    this.tablayout = tablayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand if requested, so inflate returns this layout's root
    // rather than the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup goes by the layout id fragment_container; the field name is its camelCase form,
      // and the same holds for nest_scrollview.
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.nest_scrollview;
      NestedScrollView nestScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollview == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      // Reached only when all three views exist. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new FragmentCalendarBinding((ConstraintLayout) rootView, fragmentContainer,
          nestScrollview, tablayout);
    }
    // If nest_scrollview were the first view missing, id would be R.id.nest_scrollview here and
    // the message would end with id/nest_scrollview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

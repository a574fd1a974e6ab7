/*
 * Gives typed access to activity_home: the DrawerLayout root, the binding of the included app bar
 * and the drawer's NavigationView. inflate delegates to bind. bind first binds the app bar through
 * AppBarNavDrawerBinding.bind, then reuses the root as drawerLayout, then finds the
 * NavigationView. It throws an error naming the first id it cannot find, so a returned binding has
 * all three fields set.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.navigation.NavigationView;

import app.checkmd.provider.R;

/**
 * Binding for activity_home: the drawer root, the included app bar (toolbar, nav_host_fragment and
 * bottom navigation) and the drawer's NavigationView.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * rootView and drawerLayout end up as the same DrawerLayout object, so either one can be used to
   * open or close the drawer.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarNavDrawerBinding appBarNavDrawer;

  /**
   * Not looked up as a child, because ViewBindings.findChildViewById skips the view it starts
   * from.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView nvDrawer;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull AppBarNavDrawerBinding appBarNavDrawer, @NonNull DrawerLayout drawerLayout, @NonNull NavigationView nvDrawer) {
    this.rootView = rootView;
    this.appBarNavDrawer = appBarNavDrawer;
    this.drawerLayout = drawerLayout;
    this.nvDrawer = nvDrawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with a null parent, the root's layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBarNavDrawer;
      View appBarNavDrawer = ViewBindings.findChildViewById(rootView, id);
      if (appBarNavDrawer == null) {
        break missingId;
      }
      // Runs the included layout's own lookups; a view missing inside the app bar throws from that
      // call, with that layout's id in the message.
      AppBarNavDrawerBinding binding_appBarNavDrawer = AppBarNavDrawerBinding.bind(appBarNavDrawer);

      // The id is on the root itself, so the field is the root view.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nvDrawer;
      // Only the id is checked against null; a view with this id but of another type throws
      // ClassCastException on assignment.
      NavigationView nvDrawer = ViewBindings.findChildViewById(rootView, id);
      if (nvDrawer == null) {
        break missingId;
      }

      // The same cast root is passed twice, once as rootView and once as drawerLayout.
      return new ActivityHomeBinding((DrawerLayout) rootView, binding_appBarNavDrawer, drawerLayout, nvDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

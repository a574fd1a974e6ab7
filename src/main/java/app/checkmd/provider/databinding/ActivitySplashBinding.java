/*
 * Gives typed access to activity_splash: the LinearLayout root and the titleLogo text view.
 * inflate delegates to bind. bind makes a single lookup and either returns the binding or throws
 * an error naming the missing id.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

/**
 * Binding for activity_splash: a LinearLayout root and the title text below the logo.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass with this id in the layout passes the assignment.
   */
  @NonNull
  public final TextView titleLogo;

  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull TextView titleLogo) {
    this.rootView = rootView;
    this.titleLogo = titleLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent; the caller is left to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the root to parent only on request, so attaching with a null parent is not allowed.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With one lookup, the only id that can be reported is titleLogo.
    missingId: {
      id = R.id.titleLogo;
      TextView titleLogo = ViewBindings.findChildViewById(rootView, id);
      if (titleLogo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after the title is found; any other root class throws
      // ClassCastException.
      return new ActivitySplashBinding((LinearLayout) rootView, titleLogo);
    }
    // Resolves the id to its full name, for example "<package>:id/titleLogo", for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the content_main layout, rooted in a ConstraintLayout, to its single image view ivimage,
 * either after inflating it or from an existing root; bind throws if ivimage is absent.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivimage;

  private ContentMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivimage) {
    this.rootView = rootView;
    this.ivimage = ivimage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout root is returned; with a null parent the root
    // also gets no layout parameters from a container.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With one lookup, the block can only be left early because of ivimage. The exception
    // therefore always names that id, as a package-qualified name ending in id/ivimage.
    missingId: {
      id = R.id.ivimage;
      AppCompatImageView ivimage = ViewBindings.findChildViewById(rootView, id);
      if (ivimage == null) {
        break missingId;
      }

      return new ContentMainBinding((ConstraintLayout) rootView, ivimage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

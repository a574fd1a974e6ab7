/*
 * Binds the layout_tag layout: a LinearLayout root with one MaterialTextView, tvTag. inflate
 * creates the tree and calls bind, which finds tvTag by ID and builds the holder, or throws with
 * the resource name of the missing ID.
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

import app.checkmd.provider.R;

import com.google.android.material.textview.MaterialTextView;

public final class LayoutTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvTag;

  private LayoutTagBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens separately, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.layout_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTagBinding bind(@NonNull View rootView) {
    int id;
    // A break on null jumps past the constructor to the throw, where id still holds R.id.tvTag.
    missingId: {
      id = R.id.tvTag;
      MaterialTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new LayoutTagBinding((LinearLayout) rootView, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

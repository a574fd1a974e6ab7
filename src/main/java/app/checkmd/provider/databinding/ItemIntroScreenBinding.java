/*
 * Binds the intro screen item layout, a ConstraintLayout root holding a MaterialCardView, an image
 * view and a title TextView. inflate creates the layout and passes its root to bind. bind resolves
 * the three children by id and either returns the holder or throws a NullPointerException naming
 * the first missing id.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemIntroScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * A plain TextView field, so the layout may declare any TextView-compatible widget under
   * tvIntroTitle.
   */
  @NonNull
  public final TextView tvIntroTitle;

  private ItemIntroScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatImageView ivImage,
      @NonNull TextView tvIntroTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivImage = ivImage;
    this.tvIntroTitle = tvIntroTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntroScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only sets the root's layout params. Attaching is a separate step so
    // that bind receives this root.
    View root = inflater.inflate(R.layout.item_intro_screen, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // The layout id card_view backs the field cardView; renaming the id needs the matching
      // change here.
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvIntroTitle;
      TextView tvIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or it throws a ClassCastException.
      return new ItemIntroScreenBinding((ConstraintLayout) rootView, cardView, ivImage,
          tvIntroTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

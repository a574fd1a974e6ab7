/*
 * Binds the bottom_sheet_internet_check layout, rooted in a ConstraintLayout, to two buttons and a
 * title text view. inflate builds the view tree and hands its root to bind, which either returns a
 * binding with all three fields set or throws naming the missing view.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class BottomSheetInternetCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btExit;

  @NonNull
  public final AppCompatButton btReload;

  @NonNull
  public final AppCompatTextView tvInternetTitle;

  private BottomSheetInternetCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btExit, @NonNull AppCompatButton btReload,
      @NonNull AppCompatTextView tvInternetTitle) {
    this.rootView = rootView;
    this.btExit = btExit;
    this.btReload = btReload;
    this.tvInternetTitle = tvInternetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInternetCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInternetCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not the parent, comes back; a parent given
    // here only supplies layout parameters.
    View root = inflater.inflate(R.layout.bottom_sheet_internet_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInternetCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Three lookups in the order btExit, btReload, tvInternetTitle. The first null one leaves its
    // id in id and exits the block, so if both buttons were missing only btExit is reported.
    missingId: {
      id = R.id.btExit;
      AppCompatButton btExit = ViewBindings.findChildViewById(rootView, id);
      if (btExit == null) {
        break missingId;
      }

      id = R.id.btReload;
      AppCompatButton btReload = ViewBindings.findChildViewById(rootView, id);
      if (btReload == null) {
        break missingId;
      }

      id = R.id.tvInternetTitle;
      AppCompatTextView tvInternetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInternetTitle == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must also be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new BottomSheetInternetCheckBinding((ConstraintLayout) rootView, btExit, btReload,
          tvInternetTitle);
    }
    // Resolves the failing id to its full resource name so the NullPointerException text says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_brain_tree, a ConstraintLayout root holding one AppCompatButton, btPay. inflate
 * inflates the layout, optionally adds it to a parent and hands the root to bind. bind looks up
 * btPay and stores it with the root in a new instance.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class FragmentBrainTreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btPay;

  private FragmentBrainTreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btPay) {
    this.rootView = rootView;
    this.btPay = btPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrainTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrainTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. The parent is used for layout
    // params, and when attachToParent is true it must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_brain_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrainTreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the break path means btPay is absent, and id still holds R.id.btPay
    // for the error message.
    missingId: {
      id = R.id.btPay;
      AppCompatButton btPay = ViewBindings.findChildViewById(rootView, id);
      if (btPay == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new FragmentBrainTreeBinding((ConstraintLayout) rootView, btPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds references to a guideline, edit and delete icons and a text view of an
 * item_my_msg_template layout whose root is a MaterialCardView. The inflate overloads build the
 * tree and pass it to bind. bind resolves the four children by id in field order and throws a
 * NullPointerException naming the first absent one.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemMyMsgTemplateBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot gives callers card methods without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppCompatImageView ivDeleteMsg;

  @NonNull
  public final AppCompatImageView ivEditMsg;

  @NonNull
  public final AppCompatTextView tvMessageTemp;

  private ItemMyMsgTemplateBinding(@NonNull MaterialCardView rootView,
      @NonNull Guideline guideline1, @NonNull AppCompatImageView ivDeleteMsg,
      @NonNull AppCompatImageView ivEditMsg, @NonNull AppCompatTextView tvMessageTemp) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.ivDeleteMsg = ivDeleteMsg;
    this.ivEditMsg = ivEditMsg;
    this.tvMessageTemp = tvMessageTemp;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMsgTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMsgTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so parent only provides layout params; addView attaches afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_msg_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMsgTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with guideline1 present and ivDeleteMsg missing, the break happens with id set to
    // R.id.ivDeleteMsg and ivEditMsg is never checked.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.ivDeleteMsg;
      AppCompatImageView ivDeleteMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteMsg == null) {
        break missingId;
      }

      id = R.id.ivEditMsg;
      AppCompatImageView ivEditMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivEditMsg == null) {
        break missingId;
      }

      id = R.id.tvMessageTemp;
      AppCompatTextView tvMessageTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTemp == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a MaterialCardView.
      return new ItemMyMsgTemplateBinding((MaterialCardView) rootView, guideline1, ivDeleteMsg,
          ivEditMsg, tvMessageTemp);
    }
    // Converts the numeric id into its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

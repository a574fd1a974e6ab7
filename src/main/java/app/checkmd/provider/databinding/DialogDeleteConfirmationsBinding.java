package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * ViewBinding class for dialog_delete_confirmations.xml
 */
public final class DialogDeleteConfirmationsBinding implements ViewBinding {
  /**
   * Construct ViewBinding class for dialog_delete_confirmations.xml
   * @param rootView View to be bound
   * @param clTitleLayout ConstraintLayout
   * @param fbDelete ExtendedFloatingActionButton
   * @param ivClose AppCompatImageView
   * @param llMultiParent ConstraintLayout
   * @param tvMsgContent AppCompatTextView
   * @param tvMsgContent1 AppCompatTextView
   * @param tvTitle AppCompatTextView
   */
  private DialogDeleteConfirmationsBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clTitleLayout,
      @NonNull ExtendedFloatingActionButton fbDelete, @NonNull AppCompatImageView ivClose,
      @NonNull ConstraintLayout llMultiParent, @NonNull AppCompatTextView tvMsgContent,
      @NonNull AppCompatTextView tvMsgContent1, @NonNull AppCompatTextView tvTitle) {
    // Only bind calls this private constructor, after every view was found. The fields are final
    // and never null afterwards.
    this.rootView = rootView;
    this.clTitleLayout = clTitleLayout;
    this.fbDelete = fbDelete;
    this.ivClose = ivClose;
    this.llMultiParent = llMultiParent;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgContent1 = tvMsgContent1;
    this.tvTitle = tvTitle;
  }

  /**
   * Get root of the ViewBinding class
   * @return root
   */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind cast from the inflated root.
    return rootView;
  }

  /**
   * Initialize ViewBinding class
   * @param inflater LayoutInflater
   * @return Initialized ViewBinding class
   */
  @NonNull
  public static DialogDeleteConfirmationsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are made from the root's layout_ attributes at
    // inflation.
    return inflate(inflater, null, false);
  }

  /**
   * Initialize ViewBinding class
   * @param inflater LayoutInflater
   * @param parent viewGroup
   * @param attachToParent boolean
   * @return Initialized ViewBinding class
   */
  @NonNull
  public static DialogDeleteConfirmationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root even when a parent is
    // given. The parent is used only for LayoutParams.
    View root = inflater.inflate(R.layout.dialog_delete_confirmations, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Get view binding
   * @param rootView View to be bound
   * @return Initialized ViewBinding class
   */
  @NonNull
  public static DialogDeleteConfirmationsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. Only the first missing view is reported, by alphabetical id order.
    missingId: {
      id = R.id.clTitleLayout;
      // clTitleLayout is a container, but it is still required. Dropping its id from the layout
      // fails the whole bind.
      ConstraintLayout clTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTitleLayout == null) {
        break missingId;
      }

      id = R.id.fbDelete;
      ExtendedFloatingActionButton fbDelete = ViewBindings.findChildViewById(rootView, id);
      if (fbDelete == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llMultiParent;
      ConstraintLayout llMultiParent = ViewBindings.findChildViewById(rootView, id);
      if (llMultiParent == null) {
        break missingId;
      }

      id = R.id.tvMsgContent;
      AppCompatTextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tvMsgContent1;
      // tvMsgContent and tvMsgContent1 are separate ids and each must exist.
      AppCompatTextView tvMsgContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root of this layout must be a RelativeLayout, or the cast throws ClassCastException.
      return new DialogDeleteConfirmationsBinding((RelativeLayout) rootView, clTitleLayout, fbDelete,
          ivClose, llMultiParent, tvMsgContent, tvMsgContent1, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * ConstraintLayout
   */
  @NonNull
  public final ConstraintLayout clTitleLayout;

  /**
   * ExtendedFloatingActionButton
   */
  @NonNull
  public final ExtendedFloatingActionButton fbDelete;

  /**
   * AppCompatImageView
   */
  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * ConstraintLayout
   */
  @NonNull
  public final ConstraintLayout llMultiParent;

  /**
   * AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvMsgContent;

  /**
   * AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvMsgContent1;

  /**
   * AppCompatTextView
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  private final RelativeLayout rootView;
}

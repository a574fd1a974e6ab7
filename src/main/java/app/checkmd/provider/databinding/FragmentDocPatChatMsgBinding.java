/*
 * Builds the chat-message screen's views and their handles. inflate turns the layout into a view
 * tree and passes its root to bind. bind looks up the four child views by id and wraps them
 * together with the root. If any child is not found, binding stops with an exception that names
 * the missing id.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

/**
 * Binding for fragment_doc_pat_chat_msg: the message list, the refresh button, and the text field
 * with its send button.
 */
public final class FragmentDocPatChatMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etMsgContent;

  @NonNull
  public final AppCompatImageView ivRefreshMsg;

  @NonNull
  public final AppCompatImageView ivSendMsg;

  @NonNull
  public final RecyclerView rvMsgList;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private FragmentDocPatChatMsgBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etMsgContent, @NonNull AppCompatImageView ivRefreshMsg, @NonNull AppCompatImageView ivSendMsg, @NonNull RecyclerView rvMsgList) {
    this.rootView = rootView;
    this.etMsgContent = etMsgContent;
    this.ivRefreshMsg = ivRefreshMsg;
    this.ivSendMsg = ivSendMsg;
    this.rvMsgList = rvMsgList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // bind casts the layout's outermost view to LinearLayout, so this is that view itself.
    return rootView;
  }

  @NonNull
  public static FragmentDocPatChatMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocPatChatMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root rather than the
    // parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_doc_pat_chat_msg, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocPatChatMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block before the return and falls through to the error path, with id
    // still holding the lookup that returned null.
    missingId: {
      id = R.id.etMsgContent;
      AppCompatEditText etMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (etMsgContent == null) {
        break missingId;
      }

      id = R.id.ivRefreshMsg;
      AppCompatImageView ivRefreshMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshMsg == null) {
        break missingId;
      }

      id = R.id.ivSendMsg;
      AppCompatImageView ivSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMsg == null) {
        break missingId;
      }

      id = R.id.rvMsgList;
      RecyclerView rvMsgList = ViewBindings.findChildViewById(rootView, id);
      if (rvMsgList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentDocPatChatMsgBinding((LinearLayout) rootView, etMsgContent, ivRefreshMsg, ivSendMsg, rvMsgList);
    }
    // This is reached only through a break, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

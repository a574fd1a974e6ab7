/*
 * Binds the three child views of the fragment_pat_doc_chat_inbox layout, a TextInputEditText, a
 * RecyclerView and a text view, to typed fields under a ConstraintLayout root. inflate builds the
 * view tree and passes it to bind, which finds each child by id and constructs the binding only
 * when all three exist. Otherwise it throws, naming the first missing id.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentPatDocChatInboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etSearchDoc;

  @NonNull
  public final RecyclerView rvChatInboxList;

  @NonNull
  public final AppCompatTextView tvNoChat;

  private FragmentPatDocChatInboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etSearchDoc, @NonNull RecyclerView rvChatInboxList,
      @NonNull AppCompatTextView tvNoChat) {
    this.rootView = rootView;
    this.etSearchDoc = etSearchDoc;
    this.rvChatInboxList = rvChatInboxList;
    this.tvNoChat = tvNoChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatDocChatInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatDocChatInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pat_doc_chat_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatDocChatInboxBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that a break reports the view being sought at that
    // moment.
    missingId: {
      id = R.id.etSearchDoc;
      TextInputEditText etSearchDoc = ViewBindings.findChildViewById(rootView, id);
      if (etSearchDoc == null) {
        break missingId;
      }

      id = R.id.rvChatInboxList;
      RecyclerView rvChatInboxList = ViewBindings.findChildViewById(rootView, id);
      if (rvChatInboxList == null) {
        break missingId;
      }

      id = R.id.tvNoChat;
      AppCompatTextView tvNoChat = ViewBindings.findChildViewById(rootView, id);
      if (tvNoChat == null) {
        break missingId;
      }

      // The cast of the root requires the layout's top element to be a ConstraintLayout.
      return new FragmentPatDocChatInboxBinding((ConstraintLayout) rootView, etSearchDoc,
          rvChatInboxList, tvNoChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the chat item layout, whose ConstraintLayout root holds the clDocChat and
 * clPatChat groups. Each group is paired with its own message-content and time text views. The
 * layout also has a header layout with a month text, a sender photo and its MaterialCardView, and
 * two plain Views. inflate inflates the layout and passes the root to bind. bind requires all
 * twelve children, resolves them in field order, and throws a NullPointerException naming the
 * first absent id.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemDocpatChatBinding implements ViewBinding {
  /**
   * The root is taken as given and never looked up by id, unlike the three ConstraintLayout fields
   * below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDocChat;

  @NonNull
  public final ConstraintLayout clPatChat;

  @NonNull
  public final MaterialCardView cvSenderPhoto;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView headerMonth;

  @NonNull
  public final AppCompatImageView ivSenderPhoto;

  @NonNull
  public final AppCompatTextView tvDocMsgContent;

  @NonNull
  public final AppCompatTextView tvDocTimeDate;

  @NonNull
  public final AppCompatTextView tvPatMsgContent;

  @NonNull
  public final AppCompatTextView tvPatTimeDate;

  /**
   * vView and vView1 are typed as plain View, so any widget with those ids passes the lookup.
   */
  @NonNull
  public final View vView;

  @NonNull
  public final View vView1;

  /**
   * Private, with bind as its only caller, so every field is non-null once an instance exists.
   */
  private ItemDocpatChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDocChat, @NonNull ConstraintLayout clPatChat,
      @NonNull MaterialCardView cvSenderPhoto, @NonNull ConstraintLayout headerLayout,
      @NonNull AppCompatTextView headerMonth, @NonNull AppCompatImageView ivSenderPhoto,
      @NonNull AppCompatTextView tvDocMsgContent, @NonNull AppCompatTextView tvDocTimeDate,
      @NonNull AppCompatTextView tvPatMsgContent, @NonNull AppCompatTextView tvPatTimeDate,
      @NonNull View vView, @NonNull View vView1) {
    this.rootView = rootView;
    this.clDocChat = clDocChat;
    this.clPatChat = clPatChat;
    this.cvSenderPhoto = cvSenderPhoto;
    this.headerLayout = headerLayout;
    this.headerMonth = headerMonth;
    this.ivSenderPhoto = ivSenderPhoto;
    this.tvDocMsgContent = tvDocMsgContent;
    this.tvDocTimeDate = tvDocTimeDate;
    this.tvPatMsgContent = tvPatMsgContent;
    this.tvPatTimeDate = tvPatTimeDate;
    this.vView = vView;
    this.vView1 = vView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocpatChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocpatChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the item itself; parent still provides
    // layout params.
    View root = inflater.inflate(R.layout.item_docpat_chat, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocpatChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Lookups follow field order. If headerMonth and vView1 are both missing, id still holds
    // headerMonth's id when the break fires, so that is the id reported.
    missingId: {
      id = R.id.clDocChat;
      ConstraintLayout clDocChat = ViewBindings.findChildViewById(rootView, id);
      if (clDocChat == null) {
        break missingId;
      }

      id = R.id.clPatChat;
      ConstraintLayout clPatChat = ViewBindings.findChildViewById(rootView, id);
      if (clPatChat == null) {
        break missingId;
      }

      id = R.id.cvSenderPhoto;
      // The result is assigned to a MaterialCardView. A view of another class under this id fails
      // with a ClassCastException rather than the missing-view error.
      MaterialCardView cvSenderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvSenderPhoto == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerMonth;
      AppCompatTextView headerMonth = ViewBindings.findChildViewById(rootView, id);
      if (headerMonth == null) {
        break missingId;
      }

      id = R.id.ivSenderPhoto;
      AppCompatImageView ivSenderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSenderPhoto == null) {
        break missingId;
      }

      id = R.id.tvDocMsgContent;
      AppCompatTextView tvDocMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDocMsgContent == null) {
        break missingId;
      }

      id = R.id.tvDocTimeDate;
      AppCompatTextView tvDocTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDocTimeDate == null) {
        break missingId;
      }

      id = R.id.tvPatMsgContent;
      AppCompatTextView tvPatMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPatMsgContent == null) {
        break missingId;
      }

      id = R.id.tvPatTimeDate;
      AppCompatTextView tvPatTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPatTimeDate == null) {
        break missingId;
      }

      id = R.id.vView;
      View vView = ViewBindings.findChildViewById(rootView, id);
      if (vView == null) {
        break missingId;
      }

      id = R.id.vView1;
      View vView1 = ViewBindings.findChildViewById(rootView, id);
      if (vView1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout root must be one.
      return new ItemDocpatChatBinding((ConstraintLayout) rootView, clDocChat, clPatChat,
          cvSenderPhoto, headerLayout, headerMonth, ivSenderPhoto, tvDocMsgContent, tvDocTimeDate,
          tvPatMsgContent, tvPatTimeDate, vView, vView1);
    }
    // Reached only through a break. getResourceName turns the stored id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the doc_nav_header_main layout, whose root is a
 * ConstraintLayout that is also exposed as the navHeader field. inflate inflates detached,
 * optionally adds the root to a parent, and calls bind. bind finds five ids below the root and
 * takes navHeader from the root itself. It then either builds the instance or throws a
 * NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class DocNavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  /**
   * A Guideline is a ConstraintLayout helper view; it is bound like any other child and must be
   * present.
   */
  @NonNull
  public final Guideline guideline19;

  /**
   * The same object as rootView, so getRoot and navHeader return one view.
   */
  @NonNull
  public final ConstraintLayout navHeader;

  @NonNull
  public final AppCompatTextView navHeaderDocName;

  @NonNull
  public final AppCompatImageView navHeaderivDocPhoto;

  @NonNull
  public final AppCompatTextView tvViewEditProfile;

  private DocNavHeaderMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull Guideline guideline19,
      @NonNull ConstraintLayout navHeader, @NonNull AppCompatTextView navHeaderDocName,
      @NonNull AppCompatImageView navHeaderivDocPhoto,
      @NonNull AppCompatTextView tvViewEditProfile) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.guideline19 = guideline19;
    this.navHeader = navHeader;
    this.navHeaderDocName = navHeaderDocName;
    this.navHeaderivDocPhoto = navHeaderivDocPhoto;
    this.tvViewEditProfile = tvViewEditProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocNavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocNavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the ConstraintLayout itself; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.doc_nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocNavHeaderMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; the first null breaks here to the error path, with id naming the
    // lookup that failed.
    missingId: {
      id = R.id.clLayout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.guideline19;
      Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
      if (guideline19 == null) {
        break missingId;
      }

      // The root carries this id, and ViewBindings.findChildViewById looks only below the root, so
      // navHeader is taken by casting the root instead. The cast runs after the clLayout and
      // guideline19 lookups: a root that is not a ConstraintLayout, with clLayout also missing,
      // reports the missing id rather than a ClassCastException.
      ConstraintLayout navHeader = (ConstraintLayout) rootView;

      id = R.id.navHeaderDocName;
      AppCompatTextView navHeaderDocName = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderDocName == null) {
        break missingId;
      }

      id = R.id.navHeaderivDocPhoto;
      AppCompatImageView navHeaderivDocPhoto = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderivDocPhoto == null) {
        break missingId;
      }

      id = R.id.tvViewEditProfile;
      AppCompatTextView tvViewEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvViewEditProfile == null) {
        break missingId;
      }

      // The same root object reaches the constructor twice, once as rootView and once as
      // navHeader.
      return new DocNavHeaderMainBinding((ConstraintLayout) rootView, clLayout, guideline19,
          navHeader, navHeaderDocName, navHeaderivDocPhoto, tvViewEditProfile);
    }
    // Resolves the failing id to its resource name, for example one ending in
    // id/tvViewEditProfile, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

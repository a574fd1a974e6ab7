/*
 * Wraps the activity_doc_register view tree in a typed holder, so callers reach the three page
 * buttons, the toolbar, its title and the nested registration-form binding without their own
 * findViewById calls. Either inflate overload builds the tree and hands it to bind. bind looks up
 * each required view in a fixed order and stops at the first one that is missing. Only after every
 * lookup succeeds does it run the private constructor, so each public field of a returned binding
 * is set. The included form is bound by DocRegContentBinding.bind within the same pass.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.checkmd.provider.R;

/**
 * Binding for activity_doc_register: toolbar with its title, the included registration form
 * (doc_reg_content) and the page buttons.
 */
public final class ActivityDocRegisterBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; its type is LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fbGoToClinicDetails;

  @NonNull
  public final ExtendedFloatingActionButton fbGoToDocDetails;

  @NonNull
  public final ExtendedFloatingActionButton fbRegisterSubmit;

  /**
   * Holds a binding, not a view: the form's own views are reached through its fields, and its
   * getRoot is the included view that bind finds by R.id.layoutDocRegContent.
   */
  @NonNull
  public final DocRegContentBinding layoutDocRegContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup has succeeded.
   */
  private ActivityDocRegisterBinding(@NonNull LinearLayout rootView, @NonNull ExtendedFloatingActionButton fbGoToClinicDetails, @NonNull ExtendedFloatingActionButton fbGoToDocDetails, @NonNull ExtendedFloatingActionButton fbRegisterSubmit, @NonNull DocRegContentBinding layoutDocRegContent, @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.fbGoToClinicDetails = fbGoToClinicDetails;
    this.fbGoToDocDetails = fbGoToDocDetails;
    this.fbRegisterSubmit = fbRegisterSubmit;
    this.layoutDocRegContent = layoutDocRegContent;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated detached and its layout_ attributes
    // get no parent LayoutParams until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the root itself when asked. A true
    // attachToParent needs a non-null parent, because addView is called on it directly; passing a
    // parent even without attaching lets the inflater build LayoutParams that suit that parent's
    // type.
    View root = inflater.inflate(R.layout.activity_doc_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this labeled block for the throw below, with id still holding the id that
    // failed; only a full pass reaches the return. The lookups run in field order, so if
    // fbGoToDocDetails and toolbar are both absent, only fbGoToDocDetails is reported.
    missingId: {
      id = R.id.fbGoToClinicDetails;
      // The generic result is cast to the variable's type, so a view with this id but of another
      // class throws ClassCastException here instead of taking the missingId path.
      ExtendedFloatingActionButton fbGoToClinicDetails = ViewBindings.findChildViewById(rootView, id);
      if (fbGoToClinicDetails == null) {
        break missingId;
      }

      id = R.id.fbGoToDocDetails;
      ExtendedFloatingActionButton fbGoToDocDetails = ViewBindings.findChildViewById(rootView, id);
      if (fbGoToDocDetails == null) {
        break missingId;
      }

      id = R.id.fbRegisterSubmit;
      ExtendedFloatingActionButton fbRegisterSubmit = ViewBindings.findChildViewById(rootView, id);
      if (fbRegisterSubmit == null) {
        break missingId;
      }

      id = R.id.layoutDocRegContent;
      View layoutDocRegContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutDocRegContent == null) {
        break missingId;
      }
      // The form's own lookups run here, before toolbar and toolbarTitle are checked, so a view
      // missing inside the form is reported by that call first.
      DocRegContentBinding binding_layoutDocRegContent = DocRegContentBinding.bind(layoutDocRegContent);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast only after every child has been found; a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new ActivityDocRegisterBinding((LinearLayout) rootView, fbGoToClinicDetails, fbGoToDocDetails, fbRegisterSubmit, binding_layoutDocRegContent, toolbar, toolbarTitle);
    }
    // getResourceName gives the full package:type/entry name, so a missing toolbarTitle yields
    // "Missing required view with ID: <package>:id/toolbarTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

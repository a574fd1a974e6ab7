/*
 * Gathers the views of the settings screen beneath a SwipeRefreshLayout root: four switches, a
 * button, two constraint groups, a list, an image view, two plain views and a set of text views.
 * An instance comes only from the two inflate methods, which build the tree from the layout and
 * then call bind, or from bind itself for a tree built elsewhere. bind resolves all 24 children
 * one by one. The first absent id ends the search and is reported by name, so a partly filled
 * binding is never returned. The root is cast rather than searched for, and it also becomes the
 * swipeRefresh field.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * Each public field is final and non-null, so code holding a binding can use any view directly
 * without null checks.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatButton btPlanRenewNow;

  @NonNull
  public final ConstraintLayout clAccountGroup;

  @NonNull
  public final ConstraintLayout clAutoIDGroup;

  /**
   * Typed as AppCompatTextView; bind assigns whatever is found under this id to that type, so the
   * layout must declare a compatible view there.
   */
  @NonNull
  public final AppCompatTextView etAutoIDIcon;

  @NonNull
  public final AppCompatImageView ivAccountTitleGroup;

  /**
   * bind only finds this list; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvAptList;

  @NonNull
  public final SwitchCompat swCancelApt;

  @NonNull
  public final SwitchCompat swEmailNotify;

  @NonNull
  public final SwitchCompat swProfileImage;

  @NonNull
  public final SwitchCompat swPushNotify;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvAccount;

  @NonNull
  public final AppCompatTextView tvAccountTitleGroup;

  @NonNull
  public final AppCompatTextView tvAppointment;

  @NonNull
  public final AppCompatTextView tvAutoID;

  @NonNull
  public final AppCompatTextView tvAutoIDGroup;

  @NonNull
  public final MaterialTextView tvMsgTemplates;

  @NonNull
  public final MaterialTextView tvMsgTemplatesTitle;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  @NonNull
  public final AppCompatTextView tvNotifyName;

  @NonNull
  public final MaterialTextView tvPlanDetails;

  @NonNull
  public final AppCompatTextView tvSetSuffix;

  @NonNull
  public final MaterialTextView tvSubscriptionTitle;

  /**
   * Typed as plain View, so any kind of view with this id satisfies the lookup; only View methods
   * are available through it without a cast.
   */
  @NonNull
  public final View vCancel;

  @NonNull
  public final View vPushNotify;

  /**
   * The argument order follows the field order; swipeRefresh and rootView receive the same object
   * from bind.
   */
  private FragmentSettingsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatButton btPlanRenewNow, @NonNull ConstraintLayout clAccountGroup,
      @NonNull ConstraintLayout clAutoIDGroup, @NonNull AppCompatTextView etAutoIDIcon,
      @NonNull AppCompatImageView ivAccountTitleGroup, @NonNull RecyclerView rvAptList,
      @NonNull SwitchCompat swCancelApt, @NonNull SwitchCompat swEmailNotify,
      @NonNull SwitchCompat swProfileImage, @NonNull SwitchCompat swPushNotify,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatTextView tvAccount,
      @NonNull AppCompatTextView tvAccountTitleGroup, @NonNull AppCompatTextView tvAppointment,
      @NonNull AppCompatTextView tvAutoID, @NonNull AppCompatTextView tvAutoIDGroup,
      @NonNull MaterialTextView tvMsgTemplates, @NonNull MaterialTextView tvMsgTemplatesTitle,
      @NonNull AppCompatTextView tvNoDataFound, @NonNull AppCompatTextView tvNotifyName,
      @NonNull MaterialTextView tvPlanDetails, @NonNull AppCompatTextView tvSetSuffix,
      @NonNull MaterialTextView tvSubscriptionTitle, @NonNull View vCancel,
      @NonNull View vPushNotify) {
    this.rootView = rootView;
    this.btPlanRenewNow = btPlanRenewNow;
    this.clAccountGroup = clAccountGroup;
    this.clAutoIDGroup = clAutoIDGroup;
    this.etAutoIDIcon = etAutoIDIcon;
    this.ivAccountTitleGroup = ivAccountTitleGroup;
    this.rvAptList = rvAptList;
    this.swCancelApt = swCancelApt;
    this.swEmailNotify = swEmailNotify;
    this.swProfileImage = swProfileImage;
    this.swPushNotify = swPushNotify;
    this.swipeRefresh = swipeRefresh;
    this.tvAccount = tvAccount;
    this.tvAccountTitleGroup = tvAccountTitleGroup;
    this.tvAppointment = tvAppointment;
    this.tvAutoID = tvAutoID;
    this.tvAutoIDGroup = tvAutoIDGroup;
    this.tvMsgTemplates = tvMsgTemplates;
    this.tvMsgTemplatesTitle = tvMsgTemplatesTitle;
    this.tvNoDataFound = tvNoDataFound;
    this.tvNotifyName = tvNotifyName;
    this.tvPlanDetails = tvPlanDetails;
    this.tvSetSuffix = tvSetSuffix;
    this.tvSubscriptionTitle = tvSubscriptionTitle;
    this.vCancel = vCancel;
    this.vPushNotify = vPushNotify;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Returns the same SwipeRefreshLayout as swipeRefresh; the narrower return type lets callers
    // use it without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the root are not applied; callers that
    // need them should use the three-argument form with the container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, never the parent, because attaching is done separately;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookups run in declaration order, one id at a time. A layout that lacks both swCancelApt
      // and tvAccount reports only swCancelApt, because it is checked first.
      id = R.id.btPlanRenewNow;
      AppCompatButton btPlanRenewNow = ViewBindings.findChildViewById(rootView, id);
      if (btPlanRenewNow == null) {
        break missingId;
      }

      id = R.id.clAccountGroup;
      ConstraintLayout clAccountGroup = ViewBindings.findChildViewById(rootView, id);
      if (clAccountGroup == null) {
        break missingId;
      }

      id = R.id.clAutoIDGroup;
      ConstraintLayout clAutoIDGroup = ViewBindings.findChildViewById(rootView, id);
      if (clAutoIDGroup == null) {
        break missingId;
      }

      id = R.id.etAutoIDIcon;
      AppCompatTextView etAutoIDIcon = ViewBindings.findChildViewById(rootView, id);
      if (etAutoIDIcon == null) {
        break missingId;
      }

      id = R.id.ivAccountTitleGroup;
      AppCompatImageView ivAccountTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountTitleGroup == null) {
        break missingId;
      }

      id = R.id.rvAptList;
      RecyclerView rvAptList = ViewBindings.findChildViewById(rootView, id);
      if (rvAptList == null) {
        break missingId;
      }

      // The four switches are looked up by id like the rest; a view under these ids that is not a
      // SwitchCompat fails the typed assignment with ClassCastException and never reaches the
      // missing-view error.
      id = R.id.swCancelApt;
      SwitchCompat swCancelApt = ViewBindings.findChildViewById(rootView, id);
      if (swCancelApt == null) {
        break missingId;
      }

      id = R.id.swEmailNotify;
      SwitchCompat swEmailNotify = ViewBindings.findChildViewById(rootView, id);
      if (swEmailNotify == null) {
        break missingId;
      }

      id = R.id.swProfileImage;
      SwitchCompat swProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (swProfileImage == null) {
        break missingId;
      }

      id = R.id.swPushNotify;
      SwitchCompat swPushNotify = ViewBindings.findChildViewById(rootView, id);
      if (swPushNotify == null) {
        break missingId;
      }

      // Sits between the lookups but is not one itself: id is not updated here, and the cast needs
      // no search because the child lookup looks only beneath rootView.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvAccount;
      AppCompatTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvAccountTitleGroup;
      AppCompatTextView tvAccountTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitleGroup == null) {
        break missingId;
      }

      id = R.id.tvAppointment;
      AppCompatTextView tvAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointment == null) {
        break missingId;
      }

      id = R.id.tvAutoID;
      AppCompatTextView tvAutoID = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoID == null) {
        break missingId;
      }

      id = R.id.tvAutoIDGroup;
      AppCompatTextView tvAutoIDGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIDGroup == null) {
        break missingId;
      }

      id = R.id.tvMsgTemplates;
      MaterialTextView tvMsgTemplates = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTemplates == null) {
        break missingId;
      }

      id = R.id.tvMsgTemplatesTitle;
      MaterialTextView tvMsgTemplatesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTemplatesTitle == null) {
        break missingId;
      }

      id = R.id.tvNoDataFound;
      AppCompatTextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      id = R.id.tvNotifyName;
      AppCompatTextView tvNotifyName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyName == null) {
        break missingId;
      }

      id = R.id.tvPlanDetails;
      MaterialTextView tvPlanDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDetails == null) {
        break missingId;
      }

      id = R.id.tvSetSuffix;
      AppCompatTextView tvSetSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvSetSuffix == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionTitle;
      MaterialTextView tvSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTitle == null) {
        break missingId;
      }

      // Plain View lookups accept any view type, so these last two steps can fail only when the id
      // is wholly absent.
      id = R.id.vCancel;
      View vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.vPushNotify;
      View vPushNotify = ViewBindings.findChildViewById(rootView, id);
      if (vPushNotify == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed; rootView is cast a second time here for the root
      // field, giving the same object as swipeRefresh.
      return new FragmentSettingsBinding((SwipeRefreshLayout) rootView, btPlanRenewNow,
          clAccountGroup, clAutoIDGroup, etAutoIDIcon, ivAccountTitleGroup, rvAptList, swCancelApt,
          swEmailNotify, swProfileImage, swPushNotify, swipeRefresh, tvAccount, tvAccountTitleGroup,
          tvAppointment, tvAutoID, tvAutoIDGroup, tvMsgTemplates, tvMsgTemplatesTitle,
          tvNoDataFound, tvNotifyName, tvPlanDetails, tvSetSuffix, tvSubscriptionTitle, vCancel,
          vPushNotify);
    }
    // id holds the last value assigned before the break, which is the view that failed; for
    // example, a missing vPushNotify gives a name ending in id/vPushNotify.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException instead of returning null, so inflate and bind never hand back
    // a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dashboard_filter_dialog layout, rooted at a ConstraintLayout, and exposes nine
 * children: a RelativeLayout, two image views, a RadioGroup, three RadioButtons and two text
 * views. Both inflate overloads create the tree and hand its root to bind, which looks up every
 * child by ID in a fixed order. The first lookup that finds nothing ends the search and throws a
 * NullPointerException naming that ID. Otherwise the holder is built with the root and all nine
 * views, and callers read them through the public final fields.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class DashboardFilterDialogBinding implements ViewBinding {

    /**
     * Private and reachable only through getRoot; typed as ConstraintLayout because bind casts the
     * root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout alertTitle;

    @NonNull
    public final AppCompatImageView ivAlertIcon;

    @NonNull
    public final AppCompatImageView ivReload;

    @NonNull
    public final RadioGroup radioGroupFilter;

    /**
     * The three radio buttons are found by searching from the root, not from radioGroupFilter, so
     * bind does not check that they sit inside that group.
     */
    @NonNull
    public final RadioButton rbAll;

    @NonNull
    public final RadioButton rbConfirmed;

    @NonNull
    public final RadioButton rbPending;

    @NonNull
    public final AppCompatTextView tvMsgContent;

    @NonNull
    public final AppCompatTextView tvTitleFilter;

    private DashboardFilterDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout alertTitle, @NonNull AppCompatImageView ivAlertIcon,
            @NonNull AppCompatImageView ivReload,
            @NonNull RadioGroup radioGroupFilter,
            @NonNull RadioButton rbAll,
            @NonNull RadioButton rbConfirmed,
            @NonNull RadioButton rbPending,
            @NonNull AppCompatTextView tvMsgContent,
            @NonNull AppCompatTextView tvTitleFilter) {
        this.rootView = rootView;
        this.alertTitle = alertTitle;
        this.ivAlertIcon = ivAlertIcon;
        this.ivReload = ivReload;
        this.radioGroupFilter = radioGroupFilter;
        this.rbAll = rbAll;
        this.rbConfirmed = rbConfirmed;
        this.rbPending = rbPending;
        this.tvMsgContent = tvMsgContent;
        this.tvTitleFilter = tvTitleFilter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies no parent and never attaches, so the caller must place the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardFilterDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets it supply layout params without attaching;
        // the optional addView attaches instead and needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.dashboard_filter_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardFilterDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Setting id before each search means a break leaves it at the first missing child.
        // Example: if ivReload is absent, alertTitle and ivAlertIcon are found, id stays
        // R.id.ivReload, the other six lookups are skipped and the message names that entry.
        missingId:
        {
            id = R.id.alertTitle;
            // findChildViewById searches only the root's children and their descendants, never the
            // root itself, and returns null if the root is not a ViewGroup; a match of the wrong
            // class fails this assignment with ClassCastException.
            RelativeLayout alertTitle = ViewBindings.findChildViewById(rootView, id);
            if (alertTitle == null) {
                break missingId;
            }

            id = R.id.ivAlertIcon;
            AppCompatImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAlertIcon == null) {
                break missingId;
            }

            id = R.id.ivReload;
            AppCompatImageView ivReload = ViewBindings.findChildViewById(rootView, id);
            if (ivReload == null) {
                break missingId;
            }

            id = R.id.radioGroupFilter;
            RadioGroup radioGroupFilter = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupFilter == null) {
                break missingId;
            }

            id = R.id.rbAll;
            RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
            if (rbAll == null) {
                break missingId;
            }

            id = R.id.rbConfirmed;
            RadioButton rbConfirmed = ViewBindings.findChildViewById(rootView, id);
            if (rbConfirmed == null) {
                break missingId;
            }

            id = R.id.rbPending;
            RadioButton rbPending = ViewBindings.findChildViewById(rootView, id);
            if (rbPending == null) {
                break missingId;
            }

            id = R.id.tvMsgContent;
            AppCompatTextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgContent == null) {
                break missingId;
            }

            id = R.id.tvTitleFilter;
            AppCompatTextView tvTitleFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleFilter == null) {
                break missingId;
            }

            // The root cast runs only after all nine children are found, so a wrong root class
            // surfaces here rather than as a missing ID.
            return new DashboardFilterDialogBinding((ConstraintLayout) rootView, alertTitle,
                    ivAlertIcon, ivReload, radioGroupFilter, rbAll, rbConfirmed, rbPending,
                    tvMsgContent, tvTitleFilter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the dialog_assign_templates layout, rooted at a RelativeLayout, and exposes thirteen
 * children. Among them are an extended floating action button, a TableLayout, two
 * TextInputEditTexts with two TextInputLayouts, a Spinner, a RecyclerView and a NestedScrollView.
 * Both inflate overloads create the tree and pass its root to bind. bind resolves the children by
 * ID in a fixed order and constructs the holder only once all are found; the first missing one
 * stops the search and raises a NullPointerException carrying that ID's resource name.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAssignTemplatesBinding implements ViewBinding {

    /**
     * Private; getRoot exposes it as RelativeLayout, the class bind casts the root to.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ExtendedFloatingActionButton btAssignTemplateSave;

    /**
     * Declared as a TableLayout; the assignment in bind fails with ClassCastException if the view
     * with this ID has another class.
     */
    @NonNull
    public final TableLayout clStart;

    /**
     * The two edit fields and tilStartDate and tilEndDate are resolved independently by ID, so the
     * binding records no link between an edit field and any layout around it.
     */
    @NonNull
    public final TextInputEditText etEndDate;

    @NonNull
    public final TextInputEditText etStartDate;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LinearLayout llSlotType;

    @NonNull
    public final NestedScrollView nestScrollview;

    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * The binding assigns no adapter or layout manager to this list or to spAssignTempList;
     * callers must set them before any items appear.
     */
    @NonNull
    public final RecyclerView rvAssignTemplate;

    @NonNull
    public final Spinner spAssignTempList;

    @NonNull
    public final TextInputLayout tilEndDate;

    @NonNull
    public final TextInputLayout tilStartDate;

    @NonNull
    public final AppCompatTextView tvManageSlotsTitle;

    private DialogAssignTemplatesBinding(@NonNull RelativeLayout rootView,
            @NonNull ExtendedFloatingActionButton btAssignTemplateSave,
            @NonNull TableLayout clStart,
            @NonNull TextInputEditText etEndDate,
            @NonNull TextInputEditText etStartDate,
            @NonNull AppCompatImageView ivClose,
            @NonNull LinearLayout llSlotType,
            @NonNull NestedScrollView nestScrollview,
            @NonNull RelativeLayout rlTitle,
            @NonNull RecyclerView rvAssignTemplate,
            @NonNull Spinner spAssignTempList,
            @NonNull TextInputLayout tilEndDate,
            @NonNull TextInputLayout tilStartDate,
            @NonNull AppCompatTextView tvManageSlotsTitle) {
        this.rootView = rootView;
        this.btAssignTemplateSave = btAssignTemplateSave;
        this.clStart = clStart;
        this.etEndDate = etEndDate;
        this.etStartDate = etStartDate;
        this.ivClose = ivClose;
        this.llSlotType = llSlotType;
        this.nestScrollview = nestScrollview;
        this.rlTitle = rlTitle;
        this.rvAssignTemplate = rvAssignTemplate;
        this.spAssignTempList = spAssignTempList;
        this.tilEndDate = tilEndDate;
        this.tilStartDate = tilStartDate;
        this.tvManageSlotsTitle = tvManageSlotsTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAssignTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is detached and its placement is
        // left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAssignTemplatesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the tree detached; attaching, if requested,
        // happens through addView, which throws NullPointerException when parent is null.
        View root = inflater.inflate(R.layout.dialog_assign_templates, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAssignTemplatesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup jump to the shared error path below. Example:
        // if etStartDate is absent, the first three lookups succeed, id is left at
        // R.id.etStartDate, and the remaining nine children are never searched.
        missingId:
        {
            id = R.id.btAssignTemplateSave;
            // findChildViewById looks only beneath the root, trying each direct child's subtree in
            // order and returning the first match, so with duplicate IDs the earliest subtree
            // wins. A root that is not a ViewGroup makes every lookup null, and this first ID is
            // the one reported.
            ExtendedFloatingActionButton btAssignTemplateSave = ViewBindings.findChildViewById(rootView, id);
            if (btAssignTemplateSave == null) {
                break missingId;
            }

            id = R.id.clStart;
            TableLayout clStart = ViewBindings.findChildViewById(rootView, id);
            if (clStart == null) {
                break missingId;
            }

            id = R.id.etEndDate;
            TextInputEditText etEndDate = ViewBindings.findChildViewById(rootView, id);
            if (etEndDate == null) {
                break missingId;
            }

            id = R.id.etStartDate;
            TextInputEditText etStartDate = ViewBindings.findChildViewById(rootView, id);
            if (etStartDate == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llSlotType;
            LinearLayout llSlotType = ViewBindings.findChildViewById(rootView, id);
            if (llSlotType == null) {
                break missingId;
            }

            id = R.id.nestScrollview;
            NestedScrollView nestScrollview = ViewBindings.findChildViewById(rootView, id);
            if (nestScrollview == null) {
                break missingId;
            }

            id = R.id.rlTitle;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rvAssignTemplate;
            RecyclerView rvAssignTemplate = ViewBindings.findChildViewById(rootView, id);
            if (rvAssignTemplate == null) {
                break missingId;
            }

            id = R.id.spAssignTempList;
            Spinner spAssignTempList = ViewBindings.findChildViewById(rootView, id);
            if (spAssignTempList == null) {
                break missingId;
            }

            id = R.id.tilEndDate;
            TextInputLayout tilEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tilEndDate == null) {
                break missingId;
            }

            id = R.id.tilStartDate;
            TextInputLayout tilStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tilStartDate == null) {
                break missingId;
            }

            id = R.id.tvManageSlotsTitle;
            AppCompatTextView tvManageSlotsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvManageSlotsTitle == null) {
                break missingId;
            }

            // All thirteen children exist at this point; the root cast comes last, so a root that
            // is not a RelativeLayout throws ClassCastException rather than a missing-ID error.
            return new DialogAssignTemplatesBinding((RelativeLayout) rootView, btAssignTemplateSave,
                    clStart, etEndDate, etStartDate, ivClose, llSlotType, nestScrollview, rlTitle,
                    rvAssignTemplate, spAssignTempList, tilEndDate, tilStartDate, tvManageSlotsTitle);
        }
        // getResourceName expands the numeric ID into its full resource name, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

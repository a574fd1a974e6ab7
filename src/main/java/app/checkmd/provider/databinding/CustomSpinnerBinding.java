/*
 * Binds the custom_spinner layout, whose root is a single MaterialTextView, so the root and text1
 * are the same object. Both inflate overloads end in bind, which casts the view and builds the
 * holder without searching for any child.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.checkmd.provider.R;

import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

public final class CustomSpinnerBinding implements ViewBinding {

    @NonNull
    private final MaterialTextView rootView;

    @NonNull
    public final MaterialTextView text1;

    private CustomSpinnerBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public MaterialTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent can still supply layout params; attaching
        // happens separately below, and a true flag with a null parent throws NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.custom_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSpinnerBinding bind(@NonNull View rootView) {
        // A null argument fails here with a NullPointerException whose message is rootView.
        Objects.requireNonNull(rootView, "rootView");

        // No child lookup takes place: a root of any other class fails this cast with
        // ClassCastException.
        MaterialTextView text1 = (MaterialTextView) rootView;

        return new CustomSpinnerBinding((MaterialTextView) rootView, text1);
    }
}

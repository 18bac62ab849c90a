/*
 * Binds the newer jaundice history layout, whose root is a FrameLayout with no named children, so
 * bind performs no id lookups and fragmentContainer is the very same object as the root.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class ActivityJaundiceHistoryNewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    private ActivityJaundiceHistoryNewBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJaundiceHistoryNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJaundiceHistoryNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only, and the inflated view is added manually so
        // that root stays the FrameLayout itself; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_jaundice_history_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJaundiceHistoryNewBinding bind(@NonNull View rootView) {
        // With no id lookups to catch a bad input, this check makes a null root fail at once with
        // the message "rootView" instead of yielding a binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout fragmentContainer = (FrameLayout) rootView;

        return new ActivityJaundiceHistoryNewBinding((FrameLayout) rootView, fragmentContainer);
    }
}

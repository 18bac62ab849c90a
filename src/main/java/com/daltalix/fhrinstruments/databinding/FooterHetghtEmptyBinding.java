/*
 * Wraps the footer_hetght_empty layout, whose root is the only view exposed, so heightView and
 * getRoot return the same object and no child lookup takes place.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

/**
 * A view binding class for the layout resource
 * {@code com.daltalix.fhrinstruments:layout/footer_hetght_empty}.
 */
public final class FooterHetghtEmptyBinding implements ViewBinding {

    private final View rootView;

    /**
     * Same instance as rootView, because bind passes the root for both constructor arguments.
     */
    public final View heightView;

    private FooterHetghtEmptyBinding(View rootView, View heightView) {
        this.rootView = rootView;
        this.heightView = heightView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FooterHetghtEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FooterHetghtEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.footer_hetght_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FooterHetghtEmptyBinding bind(View rootView) {
        // There is no child id to report here, so a null root fails with a plain
        // NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FooterHetghtEmptyBinding(rootView, rootView);
    }
}

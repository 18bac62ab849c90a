/*
 * Binds a ProgressBar and a WebView from the fragment_web layout, rooted in a ConstraintLayout, to
 * final fields; inflation always ends in bind, which checks myProgressbar before webView and
 * throws a NullPointerException naming the first missing one.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.tencent.smtt.sdk.WebView;

public final class FragmentWebBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar myProgressbar;

    /**
     * The WebView type here comes from the imported SDK package, not android.webkit, so the view
     * under webView must be of that class or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final WebView webView;

    private FragmentWebBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ProgressBar myProgressbar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.myProgressbar = myProgressbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives this layout's root; a true attachToParent then
        // needs a non-null parent for the manual addView.
        View root = inflater.inflate(R.layout.fragment_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.myProgressbar;
            ProgressBar myProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (myProgressbar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Both lookups passed; the root must be a ConstraintLayout for this cast.
            return new FragmentWebBinding((ConstraintLayout) rootView, myProgressbar, webView);
        }
        // If myProgressbar exists but webView does not, id is R.id.webView and the message ends in
        // package:id/webView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

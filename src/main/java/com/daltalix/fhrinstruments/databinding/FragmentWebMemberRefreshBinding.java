/*
 * Binds a ProgressBar and a WebView from the fragment_web_member_refresh layout, rooted in a
 * ConstraintLayout, to final fields. It uses the same IDs and lookup order as the plain web
 * fragment binding but a different layout file. bind checks myProgressbar, then webView, and
 * throws a NullPointerException naming the first one missing.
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

public final class FragmentWebMemberRefreshBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar myProgressbar;

    /**
     * Typed with the imported SDK WebView class, not android.webkit.WebView, so the view under
     * webView must be of that class or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final WebView webView;

    private FragmentWebMemberRefreshBinding(@NonNull ConstraintLayout rootView,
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
    public static FragmentWebMemberRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebMemberRefreshBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this layout's root for bind; attaching by hand
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_web_member_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebMemberRefreshBinding bind(@NonNull View rootView) {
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

            // The root must be a ConstraintLayout for this cast.
            return new FragmentWebMemberRefreshBinding((ConstraintLayout) rootView, myProgressbar,
                    webView);
        }
        // With myProgressbar absent, id is R.id.myProgressbar and webView is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds three TextViews, two plain Views and a ViewPager2 from the fragment_training layout,
 * rooted in a LinearLayout, to final fields. Both inflate overloads pass the layout root to bind,
 * which checks six IDs in a fixed order. bind stops at the first absent ID with a
 * NullPointerException naming it; otherwise it builds an instance whose fields never change.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.daltalix.fhrinstruments.R;

public final class FragmentTrainingBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvNinety;

    @NonNull
    public final TextView tvSenven;

    @NonNull
    public final TextView tvThirty;

    /**
     * Typed as plain View, so any view class under view_senven is accepted; only its presence is
     * checked.
     */
    @NonNull
    public final View viewSenven;

    @NonNull
    public final View viewThirty;

    @NonNull
    public final ViewPager2 viewpage2;

    private FragmentTrainingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNinety,
                                    @NonNull TextView tvSenven, @NonNull TextView tvThirty,
                                    @NonNull View viewSenven, @NonNull View viewThirty,
                                    @NonNull ViewPager2 viewpage2) {
        this.rootView = rootView;
        this.tvNinety = tvNinety;
        this.tvSenven = tvSenven;
        this.tvThirty = tvThirty;
        this.viewSenven = viewSenven;
        this.viewThirty = viewThirty;
        this.viewpage2 = viewpage2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root that bind casts; attaching by
        // hand then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_training, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTrainingBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.tvNinety;
            TextView tvNinety = ViewBindings.findChildViewById(rootView, id);
            if (tvNinety == null) {
                break missingId;
            }

            id = R.id.tvSenven;
            TextView tvSenven = ViewBindings.findChildViewById(rootView, id);
            if (tvSenven == null) {
                break missingId;
            }

            id = R.id.tvThirty;
            TextView tvThirty = ViewBindings.findChildViewById(rootView, id);
            if (tvThirty == null) {
                break missingId;
            }

            // The fields viewSenven and viewThirty come from the resource IDs view_senven and
            // view_thirty.
            id = R.id.view_senven;
            View viewSenven = ViewBindings.findChildViewById(rootView, id);
            if (viewSenven == null) {
                break missingId;
            }

            id = R.id.view_thirty;
            View viewThirty = ViewBindings.findChildViewById(rootView, id);
            if (viewThirty == null) {
                break missingId;
            }

            id = R.id.viewpage2;
            // A view under viewpage2 that is not a ViewPager2 fails with a ClassCastException on
            // assignment, not with the missing-view exception.
            ViewPager2 viewpage2 = ViewBindings.findChildViewById(rootView, id);
            if (viewpage2 == null) {
                break missingId;
            }

            // All six lookups passed; the root must be a LinearLayout for this cast.
            return new FragmentTrainingBinding((LinearLayout) rootView, tvNinety, tvSenven,
                    tvThirty, viewSenven, viewThirty, viewpage2);
        }
        // Example: with the three TextViews present and view_senven absent, id is R.id.view_senven
        // and the message ends in package:id/view_senven.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the item_growth_tutorial_title_layout layout to typed fields. inflate builds
 * the view tree, and bind looks up four child views by ID, casting the image and text views to
 * their types. A missing ID raises a NullPointerException naming the resource, so a built instance
 * never has a null field.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class ItemGrowthTutorialTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled in bind by casting the view under R.id.imageArraw, so that view must be an ImageView
     * or a subclass.
     */
    @NonNull
    public final ImageView imageArraw;

    @NonNull
    public final TextView tipsName;

    /**
     * Filled from R.id.tv_title: the field name is camel case, while the ID keeps its underscore.
     */
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    /**
     * Private; reached only from bind once every lookup has returned a view.
     */
    private ItemGrowthTutorialTitleLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageArraw,
            @NonNull TextView tipsName, @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.imageArraw = imageArraw;
        this.tipsName = tipsName;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGrowthTutorialTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGrowthTutorialTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so layout params come from the parent if one is given. The
        // explicit addView below handles attaching, and it needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_growth_tutorial_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGrowthTutorialTitleLayoutBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup, control breaks out of this block with id still naming the view
        // that was missing.
        missingId: {
            id = R.id.imageArraw;
            ImageView imageArraw = (ImageView) rootView.findViewById(id);
            if (imageArraw == null) {
                break missingId;
            }
            id = R.id.tipsName;
            TextView tipsName = (TextView) rootView.findViewById(id);
            if (tipsName == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.viewLine;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only here, after all four children are found.
            return new ItemGrowthTutorialTitleLayoutBinding((ConstraintLayout) rootView, imageArraw, tipsName, tvTitle,
                    viewLine);
        }
        // Turns the failed ID into its full resource name. For instance, a missing tipsName yields
        // the name of R.id.tipsName in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

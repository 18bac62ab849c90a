/*
 * Inflates or wraps the im_efw_comment_message_item layout and keeps typed references to its
 * ConstraintLayout root, one SuperImageView, one TableLayout and eight TextViews. The inflate
 * overloads hand the new tree to bind. bind resolves the ids in declaration order and builds the
 * object only when all ten are present. Otherwise it throws a NullPointerException that names the
 * first missing id.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.im.R;

/**
 * Holding an instance guarantees that every field below is non-null, because bind throws before
 * construction if any view is absent.
 */
public final class ImEfwCommentMessageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up as SuperImageView, so the view with id iv_pic in the layout must be of that class
     * or a subclass.
     */
    @NonNull
    public final SuperImageView ivPic;

    /**
     * Bound under the resource id tableLayout, which uses camelCase while other ids in this layout
     * use snake_case.
     */
    @NonNull
    public final TableLayout tableLayout;

    @NonNull
    public final TextView tvEfw;

    @NonNull
    public final TextView tvEfwAc;

    @NonNull
    public final TextView tvEfwBpd;

    @NonNull
    public final TextView tvEfwFl;

    @NonNull
    public final TextView tvEfwHc;

    @NonNull
    public final TextView tvEfwTime;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvWeek;

    /**
     * Called only from bind, whose argument list must keep this exact parameter order.
     */
    private ImEfwCommentMessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull SuperImageView ivPic,
            @NonNull TableLayout tableLayout, @NonNull TextView tvEfw, @NonNull TextView tvEfwAc,
            @NonNull TextView tvEfwBpd, @NonNull TextView tvEfwFl, @NonNull TextView tvEfwHc,
            @NonNull TextView tvEfwTime, @NonNull TextView tvFileName, @NonNull TextView tvWeek) {
        this.rootView = rootView;
        this.ivPic = ivPic;
        this.tableLayout = tableLayout;
        this.tvEfw = tvEfw;
        this.tvEfwAc = tvEfwAc;
        this.tvEfwBpd = tvEfwBpd;
        this.tvEfwFl = tvEfwFl;
        this.tvEfwHc = tvEfwHc;
        this.tvEfwTime = tvEfwTime;
        this.tvFileName = tvFileName;
        this.tvWeek = tvWeek;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImEfwCommentMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null or addView throws a NullPointerException;
     * the parent is still passed to inflate so its layout params are used.
     */
    @NonNull
    public static ImEfwCommentMessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.im_efw_comment_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The resource ids mix snake_case (iv_pic, tv_file_name) and camelCase (tvEfw, tvWeek), while
     * every field is camelCase. Search the layout by the ids used here, not by the field names.
     */
    @NonNull
    public static ImEfwCommentMessageItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The checks run in this order, so a layout lacking several views reports only the
            // earliest one.
            id = R.id.iv_pic;
            SuperImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.tableLayout;
            TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
            if (tableLayout == null) {
                break missingId;
            }

            id = R.id.tvEfw;
            TextView tvEfw = ViewBindings.findChildViewById(rootView, id);
            if (tvEfw == null) {
                break missingId;
            }

            id = R.id.tvEfwAc;
            TextView tvEfwAc = ViewBindings.findChildViewById(rootView, id);
            if (tvEfwAc == null) {
                break missingId;
            }

            id = R.id.tvEfwBpd;
            TextView tvEfwBpd = ViewBindings.findChildViewById(rootView, id);
            if (tvEfwBpd == null) {
                break missingId;
            }

            id = R.id.tvEfwFl;
            TextView tvEfwFl = ViewBindings.findChildViewById(rootView, id);
            if (tvEfwFl == null) {
                break missingId;
            }

            id = R.id.tvEfwHc;
            TextView tvEfwHc = ViewBindings.findChildViewById(rootView, id);
            if (tvEfwHc == null) {
                break missingId;
            }

            id = R.id.tvEfwTime;
            TextView tvEfwTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEfwTime == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tvWeek;
            TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvWeek == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException even though every child was found.
            return new ImEfwCommentMessageItemBinding((ConstraintLayout) rootView, ivPic, tableLayout, tvEfw, tvEfwAc,
                    tvEfwBpd, tvEfwFl, tvEfwHc, tvEfwTime, tvFileName, tvWeek);
        }
        // id still holds the value from the failed check, so the message names the specific view
        // that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

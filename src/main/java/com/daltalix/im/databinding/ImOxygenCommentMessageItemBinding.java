/*
 * Inflates or wraps the im_oxygen_comment_message_item layout and keeps typed references to its
 * ConstraintLayout root, one SuperImageView and six TextViews. Both inflate overloads route
 * through bind. bind checks each id in turn and calls the private constructor only once all seven
 * views are found. If one is missing, it throws a NullPointerException that names the first absent
 * id.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.im.R;

public final class ImOxygenCommentMessageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Must be a SuperImageView in the layout, because the lookup in bind assigns it to that type.
     */
    @NonNull
    public final SuperImageView ivPic;

    @NonNull
    public final TextView tvRecordTime;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTodayArea;

    @NonNull
    public final TextView tvTodayAvg;

    @NonNull
    public final TextView tvValue;

    /**
     * Reachable only through bind, so every argument has already passed its null check by the time
     * it is stored.
     */
    private ImOxygenCommentMessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull SuperImageView ivPic,
            @NonNull TextView tvRecordTime, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
            @NonNull TextView tvTodayArea, @NonNull TextView tvTodayAvg, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.ivPic = ivPic;
        this.tvRecordTime = tvRecordTime;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.tvTodayArea = tvTodayArea;
        this.tvTodayAvg = tvTodayAvg;
        this.tvValue = tvValue;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImOxygenCommentMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params during inflation, but the view is added only when
     * attachToParent is true; in that case parent must not be null.
     */
    @NonNull
    public static ImOxygenCommentMessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.im_oxygen_comment_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Usable on any view whose tree holds these seven ids under a ConstraintLayout root, not only
     * on trees made by inflate.
     */
    @NonNull
    public static ImOxygenCommentMessageItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // R.id.iv_pic is the same constant used by the Efw binding, but each lookup is limited
            // to this rootView, so the two layouts do not interfere.
            id = R.id.iv_pic;
            SuperImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.tvRecordTime;
            TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTime == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTodayArea;
            TextView tvTodayArea = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayArea == null) {
                break missingId;
            }

            id = R.id.tvTodayAvg;
            TextView tvTodayAvg = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayAvg == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // Runs only when all seven lookups succeed; a root of another type fails at this cast
            // with ClassCastException.
            return new ImOxygenCommentMessageItemBinding((ConstraintLayout) rootView, ivPic, tvRecordTime, tvStatus,
                    tvTitle, tvTodayArea, tvTodayAvg, tvValue);
        }
        // Converts the id left by the failed check into a resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

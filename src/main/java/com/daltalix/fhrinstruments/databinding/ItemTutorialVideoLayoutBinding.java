/*
 * Binds the item_tutorial_video_layout layout to typed fields. The inflate overloads build the
 * tree and call bind. bind takes the root itself as courseContent, then finds six child views by
 * ID and casts them. The first missing ID raises a NullPointerException naming the resource.
 * Because the root is cast first, a root of the wrong type fails before any child lookup.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.fhrinstruments.R;

public final class ItemTutorialVideoLayoutBinding implements ViewBinding {
    @NonNull
    private final QMUIAlphaConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the root for both constructor
     * arguments.
     */
    @NonNull
    public final QMUIAlphaConstraintLayout courseContent;

    @NonNull
    public final ImageView courseLock;

    @NonNull
    public final SuperImageView ivCover;

    /**
     * Plain View fields, such as this one and tvMsg, are stored without a cast, so the layout may
     * use any widget type under their IDs.
     */
    @NonNull
    public final View lockingBg;

    @NonNull
    public final View tvMsg;

    @NonNull
    public final TextView tvPlayNum;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; called only from bind, after every lookup has succeeded.
     */
    private ItemTutorialVideoLayoutBinding(@NonNull QMUIAlphaConstraintLayout rootView,
            @NonNull QMUIAlphaConstraintLayout courseContent, @NonNull ImageView courseLock,
            @NonNull SuperImageView ivCover, @NonNull View lockingBg, @NonNull View tvMsg,
            @NonNull TextView tvPlayNum, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.courseContent = courseContent;
        this.courseLock = courseLock;
        this.ivCover = ivCover;
        this.lockingBg = lockingBg;
        this.tvMsg = tvMsg;
        this.tvPlayNum = tvPlayNum;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public QMUIAlphaConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTutorialVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTutorialVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false, so a given parent only shapes layout params. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_tutorial_video_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTutorialVideoLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken from the root with no lookup and no null check. The cast throws
            // ClassCastException at once if the root is not a QMUIAlphaConstraintLayout.
            QMUIAlphaConstraintLayout courseContent = (QMUIAlphaConstraintLayout) rootView;
            // From here on, each lookup sets id first, so a break leaves the failing ID in place
            // for the message.
            id = R.id.course_lock;
            ImageView courseLock = (ImageView) rootView.findViewById(id);
            if (courseLock == null) {
                break missingId;
            }
            id = R.id.iv_cover;
            SuperImageView ivCover = (SuperImageView) rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.locking_bg;
            View lockingBg = rootView.findViewById(id);
            if (lockingBg == null) {
                break missingId;
            }
            id = R.id.tv_msg;
            View tvMsg = rootView.findViewById(id);
            if (tvMsg == null) {
                break missingId;
            }
            id = R.id.tv_play_num;
            TextView tvPlayNum = (TextView) rootView.findViewById(id);
            if (tvPlayNum == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            // The root appears twice: once as the binding's root and once as courseContent.
            return new ItemTutorialVideoLayoutBinding((QMUIAlphaConstraintLayout) rootView, courseContent, courseLock,
                    ivCover, lockingBg, tvMsg, tvPlayNum, tvTitle);
        }
        // Only reached through a break. For example, a missing iv_cover puts the full name of
        // R.id.iv_cover into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed, null-checked access to the views of the activity_topic_dynamic layout. There are
 * two ways in: inflate builds the view tree from a LayoutInflater, or bind takes a tree that
 * already exists, and inflate ends by calling bind. bind looks up each required child by id in a
 * fixed order and wraps the included ilContent view in its own binding. It then passes everything
 * to the private constructor. The result only holds references to views owned by the tree, and
 * getRoot returns the top ConstraintLayout.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.contentcommunity.activity.CustomEditText;

/**
 * Instances come only from bind, so each field is set once to a view that bind confirmed is
 * present in the tree; none of them is ever null.
 */
public final class ActivityTopicDynamicBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, so the ViewBinding contract returns the exact view
     * that bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout circleConstraintLayout;

    @NonNull
    public final ImageView contentIcon;

    @NonNull
    public final EditText edDynamic;

    @NonNull
    public final CustomEditText edDynamicContent;

    @NonNull
    public final FrameLayout flContent;

    /**
     * This is a nested binding for an included layout, not a view, so its inner views are reached
     * through ilContent's own fields.
     */
    @NonNull
    public final ItemDynamicYearReportLayoutBinding ilContent;

    @NonNull
    public final CheckBox imgCircle;

    @NonNull
    public final ImageView leftImg;

    @NonNull
    public final LinearLayout llLeftImg;

    @NonNull
    public final LinearLayout llRightText;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final ConstraintLayout scrollConstraintLayout;

    @NonNull
    public final ConstraintLayout tipsConstraintLayout;

    @NonNull
    public final ImageView tipsImg;

    @NonNull
    public final ConstraintLayout topConlayout;

    @NonNull
    public final TextView topTitle;

    @NonNull
    public final ImageView topicBackImg;

    @NonNull
    public final ImageView topicDelete;

    @NonNull
    public final TextView tvAddTips;

    @NonNull
    public final TextView tvCircle;

    @NonNull
    public final TextView tvHintTips;

    @NonNull
    public final TextView tvSign;

    /**
     * viewLine and viewLine2 are held as plain Views, so any type-specific call on them needs a
     * cast.
     */
    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewLine2;

    /**
     * Only bind calls this, with the arguments in field order; it stores the references by plain
     * assignment and checks nothing itself.
     */
    private ActivityTopicDynamicBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout circleConstraintLayout, @NonNull ImageView contentIcon,
            @NonNull EditText edDynamic, @NonNull CustomEditText edDynamicContent,
            @NonNull FrameLayout flContent, @NonNull ItemDynamicYearReportLayoutBinding ilContent,
            @NonNull CheckBox imgCircle, @NonNull ImageView leftImg,
            @NonNull LinearLayout llLeftImg, @NonNull LinearLayout llRightText,
            @NonNull TextView rightText, @NonNull ConstraintLayout scrollConstraintLayout,
            @NonNull ConstraintLayout tipsConstraintLayout, @NonNull ImageView tipsImg,
            @NonNull ConstraintLayout topConlayout, @NonNull TextView topTitle,
            @NonNull ImageView topicBackImg, @NonNull ImageView topicDelete,
            @NonNull TextView tvAddTips, @NonNull TextView tvCircle, @NonNull TextView tvHintTips,
            @NonNull TextView tvSign, @NonNull View viewLine, @NonNull View viewLine2) {
        this.rootView = rootView;
        this.circleConstraintLayout = circleConstraintLayout;
        this.contentIcon = contentIcon;
        this.edDynamic = edDynamic;
        this.edDynamicContent = edDynamicContent;
        this.flContent = flContent;
        this.ilContent = ilContent;
        this.imgCircle = imgCircle;
        this.leftImg = leftImg;
        this.llLeftImg = llLeftImg;
        this.llRightText = llRightText;
        this.rightText = rightText;
        this.scrollConstraintLayout = scrollConstraintLayout;
        this.tipsConstraintLayout = tipsConstraintLayout;
        this.tipsImg = tipsImg;
        this.topConlayout = topConlayout;
        this.topTitle = topTitle;
        this.topicBackImg = topicBackImg;
        this.topicDelete = topicDelete;
        this.tvAddTips = tvAddTips;
        this.tvCircle = tvCircle;
        this.tvHintTips = tvHintTips;
        this.tvSign = tvSign;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;
    }

    /**
     * Satisfies ViewBinding by returning the same root object that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent, so the inflater has no container to build the root's layout params
     * from and the root is not attached anywhere.
     */
    @NonNull
    public static ActivityTopicDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and calling addView separately still gives the root layout params from the
        // parent, and bind runs on the layout's own root; inflating with true would return the
        // parent instead.
        View root = inflater.inflate(R.layout.activity_topic_dynamic, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere; rootView must be a ConstraintLayout whose
     * descendants carry every id below, or this method throws.
     */
    @NonNull
    public static ActivityTopicDynamicBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error message.
        int id;
        missingId: {
            // Lookups run in field order, so when several views are absent the error names the
            // first one reached; for example, with both tvSign and viewLine missing it reports
            // tvSign.
            id = R.id.circleConstraintLayout;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when no descendant has the id.
            ConstraintLayout circleConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (circleConstraintLayout == null) {
                break missingId;
            }

            id = R.id.content_icon;
            ImageView contentIcon = ViewBindings.findChildViewById(rootView, id);
            if (contentIcon == null) {
                break missingId;
            }

            id = R.id.edDynamic;
            EditText edDynamic = ViewBindings.findChildViewById(rootView, id);
            if (edDynamic == null) {
                break missingId;
            }

            // The generic lookup result is assigned to the app's CustomEditText type, so a view of
            // another class at this id fails with ClassCastException rather than the missing-view
            // error.
            id = R.id.edDynamicContent;
            CustomEditText edDynamicContent = ViewBindings.findChildViewById(rootView, id);
            if (edDynamicContent == null) {
                break missingId;
            }

            id = R.id.flContent;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.ilContent;
            // The include is first fetched as a plain View, so this step checks only that it is
            // present before handing it to the nested binding.
            View ilContent = ViewBindings.findChildViewById(rootView, id);
            if (ilContent == null) {
                break missingId;
            }
            // Binding the include here resolves its inner views in the same pass as the outer
            // ones, and the nested binding object is what the ilContent field stores.
            ItemDynamicYearReportLayoutBinding binding_ilContent = ItemDynamicYearReportLayoutBinding.bind(ilContent);

            id = R.id.imgCircle;
            CheckBox imgCircle = ViewBindings.findChildViewById(rootView, id);
            if (imgCircle == null) {
                break missingId;
            }

            id = R.id.leftImg;
            ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
            if (leftImg == null) {
                break missingId;
            }

            id = R.id.ll_leftImg;
            LinearLayout llLeftImg = ViewBindings.findChildViewById(rootView, id);
            if (llLeftImg == null) {
                break missingId;
            }

            id = R.id.ll_rightText;
            LinearLayout llRightText = ViewBindings.findChildViewById(rootView, id);
            if (llRightText == null) {
                break missingId;
            }

            id = R.id.rightText;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.scrollConstraintLayout;
            ConstraintLayout scrollConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollConstraintLayout == null) {
                break missingId;
            }

            id = R.id.tipsConstraintLayout;
            ConstraintLayout tipsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipsConstraintLayout == null) {
                break missingId;
            }

            id = R.id.tipsImg;
            ImageView tipsImg = ViewBindings.findChildViewById(rootView, id);
            if (tipsImg == null) {
                break missingId;
            }

            id = R.id.topConlayout;
            ConstraintLayout topConlayout = ViewBindings.findChildViewById(rootView, id);
            if (topConlayout == null) {
                break missingId;
            }

            id = R.id.topTitle;
            TextView topTitle = ViewBindings.findChildViewById(rootView, id);
            if (topTitle == null) {
                break missingId;
            }

            id = R.id.topicBackImg;
            ImageView topicBackImg = ViewBindings.findChildViewById(rootView, id);
            if (topicBackImg == null) {
                break missingId;
            }

            id = R.id.topicDelete;
            ImageView topicDelete = ViewBindings.findChildViewById(rootView, id);
            if (topicDelete == null) {
                break missingId;
            }

            id = R.id.tvAddTips;
            TextView tvAddTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAddTips == null) {
                break missingId;
            }

            id = R.id.tvCircle;
            TextView tvCircle = ViewBindings.findChildViewById(rootView, id);
            if (tvCircle == null) {
                break missingId;
            }

            id = R.id.tvHintTips;
            TextView tvHintTips = ViewBindings.findChildViewById(rootView, id);
            if (tvHintTips == null) {
                break missingId;
            }

            id = R.id.tvSign;
            TextView tvSign = ViewBindings.findChildViewById(rootView, id);
            if (tvSign == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.viewLine2;
            View viewLine2 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine2 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast assumes the layout root is a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new ActivityTopicDynamicBinding((ConstraintLayout) rootView, circleConstraintLayout,
                    contentIcon, edDynamic, edDynamicContent, flContent, binding_ilContent, imgCircle,
                    leftImg, llLeftImg, llRightText, rightText, scrollConstraintLayout,
                    tipsConstraintLayout, tipsImg, topConlayout, topTitle, topicBackImg, topicDelete,
                    tvAddTips, tvCircle, tvHintTips, tvSign, viewLine, viewLine2);
        }
        // getResourceName turns the int id into a name of the form <package>:id/tvSign, so the
        // message is readable instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked NullPointerException, so callers need no try block; it means the layout does
        // not contain every view this class requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

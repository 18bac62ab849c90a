/*
 * Connects the dialog_topic_share layout, whose root is a LinearLayout, to nine child views: three
 * ImageViews, five TextViews and one ConstraintLayout. inflate creates the views and hands the
 * root to bind, which finds each id in declaration order. bind returns a complete binding only if
 * all nine are present, and otherwise throws a NullPointerException naming the first id it could
 * not find. Callers reach the children through the public final fields and the root through
 * getRoot; the binding itself sets no text, images or listeners.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * Immutable holder; the nine child references and the root are fixed when bind builds the
 * instance.
 */
public final class DialogTopicShareBinding implements ViewBinding {
    /**
     * Typed LinearLayout, unlike several sibling bindings, so bind casts the root to LinearLayout
     * and fails with ClassCastException for any other root class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView complaintMomentsImg;

    @NonNull
    public final TextView complaintMomentsTv;

    @NonNull
    public final TextView tvCancel;

    /**
     * R.id.tvTitle is the same id value used by other layouts with that name; bind searches only
     * below this root, so it never finds another dialog's title.
     */
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView wechatMomentsImg;

    @NonNull
    public final TextView wechatMomentsTv;

    /**
     * A ConstraintLayout child inside a LinearLayout root; bind finds it by id like any other view
     * and does not look into its children separately.
     */
    @NonNull
    public final ConstraintLayout wetChatConstraintLayout;

    @NonNull
    public final ImageView wetChatImg;

    @NonNull
    public final TextView wetChatTv;

    /**
     * Ten positional parameters, several sharing a type; swapping two ImageViews or two TextViews
     * would compile but bind the wrong views.
     */
    private DialogTopicShareBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView complaintMomentsImg, @NonNull TextView complaintMomentsTv,
            @NonNull TextView tvCancel, @NonNull TextView tvTitle,
            @NonNull ImageView wechatMomentsImg, @NonNull TextView wechatMomentsTv,
            @NonNull ConstraintLayout wetChatConstraintLayout, @NonNull ImageView wetChatImg,
            @NonNull TextView wetChatTv) {
        this.rootView = rootView;
        this.complaintMomentsImg = complaintMomentsImg;
        this.complaintMomentsTv = complaintMomentsTv;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
        this.wechatMomentsImg = wechatMomentsImg;
        this.wechatMomentsTv = wechatMomentsTv;
        this.wetChatConstraintLayout = wetChatConstraintLayout;
        this.wetChatImg = wetChatImg;
        this.wetChatTv = wetChatTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTopicShareBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is not attached and gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTopicShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the call returns the LinearLayout root, not parent, which the
        // cast in bind requires.
        View root = inflater.inflate(R.layout.dialog_topic_share, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTopicShareBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is stored before each lookup so that after a break it holds the failed one. For
        // example, if wechatMomentsTv is missing, the five ids before it were found, the message
        // names wechatMomentsTv, and the last three ids are never searched.
        missingId: {
            id = R.id.complaintMomentsImg;
            ImageView complaintMomentsImg = ViewBindings.findChildViewById(rootView, id);
            if (complaintMomentsImg == null) {
                break missingId;
            }

            id = R.id.complaintMomentsTv;
            TextView complaintMomentsTv = ViewBindings.findChildViewById(rootView, id);
            if (complaintMomentsTv == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.wechatMomentsImg;
            ImageView wechatMomentsImg = ViewBindings.findChildViewById(rootView, id);
            if (wechatMomentsImg == null) {
                break missingId;
            }

            id = R.id.wechatMomentsTv;
            TextView wechatMomentsTv = ViewBindings.findChildViewById(rootView, id);
            if (wechatMomentsTv == null) {
                break missingId;
            }

            id = R.id.wetChatConstraintLayout;
            ConstraintLayout wetChatConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (wetChatConstraintLayout == null) {
                break missingId;
            }

            id = R.id.wetChatImg;
            ImageView wetChatImg = ViewBindings.findChildViewById(rootView, id);
            if (wetChatImg == null) {
                break missingId;
            }

            id = R.id.wetChatTv;
            TextView wetChatTv = ViewBindings.findChildViewById(rootView, id);
            if (wetChatTv == null) {
                break missingId;
            }

            // The argument order follows the constructor's parameters, not the order of the
            // lookups above; the two happen to match here.
            return new DialogTopicShareBinding((LinearLayout) rootView, complaintMomentsImg,
                    complaintMomentsTv, tvCancel, tvTitle, wechatMomentsImg, wechatMomentsTv,
                    wetChatConstraintLayout, wetChatImg, wetChatTv);
        }
        // Runs only after a break, since the success path returns inside the labeled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

// Stand-in for XPopup (com.lxj.xpopup): a popup over the activity's content: the layout a subclass
// names (getImplLayoutId), on an optional dimmed background; a tap outside it dismisses it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private FrameLayout mOverlay;
    private View mContent;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The popup's own layout. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once the layout is inflated, before the popup first shows. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (mOverlay != null && mOverlay.getParent() != null) return this;
        Activity activity = activityOf(getContext());
        if (activity == null) return this;
        if (mContent == null && getImplLayoutId() != 0) {
            mContent = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            addView(mContent);
            onCreate();
        }
        mOverlay = new FrameLayout(getContext());
        if (popupInfo.hasShadowBg) mOverlay.setBackgroundColor(0x6F000000);
        mOverlay.setOnClickListener(v -> dismiss());
        setClickable(true);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        // The popup appears and goes at once in this stub, while XPopup animates its popups in and
        // out.
        mOverlay.addView(this, placeIn(activity));
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(mOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    /** Where the popup sits in the overlay: centred here; AttachPopupView puts it by its view. */
    protected FrameLayout.LayoutParams placeIn(Activity activity) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER);
    }

    public void dismiss() {
        if (mOverlay != null && mOverlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
        if (mOverlay != null) mOverlay.removeView(this);
        mOverlay = null;
        if (popupInfo.isDestroyOnDismiss) {
            removeAllViews();
            mContent = null;
        }
    }

    public boolean isShow() {
        return mOverlay != null && mOverlay.getParent() != null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

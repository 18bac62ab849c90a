// Stand-in for XPopup (com.lxj.xpopup): a popup shown just below the view given to atView (moved
// by the builder's offsets).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams placeIn(Activity activity) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        View at = popupInfo.atView;
        if (at != null) {
            int[] where = new int[2];
            int[] base = new int[2];
            at.getLocationInWindow(where);
            activity.findViewById(android.R.id.content).getLocationInWindow(base);
            lp.leftMargin = where[0] - base[0] + popupInfo.offsetX;
            // Always below the view in this stub; XPopup's AttachPopupView shows the popup above
            // the view when there is not room below it.
            lp.topMargin = where[1] - base[1] + at.getHeight() + popupInfo.offsetY;
        }
        return lp;
    }
}

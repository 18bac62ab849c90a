// Stand-in for XPopup (com.lxj.xpopup): the settings an XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {

    public View atView;
    public int offsetX;
    public int offsetY;
    public boolean hasShadowBg = true;
    public boolean isDestroyOnDismiss;
}

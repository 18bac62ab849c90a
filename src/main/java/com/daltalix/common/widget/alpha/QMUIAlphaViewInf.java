/*
 * Lets a view switch whether its alpha changes when pressed or disabled.
 */
package com.daltalix.common.widget.alpha;

public interface QMUIAlphaViewInf {

    void setChangeAlphaWhenPress(boolean changeAlphaWhenPress);

    void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable);
}

/*
 * Widens the left-edge zone from which a DrawerLayout drawer can be dragged open, by reaching
 * through reflection into its private left ViewDragHelper and rewriting that helper's touch slop
 * and edge size.
 */
package com.daltalix.ai;

import android.app.Activity;
import android.graphics.Point;
import android.view.ViewConfiguration;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.reflect.Field;

public class DrawerLeftEdgeSize {

    /**
     * 设置侧边栏的可滑动区域
     * @param activity
     * @param drawerLayout
     * @param percent 侧边栏滑动区域占屏幕宽的比例
     */
    public void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float percent) {
        if (activity == null || drawerLayout == null) return;
        try {
            // The field is looked up by name on the runtime class; if it is absent or cannot be
            // read, the exception is caught below, nothing is changed and the drawer keeps its
            // defaults.
            Field mLeftDraggerField = drawerLayout.getClass().getDeclaredField("mLeftDragger");
            mLeftDraggerField.setAccessible(true);
            ViewDragHelper mLeftDragger = (ViewDragHelper) mLeftDraggerField.get(drawerLayout);

            // 拖动阈值设为系统触摸阈值的 4 倍
            int mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop() * 4;
            Field mTouchSlopField = ViewDragHelper.class.getDeclaredField("mTouchSlop");
            mTouchSlopField.setAccessible(true);
            mTouchSlopField.set(mLeftDragger, mTouchSlop);

            Field mEdgeSizeField1 = mLeftDragger.getClass().getDeclaredField("mEdgeSize");
            mEdgeSizeField1.setAccessible(true);
            int mEdgeSize = mEdgeSizeField1.getInt(mLeftDragger);
            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(point);
            // The zone only ever grows: e.g. a display 1080 px wide with percent 0.3 gives 324 px,
            // which is used only if it exceeds the helper's current edge size.
            mEdgeSizeField1.setInt(mLeftDragger, Math.max(mEdgeSize, (int) (point.x * percent)));
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {

        }
    }
}

// Stand-in for NewbieGuide (com.app.hubert.guide): a view to cut out of a guide page's background.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    final View view;
    final Shape shape;
    final int round;
    final int padding;

    HighLight(View view, Shape shape, int round, int padding) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
    }

    /** Where the view is, in the coordinates of the given guide layer. */
    public RectF getRectF(View layer) {
        int[] at = new int[2];
        int[] base = new int[2];
        view.getLocationOnScreen(at);
        layer.getLocationOnScreen(base);
        float left = at[0] - base[0] - padding;
        float top = at[1] - base[1] - padding;
        return new RectF(left, top, left + view.getWidth() + 2 * padding, top + view.getHeight() + 2 * padding);
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }
}

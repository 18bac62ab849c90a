// Stand-in for NewbieGuide (com.app.hubert.guide): puts a guide's pages, one after another, over
// the activity's content, and takes the guide away after the last one (or on remove()).
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private final SharedPreferences prefs;
    private GuideLayer layer;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void show() {
        if (layer != null || builder.guidePages.isEmpty()) return;
        if (!builder.alwaysShow && prefs.getBoolean(builder.label, false)) return;
        prefs.edit().putBoolean(builder.label, true).apply();
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        layer = new GuideLayer(builder.activity);
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onShowed(this);
        showPage(0);
    }

    /** Shows the page after the current one, or removes the guide after the last. */
    public void showNextPage() {
        if (current + 1 < builder.guidePages.size()) {
            showPage(current + 1);
        } else {
            remove();
        }
    }

    public void remove() {
        if (layer == null) return;
        if (layer.getParent() instanceof ViewGroup) ((ViewGroup) layer.getParent()).removeView(layer);
        layer = null;
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onRemoved(this);
    }

    private void showPage(int index) {
        current = index;
        GuidePage page = builder.guidePages.get(index);
        layer.setPage(page);
        layer.removeAllViews();
        if (page.getLayoutResId() != 0) {
            View view = LayoutInflater.from(builder.activity).inflate(page.getLayoutResId(), layer, false);
            layer.addView(view);
            for (int id : page.getClickToDismissIds()) {
                View next = view.findViewById(id);
                if (next != null) next.setOnClickListener(v -> showNextPage());
            }
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
            }
        }
        layer.setOnClickListener(page.isEverywhereCancelable() ? v -> showNextPage() : v -> { });
    }

    /** The dimmed background with the highlighted views cut out. */
    private static final class GuideLayer extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private GuidePage page;

        GuideLayer(Context context) {
            super(context);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            setWillNotDraw(false);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void setPage(GuidePage page) {
            this.page = page;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (page == null) return;
            canvas.drawColor(page.getBackgroundColor());
            for (HighLight h : page.getHighLights()) {
                RectF r = h.getRectF(this);
                switch (h.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, clear);
                        break;
                    case OVAL:
                        canvas.drawOval(r, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(r, h.getRound(), h.getRound(), clear);
                        break;
                    default:
                        canvas.drawRect(r, clear);
                }
            }
        }
    }
}

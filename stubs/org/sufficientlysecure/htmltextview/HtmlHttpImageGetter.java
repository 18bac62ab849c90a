// Stand-in for html-textview (org.sufficientlysecure:html-textview, not served): the image getter
// that shows the placeholder at once, downloads the picture off the main thread and redraws the
// text with it (scaled to the view's width when matchParentWidth, else no wider than the view).
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HtmlHttpImageGetter implements Html.ImageGetter {

    private static final ExecutorService LOADER = Executors.newCachedThreadPool();

    private final TextView container;
    @Nullable
    private final String baseUrl;
    @DrawableRes
    private final int placeholder;
    private final boolean matchParentWidth;

    public HtmlHttpImageGetter(TextView textView) {
        this(textView, null, 0, false);
    }

    public HtmlHttpImageGetter(TextView textView, @Nullable String baseUrl, @DrawableRes int placeholder,
                               boolean matchParentWidth) {
        this.container = textView;
        this.baseUrl = baseUrl;
        this.placeholder = placeholder;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable drawable = new UrlDrawable();
        if (placeholder != 0) {
            Drawable shown = ContextCompat.getDrawable(container.getContext(), placeholder);
            if (shown != null) {
                shown.setBounds(0, 0, shown.getIntrinsicWidth(), shown.getIntrinsicHeight());
                drawable.show(shown);
            }
        }
        LOADER.execute(() -> {
            Bitmap bitmap = download(source);
            if (bitmap == null) {
                return;
            }
            container.post(() -> {
                BitmapDrawable loaded = new BitmapDrawable(container.getResources(), bitmap);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int available = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                if (available > 0 && (matchParentWidth || width > available)) {
                    height = height * available / Math.max(width, 1);
                    width = available;
                }
                loaded.setBounds(0, 0, width, height);
                drawable.show(loaded);
                // Setting the text again lays it out with the image's new size.
                container.setText(container.getText());
            });
        });
        return drawable;
    }

    @Nullable
    private Bitmap download(String source) {
        try {
            URL url = baseUrl != null ? URI.create(baseUrl).resolve(source).toURL() : new URL(source);
            try (InputStream in = url.openStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static final class UrlDrawable extends BitmapDrawable {
        @Nullable
        private Drawable drawable;

        void show(@NonNull Drawable shown) {
            drawable = shown;
            setBounds(shown.getBounds());
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}

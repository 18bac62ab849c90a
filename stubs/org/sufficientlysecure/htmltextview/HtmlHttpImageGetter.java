// Stand-in for html-textview (org.sufficientlysecure.htmltextview): an ImageGetter that shows the
// placeholder at once, loads the image from its URL on a background thread and redraws the text
// with it.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView container;
    @Nullable
    private final String baseUrl;
    private final int placeHolder;
    private final boolean matchParentWidth;

    public HtmlHttpImageGetter(TextView textView) {
        this(textView, null, 0, false);
    }

    public HtmlHttpImageGetter(TextView textView, @Nullable String baseUrl, int placeHolder, boolean matchParentWidth) {
        this.container = textView;
        this.baseUrl = baseUrl;
        this.placeHolder = placeHolder;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable urlDrawable = new UrlDrawable();
        if (placeHolder != 0) {
            Drawable placeholder = ContextCompat.getDrawable(container.getContext(), placeHolder);
            if (placeholder != null) {
                placeholder.setBounds(0, 0, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight());
                urlDrawable.setDrawable(placeholder);
            }
        }
        new Thread(() -> {
            try {
                String url = baseUrl != null ? URI.create(baseUrl).resolve(source).toString() : source;
                Bitmap bitmap;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap == null) return;
                container.post(() -> {
                    BitmapDrawable drawable = new BitmapDrawable(container.getResources(), bitmap);
                    int width = drawable.getIntrinsicWidth();
                    int height = drawable.getIntrinsicHeight();
                    int available = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                    if (available > 0 && (matchParentWidth || width > available)) {
                        height = height * available / width;
                        width = available;
                    }
                    drawable.setBounds(0, 0, width, height);
                    urlDrawable.setDrawable(drawable);
                    // Setting the text again makes the layout take the new size of the image.
                    container.setText(container.getText());
                });
            } catch (Exception ignored) {
                // The placeholder stays.
            }
        }).start();
        return urlDrawable;
    }

    /** Holds the drawable shown now: the placeholder, then the loaded image. */
    private static final class UrlDrawable extends BitmapDrawable {
        @Nullable
        private Drawable drawable;

        void setDrawable(@NonNull Drawable drawable) {
            this.drawable = drawable;
            setBounds(drawable.getBounds());
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) drawable.draw(canvas);
        }
    }
}

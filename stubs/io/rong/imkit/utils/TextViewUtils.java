// Stand-in for the IM SDK kit's text helper (io.rong.imkit.utils.TextViewUtils).
package io.rong.imkit.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;

public final class TextViewUtils {

    private TextViewUtils() {
    }

    /** A link drawn without an underline. */
    public static class URLSpanNoUnderline extends URLSpan {

        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}

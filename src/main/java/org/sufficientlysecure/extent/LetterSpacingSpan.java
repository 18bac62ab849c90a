package org.sufficientlysecure.extent;

import android.os.Build;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class LetterSpacingSpan extends CharacterStyle {
    private final float letterSpacing;

    public LetterSpacingSpan(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The value is applied as letter spacing in ems, on API 21 and later, where
        // Paint.setLetterSpacing exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            paint.setLetterSpacing(letterSpacing); // For Android 5.0 (Lollipop) and later
        } // else, do nothing on lower versions (paint.setLetterSpacing is not available)
    }
    
}

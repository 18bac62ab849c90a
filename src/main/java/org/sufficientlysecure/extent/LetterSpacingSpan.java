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
        // The value is applied as word spacing in pixels, and only on API 29 and later, where
        // Paint.setWordSpacing exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            paint.setWordSpacing(letterSpacing); // For Android 10 (Q) and later
        } // else, do nothing on lower versions (paint.setWordSpacing is not available)
    }
    
}

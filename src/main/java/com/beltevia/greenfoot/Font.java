/*
 * Holds a style and a text size and copies them onto an Android Paint before text is drawn.
 * deriveFont keeps the style and changes only the size.
 */
package com.beltevia.greenfoot;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A text style and size. Style 1 is bold.
 */
public class Font {
    private int style;
    private final float size;

    Font(int style, float size) {
        this.style = style;
        this.size = size;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public Font deriveFont(float size) {
        return new Font(style, size);
    }

    void applyTo(Paint paint) {
        // Only the lowest bit is tested, so style 3 is bold too and style 2 is plain.
        paint.setTypeface((style & 1) != 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        paint.setTextSize(size);
    }
}

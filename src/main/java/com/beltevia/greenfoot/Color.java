/*
 * Packs a colour into one ARGB int with Android's Color.argb, high byte alpha. The three-argument
 * constructor makes it fully opaque, and image and view drawing read the packed value.
 */
package com.beltevia.greenfoot;

/**
 * A colour of red, green, blue and alpha, each 0..255.
 */
public class Color {
    public static final Color WHITE = new Color(255, 255, 255);
    public static final Color white = WHITE;
    public static final Color ORANGE = new Color(255, 200, 0);

    private final int argb;

    public Color(int r, int g, int b) {
        this(r, g, b, 255);
    }

    public Color(int r, int g, int b, int alpha) {
        argb = android.graphics.Color.argb(alpha, r, g, b);
    }

    int getArgb() {
        return argb;
    }
}

/*
 * Wraps an ARGB_8888 Android bitmap with a canvas that draws into it and one shared paint. A
 * colour set by setColor stays for every later fill, outline and text until it is changed. Each
 * drawing method sets the paint's style first, because filling and stroking share that paint.
 * WorldView draws the bitmap it gets from getBitmap.
 */
package com.beltevia.greenfoot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A picture to draw on, transparent when new. Shapes and text use the current colour.
 */
public class GreenfootImage {
    private final Bitmap bitmap;
    private final Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Text is plain at size 24 until setFont replaces the font.
     */
    private Font font = new Font(0, 24);

    public GreenfootImage(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    public void setColor(Color color) {
        paint.setColor(color.getArgb());
    }

    public void fill() {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    public void fillOval(int x, int y, int width, int height) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawOval(new RectF(x, y, x + width, y + height), paint);
    }

    /**
     * The one-pixel outline stays inside the given box.
     */
    public void drawOval(int x, int y, int width, int height) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        // Insetting by half a pixel puts the one-pixel stroke on pixel centres: x=0, width=10
        // strokes from 0.5 to 9.5, so it covers pixels 0 to 9.
        canvas.drawOval(new RectF(x + 0.5f, y + 0.5f, x + width - 0.5f, y + height - 0.5f), paint);
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    /**
     * Draws the text with its centre at (x, y).
     */
    public void drawStringCentered(String text, int x, int y) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        font.applyTo(paint);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean moves the baseline
        // down by half the glyph height, centring the text vertically on y.
        canvas.drawText(text, x, y - (metrics.ascent + metrics.descent) / 2, paint);
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

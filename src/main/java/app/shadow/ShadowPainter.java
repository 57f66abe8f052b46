/*
 * Holds the paints and colors used to draw a shadow. setShadowColor derives three alpha variants
 * of one color, for the start, middle and end of a fade, and shadowPaint uses the start variant.
 * The static stop and color arrays are shared by every instance.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import app.graphics.ColorUtils;

public final class ShadowPainter {

    public final Path shadowPath = new Path();
    public final Paint clearPaint = new Paint();

    public final Paint shadowPaint = new Paint();

    public final Paint cornerPaint;

    public final Paint edgePaint;

    public int startAlpha;
    public int midAlpha;
    public int endAlpha;

    public ShadowPainter() {
        // Opaque black
        setShadowColor(0xFF000000);
        // Color 0 is fully transparent.
        clearPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG. edgePaint is then copied from cornerPaint, so it shares the
        // same flag and the FILL style.
        this.cornerPaint = new Paint(4);
        cornerPaint.setStyle(Paint.Style.FILL);
        this.edgePaint = new Paint(cornerPaint);
    }

    public final void setShadowColor(int shadowColor) {
        // Alpha values fall from 68 to 20 to 0 out of 255, so the shadow fades to invisible at the
        // end.
        this.startAlpha = ColorUtils.setAlphaComponent(shadowColor, 68);
        this.midAlpha = ColorUtils.setAlphaComponent(shadowColor, 20);
        this.endAlpha = ColorUtils.setAlphaComponent(shadowColor, 0);
        this.shadowPaint.setColor(startAlpha);
    }

    public static final float[] ambientStops = { 0.0f, 0.5f, 1.0f };
    public static final int[] ambientColors = new int[3];

    public static final float[] spotStops = { 0.0f, 0.0f, 0.5f, 1.0f };
    public static final int[] spotColors = new int[4];
}

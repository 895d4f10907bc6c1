/*
 * Represents a fill brush and installs it as g2.brush when selected. Solid and null styles get a
 * fresh paint: solid in the brush colour, null in opaque black. Hatched and other styles reuse a
 * cached shader paint. That paint depends on the state's background mode and colour, so
 * checkGDI2State runs before each selection and rebuilds it when either changes or no pattern
 * exists yet.
 */
package com.brirolio.emf.gdi.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;

import com.brirolio.emf.awt.Graphics2D;

public class GDI2Brush extends GDI2Object {
    public static final int BS_SOLID = 0x00000000;
    public static final int BS_NULL = 0x00000001;
    public static final int BS_HOLLOW = 1;
    public static final int BS_HATCHED = 0x00000002;
    public static final int BS_PATTERN = 0x00000003;

    public static final int HS_BDIAGONAL = 0x00000003;
    public static final int HS_CROSS = 0x00000004;
    public static final int HS_DIAGCROSS = 0x00000005;
    public static final int HS_FDIAGONAL = 0x00000002;
    public static final int HS_HORIZONTAL = 0x00000000;
    public static final int HS_VERTICAL = 0x00000001;
    private static final int BS_DIBPATTERN = 5;

    int style = BS_SOLID;
    int color = 0xff000000;
    int hatch = 0;
    /**
     * Remember the state values that the cached pattern was built for.
     */
    private int bkmode = 2;
    private int bkcolor = 0xffffffff;
    GDI2Bitmap bitmap;
    private TextPaint pattern;

    public GDI2Brush() {
        style = BS_NULL;
    }

    public GDI2Brush(int color) {
        style = BS_SOLID;
        this.color = color;
    }

    public GDI2Brush(int hp, int color) {
        this.color = color;
        style = BS_HATCHED;
        hatch = hp;
    }

    /**
     * The pattern starts with black and white. For BS_PATTERN style, checkGDI2State rebuilds it
     * once the state's background mode is not 2 or its background colour is not white.
     */
    public GDI2Brush(GDI2Bitmap b, int style) {
        this.style = style;
        bitmap = b;
        Bitmap img = bitmap.getBufferedImage(0xff000000, 0xffffffff);
        Shader shader = new BitmapShader(img, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        pattern = new TextPaint();
        pattern.setColor(color);
        pattern.setShader(shader);
    }

    public void selectObject(Graphics2D g2, GDI2State state) {
        checkGDI2State(state);
        switch (style) {
            case BS_SOLID:
                g2.brush = new TextPaint();
                g2.brush.setColor(color);
                break;
            case BS_NULL:
                g2.brush = new TextPaint();
                g2.brush.setColor(0xff000000);
                break;
            case BS_HATCHED:
            // BS_PATTERN and any other style also land here and use whatever cached pattern paint
            // exists.
            case BS_DIBPATTERN:
            default:
                g2.brush = pattern;
        }
        // For pattern styles this alters the cached paint itself, so the fill style and
        // antialiasing stay set on it.
        g2.brush.setStyle(Paint.Style.FILL_AND_STROKE);
        g2.brush.setAntiAlias(true);
        g2.brush.getColor();
        state.setCurrentBrush(this);
    }

    public void checkGDI2State(GDI2State state) {
        // The text colour is not part of this check, so changing it alone leaves an existing
        // pattern in place.
        if ((state.getBKMode() != bkmode) || (state.getBKColor() != bkcolor) || (pattern == null)) {
            bkmode = state.getBKMode();
            bkcolor = state.getBKColor();
            if (style == BS_HATCHED)
                pattern = createHatchPattern(hatch, state);
            // BS_PATTERN rebuilds from the bitmap, passing the state's text and background
            // colours. Other styles only update the cached mode and colour here.
            if (style == BS_PATTERN) {
                Bitmap img = bitmap.getBufferedImage(state.getTextColor(), state.getBKColor());
                Shader shader = new BitmapShader(img, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                pattern = new TextPaint();
                pattern.setColor(color);
                pattern.setShader(shader);

            }
        }
    }

    /**
     * Builds an 8x8 repeating tile. The tile is filled with the state background colour when the
     * mode is 2, and left transparent otherwise. The hatch lines are drawn in the brush colour. mid is
     * 3, so horizontal and vertical lines sit on row or column 3.
     */
    protected TextPaint createHatchPattern(int hatch, GDI2State state) {
        int patternWidth = 8;
        int patternHeight = 8;
        int mid = (patternWidth / 2) - 1;
        Bitmap img = Bitmap.createBitmap(patternWidth, patternHeight, Bitmap.Config.ARGB_8888);
        Paint brush = new Paint();
        Canvas bGr = new Canvas(img);
        if (state.getBKMode() == 2) {
            brush.setColor(state.getBKColor());
        } else {
            brush.setColor(0x00000000);
        }
        brush.setStyle(Paint.Style.FILL_AND_STROKE);
        bGr.drawRect(0, 0, patternWidth, patternHeight, brush);
        // Lines use the brush colour. Hatch values outside 0–5 leave a plain background tile.
        brush.setColor(color);
        switch (hatch) {
            case HS_BDIAGONAL:
                // Runs from the bottom-left (0,7) to the top-right (7,0).
                bGr.drawLine(0, patternHeight - 1, patternWidth - 1, 0, brush);
                break;
            case HS_CROSS:
                bGr.drawLine(mid, 0, mid, patternHeight, brush);

                bGr.drawLine(0, mid, patternWidth, mid, brush);
                break;
            case HS_DIAGCROSS:
                bGr.drawLine(0, 0, patternWidth, patternHeight, brush);

                bGr.drawLine(0, patternHeight - 1, patternWidth - 1, 0, brush);
                break;
            case HS_FDIAGONAL:
                bGr.drawLine(0, 0, patternWidth, patternHeight, brush);
                break;
            case HS_HORIZONTAL:
                bGr.drawLine(0, mid, patternWidth, mid, brush);
                break;
            case HS_VERTICAL:
                bGr.drawLine(mid, 0, mid, patternHeight, brush);
        }

        Shader shader = new BitmapShader(img, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        TextPaint paint = new TextPaint();
        // The returned paint carries only the shader.
        paint.setShader(shader);
        return paint;
    }

    public int getStyle() {
        return style;
    }

    public int getColor() {
        return color;
    }

    public void setStyle(int i) {
        style = i;
    }

    /**
     * Changing the colour does not rebuild an existing hatch pattern. That happens only after the
     * next change of background mode or colour.
     */
    public void setColor(int i) {
        color = i;
    }

    public void setHatch(int i) {
        hatch = i;
    }
}

/*
 * Models a GDI brush and turns it into the Android paint used for fills. A brush is solid, hollow,
 * hatched or pattern-based, and selectObject installs a matching TextPaint as g2d.brush, then
 * records itself as the state's current brush. Hatched and pattern paints depend on the state's
 * background mode and colour. checkGDI2State therefore caches the last mode and colour and
 * rebuilds the shader paint whenever they change. Hatches are drawn into an 8 by 8 tile that
 * repeats across the filled area.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

public class GDI2Brush extends GDI2Object {
    /**
     * Style codes; BS_HOLLOW and BS_NULL share the value 1, so either one selects the hollow
     * branch.
     */
    public static final int BS_SOLID = 0;
    public static final int BS_HOLLOW = 1;
    public static final int BS_NULL = 1;
    public static final int BS_HATCHED = 2;
    public static final int BS_PATTERN = 3;
    private static final int BS_DIBPATTERN = 5;
    /**
     * Hatch codes drawn by createHatchPattern; any other value leaves only the tile background.
     */
    public static final int HS_HORIZONTAL = 0;
    public static final int HS_VERTICAL = 1;
    public static final int HS_FDIAGONAL = 2;
    public static final int HS_BDIAGONAL = 3;
    public static final int HS_CROSS = 4;
    public static final int HS_DIAGCROSS = 5;
    int style;
    int color;
    int hatch;
    /**
     * Background mode and colour that the current pattern paint was built for; compared on every
     * select.
     */
    private int bkmode;
    private int bkcolor;

    GDI2Bitmap bitmap;
    /**
     * Shader paint for hatched and pattern styles; the same instance is installed each time
     * selectObject picks it.
     */
    private TextPaint pattern;

    /**
     * Defaults are opaque black, hatch 0, and background mode 2 with opaque white. style is set to
     * 0 and then to 1, so a default brush ends up hollow.
     */
    public GDI2Brush() {
        style = 0;
        color = 0xff000000;
        hatch = 0;
        bkmode = 2;
        bkcolor = 0xffffffff;
        style = 1;
    }

    /**
     * Solid brush in the given ARGB colour.
     */
    public GDI2Brush(int color) {
        this();
        style = 0;
        this.color = color;
    }

    /**
     * Hatched brush; its pattern is built on the first checkGDI2State call, because pattern is
     * still null.
     */
    public GDI2Brush(int hatch, int color) {
        this();
        this.color = color;
        style = 2;
        this.hatch = hatch;
    }

    /**
     * Builds the pattern paint at once from the bitmap in black and white, while color is still
     * the default black. For BS_PATTERN, checkGDI2State rebuilds it when the state's background
     * differs from the cached one.
     */
    public GDI2Brush(GDI2Bitmap bitmap, int syle) {
        this();
        style = syle;
        this.bitmap = bitmap;

        // Initialize brush and pattern paint
        android.graphics.Bitmap paintBitmap;
        paintBitmap = bitmap.getBufferedImage(0xff000000, 0xffffffff);
        Shader sh = new BitmapShader(paintBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        pattern = new TextPaint();
        pattern.setColor(color);
        pattern.setShader(sh);
    }

    @Override
    public void selectObject(Graphics2D g2d, GDI2State gs) {
        // Runs first so that a hatched or pattern paint matches the current background before it
        // is installed.
        checkGDI2State(gs);

        switch (style) {
            // Solid and hollow styles get a new TextPaint on every select; hollow is given opaque
            // black.
            case BS_SOLID:
                g2d.brush = new TextPaint();
                g2d.brush.setColor(color);
                break;
            case BS_HOLLOW:
                g2d.brush = new TextPaint();
                g2d.brush.setColor(0xff000000);
                break;
            // Any other style, BS_DIBPATTERN included, reuses the cached pattern paint.
            default:
                g2d.brush = pattern;
        }
        // When pattern is installed, these settings change that shared paint itself, so they
        // remain on it.
        g2d.brush.setStyle(Paint.Style.FILL_AND_STROKE);
        g2d.brush.setAntiAlias(true);
        g2d.brush.getColor();

        gs.setCurrentBrush(this);
    }

    // Rebuilds the pattern paint when the background mode or color changed
    public void checkGDI2State(GDI2State gs) {
        // For example, a brush cached with mode 2 and white rebuilds when drawn under mode 1, but
        // not when drawn again under mode 1 and white. Other styles only refresh the cached
        // values.
        if (gs.getBKMode() != bkmode
                || gs.getBKColor() != bkcolor
                || (style == BS_HATCHED && pattern == null)) {
            bkmode = gs.getBKMode();
            bkcolor = gs.getBKColor();

            if (style == BS_HATCHED) {
                pattern = createHatchPattern(hatch, gs);
            }
            if (style == BS_PATTERN) {
                android.graphics.Bitmap bufim;
                // The state's text colour and background colour become the two colours of the
                // bitmap.
                bufim = bitmap.getBufferedImage(gs.getTextColor(), gs.getBKColor());
                Shader sh = new BitmapShader(bufim, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                pattern = new TextPaint();
                pattern.setColor(color);
                pattern.setShader(sh);
            }
        }
    }

    /**
     * Returns a TextPaint whose colour comes entirely from a repeating 8 by 8 tile shader.
     */
    protected TextPaint createHatchPattern(int hatch, GDI2State gs) {
        // if brush is a hatched brush
        int patternSize = 8;
        // Middle row and column of the tile: 8 / 2 - 1 = 3.
        int mx = patternSize / 2 - 1;

        android.graphics.Bitmap patternBitmap = android.graphics.Bitmap.createBitmap(patternSize, patternSize, android.graphics.Bitmap.Config.ARGB_8888);
        Paint pCanvas = new Paint();
        Canvas patternCanvas = new Canvas(patternBitmap);

        // Fill background; 2 is the opaque background mode
        if (gs.getBKMode() == 2) {
            pCanvas.setColor(gs.getBKColor());
        } else {
            // Any other mode leaves the tile background transparent.
            pCanvas.setColor(0x00000000);
        }

        pCanvas.setStyle(Paint.Style.FILL_AND_STROKE);
        // Covers the whole tile.
        patternCanvas.drawRect(0, 0, patternSize, patternSize, pCanvas);

        // set paint color to brush color
        pCanvas.setColor(color);

        // draw hatch
        switch (hatch) {
            case HS_HORIZONTAL:
                // Draws a horizontal line at y 3, a vertical one at x 3, a forward diagonal from
                // (0,0) to (8,8) and a backward one from (0,7) to (7,0); the two cross styles each
                // draw their pair.
                patternCanvas.drawLine(0, mx, patternSize, mx, pCanvas);
                break;
            case HS_VERTICAL:
                patternCanvas.drawLine(mx, 0, mx, patternSize, pCanvas);
                break;
            case HS_FDIAGONAL:
                patternCanvas.drawLine(0, 0, patternSize, patternSize, pCanvas);
                break;
            case HS_BDIAGONAL:
                patternCanvas.drawLine(0, patternSize - 1, patternSize - 1, 0, pCanvas);
                break;
            case HS_CROSS:
                patternCanvas.drawLine(mx, 0, mx, patternSize, pCanvas);
                patternCanvas.drawLine(0, mx, patternSize, mx, pCanvas);
                break;
            case HS_DIAGCROSS:
                patternCanvas.drawLine(0, 0, patternSize, patternSize, pCanvas);
                patternCanvas.drawLine(0, patternSize - 1,
                        patternSize - 1, 0, pCanvas);
                break;
        }
        // REPEAT in both directions tiles the 8 by 8 cell across any filled area.
        Shader sh = new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Paint paint = new TextPaint();
        paint.setShader(sh);
        return (TextPaint) paint;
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

    public void setColor(int i) {
        color = i;
    }

    public void setHatch(int h) {
        hatch = h;
    }
}

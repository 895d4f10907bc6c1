/*
 * Defines the drawing state and operations that records use when they replay onto an Android
 * canvas. This covers a style table addressed by integer index, the current paint, path, matrix,
 * clip, fill type and map mode, and the calls that draw paths, rectangles, points, bitmaps and
 * pictures.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextPaint;

import com.lanrobex.mfconverter.emf.enums.Rop2Enum;

/**
 * Records apply themselves to this context: BitmapCommand registers its style through styleIndex
 * (the context's object table, whose entries are RecordVisitors), and ChartCommand installs its
 * data block through setIndexMapper.
 */
public interface DrawingContext {

    /**
     * Pairs with style(int) and setStyle(int, RecordVisitor), which address the same table through
     * the index returned here.
     */
    public int styleIndex(RecordVisitor style);

    public RecordVisitor style(int index);

    /** The options of the bitmaps the context draws into. */
    public BitmapOptions getSource();

    public void setWidth(float width);

    public void setStyle(int index, RecordVisitor style);

    public void setBitmap(Bitmap bitmap);

    public void setMatrix(Matrix matrix);

    public void setPaint(Paint paint);

    void setFillType(Path.FillType fillType);

    public void setPath(Path path);

    public void setPath(Path path, boolean stroke);

    public void setPoint(Point point);

    public void setRect(Rect rect);

    public void setTextPaint(TextPaint textPaint);

    /**
     * Takes a Rop2Enum, and ChartCommand passes its DataBlock here.
     */
    public void setIndexMapper(Rop2Enum indexMapper);

    public void setMapMode(MapMode mapMode);

    public void drawPicture(PictureData2 image, int alpha, float logicalWidth, float logicalHeight);

    void setAntiAlias(boolean aa);

    Path.FillType getFillType();

    void setFlags(int flags);

    Path getClipPath();

    MapMode getMapMode();

    Matrix getMatrix();

    int getAlpha();

    Paint getPaint();

    public void setColor(int c);

    public void clipPath(Path path);

    public void clipRect(Rect rect);

    Path getPath();

    /** Whether paths are being collected (between a path's begin and end records). */
    boolean isClipEnabled();

    Path getCurrentPath();

    void setCurrentPath(Path path);

    public void setLayer(int i);

    Bitmap getBitmap();

    void setBlendMode(int mode);

    public void addPath(Path path);

    public void addRect(Rect rect);

    public void restore();

    Canvas getCanvas();

    public void setStrokeColor(int strokeColor);

    public void fillPath(Path path);

    /**
     * Returns an int, as Canvas.save does. Each call should be matched by restore so that clip and
     * matrix changes do not leak into later records.
     */
    public int save();

    public void setScale(float sx);

    public void setFillColor(int c);

    public void drawBitmap(Bitmap bitmap);

    public void applyPaint(Paint paint);

    public void drawPath(Path path);

    public void drawPath(Path path, boolean ignoreStroke);

    public void drawPoint(Point point);

    public void drawRect(Rect rect);

    public void setVisible(boolean visible);

    public void reset();

    /**
     * Meant to be called in pairs with endGroup around the records that form a group.
     */
    public void beginGroup();

    boolean isEnabled();

    public void endGroup();
}

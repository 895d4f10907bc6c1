/*
 * Draws one slide shape at its offset from an origin: the fill, then an optional rectangular
 * border, then the text body on top. The fill is a Bitmap stretched over the bounds or an Integer
 * color. A non-empty path sends the fill through DrawingPainter into a recorded Picture, which is
 * then scaled to the shape's size. setInheritedPrs copies unset geometry and layout values from a
 * reference shape.
 */
package com.lanrobex.edit.ppt07.rendering.entity.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.util.Log;

import com.lanrobex.edit.ppt07.rendering.entity.properties.SpPlaceHolder;
import com.lanrobex.edit.ppt07.util.DrawingPainter;

public class Shape extends DrawableElement {

    TextBody txBody;
    Object fillObject;
    int lnWidth, lnColor;
    SpPlaceHolder placeHolder;
    String path = "";

    public Shape(DrawableElement parent) {
        super(parent);
        lnWidth = 0;
    }

    public void setLine(int lnWidth, int lnColor) {
        this.lnWidth = lnWidth;
        this.lnColor = lnColor;
    }

    public void setPlaceHoder(SpPlaceHolder placeHolder) {
        this.placeHolder = placeHolder;
    }

    public SpPlaceHolder getPlaceHolder() {
        return placeHolder;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void draw(int startX, int startY, Canvas page) {
        int shapeX = startX + getOffsetX();
        int shapeY = startY + getOffsetY();

        int width = getWidth();
        int height = getHeight();
        // A zero width or height returns before anything is drawn, so the border and text body are
        // skipped too.
        if (width == 0 || height == 0) {
            return;
        }


        Paint shapeBGPaint = new Paint();
        Rect shapeFillRect = new Rect(shapeX, shapeY, shapeX + width, shapeY + height);
        if (fillObject != null) {
            if (fillObject instanceof Bitmap) {
                page.drawBitmap((Bitmap) fillObject, null, shapeFillRect, shapeBGPaint);
                // After the bitmap is painted, the paint becomes transparent so the rectangle or
                // path fill drawn next does not cover it.
                shapeBGPaint.setColor(Color.TRANSPARENT);
            } else if (fillObject instanceof Integer) {
                shapeBGPaint.setStyle(Paint.Style.FILL);
                shapeBGPaint.setColor((Integer) fillObject);
            }
        } else {
            shapeBGPaint.setColor(Color.TRANSPARENT);
        }

        if (!path.equals("")) {
            Log.i("", path);
            Picture backPicture = new Picture();

            Canvas backMLCanvas = backPicture.beginRecording(0, 0);

            shapeBGPaint.setStyle(Paint.Style.FILL);

            DrawingPainter drawingPainter = new DrawingPainter(path, backMLCanvas, shapeBGPaint);
            drawingPainter.executeDrawing();

            backPicture.endRecording();

            int maxWidth = drawingPainter.getMaxWidth();
            int maxHeight = drawingPainter.getMaxHeight();

            // save and restore keep the translate and scale from affecting the border and text
            // drawn afterwards.
            page.save();
            page.translate(shapeX, shapeY);
            // Maps the painter's maximum extent onto the shape: a 400 by 200 extent in a 100 by
            // 100 shape gives factors 0.25 and 0.5.
            page.scale((float) getWidth() / maxWidth, (float) getHeight() / maxHeight);

            backPicture.draw(page);

            page.restore();

        } else {
            page.drawRect(shapeFillRect, shapeBGPaint);
        }

        Paint borderPaint = new Paint();
        if (lnWidth > 0) {
            Rect shapeRect = new Rect(shapeX, shapeY, shapeX + width, shapeY + height);
            borderPaint.setColor(lnColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            // Integer division by 12700: a width of 25400 gives a stroke of 2, and any width below
            // 12700 gives 0, which Android draws as a hairline.
            borderPaint.setStrokeWidth(lnWidth / 12700);
            page.drawRect(shapeRect, borderPaint);
        }

        // txBody must be set before draw; a null body throws here.
        txBody.draw(shapeX, shapeY, page);

    }

    public void setTextBody(TextBody textBody) {
        txBody = textBody;
    }

    public TextBody getTxBody() {
        return txBody;
    }

    public void setTxBody(TextBody txBody) {
        this.txBody = txBody;
    }

    public void setFillObject(Object fillObject) {
        this.fillObject = fillObject;
    }

    /**
     * Fills width, height, offsets, alignment and margins only where this shape's value is still
     * zero, and takes the reference placeholder type only when this one has none; indent is always
     * replaced. A null reference changes nothing, and placeHolder must already be set on this
     * shape.
     */
    public void setInheritedPrs(Shape refShape) {
        if (refShape != null) {
            if (width == 0)
                width = refShape.width;
            if (height == 0)
                height = refShape.height;
            if (offsetX == 0)
                offsetX = refShape.offsetX;
            if (offsetY == 0)
                offsetY = refShape.offsetY;
            if (algn == 0)
                algn = refShape.algn;
            if (marL == 0)
                marL = refShape.marL;
            if (marR == 0)
                marR = refShape.marR;
            if (placeHolder.getType() == null) {
                placeHolder.setType(refShape.getPlaceHolder().getType());
            }
            indent = refShape.getIndent();
        }
    }
}

/*
 * Lays out a text body's paragraphs, either stacking them downward or, when vert is set, drawing
 * each one rotated a quarter turn and shifted left. Before each paragraph is drawn, its defaults
 * are updated from the list-style level matching its own level. With vert set, width and height
 * are swapped so callers see the rotated box.
 */
package com.lanrobex.edit.ppt07.rendering.entity.element;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.lanrobex.edit.ppt07.rendering.entity.properties.LvlpPr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TextBody extends DrawableElement {
    private ArrayList<Paragraph> paragraphs;
    private HashMap<Integer, LvlpPr> listStyles;
    private boolean vert = false;
    private int insetLeft;
    private int insetRight;
    private int insetTop;
    private int insetBottom;

    public TextBody(DrawableElement parent) {
        super(parent);
        paragraphs = new ArrayList<Paragraph>();
    }

    /**
     * The first map is kept as given; later maps add only levels not already present, so earlier
     * styles win for shared levels.
     */
    public void setListStyle(HashMap<Integer, LvlpPr> listStyles) {
        if (this.listStyles == null) {
            this.listStyles = listStyles;
        } else if (listStyles != null) {
            Iterator<Integer> keyIterator = listStyles.keySet().iterator();
            while (keyIterator.hasNext()) {
                int lvl = keyIterator.next().intValue();
                if (!this.listStyles.containsKey(lvl))
                    this.listStyles.put(lvl, listStyles.get(lvl));
            }
        }
    }

    public void setVert(boolean vert) {
        this.vert = vert;
    }

    @Override
    public void draw(int startX, int startY, Canvas page) {

        // offsetY is integer divided before adding. For example, an offsetY of
        // 952500 adds 100.
        int y = startY + (offsetY / 9525);
        if (vert) {
            for (Paragraph paragraph : paragraphs) {
                getMarL();
                if (listStyles != null) {
                    // Keys are one above the paragraph level: level 0 uses key 1.
                    LvlpPr lvlpPr = listStyles.get(paragraph.getLvl() + 1);
                    if (lvlpPr != null)
                        paragraph.updateParagraphDefPr(lvlpPr);
                }
                Matrix transformMatrix = new Matrix();
                RectF transformedCropBox = new RectF();
                // An identity matrix maps the rectangle unchanged, so the box is just the text
                // area at the current position, with width and height swapped by the overrides.
                transformMatrix.mapRect(transformedCropBox, new RectF(startX, y, startX + getWidth(), y + getHeight()));
                // Rotates 90 degrees about the box's top-left, then shifts right by the box height
                // so the rotated text lands back inside the area.
                transformMatrix.postRotate(90f, transformedCropBox.left, transformedCropBox.top);
                transformMatrix.postTranslate(transformedCropBox.height(), 0);
                page.save();
                page.concat(transformMatrix);
                paragraph.draw(startX, y, page);
                // Each later paragraph moves left by the previous one's content height.
                startX -= paragraph.getContentHeight();
                page.restore();
            }
        } else {
            for (Paragraph paragraph : paragraphs) {
                getMarL();
                if (listStyles != null) {
                    LvlpPr lvlpPr = listStyles.get(paragraph.getLvl() + 1);
                    if (lvlpPr != null)
                        paragraph.updateParagraphDefPr(lvlpPr);
                }
                paragraph.draw(startX, y, page);
                // Each paragraph starts below the previous one, offset by that paragraph's content
                // height.
                y += paragraph.getContentHeight();
            }
        }
    }

    public HashMap<Integer, LvlpPr> getListStyles() {
        return listStyles;
    }

    public void addParagraph(Paragraph paragraph) {
        this.paragraphs.add(paragraph);
    }

    public ArrayList<Paragraph> getParagraphs() {
        return paragraphs;
    }

    public void setParagraphs(ArrayList<Paragraph> paragraphs) {
        this.paragraphs = paragraphs;
    }

    @Override
    public int getWidth() {
        return vert ? super.getHeight() : super.getWidth();
    }

    @Override
    public int getHeight() {
        return vert ? super.getWidth() : super.getHeight();
    }


}

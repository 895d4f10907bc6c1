/*
 * Read access to a whole document: fonts, list properties, images by index, styles, themes, shapes
 * and shape types, notes, comments, headers and footers as span sources, and the main text as an
 * ExtendedDocument. removeImage and setImage change the image at an index in place.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.opc.vml.CT_Shapetype;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.office.wio.docmodel.style.Theme;
import com.lanrobex.office.word.content.Shape;

import java.util.Map;

public interface DocumentModel {

    int getListPropertiesCount();
    String getFontName(int index);
    int findFontId(String fontName);

    int getImageCount();
    ElementProperties getListProperties(int i);
    ElementProperties getFontProperties(int i);
    ExtendedDocument getTextDocument();

    int getWidth();
    int getHeight();
    ImageSource getImage(int i);
    void removeImage(int pictIndex);
    void setImage(int pictIndex, ImageSource imageSource);
    Styles getStyles();

    ElementProperties getDefaultProperties();

    Shape getShape(int shape);

    SpanSource getEndnotes();
    SpanSource getComments();
    SpanSource getFootnotes();
    SpanSource getHeaders();
    SpanSource getFooters();
    Theme getTheme(int index);

    Map<String,CT_Shapetype> getShapeTypes();

    String getTitle();
    int getShapeCount();

    /**
     * A task with no arguments and no result.
     */
    interface ModelRunnable {
        void run();
    }
}

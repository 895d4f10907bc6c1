/*
 * Holds a loaded document: its element tree, several SectionList views, and tables of strings,
 * property sets and images addressed by int ids. It also offers undo commands, change and modified
 * tracking, and open, initialize, commit, discard and close. TxtExporter reads the tree and title
 * through it and swaps images by index.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.style.Styles;

import java.io.IOException;

/**
 * Provides services for data storage and retrieval.
 */
public interface DocumentContext {
    /**
     * Values repeat: FLAG_A and FLAG_E are both 2, and FLAG_C and FLAG_F are both 1, so a stored
     * value cannot tell either pair apart.
     */
    int FLAG_A = 2;
    int FLAG_B = 3;
    int FLAG_C = 1;
    int FLAG_D = 0;
    int FLAG_E = 2;
    int FLAG_F = 1;

    CombinedUndoCommand getUndoCommand();

    void executeCommand(UndoCommand command);

    ElementProperties getDocumentProperties();

    void releaseImage(int imageId);

    String getTitle();

    int getImageCount();

    void open(String path) throws IOException;

    String getString(int id);

    Styles getStyles();

    ImageSource getImage(int id);

    int getPageCount();

    void initialize();

    boolean hasChanges();

    void close();

    int getWordCount();

    void clearCache();

    void scheduleAction(Action action);

    String[] getFontNames();

    SectionList getSections();

    boolean canUndo();

    void discard();

    int addImage(ImageSource image);

    void commit();

    ElementTree getTree();

    void writeRecord(int result) throws IOException;

    boolean isModified();

    void flush();

    ElementProperties getStyleProperties(int styleId);

    SectionList getParagraphs();

    /**
     * TxtExporter releases an image id before calling setImage on it.
     */
    void setImage(int imageId, ImageSource image);

    ElementProperties getProperties(int index);

    void setDefaultProperties(ElementProperties properties);

    void clearModified();

    int addProperties(ElementProperties elementProperties);

    boolean isReadOnly();

    int addString(String fontName);

    SectionList getBookmarks();

    SectionList getFields();

    SectionList getTables();

    SectionList getLists();

    int getRevision();

    int findProperties(ElementProperties target);

    interface Action {
        void run();
    }

    public boolean isLoaded();
}

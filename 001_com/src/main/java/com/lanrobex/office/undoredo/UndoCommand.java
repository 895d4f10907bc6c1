package com.lanrobex.office.undoredo;

import java.io.Serializable;

/**
 * One undoable step of the document model. UndoStack and CombinedUndoCommand call undo and redo in
 * turn, and discard once the step can be reached no more.
 */
public abstract class UndoCommand implements Serializable {
    private static final long serialVersionUID = 1L;

    public abstract void undo();

    public abstract void redo();

    /**
     * Called when the step leaves the history; releases what it holds through dispose.
     */
    public void discard() {
        dispose();
    }

    /**
     * Releases the data the step keeps for undo and redo. A step that keeps nothing outside its
     * own fields has nothing to release, so the base does nothing.
     */
    public void dispose() {
    }
}

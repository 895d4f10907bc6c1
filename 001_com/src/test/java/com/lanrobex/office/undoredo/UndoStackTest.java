package com.lanrobex.office.undoredo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Undo and redo of the document model walk the stack of undo commands. */
public class UndoStackTest {

    private static class Step extends UndoCommand {
        final String name;
        final List<String> log;

        Step(String name, List<String> log) {
            this.name = name;
            this.log = log;
        }

        @Override
        public void undo() {
            log.add("undo " + name);
        }

        @Override
        public void redo() {
            log.add("redo " + name);
        }

        @Override
        public void dispose() {
            log.add("dispose " + name);
        }
    }

    @Test
    public void combinedStepsUndoNewestFirstAndDiscardedRedoIsDisposed() {
        List<String> log = new ArrayList<String>();
        UndoStack stack = new UndoStack();
        CombinedUndoCommand group = new CombinedUndoCommand();
        group.add(new Step("a", log));
        group.add(new Step("b", log));
        stack.push(group);
        stack.push(new Step("c", log));

        stack.undo();
        stack.undo();
        assertFalse(stack.canUndo());
        stack.redo();
        assertTrue(stack.canRedo());
        stack.discardRedo();
        assertFalse(stack.canRedo());
        assertEquals("[undo c, undo b, undo a, redo a, redo b, dispose c]", log.toString());
    }
}

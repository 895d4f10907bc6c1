/*
 * Keeps a linear undo history as a list plus a pointer that splits it: entries below the pointer
 * can be undone, entries at or above it can be redone. Undo moves the pointer down before running
 * a command, and redo runs the command at the pointer and moves it up. A push is only allowed when
 * no redo entries remain, so callers run discardRedo first.
 */
package com.lanrobex.office.undoredo;

import java.io.Serializable;
import java.util.ArrayList;

import junit.framework.Assert;

public class UndoStack implements Serializable {
    private static final long serialVersionUID = 4510657373045252788L;

    ArrayList<UndoCommand> _commands;
    int _commandPointer;

    public UndoStack() {
        _commands = new ArrayList<UndoCommand>();
        _commandPointer = 0;
    }

    public boolean canRedo() {
        return _commands.size() > _commandPointer;
    }

    public boolean canUndo() {
        return _commandPointer > 0;
    }

    public void clear() {
        for (UndoCommand command : _commands) {
            command.discard();
        }
        _commands.clear();
        _commandPointer = 0;
    }

    public void discardRedo() {
        // Removes entries from the end down to the pointer; for example, size 5 and pointer 2
        // removes indexes 4, 3 and 2.
        for (int i = _commands.size(); i > _commandPointer;) {
            i--;
            UndoCommand command = _commands.get(i);
            _commands.remove(i);
            command.discard();
        }
    }

    public void push(UndoCommand command) {
        Assert.assertEquals(_commandPointer, _commands.size());
        _commands.add(command);
        _commandPointer++;
    }

    public void redo() {
        if (canRedo()) {
            UndoCommand command = _commands.get(_commandPointer);
            _commandPointer++;
            command.redo();
        }
    }

    public void undo() {
        if (canUndo()) {
            _commandPointer--;
            UndoCommand command = _commands.get(_commandPointer);
            command.undo();
        }
    }
}

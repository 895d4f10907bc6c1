/*
 * Groups several undo commands into one step: added commands are redone in insertion order and
 * undone in reverse, so each later command is reverted before the ones it was applied on top of.
 */
package com.lanrobex.office.undoredo;

import java.util.ArrayList;

public class CombinedUndoCommand extends UndoCommand {
    private static final long serialVersionUID = 3933857942463561535L;
    ArrayList<UndoCommand> _commands = new ArrayList<UndoCommand>();

    @Override
    public void discard() {
        for (int i = _commands.size() - 1; i >= 0; i--) {
            _commands.get(i).discard();
        }
        _commands.clear();
    }

    /**
     * Searches from the newest command backwards, so the most recently added match of the given
     * type wins; returns null when none matches.
     */
    public <T extends UndoCommand> T findCommand(Class<T> type) {
        for (int i = _commands.size() - 1; i >= 0; i--) {
            final UndoCommand node = _commands.get(i);
            if (type.isInstance(node)) {
                return (T) node;
            }
        }
        return null;
    }

    @Override
    public void redo() {
        for (int i = 0; i < _commands.size(); i++) {
            _commands.get(i).redo();
        }
    }

    @Override
    public void undo() {
        for (int i = _commands.size() - 1; i >= 0; i--) {
            _commands.get(i).undo();
        }
    }

    public void add(UndoCommand command) {
        _commands.add(command);
    }
}

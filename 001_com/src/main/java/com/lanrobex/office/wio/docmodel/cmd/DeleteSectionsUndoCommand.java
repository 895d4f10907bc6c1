package com.lanrobex.office.wio.docmodel.cmd;

/**
 * An undo command that represents the deletion of a range of sections.
 * 
 *
 */
public class DeleteSectionsUndoCommand extends DeleteCommand {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new DeleteSectionsUndoCommand.
	 * @param start the start position of the command.
	 * @param length the length of the command.
	 */
	public DeleteSectionsUndoCommand (int start, int length) {
		// Uses the DeleteCommand removal and restore without any extra handling.
		super (start, length);
	}
	
}

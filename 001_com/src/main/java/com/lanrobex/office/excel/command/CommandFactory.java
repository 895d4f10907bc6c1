/*
 * Maps a numeric command type code to a newly constructed command of the matching class; the codes
 * have gaps, and any unlisted code, such as 10, 14 or 17, yields null.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.excel.view.TableView;

public class CommandFactory {

	/**
	 * Each call builds a new instance with its default constructor, so callers must handle null
	 * for unknown codes. Code 9 yields the table view's own state class rather than a command from
	 * this package.
	 */
	public static PersistentCommand createCommand(int type) {
		PersistentCommand command;
		switch (type) {
		case 0:
			command = new SetTextInCellCommand();
			break;
		case 1:
			command = new InsertRowCommand();
			break;
		case 2:
			command = new SaveCellsRangeCommand();
			break;
		case 3:
			command = new DeleteRowsCommand();
			break;
		case 4:
			command = new DeleteColumnsCommand();
			break;
		case 5:
			command = new InsertColumnCommand();
			break;
		case 6:
			command = new CompositeCommand();
			break;
		case 7:
			command = new FormatCellsCommand();
			break;
		case 8:
			command = new SaveViewStateCommand();
			break;
		case 9:
			command = new TableView.TableViewState();
			break;
		case 11:
			command = new InsertSheetCommand();
			break;
		case 12:
			command = new DeleteSheetCommand();
			break;
		case 13:
			command = new RenameSheetCommand();
			break;
		case 15:
			command = new DeleteRangeCommand();
			break;
		case 16:
			command = new SetRichTextInCellCommand();
			break;
		case 18:
			command = new ResizeRowColCommand();
			break;
		case 19:
			command = new FreezeCommand();
			break;
		case 20:
			command = new MergeSplitCellsCommand();
			break;
		case 21:
			command = new HideRowColumnCommand();
			break;
		case 22:
			command = new UnhideRowColumnCommand();
			break;
		case 23:
			command = new InsertCellLeftCommand();
			break;
		case 24:
			command = new InsertCellAboveCommand();
			break;
		case 25:
			command = new DeleteCellsAboveCommand();
			break;
		default:
			command = null;
			break;
		}
		return command;
	}
}

/*
 * Static entry points that build one command per call, run it immediately and return its string.
 * Content-changing operations first set the outline view's edited flag. Cursor moves leave that
 * flag untouched.
 */
package com.lanrobex.edit.ppt07.command;

import com.lanrobex.edit.ppt.OutlineActivity;

public class CommandManager {
	public static String insert(String para, char c){
		markEdited();
		Command com = new InsertCharCommand(para, c);
		return com.execute();
	}
	
	public static String insert(String para, String str){
		markEdited();
		Command com = new InsertStringCommand(para, str);
		return com.execute();
	}
	
	public static String insertEnter(String para) {
		markEdited();
		Command com = new InsertEnterCommand(para);
		return com.execute();
	}
	
	public static String delete(String para) {
		markEdited();
		Command com = new DeleteCommand(para);
		return com.execute();
	}

	public static String increaseIndent(String para) {
		markEdited();
		Command com = new IncreaseIndentCommand(para);
		return com.execute();
	}
	
	public static String decreaseIndent(String para) {
		markEdited();
		Command com = new DecreaseIndentCommand(para);
		return com.execute();
	}
	
	/**
	 * No markEdited here, so moving the caret alone never flags the document as edited.
	 */
	public static String moveRight(String para) {
		Command com = new MoveCursorRightCommand(para);
		return com.execute();
	}
	
	public static String moveLeft(String para) {
		Command com = new MoveCursorLeftCommand(para);
		return com.execute();
	}
	
	/**
	 * Needs OutlineActivity.pptOutlineView to be non-null.
	 */
	private static void markEdited() {
		OutlineActivity.pptOutlineView.isEdited = true;
	}
}

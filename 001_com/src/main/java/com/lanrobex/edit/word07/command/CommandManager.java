/*
 * Static entry points for each edit: each builds one command, runs execute at once and returns its
 * string, which the delete commands use as the new cursor position "paragraph,run,char". Every
 * editing entry first sets the shared edited flag on WordView07.oliveView. Commands are not kept,
 * so nothing here replays or undoes them.
 */
package com.lanrobex.edit.word07.command;

import com.lanrobex.edit.word.WordView07;

public class CommandManager {
	public static String insert(String para, char value) {
		markEdited();
		Command command;
		String s;
		// '\r' is the Enter key and goes to the paragraph-break command; any other char is
		// inserted as text.
		if (value == '\r') {
			command = new InsertEnterCommand(para);
			s =  command.execute();
		} else {
			command = new InsertCharCommand(para, value);
			s=  command.execute();
		}
		return s;
	}
	public static String insert(String para, String text) {
		markEdited();
		// Carriage returns are dropped before the text reaches InsertStringCommand; only the
		// single-char overload turns '\r' into a paragraph break.
		text=text.replaceAll("\r", "");
		Command command = new InsertStringCommand(para, text);
		return command.execute();
	}
	//使用DELETE键
	public static String delete(String para) {
		markEdited();
		String []value=para.split(",");
		Command command;
		String s;
		// E.g. "4,0,-1" ends in -1 and goes to DeleteEnterCommand, while "2,1,3" goes to
		// DeleteCharCommand.
		if(Integer.parseInt(value[value.length-1])==-1)//wd为-1，删除的为换行
		{
			command=new DeleteEnterCommand(para);
			s=command.execute();
		}else{//删除的为普通字符
			 command = new DeleteCharCommand(para);
			 s=command.execute();
		}
		return s;
	}
	public static String delete(String para1,String para2){
		markEdited();
		Command command=new DeleteSelectionCommand(para1, para2);
		return command.execute();
	}
	
	public static String format(String para1,String para2,int bold,int italic,int underline,int color,int fontSize,String fontName,String fontColor){
		markEdited();
		Command command=new FormatCommand(para1, para2, bold, italic, underline, color, fontSize, fontName, fontColor);
		return command.execute();
	}
	/**
	 * Cursor moves don't call markEdited, so they leave the document unmarked.
	 */
	public static String moveLeft(String para){
		Command command=new MoveCursorLeftCommand(para);
		return command.execute();
	}
	public static String moveRight(String para){
		Command command=new MoveCursorRightCommand(para);
		return command.execute();
	}
	private static void markEdited(){
		WordView07.oliveView.isEdited = true;
	}
}

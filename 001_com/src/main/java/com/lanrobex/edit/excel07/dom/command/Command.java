package com.lanrobex.edit.excel07.dom.command;

/**
 * Implementations whose canUndo returns false may leave unexecute empty, as DeleteColumn does.
 */
public interface Command {

	/**
	 * 
	 * 执行具体的修改操作
	 * 
	 * @return 受其它修改影响的单元格
	 */
	public String execute();

	/**
	 * 
	 * 撤销修改操作
	 */
	public void unexecute();

	/**
	 * 
	 * 判断此修改是否可撤销
	 * 
	 * 
	 * @return 可撤销true
	 */
	public boolean canUndo();

	@Override
	public String toString();
}

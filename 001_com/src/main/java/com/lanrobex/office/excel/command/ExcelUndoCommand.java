package com.lanrobex.office.excel.command;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.RandomAccessFile;

/**
 * Base command for excel undo/redo operations.
 */
public abstract class ExcelUndoCommand extends UndoCommand implements PersistentCommand, Externalizable {
	private static final long serialVersionUID = 1L;

	/**
	 * Java serialization is refused in both directions. Commands persist through getCommandType
	 * and writeTo instead.
	 */
	/**
	 * Frees what the command holds. Each command frees its references either here or in release,
	 * and each of the two hands on to the other.
	 */
	public void dispose() {
		release();
	}

	@Override
	public void release() {
		dispose();
	}

	@Override
	public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
		throw new UnsupportedOperationException("不支持Externalizable接口");
	}

	@Override
	abstract public int getCommandType();

	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		throw new UnsupportedOperationException("不支持Externalizable接口");
	}

	/**
	 * CompositeCommand writes the type code itself before calling this.
	 */
	@Override
	public abstract void writeTo(RandomAccessFile raFile) throws IOException;
}

package com.lanrobex.pdfreader.util;

/**
 * Reads PDF syntax token by token, from a file or from bytes in memory.
 */
public abstract class TokenParser {

	/** Reads the next token; its type is -2 at the end of the data. */
	public abstract Token nextToken();

	/** Steps back over the given number of characters so that they are read again. */
	public abstract void preToken(int curTokLen);

	/** Returns the next length bytes as they stand (a stream's data). */
	public abstract byte[] getSubByte(int length);
}

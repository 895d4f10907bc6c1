/*
 * Stand-in for the Box Android library (com.box.androidlib.DAO.BoxFile): a file stored on Box, as
 * the stand-in server answers an upload with it (its id and name).
 */
package com.box.androidlib.DAO;

public class BoxFile {
	private final String id;
	private final String fileName;

	public BoxFile(String id, String fileName) {
		this.id = id;
		this.fileName = fileName;
	}

}

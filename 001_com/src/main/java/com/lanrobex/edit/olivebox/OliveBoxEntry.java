package com.lanrobex.edit.olivebox;

/**
 * A file or folder of the disk server's list: its name, type ("Folder" for a folder, else the
 * file's type), the folder it is in, its path on the server, its size and its date.
 */
public class OliveBoxEntry {
	private String name;
	private String type;
	private String dir;
	private String file;
	private String size;
	private String data;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getDir() {
		return dir;
	}

	public String getFile() {
		return file;
	}

	public String getSize() {
		return size;
	}

	/** The date the server gives the entry. */
	public String getData() {
		return data;
	}

	/** Sets the field named by a list element ("name", "type", "dir", "file", "size", "data"). */
	void set(String field, String value) {
		if ("name".equals(field)) {
			name = value;
		} else if ("type".equals(field)) {
			type = value;
		} else if ("dir".equals(field)) {
			dir = value;
		} else if ("file".equals(field)) {
			file = value;
		} else if ("size".equals(field)) {
			size = value;
		} else if ("data".equals(field)) {
			data = value;
		}
	}
}

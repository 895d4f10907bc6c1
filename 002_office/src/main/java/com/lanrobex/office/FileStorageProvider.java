package com.lanrobex.office;

import java.io.File;

/**
 * Where the viewer keeps its files: a directory for temporary files, one for files it installs
 * (fonts), and the version of those installed files.
 */
public interface FileStorageProvider {
	File getTempFileDir();

	File getInternalFileDir();

	int getInternalFileVersionCode();

	void setInternalFileVersionCode(int versionCode);
}

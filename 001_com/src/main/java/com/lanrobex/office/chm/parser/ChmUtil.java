/*
 * Extracts the stored files of a CHM archive into a folder under /sdcard and returns the path of
 * its .hhc file. parser walks each directory entry of each PMGL chunk from CHMViewer. It creates a
 * directory for each name ending in '/' and writes the file bytes for other names. isInside skips
 * any path that resolves outside the base folder. The result is null if parsing throws
 * IOException, if a write fails, or if no .hhc is seen; the source file is recorded with
 * ConfigUtil only after a completed run.
 */
package com.lanrobex.office.chm.parser;

import android.util.Log;

import com.lanrobex.edit.util.ConfigUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

public class ChmUtil {

	public static String parser(String path, String folder) {

		String resFile = null;
		File dirFile = new File("sdcard/" + folder);
		if (!dirFile.exists()) {
			// mkdir creates only the last directory level, so its parent must already exist.
			dirFile.mkdir();
		}

		File baseDir = new File("/sdcard/" + folder);
		CHMViewer viewer = new CHMViewer(path);
		try {
			viewer.parse();
			Vector<PMGLChunk> pmgls = viewer.getPMGLS();
			// get(0) throws if there is no chunk or the first chunk is empty, and only IOException
			// is caught below.
			Log.v("OliveCHM", "Entry"
					+ pmgls.get(0).getEntries().get(0).getOffset());
			for (PMGLChunk pmglChunk : pmgls) {
				for (DirEntry entry : pmglChunk.getEntries()) {
					String name = entry.getName();
					Log.v("OliveCHM", "Name: " + name);
					Log.v("OliveCHM", "Offset: " + entry.getOffset());
					// One-character names, names starting with '::' and names starting with '#'
					// are skipped.
					if (name.length() == 1 || name.startsWith("::")
							|| name.startsWith("#")) {
					} else if (name.endsWith("/")) {
						// No separator is added between folder and name, e.g. folder 'out' and
						// name '/a/' give /sdcard/out/a.
						name = name.substring(0, name.length() - 1);
						File file = new File("/sdcard/" + folder + name);
						// An entry whose canonical path leaves the base folder, for example
						// through '..', is skipped rather than created.
						if (!isInside(baseDir, file)) {
							continue;
						}
						if (!file.exists()) {
							file.mkdirs();
						}
					} else {
						String temp;
						temp = "/sdcard/" + folder + name;
						if (!isInside(baseDir, new File(temp))) {
							continue;
						}
						// The last .hhc name seen becomes the result, even if its bytes later read
						// as null.
						if (name.endsWith(".hhc"))
							resFile = temp;

						// A null read skips the entry without failing the run.
						byte[] byteBuf = viewer.readContentFile(name);
						if (byteBuf != null) {
							FileOutputStream fileOut = null;
							try {
								fileOut = new FileOutputStream(temp);
								Log.v("OliveCHM", "Relname: " + temp);
								fileOut.write(byteBuf);
								fileOut.close();
							} catch (Exception eee) {
								Log.e("fileWrite", eee.toString());
								if (fileOut != null) {
									try {
										fileOut.close();
									} catch (IOException ignored) {
									}
								}
								// One failed write aborts the whole extraction and returns null;
								// files already written stay on disk.
								resFile = null;
								return resFile;
							}

						}

					}
				}

			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		// Reached only after every entry was handled without an IOException or a failed write.
		ConfigUtil.insertRecord(new File(path));
		return resFile;
	}

	/**
	 * Compares canonical paths, so '..' segments are resolved first. The separator check stops a
	 * sibling such as /sdcard/out2 from passing as inside /sdcard/out. The base itself counts as
	 * inside, and any resolution error counts as outside.
	 */
	private static boolean isInside(File base, File target) {
		try {
			String basePath = base.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			return targetPath.equals(basePath)
					|| targetPath.startsWith(basePath.endsWith(File.separator)
							? basePath : basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

}

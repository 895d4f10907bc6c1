package com.lanrobex.office.OOXML.drawing.theme;

import com.lanrobex.office.OOXML.RelationshipsParser;

import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Gets relationships for theme.
 * 
 * Specialized method of locating relationship file for a given theme
 * relationship.
 */
public class ThemeRelationships extends RelationshipsParser {

	public ThemeRelationships(ZipFile file, String themePath, String themeFileName)
			throws Exception
	{
		// The themePath parameter holds the directory of the theme, ending in a slash. Example:
		// "ppt/theme/" and "theme1.xml" give "ppt/theme/_rels/theme1.xml.rels".
		String baseDir = new String(themePath);
		baseDir = baseDir + "_rels/";
		String relsFileName = baseDir + themeFileName;
		ZipEntry entry = file.getEntry(relsFileName + ".rels");
		// A missing relationships entry is not an error; nothing is parsed.
		if (entry != null) {
			InputStream is = file.getInputStream(entry);
			parseStream(is);
		}
	}
}

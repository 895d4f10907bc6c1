/*
 * Maps short relationship names to their full Open XML relationship type URIs. Each URI is the
 * officeDocument/2006/relationships prefix followed by the same name used as its key. Parts look
 * up their type through getUri, as SharedStringsPart does with "sharedStrings", instead of
 * spelling out the URI.
 */
package com.lanrobex.office.excel.xlsx.parts;

import java.util.HashMap;

public class RelationshipTypes {
	/**
	 * Filled once at class load by the instance initializer of an anonymous HashMap subclass; that
	 * subclass is what the serial warning suppression covers.
	 */
	@SuppressWarnings("serial")
	private static HashMap<String, String> types = new HashMap<String, String>() {
		{
			put(
					"calcChain",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/calcChain");
			put("chartsheet",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/chartsheet");
			put("comments",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments");
			put("connections",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/connections");
			put("customProperty",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/customProperty");
			put("xmlMaps",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/xmlMaps");
			put("dialogsheet",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/dialogsheet");
			put("drawing",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/drawing");
			put("externalLink",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/externalLink");
			put("sheetMetadata",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/sheetMetadata");
			put("pivotTable",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotTable");
			put("pivotCacheDefinition",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotCacheDefinition");
			put("pivotCacheRecords",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotCacheRecords");
			put("queryTable",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/queryTable");
			put("sharedStrings",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/sharedStrings");
			put("revisionHeaders",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/revisionHeaders");
			put("revisionLog",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/revisionLog");
			put("usernames",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/usernames");
			put("tableSingleCells",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableSingleCells");
			put("styles",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles");
			put("table",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/table");
			// The key and the URI suffix are both spelled "volatileDependencie", so a lookup must
			// use exactly that spelling.
			put("volatileDependencie",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/volatileDependencie");
			put("officeDocument",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument");
			put("worksheet",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet");
			put("externalLinkPath",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/externalLinkPath");
		}
	};

	/**
	 * Returns null for any name not in the map. The lookup is case-sensitive, so "SharedStrings"
	 * does not match "sharedStrings".
	 */
	public static String getUri(String type) {
		return types.get(type);
	}
}

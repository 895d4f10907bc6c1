/*
 * Reads the package-level relationships part "_rels/.rels" of the zip archive and looks up targets
 * in it. parseRootRels parses that fixed entry into a RelationshipsHandler, with external entities
 * disabled where supported. The four get...Path methods then take that handler and scan its
 * relationship list for one relationship type each, so parseRootRels must run first and its result
 * be cast to RelationshipsHandler before the lookups.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PackageRelsReader extends ZipPartSource {

	public PackageRelsReader(ZipFile zipFile) {
		super(zipFile);
	}

	private static void disableExternalEntities(SAXParserFactory spf)
			throws ParserConfigurationException {
		String[] features = {
				"http://xml.org/sax/features/external-general-entities",
				"http://xml.org/sax/features/external-parameter-entities",
				"http://apache.org/xml/features/nonvalidating/load-external-dtd" };
		// Each feature is tried separately; one the parser does not support is skipped, and the
		// others are still disabled.
		for (String feature : features) {
			try {
				spf.setFeature(feature, false);
			} catch (SAXException e) {
				// feature not available in this parser implementation
			}
		}
	}

	public DefaultHandler parseRootRels() throws IOException,
			ParserConfigurationException, SAXException {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		RelationshipsHandler partHandler = new RelationshipsHandler();
		disableExternalEntities(spf);
		// Unlike the part parsers, this factory is not made namespace-aware, so the handler
		// receives SAX events with the default, non-namespace-aware setting.
		SAXParser sp = spf.newSAXParser();
		// The fixed entry is fetched directly from zipFile rather than through openStream, and the
		// stream is closed even if parsing throws.
		ZipEntry entry = zipFile.getEntry("_rels/.rels");
		InputStream zis = zipFile.getInputStream(entry);
		try {
			sp.parse(zis, partHandler);
		} finally {
			zis.close();
		}
		return partHandler;
	}

	/**
	 * Returns the target of the first relationship whose type equals the officeDocument URI
	 * exactly, or null when none matches. The other three lookups follow the same
	 * first-match-or-null rule, and the target is returned as stored without being resolved
	 * against any base path.
	 */
	public String getOfficeDocumentPath(RelationshipsHandler partHandler) {
		for (Relationship r : (List<Relationship>) partHandler.getRelationships().relationships) {
			if (r.type
					.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument")) {
				return r.target;
			}
		}
		return null;
	}

	public String getCorePropertiesPath(RelationshipsHandler partHandler) {
		for (Relationship r : (List<Relationship>) partHandler.getRelationships().relationships) {
			if (r.type
					.equals("http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties")) {
				return r.target;
			}
		}
		return null;
	}

	public String getThumbnailPath(RelationshipsHandler partHandler) {
		for (Relationship r : (List<Relationship>) partHandler.getRelationships().relationships) {
			if (r.type
					.equals("http://schemas.openxmlformats.org/package/2006/relationships/metadata/thumbnail")) {
				return r.target;
			}
		}
		return null;
	}

	public String getExtendedPropertiesPath(RelationshipsHandler partHandler) {
		for (Relationship r : (List<Relationship>) partHandler.getRelationships().relationships) {
			if (r.type
					.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties")) {
				return r.target;
			}
		}
		return null;
	}
}

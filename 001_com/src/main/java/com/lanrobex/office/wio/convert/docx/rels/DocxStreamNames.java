/*
 * Locates the main document part of a DOCX package and its folder, and holds the main document's
 * relationships plus sub-document relationship sets keyed by part path. It turns relationship
 * targets into package paths by resolving them against _OfficeDocumentRoot in resolveRelativePath.
 * The plain get...Path methods add a new relationship with a default target, while the
 * get...PathById methods look up an existing one by the fixed type index from DocxDocumentRels. A
 * sub-document's set either comes from loadSubDocumentRels, which reads its .rels part, or is
 * created empty by getSubDocumentRelId.
 */
package com.lanrobex.office.wio.convert.docx.rels;

import com.lanrobex.office.OOXML.OODocumentRels;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLStreamMissing;
import com.lanrobex.office.OOXML.XMLRelationship;

import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.zip.ZipFile;

public class DocxStreamNames implements Serializable {
	private static final long serialVersionUID = 2746230558329704843L;

	protected String _OfficeDocumentRoot;
	protected DocxDocumentRels _DocumentRels;
	protected OODocumentRels _rels;
	protected HashMap<String, DocxBaseRels> _subDocumentsRels;

	/**
	 * Sets up a new, empty package with fixed part names and reads nothing.
	 */
	public DocxStreamNames() {
		_OfficeDocumentRoot = "word/";
		_rels = new OODocumentRels("word/document.xml", "docProps/core.xml");
		_DocumentRels = new DocxDocumentRels();
		_subDocumentsRels = new HashMap<>();
	}

	/**
	 * The package relationships must be read before initRoot, which takes the root from the main
	 * document path. For example, "word/document.xml" gives root "word/" and name "document.xml".
	 */
	public DocxStreamNames(ZipFile zipFile, final RandomAccessFile dataFile) throws Exception {
		_rels = new OODocumentRels(zipFile);
		initRoot();

		String documentPath = _rels.getDocumentPath();
		String documentName = documentPath.substring(documentPath.lastIndexOf('/') + 1);
		_DocumentRels = new DocxDocumentRels(zipFile, _OfficeDocumentRoot, documentName, dataFile);

		_subDocumentsRels = new HashMap<>();
	}

	public DocxDocumentRels getDocumentRels() {
		return _DocumentRels;
	}

	public String getDocumentPath() {
		return _rels.getDocumentPath();
	}

	public String getOfficeDocumentRoot() {
		return _OfficeDocumentRoot;
	}

	public String getCorePropsPath() {
		return _rels.getCorePropsPath();
	}

	private void initRoot() {
		String documentName = _rels.getDocumentPath();
		_OfficeDocumentRoot = getParentPath(documentName);
	}

	/**
	 * Every call adds a new relationship with the next id, even when the same target was added
	 * before.
	 */
	public String getRelId(String target, String type) {
		XMLRelationship re = _DocumentRels.addRelationship(target, type);
		return re._Id;
	}

	/**
	 * Adds a new relationship on every call: with _lastRelId at 4 it creates rId5 targeting
	 * "theme/theme1.xml" and returns "word/theme/theme1.xml".
	 */
	public String getThemePath() throws OOXMLException {
		XMLRelationship re = _DocumentRels.addRelationship("theme/theme1.xml", "officeDocument/2006/relationships/theme");
		String file = re._Target;
		return resolveRelativePath(_OfficeDocumentRoot, file);
	}

	public String getCommentsPath() throws OOXMLException {
		XMLRelationship re = _DocumentRels.addRelationship("comments.xml", "officeDocument/2006/relationships/comments");
		String file = re._Target;
		return resolveRelativePath(_OfficeDocumentRoot, file);
	}

	public String getEndnotesPath() throws OOXMLException {
		XMLRelationship re = _DocumentRels.addRelationship("endnotes.xml", "officeDocument/2006/relationships/endnotes");
		String file = re._Target;
		return resolveRelativePath(_OfficeDocumentRoot, file);
	}

	public String getFontTablePath() throws OOXMLException {
		XMLRelationship re = _DocumentRels.addRelationship("fontTable.xml", "officeDocument/2006/relationships/fontTable");
		String file = re._Target;
		return resolveRelativePath(_OfficeDocumentRoot, file);
	}

	public String getFootnotesPath() throws OOXMLException {
		XMLRelationship re = _DocumentRels.addRelationship("footnotes.xml", "officeDocument/2006/relationships/footnotes");
		String file = re._Target;
		return resolveRelativePath(_OfficeDocumentRoot, file);
	}

	public String getSettingsPath() throws OOXMLException {
		XMLRelationship re = _DocumentRels.addRelationship("settings.xml", "officeDocument/2006/relationships/settings");
		String file = re._Target;
		return resolveRelativePath(_OfficeDocumentRoot, file);

	}

	public String getNumberingPath() throws OOXMLException {
		XMLRelationship re = _DocumentRels.addRelationship("numbering.xml", "officeDocument/2006/relationships/numbering");
		String file = re._Target;
		return resolveRelativePath(_OfficeDocumentRoot, file);
	}

	public String resolvePath(String rel) throws OOXMLException {
		return resolveRelativePath(_OfficeDocumentRoot, rel);
	}

	public String getStylesPath() throws OOXMLException {
		XMLRelationship re = _DocumentRels.addRelationship("styles.xml", "officeDocument/2006/relationships/styles");
		String file = re._Target;
		return resolveRelativePath(_OfficeDocumentRoot, file);
	}

	public String getImageRelId(String target) {
		XMLRelationship re = _DocumentRels.addImageRelationship(target);
		return re._Id;
	}

	/**
	 * Keeps everything up to and including the last slash, so "word/document.xml" gives "word/"
	 * and a name with no slash gives "".
	 */
	private String getParentPath(String path) {
		return path.substring(0, path.lastIndexOf('/') + 1);
	}

	public OODocumentRels getRels() {
		return _rels;
	}

	public String getEndnotesPathById() throws OOXMLException {
		return resolveById(6);
	}

	public String getFootnotesPathById() throws OOXMLException {
		return resolveById(5);
	}

	public String getNumberingPathById() throws OOXMLException {
		return resolveById(3);
	}

	public String getThemePathById() throws OOXMLException {
		return resolveById(2);
	}

	public String getSettingsPathById() throws OOXMLException {
		return resolveById(7);
	}

	public String getStylesPathById() throws OOXMLException {
		return resolveById(1);
	}

	public String getFontTablePathById() throws OOXMLException {
		return resolveById(0);
	}

	/**
	 * Looks up an existing relationship by type index, for example 6 for endnotes or 0 for
	 * fontTable. Returns null when no such relationship exists.
	 */
	public String resolveById(int index) throws OOXMLException {
		String res = null;
		if (_DocumentRels != null) {
			XMLRelationship re = _DocumentRels.getRelationshipById(index);
			if (re != null) {
				res = resolveRelativePath(_OfficeDocumentRoot, re._Target);
			}
		}
		return res;
	}

	/**
	 * A null subDocument means the main document; an unknown sub-document gives null.
	 */
	public XMLRelationship getRelationship(String subDocument, String rid) throws OOXMLException {
		XMLRelationship re = null;
		if (subDocument == null) {
			re = _DocumentRels.getRelationship(rid);
		} else {
			DocxBaseRels subRels = getSubDocumentRels(subDocument);
			if (subRels != null) {
				re = subRels.getRelationship(rid);
			}
		}
		return re;
	}

	public DocxBaseRels getSubDocumentRels(String stream) {
		return _subDocumentsRels.get(stream);
	}

	/**
	 * Targets from sub-documents are also resolved against the main document root, not against the
	 * sub-document's folder.
	 */
	public String getTarget(String subDocument, String id) throws OOXMLException {
		String res = null;
		String target = null;
		if (subDocument == null) {
			target = _DocumentRels.getTarget(id);
		} else {
			DocxBaseRels subRels = getSubDocumentRels(subDocument);
			if (subRels != null) {
				target = subRels.getTarget(id);
			}
		}
		if (target != null) {
			res = resolveRelativePath(_OfficeDocumentRoot, target);
		}
		return res;
	}

	/**
	 * A missing relationship gives a null target, which resolveRelativePath returns unchanged as
	 * null.
	 */
	public String getDocumentTargetPath(String rid) throws OOXMLException {
		String target = _DocumentRels.getTarget(rid);
		return resolveRelativePath(_OfficeDocumentRoot, target);
	}

	public String getCommentsPathById() throws OOXMLException {
		return resolveById(4);
	}

	/**
	 * Creates an empty set the first time without reading the package; "word/header1.xml" gets the
	 * stream name "word/_rels/header1.xml.rels". Each call adds a new image relationship.
	 */
	public String getSubDocumentRelId(String subDocument, String target) {
		DocxBaseRels rels = _subDocumentsRels.get(subDocument);
		if (rels == null) {
			rels = new DocxBaseRels(getParentPath(subDocument), getFileName(subDocument));
			_subDocumentsRels.put(subDocument, rels);
		}
		XMLRelationship re = rels.addImageRelationship(target);
		return re._Id;
	}

	/**
	 * An empty root or a null file is returned unchanged. Each leading "./" is dropped, and each
	 * "../" cuts the root back to the slash before its last folder. For example, root "word/" with
	 * "../media/a.png" moves end from 5 to 0 and gives "media/a.png". A second "../" at that point
	 * throws because no folder is left. A leading "." followed by anything other than "/" or "./",
	 * as in ".x", throws as well.
	 */
	protected String resolveRelativePath(String root, String file) throws OOXMLException {
		if (root != null && root.length() != 0 && file != null) {
			int end = root.length();
			int start = 0;

			// strip leading "./" and "../" parts, moving up one folder of the root for each "../"
			while (file.charAt(start) == '.') {
				start++;
				if (file.charAt(start) == '.') {
					start++;
					if (file.charAt(start) == '/') {
						start++;
						if (end > 0 && root.charAt(end - 1) == '/') {
							for (end--; end > 0 && root.charAt(end - 1) != '/'; end--) {
							}
						} else {
							throw new OOXMLException();
						}
					} else {
						throw new OOXMLException();
					}
				} else if (file.charAt(start) == '/') {
					start++;
				} else {
					throw new OOXMLException();
				}
			}
			file = root.substring(0, end) + file.substring(start);
			return file;
		} else {
			return file;
		}
	}

	private String getFileName(String subDocument) {
		return subDocument.substring(subDocument.lastIndexOf('/') + 1);
	}

	/**
	 * Does nothing when a set already exists for this part, including one made by
	 * getSubDocumentRelId. A part with no .rels entry stores nothing, so a later call tries again.
	 */
	public void loadSubDocumentRels(ZipFile zipFile, final String subDocument) throws Exception {
		if (getSubDocumentRels(subDocument) != null) {
			return;
		}
		if (subDocument != null) {
			try {
				DocxBaseRels rels = new DocxBaseRels(getParentPath(subDocument), getFileName(subDocument));
				rels.load(zipFile);
				_subDocumentsRels.put(subDocument, rels);
			} catch (OOXMLStreamMissing ex) {
			}
		}
	}

	/**
	 * Returns the target as stored, without resolving it against the document root.
	 */
	public String getRawTarget(String id) throws OOXMLException {
		return _DocumentRels.getTarget(id);
	}
}

package com.lanrobex.office.explorer.model;

import api.wireless.gdata.docs.data.DocumentEntry;

public class GDocsFile extends FileItem {

	private String docId;
	private String etag;

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getEtag() {
		return etag;
	}

	public void setEtag(String etag) {
		this.etag = etag;
	}

	/**
	 * A null entry gives null. Size is set only when entry.getSize() is non-null, and it is parsed as an
	 * int, so non-numeric text throws NumberFormatException. The key comes from the entry, not
	 * from FileHelper.createKey.
	 */
	public static GDocsFile fromDocsEntry(DocumentEntry entry) {
		GDocsFile df = null;
		if (entry != null) {
			df = new GDocsFile();
			df.setDirectory(false);
			df.setName(entry.getTitle());
			df.setPath(entry.getContent());
			df.setRevision(entry.getUpdateDate());
			df.setKey(entry.getId());
			if (entry.getSize() != null) {
				df.setSize(Integer.parseInt(entry.getSize()));
			}
			df.setSelected(true);
			df.setChecked(false);
			df.setStarred(false);
			df.setDocId(entry.getResourceId());
			df.setEtag(entry.getEtag());
		}
		return df;
	}

	/**
	 * A null item gives null, and any item that is not a GDocsFile throws. Only name, etag, docId,
	 * path, revision and key are carried into the entry.
	 */
	public static DocumentEntry toDocsEntry(FileItem fileItem) {
		DocumentEntry entry = null;
		if (fileItem != null) {
			if (!(fileItem instanceof GDocsFile)) {
				throw new ClassCastException("The file is not GDocsFile!");
			}
			GDocsFile gdFile = (GDocsFile) fileItem;
			entry = new DocumentEntry();
			entry.setTitle(gdFile.getName());
			entry.setEtag(gdFile.getEtag());
			entry.setResourceId(gdFile.getDocId());
			entry.setContent(gdFile.getPath());
			entry.setUpdateDate(gdFile.getRevision());
			entry.setId(fileItem.getKey());
		}
		return entry;
	}
}

package com.lanrobex.office.explorer.model;

import api.wireless.gdata.docs.data.a;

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
	 * A null entry gives null. Size is set only when entry.g() is non-null, and it is parsed as an
	 * int, so non-numeric text throws NumberFormatException. The key comes from the entry, not
	 * from FileHelper.createKey.
	 */
	public static GDocsFile fromDocsEntry(a entry) {
		GDocsFile df = null;
		if (entry != null) {
			df = new GDocsFile();
			df.setDirectory(false);
			df.setName(entry.h());
			df.setPath(entry.j());
			df.setRevision(entry.i());
			df.setKey(entry.d());
			if (entry.g() != null) {
				df.setSize(Integer.parseInt(entry.g()));
			}
			df.setSelected(true);
			df.setChecked(false);
			df.setStarred(false);
			df.setDocId(entry.c());
			df.setEtag(entry.b());
		}
		return df;
	}

	/**
	 * A null item gives null, and any item that is not a GDocsFile throws. Only name, etag, docId,
	 * path, revision and key are carried into the entry.
	 */
	public static a toDocsEntry(FileItem fileItem) {
		a entry = null;
		if (fileItem != null) {
			if (!(fileItem instanceof GDocsFile)) {
				throw new ClassCastException("The file is not GDocsFile!");
			}
			GDocsFile gdFile = (GDocsFile) fileItem;
			entry = new a();
			entry.m(gdFile.getName());
			entry.a(gdFile.getEtag());
			entry.e(gdFile.getDocId());
			entry.q(gdFile.getPath());
			entry.n(gdFile.getRevision());
			entry.p(fileItem.getKey());
		}
		return entry;
	}
}

package com.lanrobex.office.chm.parser;

/**
 * The file header of a CHM: the ITSF header, the locations of the two header sections (0: file
 * size, 1: the directory) and, from version 3 on, the extension with the content offset.
 */
public class ChmHeader {
	private ItsfHeader itsfHeader;
	private SectionLocation[] sectionLocations;
	private ChmExtension extension;

	public ItsfHeader getItsfHeader() {
		return itsfHeader;
	}

	public void setItsfHeader(ItsfHeader itsfHeader) {
		this.itsfHeader = itsfHeader;
	}

	public SectionLocation[] getSectionLocations() {
		return sectionLocations;
	}

	public void setSectionLocations(SectionLocation[] sectionLocations) {
		this.sectionLocations = sectionLocations;
	}

	public ChmExtension getExtension() {
		return extension;
	}

	public void setExtension(ChmExtension extension) {
		this.extension = extension;
	}
}

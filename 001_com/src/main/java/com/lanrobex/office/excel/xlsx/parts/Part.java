/*
 * Models a package part that can own child parts and keeps one relationship entry for each child
 * it adds. addPart lazily creates the child list and the relationships collection, whose rels URI
 * comes from the base URI and part name. writePackage later turns that collection into a
 * relationships XML document and hands it to the PackageWriter under a path without the leading
 * slash. Subclasses supply the file name and the relationship type URI.
 */
package com.lanrobex.office.excel.xlsx.parts;

import com.lanrobex.office.excel.xlsx.openxml.exceptions.DuplicatedRelationshipIdException;
import com.lanrobex.office.excel.xlsx.openxml.types.Relationship;
import com.lanrobex.office.excel.xlsx.openxml.types.Relationships;
import com.lanrobex.office.excel.xlsx.openxml.types.ST_TargetMode;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlSerializer;

public abstract class Part implements PackagePart {
	private String baseUri;
	/**
	 * Created on the first addPart call; its size drives relationship ids.
	 */
	private ArrayList<Part> children;
	protected Relationships relationships;
	protected XmlSerializer serializer;

	/**
	 * Returns the relationship type uri of this part.
	 */
	public abstract String getRelationshipType();

	/**
	 * Called only after the child is appended, so ids start at 1: the first child gets "rId1" and
	 * returns 1, the second gets "rId2". A duplicate id is only printed, and the id is still
	 * returned.
	 */
	private int addRelationship(Part targetPart, String targetUri) {
		int id = children.size();
		Relationship relShip = new Relationship("rId" + children.size(),
				targetPart.getRelationshipType(), targetUri,
				ST_TargetMode.Internal);
		try {
			relationships.add(relShip);
		} catch (DuplicatedRelationshipIdException e) {
			e.printStackTrace();
		}

		return id;
	}

	public int addPart(Part part, String target) {
		if (children == null) {
			children = new ArrayList<Part>();
		}

		if (relationships == null) {
			relationships = new Relationships(getRelsUri());
		}

		this.children.add(part);
		return addRelationship(part, target);
	}

	/**
	 * Returns the full uri of this part relationship file.
	 */
	protected URI getRelsUri() {
		URI relsURI = null;
		try {
			// A null base URI is treated as empty. Under base "/xl" a part named
			// "sharedStrings.xml" gets "/xl/_rels/sharedStrings.xml.rels"; with no base it gets
			// "/_rels/sharedStrings.xml.rels". On a syntax error the method returns null.
			String baseUri = getBaseUri() == null ? "" : getBaseUri();
			relsURI = new URI(baseUri + "/_rels/" + getPartName() + ".rels");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return relsURI;
	}

	/** The part's name within its folder, as its relationships part is named. */
	public String getPartName() {
		return getFileName();
	}

	/** Writes the part's relationships; a part with parts of its own writes those first. */
	public boolean writePackage(PackageWriter writer) {
		// A part that never called addPart still has null relationships and writes nothing.
		writeRelationships(relationships, writer);
		return true;
	}

	public String getBaseUri() {
		return baseUri;
	}

	public void setBaseUri(String baseUri) {
		this.baseUri = baseUri;
	}

	protected void writeRelationships(Relationships relationships,
			PackageWriter packageWriter) {
		try {
			if (relationships != null) {
				// Drops the first slash, so "/xl/_rels/sharedStrings.xml.rels" becomes the zip
				// entry name "xl/_rels/sharedStrings.xml.rels".
				String target = getRelsUri().getPath().replaceFirst("/", "");
				ByteArrayOutputStream stream = new ByteArrayOutputStream();

				XmlSerializer serializer = android.util.Xml.newSerializer();
				serializer.setOutput(stream, "UTF-8");
				serializer
						.setFeature(
								"http://xmlpull.org/v1/doc/features.html#indent-output",
								true);
				serializer.startDocument("UTF-8", true);

				serializer.startTag("", "Relationships");
				serializer
						.attribute(
								"",
								"xmlns",
								"http://schemas.openxmlformats.org/package/2006/relationships");

				for (Relationship relationship : relationships.getAll()) {
					serializer.startTag("", "Relationship");
					serializer.attribute("", "Id", relationship.getId());
					serializer.attribute("", "Type", relationship.getType()
							.toString());
					serializer.attribute("", "Target", relationship.getTarget()
							.toString());
					serializer.attribute("", "TargetMode", relationship
							.getTargetMode().toString());

					serializer.endTag("", "Relationship");
				}

				serializer.endTag("", "Relationships");
				serializer.endDocument();
				serializer.flush();

				packageWriter.putEntry(target, stream);
			}

		} catch (Exception ex) {
		}
	}
}

package com.lanrobex.edit.ppt07.util;

import android.content.Context;

import com.lanrobex.edit.R;
import com.lanrobex.office.explorer.c.sort.FileHelper;
import com.lanrobex.edit.ppt07.dom.Dom;
import com.lanrobex.edit.ppt07.rendering.document.Presentation;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;

/**
 * Saving the open .pptx presentation and creating a new one.
 */
public class PptOpenSave {

	private PptOpenSave() {
	}

	private static final String SLIDE_RELATIONSHIP =
			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide";

	/**
	 * Writes the open presentation, with its edits, to the given file. The slide list and the
	 * slides' relationships, which copying, inserting and deleting slides change, are written
	 * into the presentation part first.
	 */
	public static void modifyDocumentAndSave(String file) throws IOException {
		Dom dom = Dom.getInstance();
		if (Presentation.getSldLst() != null) {
			Document presentation = dom.getPresentationDocument();
			Element list = (Element) presentation.getElementsByTagName("p:sldIdLst").item(0);
			while (list.getFirstChild() != null) {
				list.removeChild(list.getFirstChild());
			}
			for (String[] slide : Presentation.getSldLst()) {
				Element id = presentation.createElement("p:sldId");
				id.setAttribute("id", slide[0]);
				id.setAttribute("r:id", slide[1]);
				list.appendChild(id);
			}
			Document rels = dom.getPresentationRelsDocument();
			Element root = rels.getDocumentElement();
			NodeList relationships = rels.getElementsByTagName("Relationship");
			for (int i = relationships.getLength() - 1; i >= 0; i--) {
				Element relationship = (Element) relationships.item(i);
				if (SLIDE_RELATIONSHIP.equals(relationship.getAttribute("Type"))) {
					root.removeChild(relationship);
				}
			}
			for (String[] slide : Presentation.getSldLst()) {
				Element relationship = rels.createElement("Relationship");
				relationship.setAttribute("Id", slide[1]);
				relationship.setAttribute("Type", SLIDE_RELATIONSHIP);
				// the map holds package paths ("ppt/slides/slide1.xml"); targets are relative
				relationship.setAttribute("Target",
						Presentation.getRelationMap().get(slide[1]).substring("ppt/".length()));
				root.appendChild(relationship);
			}
		}
		dom.saveTo(file);
	}

	/** Writes a new .pptx presentation of one blank slide (the shipped template) to the file. */
	public static void CreatePpt(Context context, String file) {
		FileHelper.copyRawToFile(context, file, R.raw.ppt07);
	}
}

/*
 * Drives OOXMLSaxReader with a single root handler, Para, which collects the text of its "t"
 * children with a '|' after each. The XML cases show how a container handler reaches content
 * inside customXml and sdt/sdtContent wrappers and how unknown elements are dropped with
 * everything inside them. Elements are matched by namespace URI through the reader's prefix
 * mappings. The last test checks OODocumentRels against a zip holding only _rels/.rels, and also
 * when built directly from paths.
 */
package com.lanrobex.office.OOXML;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * How OOXMLSaxReader hands elements to handlers: content read through wrapper elements, text
 * gathered whole, unknown elements skipped with their content, and the package's own relationships.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderRulesTest {

	/**
	 * In read this URI is mapped to namespace id -1, which is the id Para and its
	 * TextElementHandler pass to name their elements.
	 */
	static final String W = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A paragraph-like container that keeps the text of its "t" children. */
	static class Para extends ContainerElementHandler implements StartElementHandler {
		/**
		 * The '|' after each text shows the boundaries: "b c" coming out as one piece proves that
		 * text split by CDATA is gathered whole.
		 */
		final StringBuilder out = new StringBuilder();

		Para() {
			super(-1, "p");
		}

		@Override
		public void startElement(String name, Attributes attributes, OOXMLSaxReader reader)
				throws OOXMLException {
			super.startElement(name, attributes, reader);
			// Makes Para its own child handler, so onChildElement takes the local branches below;
			// while startChild has set another child handler, calls go to the base class.
			childHandler = this;
		}

		@Override
		public void onChildElement(OOXMLSaxReader reader, String name, Attributes attributes)
				throws SAXException {
			if (childHandler != this) {
				super.onChildElement(reader, name, attributes);
				return;
			}
			// The local name is resolved through the reader's namespace mappings, so an o:t in
			// another namespace does not count as "t" (see
			// aChildInAnotherNamespaceIsNotTheSameElement).
			String local = getLocalName(name, reader);
			if (local.equals("t")) {
				startChild(new TextElementHandler(-1, "t") {
					@Override
					protected void onText(String content, OOXMLSaxReader r) {
						out.append(content).append('|');
					}
				}, reader, name, attributes);
			} else if (local.equals("customXml")) {
				// customXml only passes through, so its children come back to Para and "d" is
				// collected.
				pushHandler(new PassThroughHandler(this, "customXml"));
			} else if (local.equals("sdt")) {
				// The wrapper is pushed first, then the anonymous handler on top; the handler on
				// top receives sdt's children.
				pushHandler(new WrapperHandler(this, "sdt"));
				pushHandler(new StartElementHandler() {
					@Override
					public void onChildElement(OOXMLSaxReader r, String n, Attributes a) throws SAXException {
						// Everything in sdt except sdtContent is skipped, which drops the "hidden"
						// text inside sdtPr.
						if (getLocalName(n, r).equals("sdtContent")) {
							pushHandler(new WrapperHandler(Para.this, "sdtContent"));
							// Para is pushed again above a wrapper for sdtContent, so the "t"
							// elements inside it reach the same collector.
							pushHandler(Para.this);
						} else {
							r.skipElement();
						}
					}
				});
			} else {
				// skipElement drops the whole element with its content, which is why "skipped" and
				// the nested y never appear.
				reader.skipElement();
			}
		}
	}

	static String read(String xml) throws Exception {
		final Para para = new Para();
		OOXMLSaxReader reader = new OOXMLSaxReader() {
			@Override
			public ElementHandler createRootHandler() {
				return para;
			}

			@Override
			public NamespaceBinding getRootNamespace() {
				return findNamespaceById(-1);
			}
		};
		// W maps to id -1 and no namespace maps to id 0; getRootNamespace looks up -1, so the root
		// p must be in W.
		reader.setNamespaceMappings(new PrefixMapping[] { new PrefixMapping(W, -1), new PrefixMapping(null, 0) });
		reader.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), null);
		return para.out.toString();
	}

	@Test
	public void contentIsReadThroughWrappers() throws Exception {
		assertEquals("a|b c|d|e|f|", read("<w:p xmlns:w=\"" + W + "\"><w:t>a</w:t><w:t>b <![CDATA[c]]></w:t>"
				+ "<w:customXml><w:t>d</w:t></w:customXml>"
				+ "<w:sdt><w:sdtPr><w:t>hidden</w:t></w:sdtPr><w:sdtContent><w:t>e</w:t></w:sdtContent></w:sdt>"
				+ "<w:x><w:t>skipped</w:t><w:y/></w:x><w:t>f</w:t></w:p>"));
	}

	@Test
	public void aChildInAnotherNamespaceIsNotTheSameElement() throws Exception {
		assertEquals("b|", read("<w:p xmlns:w=\"" + W + "\" xmlns:o=\"urn:o\"><o:t>a</o:t><w:t>b</w:t></w:p>"));
	}

	@Test
	public void packageRelationshipsNameTheMainParts() throws Exception {
		File f = tmp.newFile();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f));
		out.putNextEntry(new ZipEntry("_rels/.rels"));
		out.write(("<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
				+ "<Relationship Id=\"rId1\" Type=\"" + OODocumentRels.OFFICE_DOCUMENT + "\" Target=\"/word/document.xml\"/>"
				+ "<Relationship Id=\"rId2\" Type=\"" + OODocumentRels.CORE_PROPERTIES + "\" Target=\"docProps/core.xml\"/>"
				+ "</Relationships>").getBytes("UTF-8"));
		out.close();
		// A Target with a leading slash comes back without it, while a relative Target comes back
		// as written.
		OODocumentRels rels = new OODocumentRels(new ZipFile(f));
		assertEquals("word/document.xml", rels.getDocumentPath());
		assertEquals("docProps/core.xml", rels.getCorePropsPath());

		OODocumentRels created = new OODocumentRels("word/document.xml", "docProps/core.xml");
		assertEquals("word/document.xml", created.getDocumentPath());
		// Built from the two paths, the rels hold exactly two relationships: the main document and
		// the core properties.
		assertEquals(2, created.getRelationships().size());
	}
}

/*
 * Writes minimal zip packages into a temporary folder: a content types part, a theme part and, if
 * given, its relationships part. It parses the theme with ThemePart into a Theme2 and checks
 * colours, fonts, fill styles and line styles. The first test then writes the package's
 * ContentTypes and the part's relationships into a new zip through XmlWriter and
 * RelationshipsWriter, and reads them back with ThemeRelationships and ContentTypes. Writing the
 * read-back types a second time must give identical XML. The remaining tests cover namespace
 * prefixes, a picture fill, schema violations that must be refused, and relationship type
 * shorthands with newly assigned ids.
 */
package com.lanrobex.office.OOXML.drawing.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanrobex.office.OOXML.ContentTypes;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.RelationshipsParser;
import com.lanrobex.office.OOXML.XMLOfficePrefixedString;
import com.lanrobex.office.OOXML.XMLRelationship;
import com.lanrobex.office.OOXML.writers.RelationshipsWriter;
import com.lanrobex.office.OOXML.writers.XmlWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A package part read through OOXMLSaxReader (a theme with its relationships), its relationships
 * written back and read again; then the rules the readers rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemePackageTest {

	/**
	 * The namespace the relationships parts are written in; the refusal test replaces it to
	 * trigger an error.
	 */
	static final String RELS_NS = "http://schemas.openxmlformats.org/package/2006/relationships";
	static final String RELS_TYPE = "application/vnd.openxmlformats-package.relationships+xml";
	static final String THEME_TYPE = "application/vnd.openxmlformats-officedocument.theme+xml";
	static final String IMAGE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Adds the prefix to every tag in elements. With prefix "a", "<dk1>" becomes "<a:dk1>", and
	 * "</dk1>" first becomes "<a:/dk1>" and then "</a:dk1>". With an empty prefix both
	 * replacements change nothing, and the root declares a default namespace instead.
	 */
	static String theme(String prefix, String elements) {
		String p = prefix.isEmpty() ? "" : prefix + ":";
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + p + "theme xmlns"
				+ (prefix.isEmpty() ? "" : ":" + prefix)
				+ "=\"http://schemas.openxmlformats.org/drawingml/2006/main\" name=\"T\">"
				+ elements.replace("<", "<" + p).replace("<" + p + "/", "</" + p) + "</" + p + "theme>";
	}

	/**
	 * The colour scheme mixes a system colour (read through lastClr), a plain RGB colour, an RGB
	 * colour with lumMod, and one with full tint and alpha. The fill list holds a solid and a no
	 * fill, and the single line style is double-compound and dashed.
	 */
	static final String ELEMENTS = "<themeElements>"
			+ "<clrScheme name=\"c\"><dk1><sysClr val=\"windowText\" lastClr=\"000000\"/></dk1>"
			+ "<accent1><srgbClr val=\"4F81BD\"/></accent1>"
			+ "<accent2><srgbClr val=\"FF0000\"><lumMod val=\"50000\"/></srgbClr></accent2>"
			+ "<accent3><srgbClr val=\"00FF00\"><tint val=\"100000\"/><alpha val=\"100000\"/></srgbClr></accent3></clrScheme>"
			+ "<fontScheme name=\"f\"><majorFont><latin typeface=\"Cambria\"/></majorFont>"
			+ "<minorFont><latin typeface=\"Calibri\"/></minorFont></fontScheme>"
			+ "<fmtScheme name=\"m\"><fillStyleLst><solidFill><schemeClr val=\"phClr\"/></solidFill>"
			+ "<noFill/></fillStyleLst>"
			+ "<lnStyleLst><ln w=\"9525\" cmpd=\"dbl\"><solidFill><srgbClr val=\"00FF00\"/></solidFill>"
			+ "<prstDash val=\"dash\"/></ln></lnStyleLst></fmtScheme>"
			+ "</themeElements>";

	/**
	 * The theme goes under ppt/theme/theme1.xml and, when relsXml is not null, its relationships
	 * go under ppt/theme/_rels/theme1.xml.rels, the name ThemeRelationships later looks up.
	 */
	File zip(String themeXml, String relsXml) throws Exception {
		File f = tmp.newFile();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f));
		out.putNextEntry(new ZipEntry(ContentTypes.PART_NAME));
		out.write(("<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
				+ "<Default Extension=\"xml\" ContentType=\"application/xml\"/><Default Extension=\"rels\" ContentType=\""
				+ RELS_TYPE + "\"/></Types>").getBytes("UTF-8"));
		out.putNextEntry(new ZipEntry("ppt/theme/theme1.xml"));
		out.write(themeXml.getBytes("UTF-8"));
		if (relsXml != null) {
			out.putNextEntry(new ZipEntry("ppt/theme/_rels/theme1.xml.rels"));
			out.write(relsXml.getBytes("UTF-8"));
		}
		out.close();
		return f;
	}

	static byte[] readAll(ZipFile zip, String name) throws Exception {
		java.io.InputStream in = zip.getInputStream(zip.getEntry(name));
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		// Reads one byte at a time until read returns -1, so the whole entry is returned.
		for (int b; (b = in.read()) != -1;)
			bytes.write(b);
		return bytes.toByteArray();
	}

	/**
	 * Keys relationships by _Id; a duplicate id would replace the earlier entry.
	 */
	static Map<String, XMLRelationship> byId(RelationshipsParser parser) {
		Map<String, XMLRelationship> map = new HashMap<String, XMLRelationship>();
		for (XMLRelationship r : parser.getRelationships())
			map.put(r._Id, r);
		return map;
	}

	@Test
	public void themePartIsReadAndItsRelationshipsWrittenBack() throws Exception {
		String rels = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Relationships xmlns=\"" + RELS_NS + "\">"
				+ "<Relationship Id=\"rId1\" Type=\"" + IMAGE + "\" Target=\"../media/image1.png\"/>"
				+ "<Relationship Id=\"rId2\" Type=\"" + IMAGE + "\" Target=\"http://x/a.png\" TargetMode=\"External\"/>"
				+ "</Relationships>";
		ZipFile pkg = new ZipFile(zip(theme("a", ELEMENTS), rels));
		Theme2 theme = new Theme2();
		ThemePart part = new ThemePart(pkg, "ppt/theme/theme1.xml", theme);
		part.parse(null);

		// getRGB includes the alpha byte, so an opaque 4F81BD reads as 0xFF4F81BD.
		assertEquals(0xFF4F81BD, theme.getColor("accent1").getRGB());
		// dk1 is a system colour, so its value comes from lastClr 000000.
		assertEquals(0xFF000000, theme.getColor("dk1").getRGB());
		// full tint and full opacity leave the colour as it is
		assertEquals(0xFF00FF00, theme.getColor("accent3").getRGB());
		assertEquals("Cambria", theme.getMajorFont());
		assertEquals("Calibri", theme.getThemeFont("minorLatin"));
		assertEquals(2, theme.getFillStyles().size());
		// solidFill yields fill type 0 and noFill yields -1; pictureFillIsKeptInTheFillStyles
		// shows that blipFill yields 3.
		assertEquals(0, theme.getFillStyle(0).fillType);
		assertEquals(-1, theme.getFillStyle(1).fillType);
		LineStyle2 line = theme.getLineStyle(0);
		assertEquals(9525, line.width);
		// cmpd "dbl" yields compound type 1 and prstDash "dash" yields dash type 3.
		assertEquals(1, line.compoundType);
		assertEquals(3, line.dashType);
		assertEquals(0xFF00FF00, line.color.getRGB());

		// the part's relationships and the package's content types, written to a new package and
		// read back
		ContentTypes types = new ContentTypes();
		types.load(pkg);
		// Registered as "PNG", but the expected XML below shows the extension written in lower
		// case as "png".
		types.addDefault("PNG", "image/png");
		types.addOverride("/ppt/theme/theme1.xml", THEME_TYPE);
		File copy = tmp.newFile();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(copy));
		// Each XmlWriter opens the named zip entry; closeEntry must run before the next entry is
		// opened on the same stream.
		XmlWriter typesWriter = new XmlWriter(out, ContentTypes.PART_NAME);
		types.write(typesWriter);
		typesWriter.closeEntry();
		XmlWriter writer = new XmlWriter(out, "ppt/theme/_rels/theme1.xml.rels");
		new RelationshipsWriter(part.relationships).write(writer);
		writer.closeEntry();
		out.close();
		ZipFile written = new ZipFile(copy);
		// ThemeRelationships finds the part's rels from the folder and the part name.
		Map<String, XMLRelationship> back = byId(new ThemeRelationships(written, "ppt/theme/", "theme1.xml"));
		assertEquals(2, back.size());
		assertEquals("../media/image1.png", back.get("rId1")._Target);
		assertTrue(back.get("rId1")._Type.matches(IMAGE));
		// A relationship without TargetMode reads back with null, while "External" is kept.
		assertNull(back.get("rId1")._TargetMode);
		assertEquals("http://x/a.png", back.get("rId2")._Target);
		assertEquals("External", back.get("rId2")._TargetMode);
		String typesXml = new String(readAll(written, ContentTypes.PART_NAME), "UTF-8");
		// endsWith leaves room for an XML declaration written before the root. The defaults loaded
		// from the package stay first in their order, and the new default and the override are
		// appended after them.
		assertTrue(typesXml, typesXml.endsWith("<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
				+ "<Default Extension=\"xml\" ContentType=\"application/xml\"/><Default Extension=\"rels\" ContentType=\""
				+ RELS_TYPE + "\"/><Default Extension=\"png\" ContentType=\"image/png\"/>"
				+ "<Override PartName=\"/ppt/theme/theme1.xml\" ContentType=\"" + THEME_TYPE + "\"/></Types>"));
		// what was written reads back the same
		ContentTypes typesBack = new ContentTypes();
		typesBack.load(written);
		File again = tmp.newFile();
		out = new ZipOutputStream(new FileOutputStream(again));
		typesWriter = new XmlWriter(out, ContentTypes.PART_NAME);
		typesBack.write(typesWriter);
		typesWriter.closeEntry();
		out.close();
		// Writing the read-back types again must reproduce the first output exactly.
		assertEquals(typesXml, new String(readAll(new ZipFile(again), ContentTypes.PART_NAME), "UTF-8"));
		pkg.close();
		written.close();
	}

	@Test
	public void namespacesAreMatchedByUriNotByPrefix() throws Exception {
		Theme2 theme = new Theme2();
		// Prefix x is bound to the same URI, so elements are found just as with a.
		new ThemePart(new ZipFile(zip(theme("x", ELEMENTS), null)), "ppt/theme/theme1.xml", theme).parse(null);
		assertEquals("Cambria", theme.getMajorFont());
		assertEquals(0xFF4F81BD, theme.getColor("accent1").getRGB());

		theme = new Theme2();
		// With no prefix at all, the root's default namespace alone must be enough.
		new ThemePart(new ZipFile(zip(theme("", ELEMENTS), null)), "ppt/theme/theme1.xml", theme).parse(null);
		assertEquals("Calibri", theme.getMinorFont());
	}

	@Test
	public void pictureFillIsKeptInTheFillStyles() throws Exception {
		// Adds a blipFill after noFill and declares the r namespace on the root, placed next to
		// the name attribute for blip's r:embed.
		String xml = theme("a", ELEMENTS.replace("<noFill/>", "<noFill/><blipFill><blip r:embed=\"rId1\"/><stretch/></blipFill>"))
				.replace(" name=\"T\"", " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" name=\"T\"");
		Theme2 theme = new Theme2();
		new ThemePart(new ZipFile(zip(xml, null)), "ppt/theme/theme1.xml", theme).parse(null);
		assertEquals(3, theme.getFillStyles().size());
		assertEquals(3, theme.getFillStyle(2).fillType);
	}

	@Test
	public void documentsOutOfSchemaAreRefused() throws Exception {
		// another root element
		try {
			// Only the root element name differs, so a themeOverride root alone must make parse
			// throw.
			new ThemePart(new ZipFile(zip(theme("a", ELEMENTS).replace("a:theme", "a:themeOverride"), null)),
					"ppt/theme/theme1.xml", new Theme2()).parse(null);
			fail();
		} catch (OOXMLException expected) {
		}
		// the required colour scheme passed over on the way to a later element
		try {
			// themeElements goes straight to fontScheme, so the reader must fail on the missing
			// colour scheme.
			new ThemePart(new ZipFile(zip(theme("a", "<themeElements><fontScheme name=\"f\"/></themeElements>"), null)),
					"ppt/theme/theme1.xml", new Theme2()).parse(null);
			fail();
		} catch (OOXMLException expected) {
		}
		// a relationships part whose root is in another namespace
		try {
			// Refused while the constructor reads the part, before any relationship is used.
			new ThemeRelationships(new ZipFile(zip("<t/>", "<Relationships xmlns=\"urn:other\">"
					+ "<Relationship Id=\"rId1\" Type=\"t\" Target=\"a\"/></Relationships>")), "ppt/theme/", "theme1.xml");
			fail();
		} catch (OOXMLException expected) {
		}
	}

	@Test
	public void relationshipTypesAndNewIds() throws Exception {
		XMLOfficePrefixedString shortType = new XMLOfficePrefixedString("officeDocument/2006/relationships/image");
		// A type without the common prefix is expanded by getText to the full image URI.
		assertEquals(IMAGE, shortType.getText());
		assertTrue(shortType.matches(IMAGE));
		assertTrue(new XMLOfficePrefixedString(IMAGE).matches("officeDocument/2006/relationships/image"));
		// The match requires the whole type, so one extra character at the end fails.
		assertFalse(shortType.matches(IMAGE + "s"));

		// a new relationship takes the first free rIdN and keeps its target and type apart
		RelationshipsParser parser = new ThemeRelationships(new ZipFile(zip("<t/>",
				"<Relationships xmlns=\"" + RELS_NS + "\"><Relationship Id=\"rId1\" Type=\"" + IMAGE
						+ "\" Target=\"a.png\"/></Relationships>")), "ppt/theme/", "theme1.xml");
		// rId1 is taken, so the new relationship gets rId2.
		XMLRelationship added = parser.addRelationship(IMAGE, "b.png", null);
		assertEquals("rId2", added._Id);
		assertEquals("b.png", added._Target);
		assertTrue(added._Type.matches(IMAGE));
	}
}

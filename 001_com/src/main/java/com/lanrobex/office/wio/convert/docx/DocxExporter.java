/*
 * Writes the loaded document model as a WordprocessingML zip package, either plain or through an
 * encrypting stream. convertDocument runs a fixed sequence: font table, styles, numbering,
 * comments, footnotes, endnotes and main body, then the queued headers and footers, document
 * relationships, images, settings and finally [Content_Types].xml. Part writers call back into
 * this class to allocate image paths, header and footer parts, drawing ids and relationship ids,
 * and the phase and currentPart fields decide which relationship set each new id lands in. When
 * the progress listener is a DocxImporter, stream names, content types, namespaces and settings
 * come from the imported package, and every source entry not listed in writtenParts is copied
 * unchanged at the end.
 */
package com.lanrobex.office.wio.convert.docx;

import android.graphics.Rect;
import android.util.SparseArray;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.crypto.EncryptingStream;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.OOXML.writers.XmlWriter.ElementHandler;
import com.lanrobex.office.OOXML.writers.XmlWriter.XmlElementInfo;
import com.lanrobex.office.OOXML.ByteTokens;
import com.lanrobex.office.wio.convert.ImportSource;
import com.lanrobex.office.wio.convert.ProgressTracker;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.convert.doc.DocImporter;
import com.lanrobex.office.wio.convert.docx.paragraph.CommentsWriter;
import com.lanrobex.office.wio.convert.docx.paragraph.CorePropertiesWriter;
import com.lanrobex.office.wio.convert.docx.paragraph.DocumentBodyPart;
import com.lanrobex.office.wio.convert.docx.paragraph.DocumentWriter;
import com.lanrobex.office.wio.convert.docx.paragraph.EndnotesPart;
import com.lanrobex.office.wio.convert.docx.paragraph.FontTablePart;
import com.lanrobex.office.wio.convert.docx.paragraph.FootnotesPart;
import com.lanrobex.office.wio.convert.docx.paragraph.NumberingPart;
import com.lanrobex.office.wio.convert.docx.paragraph.PackageRelsPart;
import com.lanrobex.office.wio.convert.docx.paragraph.PropertiesWriter2;
import com.lanrobex.office.wio.convert.docx.paragraph.StoryPart;
import com.lanrobex.office.wio.convert.docx.paragraph.StylesWriter;
import com.lanrobex.office.wio.convert.docx.rels.DocxDocumentRels;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;
import com.lanrobex.office.wio.convert.docx.rels.DocxBaseRels;
import com.lanrobex.office.wio.docmodel.ExtendedDocument;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.SpanSource;
import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.impl.ReplaceableImageSource;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SimpleUnknownDataProperty;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataArrayProperty;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataElement;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.office.word.view.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map.Entry;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Holds all per-export state, so an instance serves one convertDocument call followed by an
 * optional export; apart from footerCount and headerCount, its counters, queues and maps are not
 * reset between runs.
 */
public class DocxExporter extends ProgressTracker implements DocxImageSink {
	/**
	 * Where a saved image goes: relId is the relationship id handed back to the part writer, and
	 * target is the full package path that writeImages fills and export reopens.
	 */
	static class ImageTarget {
		String relId;
		String target;
	};

	/**
	 * A header or footer part queued while the main body is written: name is the bare file name
	 * such as "header1.xml", and index is the span number in the headers or footers source.
	 */
	static class PartEntry {
		String name;
		int index;

		public PartEntry(int index, String name) {
			this.name = name;
			this.index = index;
		}
	};

	/**
	 * Taken from the importer in docx mode, otherwise a new DocxStreamNames; it resolves part
	 * paths and hands out relationship ids.
	 */
	protected DocxStreamNames streamNames;

	/**
	 * Last drawing id given out; seeded from the importer in convertDocument and advanced by
	 * nextDrawingId.
	 */
	protected int idCounter;
	/**
	 * Collects defaults and overrides from every step; it is only serialized by writeContentTypes,
	 * so every part must register before that call.
	 */
	private com.lanrobex.office.OOXML.ContentTypes contentTypes;
	/**
	 * Next number for footerN.xml and headerN.xml; both restart at 1 in convertDocument.
	 */
	protected int footerCount;
	protected int headerCount;
	/**
	 * List index to 0-based number for lists without property 800, read by getAbstractNumId.
	 */
	protected SparseArray<Integer> indexMap;
	/**
	 * List index to 1-based number for lists with property 800, read by getNumId.
	 */
	protected SparseArray<Integer> styleIndexMap;
	/**
	 * Style index to the unique ASCII id built by initStyleIds.
	 */
	protected SparseArray<String> styleIds;
	protected LinkedList<PartEntry> headerParts;
	protected LinkedList<PartEntry> footerParts;
	/**
	 * Zip entry names already written or deliberately dropped; copyRemainingEntries skips every
	 * name in it.
	 */
	protected HashSet<String> writtenParts;

	private DocxImporter importer;
	/**
	 * Filled by saveImage, consumed by writeImages and export.
	 */
	protected HashMap<ImageSource, ImageTarget> imageSources;
	/**
	 * Which part is being written: 1 body, 2 comments, 3 footnotes, 4 endnotes, 5 headers, 6
	 * footers; partNameForPhase uses it to pick the relationship set.
	 */
	protected int phase;
	protected int imageCount;
	/**
	 * 1 only while document relationships and images are written, which is when
	 * updateWriteProgress forwards progress; set to 2 afterwards in docx mode.
	 */
	protected int stage;
	/**
	 * Three slots each, filled by the separator id setters for types 1 to 3 and read by
	 * writeNoteProperties.
	 */
	protected int[] endnoteSeparatorIds;
	protected int[] footnoteSeparatorIds;

	/**
	 * Path of the part whose relationships receive new image ids in phases 2 to 6.
	 */
	private String currentPart;
	private boolean isDocx;
	private ZipOutputStream zipOut;
	/**
	 * Appended by setLinkTarget and returned as is by getRelationIds.
	 */
	private List<String> ignorablePrefixes;

	public DocxExporter() {
		ignorablePrefixes = new ArrayList<String>();

		phase = 0;
		stage = 0;
		endnoteSeparatorIds = new int[3];
		footnoteSeparatorIds = new int[3];
		imageSources = new HashMap<ImageSource, ImageTarget>();
		styleIds = new SparseArray<String>();

		headerParts = new LinkedList<PartEntry>();
		footerParts = new LinkedList<PartEntry>();
		writtenParts = new HashSet<String>();

		// -1 marks an unset slot; writeNoteProperties omits those.
		footnoteSeparatorIds[0] = -1;
		footnoteSeparatorIds[1] = -1;
		footnoteSeparatorIds[2] = -1;
		endnoteSeparatorIds[0] = -1;
		endnoteSeparatorIds[1] = -1;
		endnoteSeparatorIds[2] = -1;
	}

	// When re-saving a docx, skips image numbers already taken in the source package.
	private String nextImagePath(String extension) {
		// The full path under the office document root is used only to probe the source zip; the
		// value returned is relative to that root, and saveImage prefixes the root again. With
		// image1.png and image2.png present in the source and imageCount at 0, the loop tries 1
		// and 2, then returns "media/image3.png".
		String currentName = streamNames.getOfficeDocumentRoot()
				+ "media/image";

		String name = null;
		if (isDocx) {
			ZipFile zipFile = importer.getZipFile();
			do {
				imageCount++;
				name = currentName + imageCount + "." + extension;
			} while (zipFile.getEntry(name) != null);
		} else {
			// Outside docx mode no names are taken, so the counter simply advances.
			imageCount++;
		}
		name = "media/image" + imageCount + "."
				+ extension;
		return name;
	}

	/**
	 * Phase 1 registers the image with the document relationships, and phases 2 to 6 register it
	 * in the relationships of currentPart. Any other phase, including the initial 0 still in force
	 * while fonts, styles and numbering are written, yields null.
	 */
	private String partNameForPhase(String path) {
		String id = null;
		switch (phase) {
		case 1:
			id = streamNames.getImageRelId(path);
			break;
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			id = streamNames.getSubDocumentRelId(currentPart, path);
			break;
		}
		return id;
	}

	private void writeContentTypes() throws IOException {

		// Marked written so the copy step in docx mode does not add the source's content types as
		// a second entry.
		writtenParts.add("[Content_Types].xml");
		com.lanrobex.office.OOXML.writers.XmlWriter xmlWriter = new com.lanrobex.office.OOXML.writers.XmlWriter(
				zipOut, "[Content_Types].xml");
		contentTypes.write(xmlWriter);
		xmlWriter.closeEntry();
	}

	/**
	 * Writes each queued header or footer part, registers its content type override as
	 * "wordprocessingml." plus key plus "+xml", and then writes its relationships, which images
	 * inside the part add to while it is written. A part whose span is null still gets its
	 * override and is marked written, but no entry is created.
	 */
	private void writeHeaderFooterParts(byte[] defaultProps, String key,
			List<PartEntry> parts, SpanSource spans) throws OOXMLException,
			IOException {
		Iterator<PartEntry> iterator = parts.iterator();
		while (iterator.hasNext()) {
			PartEntry entry = iterator.next();
			String name = streamNames.resolvePath(entry.name);
			// Set before writing so saveImage files image ids under this part's relationships.
			currentPart = name;

			writtenParts.add(name);
			contentTypes
					.addOverride("/" + name,
							"application/vnd.openxmlformats-officedocument.wordprocessingml."
									+ key + "+xml");
			ExtendedDocument span = spans
					.getSpan(entry.index);
			if (span != null) {
				// The span's start offset is the total length of all earlier spans; for index 2
				// with earlier spans of length 10 and 5 it is 15.
				int size = 0;
				for (int i = 0; i < entry.index; i++) {
					ExtendedDocument s = spans.getSpan(i);
					size += s.length();
				}
				com.lanrobex.office.OOXML.writers.XmlWriter o = new PropertiesWriter2(
						zipOut, name, this);
				StoryPart section = new StoryPart(this, defaultProps, span,
						size);
				section.write(o);
				o.closeEntry();
				writeSubDocumentRels(name);
			}
		}

	}

	/**
	 * Runs after every part so that all images requested through saveImage are known. The accepted
	 * MIME types are the ones saveImage maps to an extension, and a source whose stream cannot be
	 * opened is skipped.
	 */
	private void writeImages() throws IOException {
		Iterator<Entry<ImageSource, ImageTarget>> iterator = imageSources
				.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<ImageSource, ImageTarget> entry = iterator.next();
			ImageTarget imageTarget = entry.getValue();
			ImageSource imageSource = entry.getKey();
			String s = imageSource.getName();
			if (s != null) {
				s = s.toLowerCase();
			}
			if (s == null
					|| (s.compareTo("image/png") != 0
							&& s.compareTo("image/jpeg") != 0
							&& s.compareTo("image/gif") != 0
							&& s.compareTo("image/bmp") != 0
							&& s.compareTo("image/x-ms-bmp") != 0
							&& s.compareTo("image/x-emf") != 0
							&& s.compareTo("image/x-wmf") != 0 && s
								.compareTo("image/dib") != 0)) {
				continue;
			}
			InputStream inputStream = imageSource.openStream();
			if (inputStream == null) {
				continue;
			}

			{

				// Image entries are not added to writtenParts; in docx mode nextImagePath has
				// already chosen names absent from the source zip, so the copy step cannot emit a
				// second entry with the same name.
				XmlWriter xmlWriter = new XmlWriter(zipOut,
						imageTarget.target);
				try {
					// DIB data goes through ShapeUtils.addBitmapHeader and the bytes it returns
					// are written in place of the raw stream; every other type is copied in 8 KB
					// chunks.
					if (s.compareTo("image/dib") == 0) {
						byte[] header = ShapeUtils.addBitmapHeader(inputStream);
						xmlWriter.writeBytes(header);
					} else {
						byte[] b = new byte[8192];
						int len;
						while ((len = inputStream.read(b)) != -1) {
							xmlWriter.writeBytesRange(b, 0,
									len);
						}
					}
				} finally {
					inputStream.close();
				}
				xmlWriter.closeEntry();
			}
		}
	}

	/**
	 * Used only outside docx mode. The theme is the bundled WordTheme.xml resource copied byte for
	 * byte; if the resource is missing, the entry and its override are still created, with no
	 * content.
	 */
	private void writeTheme() throws IOException, OOXMLException {
		String themePathById = streamNames.getThemePathById();
		if (themePathById == null) {
			themePathById = streamNames.getThemePath();
		}
		writtenParts.add(themePathById);
		contentTypes
				.addOverride("/" + themePathById,
						"application/vnd.openxmlformats-officedocument.theme+xml");
		XmlWriter xmlWriter = new XmlWriter(zipOut, themePathById);

		InputStream inputStream = getClass().getResourceAsStream("WordTheme.xml");
		if (inputStream != null) {
			try {
				byte[] b = new byte[8192];
				int len;
				while ((len = inputStream.read(b)) != -1) {
					xmlWriter.writeBytesRange(b, 0, len);
				}
			} finally {
				inputStream.close();
			}
		}
		xmlWriter.closeEntry();
	}

	/**
	 * Serves as the cancellation check. The RuntimeException wrapping an InterruptedException
	 * passes through beginStep, which catches only OOXMLException, and so aborts convertDocument
	 * at the next step boundary.
	 */
	@Override
	public void finishWriting() throws OOXMLException {
		if (isCancelled()) {
			RuntimeException existingError = new RuntimeException(
					new InterruptedException("operation cancelled"));
			throw existingError;
		}

	}

	/**
	 * True when listener.cancel() returns the same code as getFormatType(), which is 0 here.
	 */
	@Override
	public boolean accepts(ImportSource listener) {
		return listener.cancel() == getFormatType() ? true : false;
	}

	/**
	 * Docx mode only, and run last so that writtenParts is complete. Each source entry this
	 * exporter neither wrote nor dropped is copied unchanged, which keeps the parts it does not
	 * generate.
	 */
	protected void copyRemainingEntries() throws Exception {
		ZipFile zipFile = importer.getZipFile();
		Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
		while (enumeration.hasMoreElements()) {
			ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
			String name = zipEntry.getName();
			if (!writtenParts.contains(name)) {
				copyEntry(zipEntry, zipFile, zipOut);
			}
		}

	}

	protected void copyEntry(ZipEntry zipEntry, ZipFile zipFile,
			ZipOutputStream zipOutputStream) throws IOException {
		ZipEntry newEntry = new ZipEntry(zipEntry);
		// ZipOutputStream recompresses the entry, so a copied compressed size would not match and
		// closeEntry would throw; -1 leaves it to be recomputed. Stored entries keep their copied
		// size and CRC, which stay valid because the bytes are identical.
		newEntry.setCompressedSize(-1);

		int len;
		byte[] b = new byte[8192];
		zipOutputStream.putNextEntry(newEntry);
		InputStream is = zipFile.getInputStream(zipEntry);
		try {

			while ((len = is.read(b)) > 0) {
				zipOutputStream.write(b, 0, len);
			}
		} finally {
			is.close();
		}
		zipOutputStream.closeEntry();
		is.close();
	}

	/**
	 * The order matters. Header and footer parts and image targets are only queued while the body
	 * and other parts are written, the document relationships can only be written once those ids
	 * exist, content types collect from every earlier step, and the copy of leftover source
	 * entries must see the final writtenParts.
	 */
	@Override
	protected void convertDocument() throws Exception {
		String title = document.getTitle();
		OutputStream os = null;
		// With a title (the document's password), the package is streamed encrypted into a
		// compound file at sourceFile rather than written plain.
		if (title == null) {
			os = new FileOutputStream(sourceFile);
		} else {
			os = EncryptingStream.create(title, sourceFile, null);
			finishProgress();
		}

		zipOut = new ZipOutputStream(os);
		try {
			// Header and footer file numbering restarts at 1 for each run.
			footerCount = 1;
			headerCount = 1;
			// Drawing ids continue from the importer's counter or last drawing id; with any other
			// listener they continue from whatever idCounter already holds.
			if (progressListener != null && progressListener instanceof DocImporter) {
				idCounter = ((DocImporter) progressListener).getLastDrawingId();
			} else if (progressListener != null && progressListener instanceof DocxImporter) {
				idCounter = ((DocxImporter) progressListener).getIdCounter();
			}

			if ((progressListener != null) && (progressListener instanceof DocxImporter))
				isDocx = true;
			else
				isDocx = false;
			if (isDocx) {
				importer = ((DocxImporter) progressListener);
			}
			// isDocx and importer must be set first, because initContentTypes loads the source's
			// content types in docx mode.
			initContentTypes();
			initIndexMaps();
			initStyleIds();
			beginStep(50);

			// In docx mode the source's stream names are reused, and its root relationships, core
			// properties and theme are not regenerated; they reach the output through
			// copyRemainingEntries.
			if (isDocx) {
				streamNames = importer.getStreamNames();
			} else {
				streamNames = new DocxStreamNames();
				writeRootRels();
				writeCoreProperties();
				writeTheme();
			}

			writeFontTable();

			// The beginStep arguments are progress positions out of the 1000 reported at the end,
			// and each call also checks for cancellation.
			beginStep(150);
			writeStyles();

			beginStep(200);
			writeNumbering();

			beginStep(240);
			writeComments();

			beginStep(260);
			writeFootnotes();

			beginStep(280);
			writeEndnotes();

			// Writing the body queues header and footer parts through addHeaderPart and
			// addFooterPart, so writeHeadersAndFooters must come after it.
			beginStep(880);
			writeMainDocument();

			beginStep(900);
			writeHeadersAndFooters();

			beginStep(999);

			stage = 1;
			writeDocumentRels();
			writeImages();

			if (isDocx) {
				writeSettingsFromDocx();
				stage = 2;
				// Written after all generated parts, since each of them adds overrides or
				// defaults.
				writeContentTypes();
				copyRemainingEntries();
			} else {
				writeSettings();

				writeContentTypes();
			}
			reportProgress(1000);
			// Setting zipOut to null after a normal close keeps the finally block from closing it
			// a second time.
			zipOut.finish();
			zipOut.close();
			zipOut = null;
		} finally {
			if (zipOut != null) {
				try {
					zipOut.close();
				} catch (IOException e) {
					// The exception that ended the conversion is the one propagated.
				}
				zipOut = null;
			}
		}
	}

	/**
	 * Copies a stored XML fragment from the importer's data file, covering the bytes from pos to
	 * pos plus the property's data length; outside docx mode, or without a data file, nothing is
	 * written.
	 */
	@Override
	public void writeUnknownData(XmlWriter xmlWriter, SimpleUnknownDataProperty property) throws IOException {
		if (importer != null) {
			RandomAccessFile file = importer.dataFile;
			if (file != null) {
				int pos = property.getDataLocation();
				xmlWriter.writeBinaryXml(file, pos, property.getDataLength() + pos);
			}
		}
	}

	/**
	 * In docx mode the importer's counter is advanced and copied; otherwise each call
	 * returns the next value.
	 */
	@Override
	public int nextDrawingId() {
		if (isDocx) {
			idCounter = importer.getIdCounter();
		} else
			idCounter++;
		return idCounter;
	}

	/**
	 * Outside docx mode this is a new w namespace on each call; in docx mode the importer's
	 * namespace is used, so generated markup follows the prefix read from the source.
	 */
	@Override
	public XMLNamespace getCurrentNamespace() {
		XMLNamespace currentNamespace = null;
		if (!isDocx) {
			currentNamespace = new XMLNamespace("w",
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		} else {
			currentNamespace = importer.getNamespace();
		}
		return currentNamespace;
	}

	/**
	 * Outside docx mode a fresh list of nine fixed declarations is built on each call; in docx
	 * mode the importer's list is returned.
	 */
	@Override
	public LinkedList<XMLNamespace> getNamespaces() {
		LinkedList<XMLNamespace> result = null;
		if (!isDocx) {
			result = new LinkedList<XMLNamespace>();
			result.add(new XMLNamespace("ve", "http://schemas.openxmlformats.org/markup-compatibility/2006"));
			result.add(new XMLNamespace("o", "urn:schemas-microsoft-com:office:office"));
			result.add(new XMLNamespace("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships"));
			result.add(new XMLNamespace("m", "http://schemas.openxmlformats.org/officeDocument/2006/math"));

			result.add(new XMLNamespace("v", "urn:schemas-microsoft-com:vml"));
			result.add(new XMLNamespace("wp", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"));
			result.add(new XMLNamespace("w10", "urn:schemas-microsoft-com:office:word"));
			result.add(new XMLNamespace("wne", "http://schemas.microsoft.com/office/word/2006/wordml"));
			result.add(new XMLNamespace("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main"));

		} else {
			result = importer.getNamespaces();
		}
		return result;
	}

	/**
	 * Valid only for list indexes without property 800, which initIndexMaps put in indexMap; any
	 * other index has no entry, and unboxing the missing value throws NullPointerException.
	 */
	@Override
	public int getAbstractNumId(int index) {
		assert (indexMap != null);
		return indexMap.get(index).intValue();
	}

	@Override
	public byte[] readFontNameBytes(int offset) throws IOException {
		String s = document.getFontName(offset);
		assert (s != null);
		return s.getBytes("UTF-8");
	}

	public int getFormatType() {
		return 0;
	}

	/**
	 * Counterpart of getAbstractNumId for list indexes that do carry property 800; the values
	 * start at 1.
	 */
	@Override
	public int getNumId(int index) {
		assert (styleIndexMap != null);
		return styleIndexMap.get(index).intValue();
	}

	@Override
	public String getStyleId(int ix) {
		return styleIds.get(ix);
	}

	/**
	 * Allocates the next footerN.xml, registers its relationship through streamNames and queues it
	 * for writeHeaderFooterParts. The first call yields footer1.xml and leaves footerCount at 2;
	 * the returned value is the relationship id, not the name.
	 */
	@Override
	public String addFooterPart(int index) {
		String name = "footer" + footerCount + ".xml";
		String relId = streamNames.getRelId(name,
				"officeDocument/2006/relationships/footer");
		footerCount++;
		footerParts.add(new PartEntry(index, name));
		return relId;
	}

	/**
	 * Same scheme as addFooterPart, with headerN.xml and its own counter.
	 */
	@Override
	public String addHeaderPart(int index) {
		String name = "header" + headerCount + ".xml";
		String relId = streamNames.getRelId(name,
				"officeDocument/2006/relationships/header");
		headerCount++;
		headerParts.add(new PartEntry(index, name));
		return relId;
	}

	@Override
	public DocxImporter getImporter() {
		return importer;
	}

	@Override
	public DocumentModel getDocumentProperties() {
		return document;
	}

	@Override
	public boolean isImportedFromDocx() {
		return isDocx;
	}

	/**
	 * In docx mode starts from the source's content types, so the overrides for copied parts
	 * remain.
	 */
	protected void initContentTypes() throws Exception {
		contentTypes = new com.lanrobex.office.OOXML.ContentTypes();
		if (isDocx) {
			contentTypes.load(importer.getZipFile());
		}
	}

	/**
	 * Splits list definitions by whether they carry property 800: those without it get consecutive
	 * 0-based numbers in indexMap, those with it consecutive 1-based numbers in styleIndexMap. For
	 * three lists where only list 1 has the property, indexMap becomes {0:0, 2:1} and
	 * styleIndexMap {1:1}.
	 */
	protected void initIndexMaps() {
		indexMap = new SparseArray<Integer>();
		styleIndexMap = new SparseArray<Integer>();
		int count = document.getListPropertiesCount();
		for (int i = 0; i < count; i++) {
			IntProperty p = (IntProperty) document.getListProperties(i)
					.getProperty(800);
			if (p == null) {
				indexMap.append(i, new Integer(indexMap.size()));
			} else {
				styleIndexMap.append(i, new Integer(styleIndexMap.size() + 1));
			}
		}
	}

	/**
	 * Builds an id for every style from its name by dropping whitespace and characters above 127.
	 * A repeated result gets the smallest free number appended: "Heading 1" gives "Heading1", and
	 * a later style that also reduces to "Heading1" gets "Heading11".
	 */
	protected void initStyleIds() {
		Styles styles = document.getStyles();
		TreeSet<String> ids = new java.util.TreeSet<String>();

		for (int i = 0; i < styles.getStyleCount(); i++) {
			String id = styles.getStyleAt(i).getName();
			StringBuilder newName = new StringBuilder();
			for (int j = 0; j < id.length(); j++) {
				char c = id.charAt(j);
				if (!Character.isWhitespace(c) && c <= 127) {
					newName.append(c);
				}
			}

			id = newName.toString();
			if (ids.contains(id)) {
				int j = 1;
				while (ids.contains(id + j)) {
					j++;
				}
				id = id + j;
			}
			styleIds.append(i, id);
			ids.add(id);
		}

	}

	/**
	 * Progress from writers is forwarded only in stage 1; earlier stages report through the
	 * beginStep positions.
	 */
	@Override
	public void updateWriteProgress(long value, long targetValue) {
		if (stage == 1) {
			updateProgress(value, targetValue);
		}
	}

	/**
	 * Each step boundary also runs the cancellation check; an OOXMLException is only printed, but
	 * the RuntimeException thrown on cancellation propagates.
	 */
	@Override
	protected void beginStep(int task) throws OOXMLException {
		super.beginStep(task);
		try {
			finishWriting();
		} catch (OOXMLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns a Rect that ImageLoader.readImageSize fills with the image's size.
	 */
	@Override
	public Rect measureImage(ImageSource image) throws IOException {
		Rect rect = new Rect();
		ImageLoader.readImageSize(image, rect, null);

		return rect;
	}

	/**
	 * type must be at least 1; values of 4 or more are ignored. Entries 1 to 3 fill
	 * endnoteSeparatorIds[0] to [2].
	 */
	@Override
	public void setEndnoteSeparatorId(int type, int value) {
		if (type < 4) {
			endnoteSeparatorIds[type - 1] = value;
		}
	}

	/**
	 * type must be at least 1; values of 4 or more are ignored. Entries 1 to 3 fill
	 * footnoteSeparatorIds[0] to [2].
	 */
	@Override
	public void setFootnoteSeparatorId(int type, int value) {
		if (type < 4) {
			footnoteSeparatorIds[type - 1] = value;
		}
	}

	/**
	 * Run after conversion to point the document's images at the written package. Images backed by
	 * a DocxImage are copied and rebound to the new zip, images saved through saveImage become a
	 * DocxImage reading their target entry, and every other image is removed. With a title set,
	 * the package is read from a tempFiles entry instead of the given file.
	 */
	@Override
	public void export(File file) throws IOException {
		ZipFile zipFile = null;
		File zipPath = file;
		String title = document.getTitle();
		if (title != null) {
			zipPath = tempFiles.getFile("wk0c006f.tmp");
		}
		zipFile = new ZipFile(zipPath);
		for (int i = 0; i < document.getHeight(); i++) {
			ImageSource oldImage = document.getImage(i);
			// A ReplaceableImageSource is unwrapped first, so the type check and the imageSources
			// lookup apply to the source it wraps.
			if (oldImage instanceof ReplaceableImageSource) {
				oldImage = ((ReplaceableImageSource) oldImage).getSource();
			}
			ImageSource newImage = null;
			if (oldImage instanceof DocxImage) {
				newImage = new DocxImage((DocxImage) oldImage);
				((DocxImage) newImage).setZipFile(zipFile);
				document.removeImage(i);
				document.setImage(i, newImage);
			} else {
				ImageTarget imageTarget = imageSources.get(oldImage);
				if (imageTarget != null) {
					newImage = new DocxImage(zipFile, imageTarget.target,
							oldImage.getName());
					document.removeImage(i);
					document.setImage(i, newImage);
				} else {
					document.removeImage(i);
				}
			}
		}
	}

	/**
	 * Phase 2 routes images in comments to the comments part's relationships. Comments are written
	 * only when there is at least one; with none, a comments part named in the source is still
	 * marked written, so the copy step drops it.
	 */
	protected void writeComments() throws IOException, OOXMLException {
		phase = 2;
		SpanSource comments = this.getDocumentProperties()
				.getComments();
		assert (comments != null);
		String name = streamNames.getCommentsPathById();
		if (comments.count() > 0) {
			if (name == null) {
				name = streamNames.getCommentsPath();
			}
			currentPart = name;

			writtenParts.add(name);
			com.lanrobex.office.OOXML.writers.XmlWriter o = new PropertiesWriter2(
					zipOut, name, this);
			CommentsWriter comments2 = new CommentsWriter(this);
			comments2.write(o);
			o.closeEntry();
			contentTypes
					.addOverride("/" + name,
							"application/vnd.openxmlformats-officedocument.wordprocessingml.comments+xml");
			writeSubDocumentRels(name);
		} else if (name != null) {
			writtenParts.add(name);
		}
	}

	/**
	 * Phase 1 makes images in the body register with the document relationships. The body writer
	 * may call addHeaderPart, addFooterPart and saveImage, queuing work for later steps.
	 */
	protected void writeMainDocument() throws IOException, OOXMLException {
		phase = 1;
		String documentPath = streamNames.getDocumentPath();
		currentPart = documentPath;
		com.lanrobex.office.OOXML.writers.XmlWriter o = new PropertiesWriter2(
				zipOut, documentPath, this);
		DocumentBodyPart bodyWriter = new DocumentBodyPart(this);
		bodyWriter.write(o);
		o.closeEntry();

		writtenParts.add(documentPath);
		contentTypes
				.addOverride("/" + documentPath,
						"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml");

	}

	/**
	 * Written only after the body, headers, footers and images, since writing the body adds
	 * header, footer and image relationships to this set.
	 */
	protected void writeDocumentRels() throws IOException, OOXMLException {
		DocxDocumentRels rels = streamNames.getDocumentRels();
		if (rels != null) {
			String path = rels.getStreamName();
			XmlWriter xmlWriter = new XmlWriter(zipOut, path);
			PackageRelsPart writer = new PackageRelsPart(rels);
			writer.write(xmlWriter);
			xmlWriter.closeEntry();
			writtenParts.add(path);
		}
	}

	/**
	 * Same pattern as writeFootnotes with phase 4; a null endnotes source writes nothing and marks
	 * nothing.
	 */
	protected void writeEndnotes() throws IOException, OOXMLException {
		phase = 4;
		SpanSource e = getDocumentProperties().getEndnotes();

		if (e != null) {
			String path = streamNames.getEndnotesPathById();
			if (e.count() > 0) {
				if (path == null) {
					path = streamNames.getEndnotesPath();
				}
				currentPart = path;
				writtenParts.add(path);
				com.lanrobex.office.OOXML.writers.XmlWriter o = new PropertiesWriter2(
						zipOut, path, this);
				EndnotesPart endnotes = new EndnotesPart(this);
				endnotes.write(o);
				o.closeEntry();
				contentTypes
						.addOverride("/" + path,
								"application/vnd.openxmlformats-officedocument.wordprocessingml.endnotes+xml");
				writeSubDocumentRels(path);
			} else if (path != null) {
				writtenParts.add(path);
			}
		}
	}

	/**
	 * Always written; the path the source names by id is preferred, with the default path as
	 * fallback.
	 */
	protected void writeFontTable() throws IOException, OOXMLException {
		String path = streamNames.getFontTablePathById();
		if (path == null) {
			path = streamNames.getFontTablePath();
		}
		com.lanrobex.office.OOXML.writers.XmlWriter xmlWriter = new PropertiesWriter2(
				zipOut, path, this);
		FontTablePart fontTableWriter = new FontTablePart(this);
		fontTableWriter.write(xmlWriter);
		xmlWriter.closeEntry();
		contentTypes
				.addOverride("/" + path,
						"application/vnd.openxmlformats-officedocument.wordprocessingml.fontTable+xml");

		writtenParts.add(path);
	}

	/**
	 * Phase 3. Footnotes are written only when present; with none, a footnotes part named in the
	 * source is marked written so it is not copied. The part's relationships are written after it
	 * because images inside it add to them.
	 */
	protected void writeFootnotes() throws IOException, OOXMLException {
		phase = 3;
		SpanSource footnotes = getDocumentProperties().getFootnotes();
		if (footnotes != null) {
			String path = streamNames.getFootnotesPathById();
			if (footnotes.count() > 0) {
				if (path == null) {
					path = streamNames.getFootnotesPath();
				}
				currentPart = path;
				writtenParts.add(path);
				com.lanrobex.office.OOXML.writers.XmlWriter o = new PropertiesWriter2(
						zipOut, path, this);
				FootnotesPart footnoteWriter = new FootnotesPart(this);
				footnoteWriter.write(o);
				o.closeEntry();
				contentTypes
						.addOverride("/" + path,
								"application/vnd.openxmlformats-officedocument.wordprocessingml.footnotes+xml");
				writeSubDocumentRels(path);
			} else if (path != null) {
				writtenParts.add(path);
			}
		}

	}

	/**
	 * Headers use phase 5 and footers phase 6, each with its own default properties tag, and both
	 * go through writeHeaderFooterParts.
	 */
	protected void writeHeadersAndFooters() throws OOXMLException, IOException {
		DocumentModel dm = getDocumentProperties();

		phase = 5;
		writeHeaderFooterParts(DocxTags.HDR, "header", headerParts,
				dm.getHeaders());
		phase = 6;
		writeHeaderFooterParts(DocxTags.FTR, "footer", footerParts,
				dm.getFooters());
	}

	/**
	 * Records an image for later writing and returns its relationship id, or null for a null
	 * source or a missing or unsupported MIME type. The type is compared case-insensitively:
	 * "IMAGE/PNG" gives extension png, a png default content type, a path such as media/image1.png
	 * and a target of the office document root plus that path. Each call allocates a new path, and
	 * saving the same source again replaces its recorded target.
	 */
	@Override
	public String saveImage(ImageSource source) throws IOException {
		String name = null;

		if (source != null) {
			String format = source.getName();

			if (format != null) {
				format = format.toLowerCase();

				String extension = null;
				if (format.compareTo("image/png") == 0) {
					extension = "png";
				} else if (format.compareTo("image/jpeg") == 0) {
					extension = "jpeg";
				} else if (format.compareTo("image/gif") == 0) {
					extension = "gif";
				} else if (format.compareTo("image/bmp") == 0
						|| format.compareTo("image/x-ms-bmp") == 0) {
					extension = "bmp";
				} else if (format.compareTo("image/x-wmf") == 0) {
					extension = "wmf";
				} else if (format.compareTo("image/x-emf") == 0) {
					extension = "emf";
				} else if (format.compareTo("image/dib") == 0) {
					extension = "dib";
				}

				if (extension != null) {
					contentTypes.addDefault(extension, format);
					String path = nextImagePath(extension);
					String imagePath = streamNames.getOfficeDocumentRoot()
							+ path;
					name = partNameForPhase(path);
					ImageTarget target = new ImageTarget();
					target.relId = name;
					target.target = imagePath;
					imageSources.put(source, target);
				}
			}
		}
		return name;
	}

	/**
	 * footnoteSeparatorIds become footnote ids and endnoteSeparatorIds endnote ids, with unset (-1)
	 * slots left out. Both container elements are always written, even if empty.
	 */
	@Override
	public void writeNoteProperties(XmlWriter xmlWriter) throws IOException {
		xmlWriter.writeOpenTag(DocxTags.FOOTNOTE_PR);
		for (int i = 0; i < 3; i++) {
			if (footnoteSeparatorIds[i] != -1) {
				xmlWriter.writeStartTagName(DocxTags.FOOTNOTE);
				xmlWriter.writeIntAttribute(ByteTokens.ID_LOWER,
						footnoteSeparatorIds[i]);
				xmlWriter.writeSelfClose();
			}
		}
		xmlWriter.writeCloseTag(DocxTags.FOOTNOTE_PR);

		xmlWriter.writeOpenTag(DocxTags.ENDNOTE_PR);
		for (int i = 0; i < 3; i++) {
			if (endnoteSeparatorIds[i] != -1) {
				xmlWriter.writeStartTagName(DocxTags.ENDNOTE);
				xmlWriter
						.writeIntAttribute(ByteTokens.ID_LOWER, endnoteSeparatorIds[i]);
				xmlWriter.writeSelfClose();
			}
		}

		xmlWriter.writeCloseTag(DocxTags.ENDNOTE_PR);
	}

	/**
	 * Written only when the document has list definitions; with none, a numbering part named in
	 * the source is marked written so it is not copied.
	 */
	protected void writeNumbering() throws IOException, OOXMLException {
		String path = streamNames.getNumberingPathById();

		if (document.getListPropertiesCount() > 0) {
			if (path == null) {
				path = streamNames.getNumberingPath();
			}

			writtenParts.add(path);
			com.lanrobex.office.OOXML.writers.XmlWriter xmlWriter = new PropertiesWriter2(
					zipOut, path, this);
			NumberingPart commentsWriter = new NumberingPart(this);
			commentsWriter.write(xmlWriter);
			xmlWriter.closeEntry();
			contentTypes
					.addOverride("/" + path,
							"application/vnd.openxmlformats-officedocument.wordprocessingml.numbering+xml");
		} else if (path != null) {
			writtenParts.add(path);
		}
	}

	/**
	 * Used only outside docx mode, where core properties are generated rather than copied.
	 */
	protected void writeCoreProperties() throws IOException, OOXMLException {
		String corePropsPath = streamNames.getCorePropsPath();
		writtenParts.add(corePropsPath);
		com.lanrobex.office.OOXML.writers.XmlWriter xmlWriter = new PropertiesWriter2(
				zipOut, corePropsPath, this);
		CorePropertiesWriter coreWriter = new CorePropertiesWriter(this);
		coreWriter.write(xmlWriter);
		xmlWriter.closeEntry();
		contentTypes.addOverride(
				"/" + corePropsPath,
				"application/vnd.openxmlformats-package.core-properties+xml");
	}

	/**
	 * Used only outside docx mode. Registering the rels extension as a default content type covers
	 * every relationships entry in the package, including the sub-document ones written later.
	 */
	protected void writeRootRels() throws IOException, OOXMLException {
		final String rels = "_rels/.rels";
		com.lanrobex.office.OOXML.writers.XmlWriter xmlWriter = new com.lanrobex.office.OOXML.writers.XmlWriter(
				zipOut, rels);
		com.lanrobex.office.OOXML.writers.RelationshipsWriter relsWriter = new com.lanrobex.office.OOXML.writers.RelationshipsWriter(
				streamNames.getRels());
		relsWriter.write(xmlWriter);
		xmlWriter.closeEntry();
		contentTypes.addDefault("rels",
				"application/vnd.openxmlformats-package.relationships+xml");
	}

	/**
	 * The source settings, kept as a SETTINGS element in property 2 of the default properties, are
	 * streamed from the importer's data file through SettingsWriter, which inserts the current
	 * footnote and endnote properties.
	 */
	protected void writeSettingsFromDocx() throws IOException, OOXMLException {
		String settingsPath = streamNames.getSettingsPathById();
		if (settingsPath == null) {
			settingsPath = streamNames.getSettingsPath();
		}

		writtenParts.add(settingsPath);
		contentTypes
				.addOverride("/" + settingsPath,
						"application/vnd.openxmlformats-officedocument.wordprocessingml.settings+xml");
		UnknownDataArrayProperty prop = (UnknownDataArrayProperty) (document
				.getDefaultProperties()
				.getProperty(2));
		if (prop != null) {
			UnknownDataElement element = prop
					.getElementByType(UnknownDataTypes.SETTINGS);
			if (element != null) {
				com.lanrobex.office.OOXML.writers.XmlWriter o = new PropertiesWriter2(
						zipOut, settingsPath, this);
				// SettingsWriter echoes only elements and text, so the XML declaration and line
				// break are written first.
				o.writeBytes(ByteTokens.XML_DECLARATION);
				o.writeBytes(ByteTokens.CRLF);
				SettingsWriter settingsWriter = new SettingsWriter();
				o.writeBinaryXmlTo(importer.dataFile, element.getOffset(),
						element.getOffset() + element.getLength(),
						settingsWriter);
				o.closeEntry();
			}
		}
	}

	/**
	 * Outside docx mode the settings are generated by DocumentWriter.
	 */
	protected void writeSettings() throws IOException, OOXMLException {
		String settingsPath = streamNames.getSettingsPathById();
		if (settingsPath == null) {
			settingsPath = streamNames.getSettingsPath();
		}

		com.lanrobex.office.OOXML.writers.XmlWriter xmlWriter = new PropertiesWriter2(
				zipOut, settingsPath, this);
		DocumentWriter document = new DocumentWriter(this);
		document.write(xmlWriter);
		xmlWriter.closeEntry();
		contentTypes
				.addOverride("/" + settingsPath,
						"application/vnd.openxmlformats-officedocument.wordprocessingml.settings+xml");
	}

	/**
	 * Always written, preferring the path the source names by id.
	 */
	protected void writeStyles() throws IOException, OOXMLException {
		String path = streamNames.getStylesPathById();
		if (path == null) {
			path = streamNames.getStylesPath();
		}

		writtenParts.add(path);
		com.lanrobex.office.OOXML.writers.XmlWriter xmlWriter = new PropertiesWriter2(
				zipOut, path, this);
		StylesWriter stylesWriter = new StylesWriter(this);
		stylesWriter.write(xmlWriter);
		xmlWriter.closeEntry();

		contentTypes
				.addOverride("/" + path,
						"application/vnd.openxmlformats-officedocument.wordprocessingml.styles+xml");
	}

	/**
	 * Writes the relationships of one sub-document part if streamNames holds any for it; callers
	 * run it after the part itself, so ids added while writing the part are included.
	 */
	protected void writeSubDocumentRels(String name) throws IOException,
			OOXMLException {
		DocxBaseRels rels = streamNames.getSubDocumentRels(name);

		if (rels != null) {
			String path = rels.getStreamName();
			XmlWriter xmlWriter = new XmlWriter(zipOut, path);
			PackageRelsPart relsWriter = new PackageRelsPart(rels);
			relsWriter.write(xmlWriter);
			xmlWriter.closeEntry();
			writtenParts.add(path);
		}
	}

	/**
	 * Returns the live list that setLinkTarget appends to, in call order and with duplicates kept.
	 */
	@Override
	public List<String> getRelationIds() {
		return ignorablePrefixes;
	}

	@Override
	public void setLinkTarget(String value) {
		ignorablePrefixes.add(value);
	}

	// Copies the settings part of the source package, inserting the footnote and endnote properties.
	class SettingsWriter implements ElementHandler {
		/**
		 * Nesting level of the element being handled: 0 before the root, 1 for the root's direct
		 * children on entry.
		 */
		int depth;
		/**
		 * Ensures the note properties are emitted only once.
		 */
		boolean settingsWritten;
		/**
		 * Off inside a source footnotePr or endnotePr, so that element and its content are
		 * dropped.
		 */
		boolean writeEnabled;
		HashSet<String> skipNames;
		/**
		 * Root element prefix including the colon, for example "w:" from "w:settings".
		 */
		String prefix;

		public SettingsWriter() {
			depth = 0;
			settingsWritten = false;
			writeEnabled = true;
			skipNames = new HashSet<String>();
			skipNames.add("compat");
			skipNames.add("docVars");
			skipNames.add("rsids");
			skipNames.add("m:mathPr");
			skipNames.add("uiCompat97To2003");
			skipNames.add("attachedSchema");
			skipNames.add("themeFontLang");
			skipNames.add("clrSchemeMapping");
			skipNames.add("doNotIncludeSubdocsInStats");
			skipNames.add("doNotAutoCompressPictures");
			skipNames.add("forceUpgrade");
			skipNames.add("captions");
			skipNames.add("readModeInkLockDown");
			skipNames.add("sl:schemaLibrary");
			skipNames.add("shapeDefaults");
			skipNames.add("doNotEmbedSmartTags");
			skipNames.add("decimalSymbol");
			skipNames.add("listSeparator");
		}

		/**
		 * Echoes each start tag with its attributes, escaping the values, and always ends it with
		 * '>', so empty elements in the source come out as start and end tag pairs.
		 */
		@Override
		public void onStartElement(XmlWriter writer, String name,
				XmlElementInfo[] atts) throws IOException {
			// The root's prefix is captured, and the writer's namespace is swapped to that prefix
			// with the WordprocessingML URI, so the note properties written later use it.
			if (depth == 0) {
				int pos = name.lastIndexOf(':');
				if (pos != -1) {
					prefix = name.substring(0, pos + 1);
					writer.swapNamespace(new XMLNamespace(prefix.substring(0,
							pos), "http://schemas.openxmlformats.org/wordprocessingml/2006/main"));
				}
			}
			boolean found = false;
			// Footnote and endnote properties are written once, just before the first child of the
			// root element; those of the source are dropped.
			if (depth == 1) {
				String subName = null;
				if (prefix != null && name.startsWith(prefix)) {
					subName = name.substring(prefix.length());
				} else {
					subName = name;
				}
				found = skipNames.contains(subName);
				// A prefixed footnotePr or endnotePr child switches echoing off until its end tag.
				if (!found && prefix != null && name.startsWith(prefix)) {
					if (subName.compareTo("footnotePr") == 0
							|| subName.compareTo("endnotePr") == 0) {
						writeEnabled = false;
					}
				}

				if (!settingsWritten) {
					writeNoteProperties(writer);
					settingsWritten = true;
				}
			}

			if (writeEnabled) {
				writer.writeAsciiChar('<');
				writer.writeBytes(name.getBytes());
				for (int i = 0; i < atts.length; i++) {
					writer.writeAsciiChar(' ');
					writer.writeBytes(atts[i].name.getBytes());
					writer.writeAsciiChar('=');
					writer.writeAsciiChar('"');
					writer.writeEscaped(atts[i].value);
					writer.writeAsciiChar('"');
				}

				writer.writeAsciiChar('>');
			}
			// depth advances even for suppressed elements, so the end handler sees the matching
			// level.
			depth++;

		}

		/**
		 * depth is 1 here only when the root itself closes; if the root had no children, the note
		 * properties were never written, so they go in just before its end tag.
		 */
		@Override
		public void onEndElement(XmlWriter writer, String name)
				throws IOException {
			if (depth == 1 && !settingsWritten) {
				writeNoteProperties(writer);

			}
			if (writeEnabled) {
				writer.writeAsciiChar('<');
				writer.writeAsciiChar('/');
				writer.writeBytes(name.getBytes());
				writer.writeAsciiChar('>');
			}

			// writeEnabled is switched back on only after the end tag would have been written, so
			// the end tag of a dropped footnotePr or endnotePr is suppressed too.
			String subName = (prefix != null && name.startsWith(prefix)) ? name
					.substring(prefix.length()) : name;
			if (subName.compareTo("footnotePr") == 0
					|| subName.compareTo("endnotePr") == 0) {
				writeEnabled = true;
			}
			depth--;
		}

		/**
		 * Text is echoed escaped, except inside a dropped footnotePr or endnotePr.
		 */
		@Override
		public void onText(XmlWriter writer, String text) throws IOException {
			if (writeEnabled) {
				writer.writeEscaped(text);
			}
		}

	};

}

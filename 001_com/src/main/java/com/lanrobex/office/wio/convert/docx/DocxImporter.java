package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.XMLRelationship;
import com.lanrobex.office.OOXML.crypto.FileDecryptor;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;
import com.lanrobex.office.OOXML.drawing.theme.ThemePart;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.exceptions.word.ImportCanceledException;
import com.lanrobex.office.opc.vml.CT_Shapetype;
import com.lanrobex.office.wio.convert.ImporterBase;
import com.lanrobex.office.wio.convert.doc.DocImage;
import com.lanrobex.office.wio.convert.docx.comments.CommentsReader;
import com.lanrobex.office.wio.convert.docx.fonts.FontsPart;
import com.lanrobex.office.wio.convert.docx.headerfooter.Footer;
import com.lanrobex.office.wio.convert.docx.headerfooter.Header;
import com.lanrobex.office.wio.convert.docx.numbering.NumberingPart;
import com.lanrobex.office.wio.convert.docx.parts.DocxPart;
import com.lanrobex.office.wio.convert.docx.parts.MainPart;
import com.lanrobex.office.wio.convert.docx.parts.NotesReader;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;
import com.lanrobex.office.wio.convert.docx.settings.SettingsPart;
import com.lanrobex.office.wio.convert.docx.styles.StylesPartLoader;
import com.lanrobex.office.wio.docmodel.DocumentBuilder;
import com.lanrobex.office.wio.docmodel.PropertiedBuilder;
import com.lanrobex.office.wio.docmodel.PropertyRegistry;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.CommentDocumentProperties;
import com.lanrobex.office.wio.docmodel.properties.DocumentProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.docmodel.properties.FontProperties;
import com.lanrobex.office.wio.docmodel.properties.HeaderFooterProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataArrayProperty;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataElement;
import com.lanrobex.office.wio.docmodel.style.NumberingStyle;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipFile;

import org.xml.sax.Attributes;

/**
 * Reads a .docx (an OOXML package, or one encrypted in a compound file) into the document model:
 * the theme, the styles, the numbering and then the main document, whose handlers report to this
 * importer through DocxParseContext. Pieces the model does not read (settings, drawings, objects)
 * are recorded in a data file as binary XML events so that DocxExporter can write them back.
 */
public class DocxImporter extends ImporterBase implements DocxParseContext {

	private static final long serialVersionUID = 1L;

	// binary XML events of the data file, as XmlWriter.writeBinaryXmlTo reads them
	private static final int EVENT_START = 0;
	private static final int EVENT_END = 1;
	private static final int EVENT_TEXT = 2;
	private static final int VALUE_CHUNK = 3;
	private static final int VALUE_END = 4;
	private static final int MAX_CHUNK = 16000;

	/** Raw data: the relationships the model does not use and the recorded unknown elements. */
	public transient RandomAccessFile dataFile;
	/** The package stays open after the import: the exporter copies its unread parts. */
	protected transient ZipFile zipFile;
	protected transient File packageFile;
	protected transient DocxStreamNames streamNames;
	protected transient Theme2 theme;

	protected XMLNamespace namespace;
	protected LinkedList<XMLNamespace> namespaces = new LinkedList<XMLNamespace>();
	protected int idCounter;
	protected int imageCounter;

	protected transient Map<String, Integer> styleIndexes;
	protected transient ArrayList<DrawingElement> parsedStyles;
	protected transient Map<Integer, Integer> abstractNumberings;
	protected transient Map<Integer, Integer> numberings;
	protected transient Map<String, Integer> images;
	protected transient Map<String, Integer> footnoteIds;
	protected transient Map<String, Integer> endnoteIds;
	protected transient Map<String, Integer> headerIds;
	protected transient Map<String, Integer> footerIds;
	protected transient Map<String, BookmarkProperties> openBookmarks;
	protected transient Map<String, Integer> commentIds;
	/** The comments whose range in the body has started. */
	protected transient Set<String> startedComments;
	/** The story being read (the comments, the notes, a header or a footer), null for the body. */
	protected transient DocumentBuilder story;
	/** The part being read, whose relationships name its pictures and links; null for the body. */
	protected transient String storyPart;
	protected transient ArrayList<UnknownDataElement> unknownData;
	protected transient LinkedList<StringBuilder> fieldInstructions;
	protected transient LinkedList<Boolean> fieldsSeparated;
	protected transient DocumentProperties documentProperties;
	protected transient Map<String, String> attributes;
	protected transient long recordStart;

	// ------------------------------------------------------------------------
	// ImporterBase
	// ------------------------------------------------------------------------

	/** An encrypted .docx is a compound file holding the encrypted package. */
	@Override
	protected boolean detectEncryption() throws Exception {
		return FileDecryptor.isCompoundFile(file);
	}

	@Override
	protected void importContent() throws Exception {
		packageFile = file;
		if (_encrypted) {
			final String password = progressSink.getText();
			if (password == null) {
				throw new ImportCanceledException();
			}
			// a wrong password leaves as PasswordInvalidException
			packageFile = tempFiles.nextGeneratedFile();
			FileDecryptor.decryptFile(file, packageFile, password);
			document.addString(password);
			cancelProgress();
		}
		zipFile = new ZipFile(packageFile);
		dataFile = tempFiles.createRandomAccessFile("docx-data");
		dataFile.setLength(0);
		streamNames = new DocxStreamNames(zipFile, dataFile);
		initTables();

		theme = new Theme2();
		try {
			new ThemePart(zipFile, streamNames.getThemePathById(), theme).parse(null);
		} catch (Exception e) {
			// A package without a theme part keeps the empty theme.
		}
		document.registerTheme(new ThemeConverter(theme).buildTheme());
		checkCancelled();

		// the settings are kept as they are read, for the exporter to write back
		if (streamNames.getSettingsPathById() != null) {
			new SettingsPart(zipFile, streamNames, this).parse(null);
		}

		// the font table first: the styles and runs then find its fonts, with their families, by name
		if (streamNames.getFontTablePathById() != null) {
			new FontsPart(zipFile, streamNames, document, this).parse(null);
		}
		if (streamNames.getStylesPathById() != null) {
			new StylesPartLoader(zipFile, streamNames, this).parse(null);
			linkStyles();
			registerDefaultParagraphStyle();
		}
		checkCancelled();
		if (streamNames.getNumberingPathById() != null) {
			new NumberingPart(zipFile, streamNames, this).parse(null);
		}
		applyStyleNumbering();
		checkCancelled();

		readStories();
		new MainPart(zipFile, streamNames, this).parse(null);
		setProgress(1000);

		if (!unknownData.isEmpty()) {
			documentProperties.putProperty(2, new UnknownDataArrayProperty(unknownData));
		}
		document.applyProperties(documentProperties);
		document.getBuilder().flush();
		document.finish();
	}

	protected void initTables() {
		styleIndexes = new HashMap<String, Integer>();
		parsedStyles = new ArrayList<DrawingElement>();
		abstractNumberings = new HashMap<Integer, Integer>();
		numberings = new HashMap<Integer, Integer>();
		images = new HashMap<String, Integer>();
		footnoteIds = new HashMap<String, Integer>();
		endnoteIds = new HashMap<String, Integer>();
		headerIds = new HashMap<String, Integer>();
		footerIds = new HashMap<String, Integer>();
		openBookmarks = new HashMap<String, BookmarkProperties>();
		commentIds = new HashMap<String, Integer>();
		startedComments = new HashSet<String>();
		unknownData = new ArrayList<UnknownDataElement>();
		fieldInstructions = new LinkedList<StringBuilder>();
		fieldsSeparated = new LinkedList<Boolean>();
		documentProperties = new DocumentProperties();
		attributes = new HashMap<String, String>();
	}

	/**
	 * The comments, the footnotes, the endnotes, the headers and the footers are read into their
	 * stories of the model before the body that refers to them, one span each (a part that several
	 * relationships show, once), so that a span's index is the index the body gives.
	 */
	protected void readStories() throws Exception {
		String comments = streamNames.getCommentsPathById();
		if (comments != null) {
			readStory(new CommentsReader(zipFile, streamNames, this), comments, document.getTextRanges());
			story.flush();
		}
		String footnotes = streamNames.getFootnotesPathById();
		if (footnotes != null) {
			readStory(new NotesReader(zipFile, streamNames, this, footnotes, true), footnotes, document.getFieldRanges());
			story.flush();
		}
		String endnotes = streamNames.getEndnotesPathById();
		if (endnotes != null) {
			readStory(new NotesReader(zipFile, streamNames, this, endnotes, false), endnotes, document.getCharacterRanges());
			story.flush();
		}
		PropertiedBuilder headers = document.getSectionRanges();
		PropertiedBuilder footers = document.getBookmarkRanges();
		Map<String, Integer> parts = new HashMap<String, Integer>();
		for (XMLRelationship rel : streamNames.getDocumentRels()._standardRels.values()) {
			boolean header = rel._Type.matches("officeDocument/2006/relationships/header");
			if (header || rel._Type.matches("officeDocument/2006/relationships/footer")) {
				String path = resolvePartPath(rel._Target);
				Integer index = parts.get(path);
				if (index == null) {
					readStory(header ? new Header(zipFile, streamNames, this, path)
							: new Footer(zipFile, streamNames, this, path), path, header ? headers : footers);
					index = ((PropertiedBuilder) story).appendProperties(new HeaderFooterProperties());
					parts.put(path, index);
				}
				(header ? headerIds : footerIds).put(rel._Id, index);
			}
		}
		headers.flush();
		footers.flush();
		story = null;
		storyPart = null;
	}

	protected void readStory(DocxPart part, String path, DocumentBuilder builder) throws Exception {
		storyPart = path;
		streamNames.loadSubDocumentRels(zipFile, path);
		story = builder;
		part.parse(null);
	}

	/**
	 * Once all styles are registered, the ids they name become style indexes; numbering of a
	 * paragraph or numbering style goes into its paragraph properties.
	 */
	protected void linkStyles() {
		for (DrawingElement parsed : parsedStyles) {
			Integer base = parsed.basedOn != null ? styleIndexes.get(parsed.basedOn) : null;
			if (base != null) {
				parsed.style.setBaseID(base);
			}
			Integer next = parsed.next != null ? styleIndexes.get(parsed.next) : null;
			if (next != null) {
				parsed.style.setNextStyleId(next);
			}
			Integer link = parsed.link != null ? styleIndexes.get(parsed.link) : null;
			if (link != null && parsed.style instanceof SpanStyle) {
				((SpanStyle) parsed.style).setLinkStyleId(link);
			}
		}
	}

	/**
	 * A styles part that flags no paragraph style as the default (LibreOffice writes no
	 * w:default) gets its Normal style as the default, as the .doc writer needs one.
	 */
	protected void registerDefaultParagraphStyle() {
		for (DrawingElement parsed : parsedStyles) {
			if (parsed.style instanceof ParagraphStyle && parsed.style.isDefault()) {
				return;
			}
		}
		for (DrawingElement parsed : parsedStyles) {
			if (parsed.style instanceof ParagraphStyle && "Normal".equals(parsed.style.getName())) {
				parsed.style.setDefault(true);
				document.registerStyle(parsed.style);
				return;
			}
		}
	}

	/** Numbering of styles is resolved when numbering.xml has been read. */
	protected void applyStyleNumbering() {
		for (DrawingElement parsed : parsedStyles) {
			if (parsed.numId < 0) {
				continue;
			}
			ElementProperties pPr = null;
			if (parsed.style instanceof ParagraphStyle) {
				pPr = ((ParagraphStyle) parsed.style).getParagraphProperties();
				if (pPr == null) {
					pPr = new ParagraphProperties();
					((ParagraphStyle) parsed.style).setParagraphProperties(pPr);
				}
			} else if (parsed.style instanceof NumberingStyle) {
				pPr = ((NumberingStyle) parsed.style).getParagraphProperties();
				if (pPr == null) {
					pPr = new ParagraphProperties();
					((NumberingStyle) parsed.style).setParagraphProperties(pPr);
				}
			}
			if (pPr instanceof ParagraphProperties) {
				((ParagraphProperties) pPr).putProperty(209, IntProperty.of(getNumberingId(parsed.numId)));
				((ParagraphProperties) pPr).putProperty(210, IntProperty.of(Math.max(parsed.level, 0)));
			}
		}
	}

	@Override
	public int cancel() {
		Thread.currentThread().interrupt();
		return 1;
	}

	// ------------------------------------------------------------------------
	// What the exporter reads back
	// ------------------------------------------------------------------------

	public ZipFile getZipFile() {
		return zipFile;
	}

	public DocxStreamNames getStreamNames() {
		return streamNames;
	}

	public RandomAccessFile getSourceFile() {
		return dataFile;
	}

	/**
	 * The next free drawing id: each call hands out one above the highest id the document has
	 * used, as the exporter takes one for each drawing it writes.
	 */
	public int getIdCounter() {
		return ++idCounter;
	}

	public int getImageCounter() {
		return imageCounter;
	}

	public XMLNamespace getNamespace() {
		return namespace;
	}

	public LinkedList<XMLNamespace> getNamespaces() {
		return namespaces;
	}

	// ------------------------------------------------------------------------
	// DocxParseContext: the document's structure
	// ------------------------------------------------------------------------

	@Override
	public DocumentBuilder getDocument() {
		return story != null ? story : document.getBuilder();
	}

	@Override
	public PropertyRegistry getDocumentBuilder() {
		return document;
	}

	@Override
	public Theme2 getPackage() {
		return theme;
	}

	@Override
	public TempDirectory getTempFile() {
		return tempFiles;
	}

	/** A table starts (Table's start tag). */
	@Override
	public void endRow() {
		getDocument().finish();
	}

	/** A table ends. */
	@Override
	public void beginTable() {
		getDocument().endSection();
	}

	/** A row ends. */
	@Override
	public void endSection() {
		getDocument().beginTable();
	}

	/** A cell ends. */
	@Override
	public void finishDocument() {
		getDocument().beginParagraph();
	}

	@Override
	public void setTableProperties(TableProperties tableProperties) {
		getDocument().setCellProperties(tableProperties);
	}

	/** The table property exceptions of a row (tblPrEx) hold for the row. */
	@Override
	public void applyTableProperties(TableProperties tableProperties) {
		getDocument().setListProperties(tableProperties);
	}

	@Override
	public void applyTableRowProperties(TableRowProperties styleProp) {
		getDocument().setListProperties(styleProp);
	}

	@Override
	public void applyCellProperties(CellProperties sharedStyle) {
		getDocument().setParagraphProperties(sharedStyle);
	}

	/** The body's own sectPr: the last section of the document. */
	@Override
	public void applySectionProperties(SectionProperties properties) {
		DocumentBuilder builder = getDocument();
		builder.setTableProperties(properties);
		builder.endTable();
	}

	/** A field starts (fldChar begin, fldSimple). */
	@Override
	public void beginRow() {
		fieldInstructions.push(new StringBuilder());
		fieldsSeparated.push(Boolean.FALSE);
	}

	/** Text of the field's instruction. */
	@Override
	public void startField(String instruction) {
		if (!fieldInstructions.isEmpty()) {
			fieldInstructions.peek().append(instruction);
		}
	}

	/** The field's result follows (fldChar separate). */
	@Override
	public void endTable() {
		if (fieldInstructions.isEmpty() || fieldsSeparated.peek()) {
			return;
		}
		fieldsSeparated.pop();
		fieldsSeparated.push(Boolean.TRUE);
		FieldProperties props = new FieldProperties();
		props.putProperty(700, new StringProperty(fieldInstructions.peek().toString().trim()));
		getDocument().addField(props);
	}

	/** A field ends; one without a result gets it now. */
	@Override
	public void flushPending() {
		if (fieldInstructions.isEmpty()) {
			return;
		}
		endTable();
		fieldInstructions.pop();
		fieldsSeparated.pop();
		getDocument().endParagraph();
	}

	/** A hyperlink starts: a HYPERLINK field to its target or its anchor. */
	@Override
	public void addHyperlink(String target, String id) throws OOXMLException {
		String link = null;
		if (target != null) {
			XMLRelationship rel = streamNames.getRelationship(storyPart, target);
			if (rel != null) {
				link = rel._Target;
			}
		}
		beginRow();
		if (link != null) {
			startField(FieldProperties.HYPERLINK + " \"" + link + "\"");
		} else if (id != null) {
			startField(FieldProperties.HYPERLINK + " \\l \"" + id + "\"");
		} else {
			startField(FieldProperties.HYPERLINK);
		}
		endTable();
	}

	/** The hyperlink ends. */
	@Override
	public void beginSection() {
		flushPending();
	}

	/** A bookmark starts (id, name, colFirst, colLast). */
	@Override
	public void addImageRelation(String rId, String ct, String mediaType, String imagePart) {
		BookmarkProperties props = new BookmarkProperties();
		props.putProperty(400, new StringProperty(ct));
		if (ct.startsWith("_")) {
			props.putProperty(401, BooleanProperty.TRUE);
		}
		openBookmarks.put(rId, props);
		getDocument().endBookmark(props);
	}

	/** The bookmark with this id ends. */
	@Override
	public void popStyle(String bkmName) {
		BookmarkProperties props = openBookmarks.remove(bkmName);
		if (props != null) {
			getDocument().addBookmark(props);
		}
	}

	/** Whether the comment with this id has started. */
	@Override
	public boolean hasBookmark(String bookmarkName) {
		return startedComments.contains(bookmarkName);
	}

	/** A comment's range starts. */
	@Override
	public void removeBookmark(String name) {
		startedComments.add(name);
		int id = indexOf(commentIds, name);
		getDocument().endSpan(id);
	}

	/** A comment's range ends. */
	@Override
	public void setLanguage(String lang) {
		getDocument().beginSpan(indexOf(commentIds, lang));
	}

	/** A comment of the comments part has been read: its span of the comments story ends. */
	@Override
	public void setCommentProperties(int docId, CommentDocumentProperties commentProperties) {
		indexOf(commentIds, String.valueOf(docId));
		((PropertiedBuilder) story).appendProperties(commentProperties);
	}

	/** Core properties (title, subject, creator, ...) of the package. */
	@Override
	public void setProperty(int encode, Property prop) {
		documentProperties.putProperty(encode, prop);
	}

	@Override
	public void putAttribute(String name, String value) {
		attributes.put(name, value);
	}

	// ------------------------------------------------------------------------
	// DocxParseContext: styles, numbering, fonts, pictures
	// ------------------------------------------------------------------------

	/** A style of styles.xml has been read. */
	@Override
	public void addObject(DrawingElement currentObject) {
		int index = document.registerStyle(currentObject.style);
		styleIndexes.put(currentObject.styleId, index);
		parsedStyles.add(currentObject);
	}

	/** The style index of a styleId, or -1. */
	@Override
	public int getFillId(String fillId) {
		Integer index = fillId != null ? styleIndexes.get(fillId) : null;
		return index != null ? index : -1;
	}

	/** An abstractNum starts; it is registered at once and filled as it is read. */
	@Override
	public void applyListProperties(ListProperties sharedList, int stringRef) {
		abstractNumberings.put(stringRef, document.registerListProperties(sharedList));
	}

	/** The list index of an abstractNumId, or -1. */
	@Override
	public int getStyleId(int styleIdStr) {
		Integer index = abstractNumberings.get(styleIdStr);
		return index != null ? index : -1;
	}

	/** A num (an instance of an abstractNum) starts. */
	@Override
	public void setListProperties(ListProperties list, int numStringID) {
		numberings.put(numStringID, document.registerListProperties(list));
	}

	/** The list index of a numId, or -1. */
	@Override
	public int getNumberingId(int numId) {
		Integer index = numberings.get(numId);
		return index != null ? index : -1;
	}

	/** The font table index of a font name, -1 for none; a name the table lacks is added. */
	@Override
	public int getColorId(String color) {
		if (color == null) {
			// a theme font that the package's theme does not name
			return -1;
		}
		int index = document.registerString(color);
		if (index < 0) {
			FontProperties font = new FontProperties();
			font.putProperty(1700, new StringProperty(color));
			// no family known: "auto", as the font table's reader gives a family it doesn't know
			font.putProperty(1702, IntProperty.of(0));
			index = document.registerElementProperties(font);
		}
		return index;
	}

	/** Index of a footnote id. */
	@Override
	public int getFontId(String fontRef) {
		return indexOf(footnoteIds, fontRef);
	}

	/** Index of an endnote id. */
	@Override
	public int getBorderId(String border) {
		return indexOf(endnoteIds, border);
	}

	/** Index of a header part by its relationship id, -1 for none. */
	@Override
	public int findString(int stringId, String string) {
		Integer index = headerIds.get(string);
		return index != null ? index : -1;
	}

	/** Index of a footer part by its relationship id, -1 for none. */
	@Override
	public int addStringIndex(int nameInd, String name) {
		Integer index = footerIds.get(name);
		return index != null ? index : -1;
	}

	protected static int indexOf(Map<String, Integer> ids, String key) {
		Integer index = ids.get(key);
		if (index == null) {
			index = ids.size();
			ids.put(key, index);
		}
		return index;
	}

	/**
	 * The image index of a picture's relationship id in the part being read; each image part is
	 * registered once. A drawing that shows no picture (a chart, say) has no id and gets an image
	 * without a picture, as the .doc reader gives a picture whose data it can't find.
	 */
	@Override
	public int lookupIndex(String name) throws OOXMLException {
		if (name == null) {
			return document.registerImage(new DocImage());
		}
		XMLRelationship rel = streamNames.getRelationship(storyPart, name);
		if (rel == null) {
			throw new OOXMLException();
		}
		String path = resolvePartPath(rel._Target);
		Integer index = images.get(path);
		if (index == null) {
			index = document.registerImage(new DocxImage(zipFile, path, mimeTypeOf(path)));
			images.put(path, index);
			imageCounter++;
		}
		return index;
	}

	/** A target of the main document's relationships as a path in the package. */
	protected String resolvePartPath(String target) {
		if (target.startsWith("/")) {
			return target.substring(1);
		}
		String path = streamNames.getOfficeDocumentRoot() + target;
		// "word/../media/a.png" -> "media/a.png"
		int up;
		while ((up = path.indexOf("/../")) > 0) {
			int parent = path.lastIndexOf('/', up - 1);
			path = path.substring(0, parent + 1) + path.substring(up + 4);
		}
		return path;
	}

	protected static String mimeTypeOf(String path) {
		String lower = path.toLowerCase();
		if (lower.endsWith(".png")) {
			return "image/png";
		} else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
			return "image/jpeg";
		} else if (lower.endsWith(".gif")) {
			return "image/gif";
		} else if (lower.endsWith(".bmp")) {
			return "image/bmp";
		} else if (lower.endsWith(".emf")) {
			return "image/x-emf";
		} else if (lower.endsWith(".wmf")) {
			return "image/x-wmf";
		}
		return "application/octet-stream";
	}

	@Override
	public int addShape(Shape shape) {
		idCounter++;
		return document.registerShape(shape);
	}

	@Override
	public void addShapeType(CT_Shapetype ct_shapetype) {
		document.addShapeType(ct_shapetype);
	}

	@Override
	public Map<String, CT_Shapetype> getShapeTypes() {
		return document.getShapeTypes();
	}

	@Override
	public void registerNamespace(int parent, XMLNamespace elt) {
		namespace = elt;
	}

	@Override
	public void setNamespaces(int ns, LinkedList<XMLNamespace> namespaces) {
		this.namespaces = namespaces;
	}

	@Override
	public void addUnknownData(UnknownDataElement elt) {
		unknownData.add(elt);
	}

	@Override
	public void pushStyle(int encodedStyleId) {
		idCounter = Math.max(idCounter, encodedStyleId);
	}

	// ------------------------------------------------------------------------
	// OOXMLSaxReader.ElementListener: recording unknown elements into the data file
	// ------------------------------------------------------------------------

	@Override
	public void onBegin() throws IOException {
		dataFile.seek(dataFile.length());
		recordStart = dataFile.getFilePointer();
	}

	/** Where the element being recorded starts in the data file. */
	@Override
	public long getBytesRead() {
		return recordStart;
	}

	/** Where the recorded element ends in the data file. */
	@Override
	public int onEnd() throws IOException {
		return (int) dataFile.getFilePointer();
	}

	@Override
	public void onStartElement(String name, Attributes attributes) throws IOException {
		dataFile.write(EVENT_START);
		dataFile.writeUTF(name);
		dataFile.writeInt(attributes.getLength());
		for (int i = 0; i < attributes.getLength(); i++) {
			dataFile.writeUTF(attributes.getQName(i));
			String value = attributes.getValue(i);
			for (int start = 0; start < value.length(); start += MAX_CHUNK) {
				dataFile.write(VALUE_CHUNK);
				dataFile.writeUTF(value.substring(start, Math.min(value.length(), start + MAX_CHUNK)));
			}
			dataFile.write(VALUE_END);
		}
	}

	@Override
	public void onCharacters(char[] data, int start, int len) throws IOException {
		for (int from = start; from < start + len; from += MAX_CHUNK) {
			dataFile.write(EVENT_TEXT);
			dataFile.writeUTF(new String(data, from, Math.min(MAX_CHUNK, start + len - from)));
		}
	}

	@Override
	public void onEndElement(String name) throws IOException {
		dataFile.write(EVENT_END);
		dataFile.writeUTF(name);
	}
}

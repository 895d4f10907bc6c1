/*
 * Base for the readers of single XML parts inside a DOCX zip package. Each part reads with one
 * shared table of namespace mappings, set up in the constructor. Subclasses supply the entry
 * stream through openPartStream, and parse passes that stream, with the progress listener, to the
 * inherited zip-part parser.
 */
package com.lanrobex.office.wio.convert.docx.parts;

import com.lanrobex.office.OOXML.PrefixMapping;
import com.lanrobex.office.OOXML.ProgressListener;
import com.lanrobex.office.OOXML.ZipPartReader;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;

import java.io.InputStream;
import java.util.zip.ZipFile;

public abstract class DocxPart extends ZipPartReader
{
	/**
	 * Shared by every part; each namespace URI is paired with a numeric id that subclasses look up
	 * with findNamespaceById. The entry with a null URI and id 0 marks the end of the table.
	 */
	protected static final PrefixMapping[] namespaces = {
		new PrefixMapping("http://schemas.openxmlformats.org/wordprocessingml/2006/main", -1),
		new PrefixMapping("http://schemas.openxmlformats.org/officeDocument/2006/relationships", -200),
		new PrefixMapping(	"http://schemas.openxmlformats.org/package/2006/metadata/core-properties", -300 ),
		new PrefixMapping(	"http://purl.org/dc/elements/1.1/", -4 ),
		new PrefixMapping(	"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", -1001 ),
		new PrefixMapping(	"http://schemas.openxmlformats.org/drawingml/2006/main", -1000 ),
		new PrefixMapping(	"http://schemas.openxmlformats.org/drawingml/2006/picture", -1002 ),
		new PrefixMapping("urn:schemas-microsoft-com:vml", -5),
		new PrefixMapping("urn:schemas-microsoft-com:office:office", -6),
		new PrefixMapping("urn:schemas-microsoft-com:office:word", -7),
		new PrefixMapping("urn:schemas-microsoft-com:office:excel", -8),
		new PrefixMapping("urn:schemas-microsoft-com:office:powerpoint", -9),
		new PrefixMapping("http://schemas.openxmlformats.org/markup-compatibility/2006", -10 ),
		// terminate the namespaces array.
		new PrefixMapping(null, 0)
	};

	protected DocxStreamNames streamNames;
	
	/**
	 * Builds the part with a null parse context.
	 */
	public DocxPart(ZipFile pkg, DocxStreamNames streamNames)
	{
		this(pkg, streamNames, null);
	}
	
	public DocxPart(ZipFile pkg, DocxStreamNames streamNames, DocxParseContext context)
	{
		super(pkg, context);
		this.streamNames = streamNames;
		// The mappings are installed while the part is being built, so they are in place before
		// any parse call.
		setNamespaceMappings(namespaces);
	}
	
	/**
	 * Subclasses open their zip entry here. The returned stream is what parse reads.
	 */
	public abstract InputStream openPartStream() throws Exception;
	
	public void parse(ProgressListener listener) throws Exception
	{
		// The stream is opened only when parsing starts, so a missing entry surfaces as an
		// exception from parse rather than from the constructor.
		super.parse(openPartStream(), listener);
	}
}

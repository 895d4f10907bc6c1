/*
 * Writes the workbook, app properties and core properties parts into a package and registers an
 * override content type for each. writePackage stores the writer in pkg, which the helpers read,
 * so the helpers run only through writePackage. Each helper builds a fresh XML serializer over a
 * byte buffer and lets its part write into it. It then puts the bytes under a fixed entry name and
 * parses the part's content type to add the override. After the three helpers, this part's
 * relationships are written to the package.
 */
package com.lanrobex.office.excel.xlsx.parts;

import android.util.Xml;

import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.excel.xlsx.openxml.types.ContentType2;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URISyntaxException;

public class ContentTypesPart extends Part {
	/**
	 * Set by writePackage and read by every helper; null until then.
	 */
	private PackageWriter pkg = null; 
	private PictureTable workbook = null;
	
	public ContentTypesPart(PictureTable w) {
		super();
		workbook = w;
	}

	@Override
	public boolean writePackage(PackageWriter writer) {
		
		pkg = writer;
		
		// Each helper catches its own exceptions and returns false, and writePackage returns
		// false when any part failed.
		boolean status = writeWorkbook();
		// Non-short-circuit &= keeps writing the later parts even after an earlier one has failed.
		status &= writeAppProperties();
		status &= writeCoreProperties();
		
		// Runs whatever the status is, after all three addPart calls.
		writeRelationships(relationships, pkg);

		return status;
	}
	
	
	private boolean writeWorkbook() {
		boolean resultWrite = true;
		try {
			// write
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Replaces the inherited serializer field, so each helper writes into its own buffer.
			serializer = Xml.newSerializer();
			serializer.setOutput(bytes, "UTF-8");
			serializer.setFeature(
					"http://xmlpull.org/v1/doc/features.html#indent-output",
					true);
			WorkbookPart wPart = new WorkbookPart(workbook);
			addPart(wPart, "xl/workbook.xml");
			// The workbook part first writes its own package content through pkg. Its result
			// becomes this helper's status unless a later step throws.
			resultWrite = wPart.writePackage(pkg);
			wPart.writeTo(serializer);

			// The entry is stored before the content type is parsed. A bad content type therefore
			// leaves the entry in the package while the method reports false.
			pkg.putEntry("xl/workbook.xml", bytes);
			// add content types
			String cType = wPart.getContentType();
			// A null content type, or one whose halves contain whitespace, throws
			// InvalidContentTypeException, and the catch turns it into false.
			ContentType2 ctype = new ContentType2(cType);
			pkg.addOverride("/xl/workbook.xml", ctype);

		} catch (Exception e) {
			resultWrite = false;
			e.printStackTrace();
		}
		return resultWrite;
	}	
	
	private boolean writeAppProperties() {
		boolean resultWrite = true;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			serializer = Xml.newSerializer();
			serializer.setOutput(bytes, "UTF-8");
			serializer.setFeature(
					"http://xmlpull.org/v1/doc/features.html#indent-output",
					true);
			AppPropertiesWriter appPropertiesPart = new AppPropertiesWriter(workbook);
			addPart(appPropertiesPart, "docProps/app.xml");
			appPropertiesPart.writeTo(serializer);

			pkg.putEntry("docProps/app.xml", bytes);
			// add content types
			String cType = appPropertiesPart.getContentType();
			ContentType2 ctype = new ContentType2(cType);
			pkg.addOverride("/docProps/app.xml", ctype);

		} catch (Exception e) {
			resultWrite = false;
			e.printStackTrace();
		}
		return resultWrite;
	}

	private boolean writeCoreProperties() {
		boolean resultWrite = true;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			serializer = Xml.newSerializer();
			serializer.setOutput(bytes, "UTF-8");
			serializer.setFeature(
					"http://xmlpull.org/v1/doc/features.html#indent-output",
					true);
			CorePropertiesWriter corePropertiesPart = new CorePropertiesWriter();
			addPart(corePropertiesPart, "docProps/core.xml");
			corePropertiesPart.writeTo(serializer);

			pkg.putEntry("docProps/core.xml", bytes);
			// add content types
			String cType = corePropertiesPart.getContentType();
			ContentType2 ctype = new ContentType2(cType);
			pkg.addOverride("/docProps/core.xml", ctype);

		} catch (Exception e) {
			resultWrite = false;
			e.printStackTrace();
		}
		return resultWrite;
	}	

	@Override
	public String getFileName() {
		// Fixed name of the package's content types part.
		return("[Content_Types].xml");
	}

	@Override
	public String getRelationshipType() {
		// not use
		return(null);
	}

	@Override
	protected URI getRelsUri() {
		
		URI relUri = null;
		try {
			// Relationships of this part use the package-level rels path, and null is returned if
			// the URI cannot be built.
			relUri = new URI("/_rels/.rels");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return(relUri);
	}

}

/*
 * Buffers package entries in memory, keyed by zip path, and writes them into one zip file on save.
 * Callers register content types through addDefault and addOverride and store finished part
 * streams with putEntry. save then builds the [Content_Types].xml listing from those
 * registrations, adds it as one more entry, and copies every buffered entry into the archive, so
 * all registrations must happen before save.
 */
package com.lanrobex.office.excel.xlsx.parts;

import com.lanrobex.office.excel.xlsx.openxml.types.ContentType2;
import com.lanrobex.office.excel.xlsx.openxml.types.ContentTypes;
import com.lanrobex.office.excel.xlsx.openxml.types.DefaultEntry2;
import com.lanrobex.office.excel.xlsx.openxml.types.OverrideEntry;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.xmlpull.v1.XmlSerializer;

public class PackageWriter {
	/**
	 * Maps each zip entry name to its bytes. Putting the same name again replaces the earlier
	 * buffer, and Hashtable throws NullPointerException on a null name or stream.
	 */
	private Hashtable<String, ByteArrayOutputStream> entries = new Hashtable<String, ByteArrayOutputStream>();
	protected ContentTypes contentTypes = new ContentTypes();

	public void save(String path) {
		// Runs first so the content types listing is already among the entries when they are
		// copied into the zip.
		writeContentTypes();
		ZipOutputStream zout = null;

		try {
			zout = new ZipOutputStream(new FileOutputStream(path));
			// Hashtable iteration order is unspecified, so entries land in the archive in no
			// particular order, not in putEntry order.
			Iterator<String> it = entries.keySet().iterator();

			while (it.hasNext()) {
				String key = it.next();
				ZipEntry ze = new ZipEntry(key);
				zout.putNextEntry(ze);
				zout.write(entries.get(key)
						.toByteArray());
				zout.closeEntry();
			}
			zout.finish();
		} catch (Exception ex) {
			// Any failure while writing is rethrown unchecked, and the finally block still closes
			// the stream.
			throw new RuntimeException(ex);
		} finally {
			if (zout != null) {
				try {
					zout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void addDefault(String extension, ContentType2 contentType) {
		contentTypes.addDefault(new DefaultEntry2(extension, contentType));
	}

	public void addOverride(String partName, ContentType2 contentType) {
		contentTypes.addOverride(new OverrideEntry(partName, contentType));
	}

	public void putEntry(String key, ByteArrayOutputStream value) {
		this.entries.put(key, value);
	}

	public void writeContentTypes() {
		try {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();

			XmlSerializer serializer = android.util.Xml.newSerializer();
			serializer.setOutput(stream, "UTF-8");
			serializer
					.setFeature(
							"http://xmlpull.org/v1/doc/features.html#indent-output",
							true);
			serializer.startDocument("UTF-8", true);

			serializer.startTag("", "Types");
			serializer.attribute("", "xmlns",
					"http://schemas.openxmlformats.org/package/2006/content-types");

			// The xml and rels defaults are added on each call, after whatever the caller
			// registered.
			addDefault("xml", new ContentType2("application/xml"));
			addDefault("rels", ContentType2.RELATIONSHIPS);

			for (DefaultEntry2 entry : contentTypes.getDefaults()) {
				serializer.startTag("", "Default");
				serializer.attribute("", "Extension", entry.getExtension());
				serializer.attribute("", "ContentType", entry.getContentType()
						.toString());
				serializer.endTag("", "Default");
			}

			for (OverrideEntry entry : contentTypes.getOverrides()) {
				serializer.startTag("", "Override");
				String partName = entry.getPartName();
				// Both "xl/workbook.xml" and "/xl/workbook.xml" are written as "/xl/workbook.xml".
				if (!partName.startsWith("/")) {
					partName = "/" + partName;
				}
				serializer.attribute("", "PartName", partName);
				serializer.attribute("", "ContentType", entry.getContentType()
						.toString());
				serializer.endTag("", "Override");
			}

			serializer.endTag("", "Types");
			serializer.endDocument();
			serializer.flush();

			this.putEntry("[Content_Types].xml", stream);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

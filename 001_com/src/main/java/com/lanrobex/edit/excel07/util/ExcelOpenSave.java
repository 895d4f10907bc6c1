/*
 * Creates a new workbook file from a bundled template, and saves the edited workbook by rewriting
 * its zip archive. Saving copies each entry of the file Dom holds, except styles, shared strings,
 * the calc chain and the sheet chosen by ExtractManager. Styles is rewritten in place from Dom's
 * style document, and the other three are appended afterwards from their in-memory documents when
 * present. Documents become XML text by a recursive walk with Android's XmlSerializer. When saving
 * over the open file, output goes to a temporary file first and is then copied back.
 */
package com.lanrobex.edit.excel07.util;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.lanrobex.edit.R;
import com.lanrobex.edit.excel07.dom.Dom;
import com.lanrobex.edit.excel07.dom.extract.ExtractManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

public class ExcelOpenSave 
{
	/**
	 * Copies the raw excel07 resource byte for byte to path, creating the file if needed; errors
	 * are only logged and the method returns true in every case.
	 */
	public static boolean CreateDocx(Context ctx, String path) 
	{
		InputStream is = ctx.getResources().openRawResource(R.raw.excel07);
		OutputStream os = null;

		try 
		{
			File file = new File(path);
			if (!file.exists()) 
			{
				file.createNewFile();
			}

			os = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int count = is.read(buffer);
			while (count != -1) 
			{
				os.write(buffer, 0, count);
				os.flush();
				count = is.read(buffer);
			}
			is.close();
			os.close();
		} 
		catch (Exception e) 
		{
            Log.e("create file", "error!");
		}
		finally
		{
			// Runs on every path, so the streams are closed even when the copy throws; closing
			// again after a normal close is ignored.
			closeQuietly(is);
			closeQuietly(os);
		}
		return true;
	}
	

	public static void modifyDocumentAndSave(String newFile) 
			throws ZipException, IOException 
	{
		String oldFile = Dom.getInstance().getFilename();
		// Opened before the try block so that the finally block can close it once the rewrite
		// finishes or fails.
		ZipFile excelFile = new ZipFile(oldFile);
		Enumeration<? extends ZipEntry> entriesIter = excelFile.entries();
		// Must equal the sheet's zip entry name exactly for that entry to be skipped in the copy
		// loop and replaced by the edited document.
		String sheetString = "xl/worksheets/" + ExtractManager.getSheetId();
		boolean temp = false;

		// The source archive is still being read, so output goes to a separate file and temp
		// records that it must be copied back afterwards.
		if (oldFile.equals(newFile)) {
			newFile = "/sdcard/sdfsdfwefaaadsfdf.xlsx";
			temp = true;
		}
		ZipOutputStream xlsxOutFile = 
				new ZipOutputStream(new FileOutputStream(newFile));
		try {

		while (entriesIter.hasMoreElements()) {
			ZipEntry entry = entriesIter.nextElement();

			// Styles keeps its original position in the archive but takes its content from Dom's
			// style document.
			if (entry.getName().equals("xl/styles.xml")) {
				String docStr = 
						parseDomToStr(Dom.getInstance().getStyle());
				byte[] data = docStr.getBytes();
				xlsxOutFile.putNextEntry(new ZipEntry(entry.getName()));
				xlsxOutFile.write(data, 0, data.length);
				xlsxOutFile.closeEntry();
			} else if (entry.getName().equals("xl/sharedStrings.xml")
					|| entry.getName().equals("xl/calcChain.xml")
					|| entry.getName().equals(sheetString)) {
				// these entries are written from the edited documents below
			} else {
				// Every other entry is copied unchanged in 1 KB chunks under a fresh ZipEntry with
				// the same name.
				xlsxOutFile.putNextEntry(new ZipEntry(entry.getName()));
				InputStream incoming = excelFile.getInputStream(entry);

				byte[] data = new byte[1024];
				int readCount = incoming.read(data);
				while (readCount != -1) {
					xlsxOutFile.write(data, 0, readCount);
					readCount = incoming.read(data);
				}
				incoming.close();
				xlsxOutFile.closeEntry();
			}
		}

		// The three skipped entries are appended here, each only if its document is non-null; a
		// null document leaves that entry out of the new archive.
		if (ExtractManager.getSheetDocument() != null)  
		{
			String docStr = parseDomToStr(ExtractManager.getSheetDocument());
			byte[] data = docStr.getBytes();
			xlsxOutFile.putNextEntry(new ZipEntry(sheetString));
			xlsxOutFile.write(data, 0, data.length);
			xlsxOutFile.closeEntry();
		}
		
		
		if (Dom.getInstance().getShareString() != null) 
		{
			String docStr = 
					parseDomToStr(Dom.getInstance().getShareString());
			byte[] data = docStr.getBytes();
			xlsxOutFile.putNextEntry(new ZipEntry("xl/sharedStrings.xml"));
			xlsxOutFile.write(data, 0, data.length);
			xlsxOutFile.closeEntry();
		}

		if (Dom.getInstance().getCalc() != null) 
		{
			String docStr = parseDomToStr(Dom.getInstance().getCalc());
			byte[] data = docStr.getBytes();
			xlsxOutFile.putNextEntry(new ZipEntry("xl/calcChain.xml"));
			xlsxOutFile.write(data, 0, data.length);
			xlsxOutFile.closeEntry();
		}

		// Closing writes the zip central directory; the output is a complete archive only after
		// this.
		xlsxOutFile.close();
		} catch (IOException | RuntimeException e) {
			// On failure the partial output is closed and deleted before the exception is
			// rethrown; the source zip is closed in finally either way.
			closeQuietly(xlsxOutFile);
			new File(newFile).delete();
			throw e;
		} finally {
			excelFile.close();
		}

		// Copies the temporary file over the original and then calls Dom.createDocument on the
		// original path.
		if (temp) 
		{
			File oFile = new File(oldFile);
			File nFile = new File(newFile);
			FileInputStream fis = new FileInputStream(nFile);
			FileOutputStream fos = new FileOutputStream(oFile);

			byte[] buffer = new byte[4096];
			int in;

			while (true) {
				in = fis.read(buffer);
				if (in == -1) {
					break;
				}
				fos.write(buffer, 0, in);
				fos.flush();
			}
			fos.close();
			fis.close();
			Dom.createDocument(oldFile);
		}

		// Reached only when nothing threw, so a failed save leaves the edited flag set.
		Dom.getInstance().setEdited(false);
	}

	/**
	 * Writes a UTF-8 declaration with standalone set to true, then the root element tree; any
	 * serializer error comes back as a RuntimeException.
	 */
	private static String parseDomToStr(Document doc) 
	{
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			Element root = doc.getDocumentElement();
			dealNode(root, serializer);
			serializer.endDocument();
			return writer.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	private static void dealNode(Node node, XmlSerializer serializer) 
	{
		try {
			// Attributes are written right after startTag and before any text or children, as
			// XmlSerializer requires. Errors stop the output and surface as unchecked
			// exceptions.
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				// Elements are written with an empty namespace and their full node name, so a
				// prefixed name is kept as it stands.
				serializer.startTag("", node.getNodeName());
				String text = node.getNodeValue();
				if (text != null) {
					serializer.text(text);
				}
				NamedNodeMap map = node.getAttributes();
				int attrSize = map.getLength();
				for (int i = 0; i < attrSize; i++) {
					Node Attrnode = map.item(i);
					String name = Attrnode.getNodeName();
					String value = Attrnode.getNodeValue();
					serializer.attribute("", name, value);
				}
				// Children are visited in document order, after all of this element's attributes.
				NodeList childs = node.getChildNodes();
				int nodeSize = childs.getLength();
				for (int i = 0; i < nodeSize; i++) {
					Node Childnode = childs.item(i);
					dealNode(Childnode, serializer);
				}

				serializer.endTag("", node.getNodeName());
			} else if (node.getNodeType() == Node.TEXT_NODE) {
				serializer.text(node.getNodeValue());
			} else if (node.getNodeType() == Node.CDATA_SECTION_NODE) {
				serializer.cdsect(node.getNodeValue());
			} else if (node.getNodeType() == Node.COMMENT_NODE) {
				serializer.comment(node.getNodeValue());
			}

		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Accepts null and swallows IOException, so cleanup never replaces the exception that caused
	 * it.
	 */
	private static void closeQuietly(Closeable c)
	{
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}

}

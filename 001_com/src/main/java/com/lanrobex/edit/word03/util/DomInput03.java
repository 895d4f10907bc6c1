package com.lanrobex.edit.word03.util;

import android.content.Context;
import android.util.Log;

import com.lanrobex.compound.CompoundFileReader;
import com.lanrobex.compound.io.Reader;
import com.lanrobex.compound.stream.ReadableStream;
import com.lanrobex.compound.stream.SummaryInformation;
import com.lanrobex.edit.R;
import com.lanrobex.edit.word.rendering.entity.Document;
import com.lanrobex.word03.extract.manager.ExtractManager;
import com.lanrobex.word03.stream.WordDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DomInput03 {
	public static WordDocument wordDocument;
	public static String filePath;

	public static WordDocument getWordDocument() {
		return wordDocument;
	}

	public static void setWordDocument(WordDocument wordDocument) {
		DomInput03.wordDocument = wordDocument;
	}

	public static Document getDocument() {
		ExtractManager em = new ExtractManager(wordDocument);
		return em.getRenderEntity();
	}

	public static boolean preExtractDocument(String filepath) {
		boolean success = false;

		try {
			filePath = filepath;
			File f = new File(filepath);
			CompoundFileReader file = new CompoundFileReader(f);
			file.open();
			ReadableStream wdStream = file.getReadableStream("WordDocument");
			Reader wdReader = wdStream.getReader();
			byte[] documentStream = new byte[wdStream.getSize()];
			wdReader.read(documentStream);

			byte[] dataStream = null;
			try {
				ReadableStream dStream = file.getReadableStream("Data");
				Reader dataReader = dStream.getReader();
				dataStream = new byte[dStream.getSize()];
				dataReader.read(dataStream);
			} catch (Exception e) {
				dataStream = null;
			}

			ReadableStream tStream = file.getReadableStream("1Table");
			if (tStream == null) {
				tStream = file.getReadableStream("0Table");
			}
			Reader tableReader = tStream.getReader();
			byte[] tableStream = new byte[tStream.getSize()];
			tableReader.read(tableStream);

			byte[] summaryStream = null;

			ReadableStream sStream = file
					.getReadableStream("\u0005SummaryInformation");

			if (sStream != null) {
				tableReader = sStream.getReader();
				summaryStream = new byte[sStream.getSize()];
				tableReader.read(summaryStream);
				SummaryInformation sumInfo = SummaryInformation.getInstance();
				sumInfo.readSummaryInfoBytes(summaryStream);
				sumInfo.setFilepath(filePath);
			} else {
				SummaryInformation.getInstance().reset();
			}

			byte[] dSummaryStream = null;

			ReadableStream dsStream = file
					.getReadableStream("\u0005DocumentSummaryInformation");

			if (dsStream != null) {
				tableReader = dsStream.getReader();
				dSummaryStream = new byte[dsStream.getSize()];
				tableReader.read(dSummaryStream);
			}

			file = null;

			WordDocument wd = new WordDocument(tableStream, documentStream,
					dataStream, summaryStream, dSummaryStream);

			wordDocument = wd;
			success = true;

		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}

		return success;
	}

	public static boolean CreateDoc(Context ctx, String path) {
		InputStream input = ctx.getResources().openRawResource(R.raw.word03);
		OutputStream output = null;
		try {
			File file = new File(path);
			if (!file.exists()) {
				file.createNewFile();
			}
			output = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int n;
			n = input.read(buffer);
			while (n != -1) {
				output.write(buffer, 0, n);
				output.flush();
				n = input.read(buffer);
			}
			return true;
		} catch (Exception e) {
			Log.e("create file","error!");
			return false;
		} finally {
			try {
				input.close();
			} catch (Exception e) {
			}
			if (output != null) {
				try {
					output.close();
				} catch (Exception e) {
				}
			}
		}
	}
	
	public static String getText(int start, int end){
		String text = "";
		int fromCp = start + 1;
		int endCp = end + 1;
		int temp = 0;
		if (fromCp > endCp) {
			temp = fromCp;
			fromCp = endCp;
			endCp = temp;
		}
		if(fromCp >= 0&&endCp<=ExtractManager.text.length()){
			text = ExtractManager.text.substring(fromCp, endCp);
		}
		
		text=text.replaceAll("\r", "");
		
		return text;
	}
}

package com.lanrobex.ppt03.util;

import com.lanrobex.compound.CompoundFileReader;
import com.lanrobex.compound.io.ReadException;
import com.lanrobex.compound.io.Reader;
import com.lanrobex.compound.stream.ReadableStream;
import com.lanrobex.compound.writer.CompoundFileWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.IOException;

public final class PPTUtil {
	public static byte[] powerPointStream;
	public static byte[] currentUserStream;
	public static byte[] pictureStream;
	public static byte[] sumInfo;
	public static byte[] docSumInfo;
	public final static String POWER_POINT_STREAM = "PowerPoint Document";
	public final static String CURRENT_USER_STREAM = "Current User";
	public final static String PICTURE_STREAM = "Pictures";
	public final static String summaryInformation = "\u0005SummaryInformation";
	public final static String documentSummaryInformation = "\u0005DocumentSummaryInformation";

	public static void readAllStreams(String file) throws IOException,
			ReadException {
		CompoundFileReader cFile = new CompoundFileReader(new File(file));
		cFile.open();
		powerPointStream = read(cFile, POWER_POINT_STREAM);
		currentUserStream = read(cFile, CURRENT_USER_STREAM);
		pictureStream = read(cFile, PICTURE_STREAM);
		sumInfo = read(cFile, summaryInformation);
		docSumInfo = read(cFile, documentSummaryInformation);
		cFile.close();
	}

	public static void writeAllStreams(String file) throws IOException {
		CompoundFileWriter writer = new CompoundFileWriter();
		writer.createUserStream(summaryInformation, sumInfo);
		writer.createUserStream(documentSummaryInformation, docSumInfo);
		writer.createUserStream(POWER_POINT_STREAM, powerPointStream);
		writer.createUserStream(CURRENT_USER_STREAM, currentUserStream);
		writer.createUserStream(PICTURE_STREAM, pictureStream);

		FileOutputStream fos = new FileOutputStream(new File(file));
		String actions = "read,write,execute,delete";
		FilePermission permission = new FilePermission(file, actions);
		try {
			writer.write(fos);
		} finally {
			fos.close();
		}
	}

	public static byte[] read(CompoundFileReader file, String stream)
			throws IOException {
		byte[] data = null;
		try {
			ReadableStream readableStream = file.getReadableStream(stream);
			Reader reader = readableStream.getReader();

			data = new byte[readableStream.getSize()];

			reader.read(data);
		} catch (Exception e) {
			data = new byte[0];
		}
		return data;
	}

	private PPTUtil() {
	}

	public static void clear() {
		powerPointStream = null;
		currentUserStream = null;
		pictureStream = null;
		sumInfo = null;
		docSumInfo = null;
	}

}

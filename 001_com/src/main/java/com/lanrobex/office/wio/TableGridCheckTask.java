/*
 * Derives the column grid of the first table in a document. Each row's cell widths are summed left
 * to right, every running sum becomes a column boundary, and the gaps between the sorted
 * boundaries are the grid column widths. Loading runs with standard output discarded. Each row is
 * printed as its total width followed by each cell's width and a merge arrow.
 */
package com.lanrobex.office.wio;

import android.content.Context;

import com.lanrobex.office.wio.docmodel.impl.LoggedDocumentModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TableGridCheckTask extends AbstractTask<LoggedDocumentModel> {
	/**
	 * level and budget change once per row; with budget starting at 8, boundaries come only from
	 * the first seven rows.
	 */
	int level = -1;
	int budget = 8;
	private final String docPath;

	public TableGridCheckTask(Context ctx, String p) {
		super(ctx);
		docPath = p;
	}

	public LoggedDocumentModel checkTable() throws Exception {
		PrintStream old = System.out;

		System.setOut(new PrintStream(new ByteArrayOutputStream()));
		LoggedDocumentModel documentModel;
		TextDocument doc;
		try {
			documentModel = new DocumentLoader(context, docPath).load();
			doc = (TextDocument) documentModel.getDocument();
		} finally {
			// Restored in finally so console output comes back even if loading throws.
			System.setOut(old);
		}

		int docEnd = doc.getNextTableBoundary(0, 1,
				ElementPropertiesType.tableProperties);

		List<Integer> breaks = new ArrayList<Integer>();

		int pos = 0;
		int end = pos + docEnd;

		breaks.add(pos);
		while (pos < end) {
			int rowEnd = doc.getNextTableBoundary(pos, 1,
					ElementPropertiesType.tableRowProperties);
			// getNextTableBoundary returns a distance from pos, so adding pos turns it into an
			// absolute offset.
			rowEnd += pos;

			// Collect each row
			collectRowBoundaries(pos, rowEnd, doc, breaks);

			pos = rowEnd;
		}

		Collections.sort(breaks);
		System.out.println("boundaries count: " + breaks.size());
		System.out.println(breaks);

		List<Integer> gridCols = new ArrayList<Integer>();
		// Example: breaks [0, 100, 300] give grid widths [100, 200].
		for (int i = 0; i < breaks.size() - 1; i++) {
			gridCols.add(breaks.get(i + 1).intValue()
					- breaks.get(i).intValue());
		}

		System.out.println("grid count: " + gridCols.size());
		System.out.println(gridCols);

		return documentModel;
	}

	@Override
	public LoggedDocumentModel call() throws Exception {
		return checkTable();
	}

	void collectRowBoundaries(int pos, int end, TextDocument doc,
			List<Integer> breaks) {
		++level;
		--budget;
		StringBuilder str = new StringBuilder();

		int widthSum = 0;
		while (pos < end) {
			int cellEnd = doc.getNextTableBoundary(pos, 1,
					ElementPropertiesType.cellProperties);
			cellEnd += pos;

			int width = appendCellWidth(pos, doc, str);
			widthSum += width;

			if (level >= 0 && budget > 0) {
				// A running sum already present, e.g. 100 from an earlier row whose first cell was
				// also 100, is not added twice.
				if (!breaks.contains(Integer.valueOf(widthSum))) {
					breaks.add(widthSum);
				}
			}

			pos = cellEnd;
		}

		str.insert(0, widthSum + " | ");
		System.out.println(str);
	}

	int appendCellWidth(int pos, TextDocument doc, StringBuilder str) {
		ElementProperties properties = doc.getTableProperties(pos, 1,
				ElementPropertiesType.cellProperties);
		// 503: cell width
		WidthProperty widthProperty = (WidthProperty) properties
				.getProperty(503);
		int width = widthProperty.getWidth();

		str.append(String.format("%5d", width));
		// 519: vertical merge flag
		boolean isRestart = isMergeRestart(properties
				.getProperty(519));
		boolean isContinue = isMergeContinue(properties
				.getProperty(519));
		// Down arrow for a merge restart, up arrow for a continuation, right arrow when property
		// 519 is not an IntProperty.
		str.append(isRestart ? "\u2193" : isContinue ? "\u2191" : "\u2192");
		str.append("\t");

		return width;
	}

	static boolean isMergeRestart(Property property) {
		// Any IntProperty value other than 1 counts as a restart, so isMergeContinue is true only
		// for the value 1.
		return property instanceof IntProperty
				&& ((IntProperty) property).getValue() != 1;
	}

	static boolean isMergeContinue(Property property) {
		return property instanceof IntProperty && !isMergeRestart(property);
	}
}

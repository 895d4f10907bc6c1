package com.lanrobex.office.excel.xlsx.reader;

import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;

import org.xml.sax.Attributes;

/**
 * Reads the chart part that a drawing's graphic frame shows: the kind of chart (the plot-area
 * element such as barChart or pieChart) and the cell ranges of its series.
 */
public class PictureReader extends XmlParserBase {

	protected final PictureTable workbook;
	protected final Sheet sheet;
	protected final ThemeParser theme;
	private final String path;
	private String chartType;
	private final java.util.ArrayList<String> seriesRanges = new java.util.ArrayList<String>();

	public PictureReader(PictureTable workbook, Sheet sheet, String path, ThemeParser theme) {
		this.workbook = workbook;
		this.sheet = sheet;
		this.path = path;
		this.theme = theme;
	}

	@Override
	protected boolean isValid() {
		return path != null && packageReader.openEntry(path);
	}

	@Override
	protected boolean startElement(String uri, String name, Attributes attributes) {
		ElementNode parent = elementStack.size() > 1 ? elementStack.get(elementStack.size() - 2) : null;
		if (chartType == null && name.endsWith("Chart") && parent != null && "plotArea".equals(parent.name))
			chartType = name;
		else if ("f".equals(name))
			collectText = true;
		return true;
	}

	@Override
	protected boolean endElement(String uri, String name) {
		if ("f".equals(name)) {
			if (currentText != null)
				seriesRanges.add(currentText);
			collectText = false;
			clearText();
		}
		return true;
	}

	/** The plot-area element of the chart (barChart, lineChart, pieChart, ...), or null. */
	public String getChartType() {
		return chartType;
	}

	/** The cell ranges (such as Sheet1!$B$2:$B$5) that the series take their data from. */
	public java.util.List<String> getSeriesRanges() {
		return seriesRanges;
	}
}

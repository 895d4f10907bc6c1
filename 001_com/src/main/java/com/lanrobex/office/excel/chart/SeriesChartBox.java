/*
 * Turns a ChartRecord into a drawable chart box. loadSheet stores the workbook and a default sheet
 * index. loadChart then picks the plot frame class, copies colours and texts, and builds one
 * ChartDataSeries per series record from the sheet's cells. The chart type, the secondary-axis
 * flag and the stacked and percent flags together choose the plot frame class and each series'
 * renderer. createChartType must run before any series is built, because getSeriesFormat and
 * createSeriesElement cast and attach to the plotFrame it installs.
 */
package com.lanrobex.office.excel.chart;

import android.graphics.Rect;
import com.lanrobex.office.eio.hssf.model.Cell;
import com.lanrobex.office.eio.hssf.model.CellFormat;
import com.lanrobex.office.eio.hssf.model.DataSource;
import com.lanrobex.office.eio.hssf.model.FormatUtil;
import com.lanrobex.office.eio.hssf.model.PictureTable;
import com.lanrobex.office.eio.hssf.model.Row;
import com.lanrobex.office.eio.hssf.model.Sheet;

public class SeriesChartBox extends ChartLabelBox {

	/**
	 * Sheet index handed to every series as the fallback when its record names no usable sheet.
	 */
	protected int seriesIndex;

	/**
	 * Format index given to the plot frame in createChartType.
	 */
	protected int categoryIndex = 0xFFFF;

	protected PictureTable sheet = null;

	private void loadChart(ChartRecord chart) {
		// getSeriesIndexOrSheet returns 0xFFFF on every path, so categoryIndex is 0xFFFF when
		// createChartType reads it.
		categoryIndex = getSeriesIndexOrSheet(sheet, chart, seriesIndex);
		setFrameColor(chart.getFrameColor());
		createChartType(chart);
		fillColor = chart.getFillColor();
		headerColor = chart.getHeaderColor();
		titleColor = chart.getTitleColor();
		titleStyle = chart.getTitleStyle();
		short type = chart.getChartType();

		// Type 5 reverses the frame, and types 2, 4 and 6 switch it to label mode 1.
		if (type == 5) {
			plotFrame.setReversed(true);
		} else {
			plotFrame.setReversed(false);
		}
		int count = chart.getSeriesCount();
		switch (type) {
		case 2:
		case 4:
		case 6:
			plotFrame.setLabelMode(1);
			break;
		default:
			plotFrame.setLabelMode(0);
			break;
		}
		// Null records are skipped but still use up a position i. An auto-indexed series therefore
		// takes plotFrame.getIndexAt at its position in the record list, not its position among
		// the loaded series.
		for (int i = 0; i < count; i++) {
			SeriesRecord record = chart.getSeries(i);
			if(null == record){
				continue;
			}
			ChartDataSeries series = new ChartDataSeries();
			series.setUseAutoIndex(chart.isAutoIndex());
			series.setDataSource(getSeriesFormat(chart));
			series.loadSeries(sheet, chart, record, seriesIndex);
			int index = getSeriesIndex(sheet, record);
			// Only records that are not auto-indexed use getSeriesIndex's result, which is then
			// their value index.
			if (!record.isAutoIndexed()) {
				series.setIndex(index);
			} else {
				series.setIndex(plotFrame.getIndexAt(i));
			}
			SeriesRenderer renderer = createSeriesElement(type, record,chart.isSecondaryAxis());
			series.setRenderer(renderer);
			plotFrame.addSeries(series);
		}
		// Layout runs once, after all series are added, so the range loops in the percent layouts
		// see every series.
		plotFrame.layout();
		// Stacked type-5 charts hide the axis labels, and with a secondary axis the ticks are
		// shown.
		if(5 == type&&chart.isStacked()){
			plotFrame.setShowLabels(false);
			if(chart.isSecondaryAxis()){
				plotFrame.setShowTicks(true);
			}
		}
	}

	/**
	 * Each branch installs a plot frame whose class must match the casts in getSeriesFormat, so
	 * the two switches must change together.
	 */
	protected void createChartType(ChartRecord chart) {
		short type = chart.getChartType();
		// default sits between case 4 and case 3 but ends with break, so type 3 still reaches only
		// its own case.
		switch (type) {
		case 4:
			if (!chart.isSecondaryAxis()) {
				if (!chart.isStacked()) {
					plotFrame = new CodedFormatSpan(sheet);
				} else if (!chart.isPercent()) {
					plotFrame = new LineSeriesAxis(sheet);
				} else {
					plotFrame = new PercentAxis(sheet);
				}
				((CodedFormatSpan) plotFrame).setFormatIndex(categoryIndex);
			} else {
				if (!chart.isStacked()) {
					plotFrame = new CodedFormatRange(sheet);
				} else if (!chart.isPercent()) {
					plotFrame = new StackedScatterAxis(sheet);
				} else {
					plotFrame = new PercentBarChart(sheet);
				}
				((CodedFormatRange) plotFrame).setSecondaryFormatIndex(categoryIndex);
			}
			setHeader(chart.getHeaderText());
			setFooter(chart.getFooterText());
			break;
		default:
			if (!chart.isSecondaryAxis()) {
				if (!chart.isStacked()) {
					plotFrame = new CodedFormatAxis(sheet);
				} else if (!chart.isPercent()) {
					plotFrame = new StackedAxis(sheet);
				} else {
					plotFrame = new PercentLineChart(sheet);
				}
				((CodedFormatAxis) plotFrame).setFormatIndex(categoryIndex);
			} else {
				if (!chart.isStacked()) {
					plotFrame = new CodedFormatScale(sheet);
				} else if (!chart.isPercent()) {
					plotFrame = new ReverseOrderAxis(sheet);
				} else {
					plotFrame = new PercentStackedAreaChart(sheet);
				}
				((CodedFormatScale) plotFrame).setSecondaryFormatIndex(categoryIndex);
			}
			setHeader(chart.getHeaderText());
			setFooter(chart.getFooterText());
			// Only this branch sets plot bounds here, using the current bounds minus the top and
			// bottom bands; setBounds replaces them whenever it is called.
			Rect plot = new Rect(bounds);
			plot.top += footerHeight();
			plot.bottom -= headerHeight();
			plotFrame.setBounds(plot);
			plotFrame.setMinValue(chart.getMinValue());
			plotFrame.setMaxValue(chart.getMaxValue());
			plotFrame.setTextColor(chart.getHeaderColor());
			break;
		case 3:
			plotFrame = new CodedFormatBand(sheet);
			((CodedFormatBand) plotFrame).setFormatIndex(chart.getFormatIndex());
			SeriesRecord series = chart.getSeries(0);
			if(series != null){
				String text = series.getTitle();
				if(text != null && text.length() > 0)
					setTitle(text);
			}
			// Empty strings clear the header and footer, since setHeader and setFooter store empty
			// text as null.
			setHeader("");
			setFooter("");
			break;
		}
	}

	/**
	 * Returns null only for a null record. Every other type gets a renderer, with unknown types
	 * treated like 6, the primary or secondary variant chosen by the flag, and each renderer bound
	 * to the current plotFrame.
	 */
	protected SeriesRenderer createSeriesElement(int type, SeriesRecord series,boolean secondary) {
		SeriesRenderer renderer = null;
		if(null == series){
			return renderer;
		}
		switch (type) {
		case 0:
			renderer = new PieRenderer();
			if (series.isVaryColors())
				((PieRenderer) renderer).setVaryColors(true);
			else
				((PieRenderer) renderer).setVaryColors(false);
			break;
		case 1:
		case 2:
		case 3:
			if (!secondary) {
				renderer = new BarRenderer();
			} else {
				renderer = new StackedBarRenderer();
			}
			break;
		case 4:
			if (!secondary) {
				renderer = new ScatterRenderer();
			} else {
				renderer = new StackedScatterRenderer();
			}
			break;
		case 5:
			if (!secondary) {
				renderer = new AreaRenderer();
			} else {
				renderer = new SeriesPainter();
			}
			break;
		case 6:
			if (!secondary) {
				renderer = new LineRenderer();
			} else {
				renderer = new StackedLineRenderer();
			}
			break;
		default:
			if (!secondary) {
				renderer = new LineRenderer();
			} else {
				renderer = new StackedLineRenderer();
			}
		}
		renderer.setAxis(plotFrame);
		return renderer;
	}

	/**
	 * Returns the format cache of the current plotFrame. Call it only after createChartType, since
	 * each cast assumes the class that method chose.
	 */
	public DataSource getSeriesFormat(ChartRecord chart) {
		DataSource format = null;
		switch (chart.getChartType()) {
		case 3:
			format = ((CodedFormatBand) plotFrame).getFormatCache();
			break;
		default:
			if (!chart.isSecondaryAxis()) {
				format = ((CodedFormatAxis) plotFrame).getFormatCache();
			} else {
				format = ((CodedFormatScale) plotFrame).getFormatCache();
			}
			break;
		case 4:
			if (!chart.isSecondaryAxis()) {
				format = ((CodedFormatSpan) plotFrame).getFormatCache();
			} else {
				format = ((CodedFormatRange) plotFrame).getFormatCache();
			}
			break;
		}
		return format;
	}

	/**
	 * Auto-indexed records report getIndex and others getValueIndex; the sheet parameter is not
	 * read.
	 */
	protected int getSeriesIndex(PictureTable sheet, SeriesRecord series) {
		int index = 0;
		if (series.isAutoIndexed()) {
			index = series.getIndex();
		} else {
			index = series.getValueIndex();
		}
		return index;
	}

	/**
	 * When the chart has no format index, this finds the first cell of the first series' value
	 * range and may hand that cell's format to FormatUtil.applyFormat. With auto-indexing, the
	 * sheet is remapped through lookupSheet(0xFFFF) first. A missing first record, sheet, row or
	 * cell ends the search.
	 */
	protected int getSeriesIndexOrSheet(PictureTable sheet, ChartRecord chart,
			int index) {
		int format = 0xFFFF;
		if (sheet != null && chart != null) {
			format = chart.getFormatIndex();
			if (format == 0xFFFF) {
				SeriesRecord record = chart.getSeries(0);
				if(null == record){
					return format;
				}
				if (record.getSheetIndex() >= 0) {
					int sheetIndex = record.getSheetIndex();
					if (chart.isAutoIndex()) {
						sheetIndex = sheet.lookupSheet(0xFFFF);
					}
					if (sheetIndex >= 0) {
						index = sheetIndex;
					}
				}
				Sheet plot = sheet.getSheet(index);
				if (plot != null) {
					int row = record.getFirstRow();
					int col = record.getFirstCol();
					Row line = plot.getRow(row);
					if (line != null) {
						Cell cell = line.getCell(col);
						if (cell != null) {
							int type = cell.getCellType();
							CellFormat content = cell.getFormat();
							if (type != 3) {
								if (content == null) {
									FormatUtil.applyFormat(content);
								}
							} else {
								FormatUtil.applyFormat(content);
							}
						}
					}
				}
			}
		}
		return 0xFFFF;
	}

	/**
	 * Returns without changes when either argument is null, keeping any earlier chart. The fields
	 * are set before loadChart because it and its helpers read this.sheet and this.seriesIndex.
	 */
	public void loadSheet(PictureTable sheet, ChartRecord record,
			int seriesIndex) {
		
		if(null == record || null == sheet){
			return;
		}
		this.sheet = sheet;
		this.seriesIndex = seriesIndex;
		loadChart(record);
	}

}

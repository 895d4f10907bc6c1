/*
 * Serializes one ChartModel as a BIFF chart substream into an OutputStream: the static write
 * method builds a writer, emits every record in a fixed order and returns the byte total. Each
 * record is built at offset 0 of the shared buffer and written at once, and every writer adds its
 * size to bytesWritten, so the buffer only ever holds the latest record. Nested blocks are opened
 * by writeBegin and closed by writeEnd inside the same method, so the nesting follows the call
 * tree. writeDimensions must run before the cell writers, because it sets pointCount, which they
 * use to pad each series with blank cells. Standalone output adds series cell records and leaves
 * out the prefix and units records.
 */
package com.lanrobex.office.excel.save.chart;

import com.lanrobex.office.compound.util.c;
import com.lanrobex.office.eio.hssf.b.aa;
import com.lanrobex.office.eio.hssf.b.ae;
import com.lanrobex.office.eio.hssf.b.ai;
import com.lanrobex.office.eio.hssf.b.t;
import com.lanrobex.office.eio.hssf.record.AIRecord;
import com.lanrobex.office.eio.hssf.record.BOFRecord;
import com.lanrobex.office.eio.hssf.record.BlankRecord;
import com.lanrobex.office.eio.hssf.record.BottomMarginRecord;
import com.lanrobex.office.eio.hssf.record.DimensionsRecord;
import com.lanrobex.office.eio.hssf.record.EOFRecord;
import com.lanrobex.office.eio.hssf.record.FooterRecord;
import com.lanrobex.office.eio.hssf.record.HCenterRecord;
import com.lanrobex.office.eio.hssf.record.HeaderRecord;
import com.lanrobex.office.eio.hssf.record.LeftMarginRecord;
import com.lanrobex.office.eio.hssf.record.NumberRecord;
import com.lanrobex.office.eio.hssf.record.ProtectRecord;
import com.lanrobex.office.eio.hssf.record.RightMarginRecord;
import com.lanrobex.office.eio.hssf.record.SCLRecord;
import com.lanrobex.office.eio.hssf.record.SeriesLineFormatRecord;
import com.lanrobex.office.eio.hssf.record.TopMarginRecord;
import com.lanrobex.office.eio.hssf.record.VCenterRecord;
import com.lanrobex.office.eio.hssf.record.chart.AreaFormatRecord;
import com.lanrobex.office.eio.hssf.record.chart.AxisLineFormatRecord;
import com.lanrobex.office.eio.hssf.record.chart.AxisOptionsRecord;
import com.lanrobex.office.eio.hssf.record.chart.AxisParentRecord;
import com.lanrobex.office.eio.hssf.record.chart.AxisRecord;
import com.lanrobex.office.eio.hssf.record.chart.AxisUsedRecord;
import com.lanrobex.office.eio.hssf.record.chart.BarRecord;
import com.lanrobex.office.eio.hssf.record.chart.BeginRecord;
import com.lanrobex.office.eio.hssf.record.chart.ChartFormatRecord;
import com.lanrobex.office.eio.hssf.record.chart.ChartRecord;
import com.lanrobex.office.eio.hssf.record.chart.DataFormatRecord;
import com.lanrobex.office.eio.hssf.record.chart.DefaultDataLabelTextPropertiesRecord;
import com.lanrobex.office.eio.hssf.record.chart.EndRecord;
import com.lanrobex.office.eio.hssf.record.chart.FontIndexRecord;
import com.lanrobex.office.eio.hssf.record.chart.FrameRecord;
import com.lanrobex.office.eio.hssf.record.chart.LegendRecord;
import com.lanrobex.office.eio.hssf.record.chart.LineFormatRecord;
import com.lanrobex.office.eio.hssf.record.chart.ObjectLinkRecord;
import com.lanrobex.office.eio.hssf.record.chart.PlotGrowthRecord;
import com.lanrobex.office.eio.hssf.record.chart.SeriesRecord;
import com.lanrobex.office.eio.hssf.record.chart.SeriesTextRecord;
import com.lanrobex.office.eio.hssf.record.chart.TextRecord;
import com.lanrobex.office.eio.hssf.record.chart.TickRecord;
import com.lanrobex.office.eio.hssf.record.chart.UnitsRecord;
import com.lanrobex.office.eio.hssf.record.chart.ValueRangeRecord;
import com.lanrobex.office.eio.hssf.util.a;
import com.lanrobex.office.excel.chart.ChartModel;
import com.lanrobex.office.excel.chart.ChartSeries;
import com.lanrobex.olewriter.ByteArrayUtils;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Holds the write state for one chart; instances come only from the static write method and are
 * used for a single pass.
 */
public class ChartWriter {
    /**
     * Position of this chart among count charts; together with count it is used only to decide
     * whether BOF and EOF are skipped.
     */
    private int index;
    private int count;
    /**
     * True adds the series cell records and drops the prefix and units records; see writeBof for
     * the BOF/EOF skip rule.
     */
    private boolean standalone = false;
    /**
     * Running total of bytes sent to output, returned by write; every record writer must add its
     * size here or the total comes out short.
     */
    private int bytesWritten = 0;
    /**
     * Queried for every model-dependent value; it also writes its own prefix, sheet property and
     * range records straight to output, returning their sizes.
     */
    private ChartModel chart = null;
    private OutputStream output = null;
    /**
     * Scratch space shared by every record: each one is serialized at offset 0 and written at
     * once, so it must hold at least 0x26 bytes (the print setup record) and anything the record
     * classes or the model put in it.
     */
    private byte[] buffer = null;
    /**
     * Longest series row count, set by writeDimensions; the cell writers pad each series with
     * blanks up to it, so it stays 0 until writeDimensions has run.
     */
    private int pointCount = 0;
    /**
     * Workbook used for sheet lookups, for index mapping through i() and for the second color
     * value derived through n().
     */
    private ai workbook = null;
    /**
     * Fallback point colors used by pickColor when a series has no colors of its own; they are
     * cycled, then shaded for indexes past the end of the array.
     */
    protected int[] palette = { -12555876, -6405826, -8414648, -9875067, -12808797, -3376328 };

    private TempDirectory tempStore;

    /**
     * Only stores references; nothing is written until writeChartRecords runs.
     */
    private ChartWriter(int index, int count, ai workbook, ChartModel chart, OutputStream output, byte[] buffer, boolean standalone, TempDirectory td) {
        this.chart = chart;
        this.output = output;
        this.standalone = standalone;
        this.buffer = buffer;
        this.workbook = workbook;
        this.index = index;
        this.count = count;
        this.tempStore = td;
    }

    /**
     * Writes an AI record that links a series part (0 - name, 1 - categories, 2 - values, 3 - bubble sizes)
     * to its cell reference, if there is one.
     */
    private void writeAiRecord(byte anId, byte linkedType, a formula) throws IOException {

        // refs stays null and len stays 0 when there is no formula, which gives a record with no
        // reference bytes.
        byte[] refs = null;
        int len = 0;
        byte rType = linkedType;
        if (formula != null) {
            // calculate length and fill array
            int lookedUp = findPaletteIndex(formula.m());
            if (lookedUp < 0) {
                lookedUp = formula.m();
            }
            // s() selects the single-cell layout, which uses i() and h(); otherwise the area
            // layout also writes k() and j() after each of them.
            if (formula.s()) {
                // single cell
                if (lookedUp != -1) {
                    // with sheet index
                    refs = new byte[7];
                    // Layout is one token byte, then a 16-bit sheet index, then two 16-bit values,
                    // giving 1 + 3 * 2 = 7 bytes.
                    refs[0] = (byte) 0x3a;
                    ByteArrayUtils.putShort(refs, 1, (short) lookedUp);
                    ByteArrayUtils.putShort(refs, 3, (short) formula.i());
                    ByteArrayUtils.putShort(refs, 5, (short) formula.h());
                    len = 0x07;
                } else {
                    // without sheet index
                    refs = new byte[5];
                    // Without the sheet index the token byte is followed by only two 16-bit
                    // values: 1 + 2 * 2 = 5 bytes.
                    refs[0] = (byte) 0x24;
                    ByteArrayUtils.putShort(refs, 1, (short) formula.i());
                    ByteArrayUtils.putShort(refs, 3, (short) formula.h());
                    len = 0x05;
                }
            } else {
                // cell area
                if (lookedUp != -1) {
                    // with sheet index
                    refs = new byte[0x0b];
                    // Area with sheet index: token, then index, i(), k(), h() and j() as 16-bit
                    // values, giving 1 + 5 * 2 = 11 bytes.
                    refs[0] = (byte) 0x3b;
                    ByteArrayUtils.putShort(refs, 1, (short) lookedUp);
                    ByteArrayUtils.putShort(refs, 0x03, (short) formula.i());
                    ByteArrayUtils.putShort(refs, 0x05, (short) formula.k());
                    ByteArrayUtils.putShort(refs, 0x07, (short) formula.h());
                    ByteArrayUtils.putShort(refs, 0x09, (short) formula.j());
                    len = 0x0b;
                } else {
                    // Area without sheet index: 1 + 4 * 2 = 9 bytes, with i(), k(), h() and j() at
                    // offsets 1, 3, 5 and 7.
                    len = 0x09;
                    refs = new byte[len];
                    refs[0] = (byte) 0x25;
                    ByteArrayUtils.putShort(refs, 1, (short) formula.i());
                    ByteArrayUtils.putShort(refs, 0x03, (short) formula.k());
                    ByteArrayUtils.putShort(refs, 0x05, (short) formula.h());
                    ByteArrayUtils.putShort(refs, 0x07, (short) formula.j());
                }
            }
        } else {
            // With no formula, linkedType is ignored: the values link (id 2) is written with type
            // 0 and every other id with type 1.
            if (anId == 2) {
                rType = 0;
            } else {
                rType = 1;
            }
        }

        // len equals refs.length in every branch above, and both are 0 or null together when there
        // is no formula.
        AIRecord ai = new AIRecord(anId, rType, len, refs);
        // The record serializes itself at offset 0 of the shared buffer and returns its length;
        // that length is both written and counted.
        int bytes = ai.a(0, buffer);
        output.write(buffer, 0, bytes);
        bytesWritten += bytes;
    }

    /**
     * Writes an area format record.
     */
    private void writeAreaFormat(int fillColor, int lineColor) throws IOException {
        // Colors reach the record through bgrToRgb, which swaps the outer bytes. The two other
        // values come from workbook.n() given the unswapped bytes, top byte first.
        AreaFormatRecord area = new AreaFormatRecord();

        // fill color RGB
        area.a(bgrToRgb(fillColor));
        // line color RGB
        area.b(bgrToRgb(lineColor));
        area.a((short) 0x01);
        t table = workbook.n();
        // The fill value comes from workbook.n().b(...) with the color split into bits 16-23, 8-15
        // and 0-7; for example, 0x00336699 passes 0x33, 0x66 and 0x99.
        area.b(table.b((byte) ((fillColor & 0xFF0000) >> 0x10), (byte) ((fillColor & 0xFF00) >> 0x08), (byte) (fillColor & 0xFF)).a());
        area.a(false);
        // Same derivation for the line color; 0xffffffff, which every caller in this writer passes
        // for the line, gives 0xFF for all three bytes.
        area.c(table.b((byte) ((lineColor & 0xFF0000) >> 0x10), (byte) ((lineColor & 0xFF00) >> 0x08), (byte) (lineColor & 0xFF)).a());

        int aBytes = area.a(0, buffer);
        output.write(buffer, 0, aBytes);
        bytesWritten += aBytes;
    }

    /**
     * Writes the 0x101a chart type record with the stacking flags of the chart.
     */
    private void writeSeriesStyle() throws IOException {
        // Hand-built record: 16-bit id, 16-bit payload length 2, then one 16-bit flags value, 6
        // bytes in all.
        ByteArrayUtils.putShort(buffer, 0, (short) 0x101a);
        ByteArrayUtils.putShort(buffer, 2, (short) 2);

        com.lanrobex.office.compound.util.b firstBit = c.a(1);
        com.lanrobex.office.compound.util.b secondBit = c.a(2);

        // Flags start at 0 and pass through the helpers from c.a(1), c.a(2) and c.a(4), innermost
        // first, with isStacked, isPercentStacked and false; writeLineChartType builds the same
        // value but starts from 8.
        short data = c.a(4).a(secondBit.a(firstBit.a((short) 0, chart.isStacked()), chart.isPercentStacked()), false);
        ByteArrayUtils.putShort(buffer, 4, data);
        output.write(buffer, 0, 6);
        bytesWritten += 6;
    }

    /**
     * Every option value is fixed; nothing here depends on the chart model.
     */
    private void writeAxisOptions() throws IOException {
        AxisOptionsRecord ao = new AxisOptionsRecord();
        ao.a((short) 0);
        ao.b((short) 0);
        ao.c((short) 1);
        ao.d((short) 0);
        ao.e((short) 0x01);
        ao.f(true);
        ao.g(true);
        ao.h(true);
        ao.c(true);
        ao.b(true);
        ao.a(true);
        ao.d(true);
        ao.e(false);

        int aBytes = ao.a(0, buffer);
        output.write(buffer, 0, aBytes);
        bytesWritten += aBytes;
    }

    /**
     * Axes group: axis parent, plot position, the category and value axes with their titles unless it's a pie,
     * then the plot group.
     */
    private void writeAxesGroup() throws IOException {
        // The axis parent record comes before the Begin that the final writeEnd closes; for type
        // 3, only the position and the plot group go inside that block.
        writeAxisParent();
        writeBegin();
        writeAxisPosition();
        // Type 3 is the pie case (it gets the 0x1019 chart type record) and writes no category
        // axis, value axis or axis titles.
        if (chart.getType() != 3) {
            writeCategoryAxis();
            writeValueAxis();
            writeCategoryAxisTitle();
            writeValueAxisTitle();
        }

        writePlotGroup();
        // end
        writeEnd();
    }

    /**
     * aType selects which line the next line record describes; every caller writes a
     * writeSeriesLine straight after this.
     */
    private void writeAxisLineFormat(short aType) throws IOException {
        AxisLineFormatRecord alf = new AxisLineFormatRecord();
        alf.a(aType);
        int aBytes = alf.a(0, buffer);
        output.write(buffer, 0, aBytes);
        bytesWritten += aBytes;
    }

    /**
     * Placement of the axis parent uses fixed values only; the chart's own bounds are not
     * consulted.
     */
    private void writeAxisParent() throws IOException {
        AxisParentRecord ap = new AxisParentRecord();
        ap.a((short) 0);
        final int yPt = 90;
        final int cxPt = 750;
        ap.a(yPt);
        ap.b(cxPt);

        final int cyPt = 3210;
        final int cxPlot = 3050;
        ap.c(cyPt);
        ap.d(cxPlot);

        int aBytes = ap.a(0, buffer);
        output.write(buffer, 0, aBytes);
        bytesWritten += aBytes;
    }

    private void writeAxisPosition() throws IOException {
        writeChartSize((short) 0x02, (short) 0x5a, (short) 2000, (short) 3000, (short) 8000);
    }

    /**
     * Callers pass 0 for the category axis and 1 for the value axis.
     */
    private void writeAxis(short axType) throws IOException {
        AxisRecord ar = new AxisRecord();
        ar.a(axType);

        int aBytes = ar.a(0, buffer);
        output.write(buffer, 0, aBytes);
        bytesWritten += aBytes;
    }

    /**
     * @throws IOException
     *             writes axis usage flag
     */
    private void writeAxisUsed() throws IOException {
        AxisUsedRecord au = new AxisUsedRecord();
        au.a((short) 0x01);
        int aBytes = au.a(0, buffer);
        output.write(buffer, 0, aBytes);
        bytesWritten += aBytes;
    }

    /**
     * Skipped for a standalone chart that is the last one or the only one.
     */
    private void writeBof() throws IOException {
        // Standalone with count 3: charts 0 and 1 get a BOF and an EOF, while chart 2 gets
        // neither. writeEof uses the same test, which keeps the pair matched.
        if (standalone && (index == count - 1 || count == 1)) {
            return;
        }
        // Write a BOF
        BOFRecord bof = new BOFRecord();
        bof.a(0x0600);
        bof.c(5612);
        bof.d(1997);
        bof.e(65737);
        bof.f(0x306);
        bof.b(32);
        int bofBytes = bof.a(0, buffer);
        output.write(buffer, 0, bofBytes);
        bytesWritten += bofBytes;
    }

    /**
     * Used for type 6 with horiz false, and for every type not handled separately in
     * writeSeriesType with horiz true.
     */
    private void writeBar(boolean horiz) throws IOException {
        BarRecord br = new BarRecord();
        br.a((short) 0);
        br.b((short) 120);
        // Both stacking flags copy the model directly, so a chart that is both stacked and percent
        // stacked gets both flags set.
        if (chart.isStacked()) {
            br.b(true);
        } else {
            br.b(false);
        }
        if (chart.isPercentStacked()) {
            br.c(true);
        } else {
            br.c(false);
        }
        br.a(horiz);
        int brBytes = br.a(0, buffer);
        output.write(buffer, 0, brBytes);
        bytesWritten += brBytes;
    }

    /**
     * Opens a nested block; each caller closes it with writeEnd in the same method, and an
     * unmatched Begin would shift the nesting of every later record.
     */
    private void writeBegin() throws IOException {
        BeginRecord bg = new BeginRecord();
        int bgBytes = bg.a(0, buffer);
        output.write(buffer, 0, bgBytes);
        bytesWritten += bgBytes;
    }

    private void writeChart() throws IOException {

        ChartRecord ch = new ChartRecord();
        float x = chart.getLeft();
        float y = chart.getTop();
        float w = chart.getRight();
        float h = chart.getBottom();

        ch.a(ch.a(x));
        ch.b(ch.a(y));
        // The model gives edges, so width and height are differences: left 10 and right 110 give a
        // width of 100. A right edge left of the left edge gives a negative size.
        ch.c(ch.a(w - x));
        ch.d(ch.a(h - y));

        int chBytes = ch.a(0, buffer);
        output.write(buffer, 0, chBytes);
        bytesWritten += chBytes;
    }

    /**
     * Six-byte record 0x105f with a zero 16-bit payload; written only for 3D charts, inside each
     * data format block.
     */
    private void writeSpacer() throws IOException {
        ByteArrayUtils.putShort(buffer, 0, (short) 0x105f);
        ByteArrayUtils.putShort(buffer, 2, (short) 0x02);
        buffer[0x04] = (byte) 0;
        buffer[0x05] = (byte) 0;
        output.write(buffer, 0, 0x06);
        bytesWritten += 0x06;
    }

    /**
     * Writes a fixed 0x103a record; skipped for pie charts.
     */
    private void writeDataLabelFormat() throws IOException {
        if (chart.getType() != 3) {
            // Total size is 4 header bytes plus a 0x0e payload, which is 0x12; the seven 16-bit
            // values fill offsets 0x04 to 0x11.
            ByteArrayUtils.putShort(buffer, 0, (short) 0x103a);
            // length
            ByteArrayUtils.putShort(buffer, 0x02, (short) 0x0e);
            ByteArrayUtils.putShort(buffer, 0x04, (short) 0x14);
            ByteArrayUtils.putShort(buffer, 0x06, (short) 0x0f);
            ByteArrayUtils.putShort(buffer, 0x08, (short) 0x1e);
            ByteArrayUtils.putShort(buffer, 0x0a, (short) 0x34);
            ByteArrayUtils.putShort(buffer, 0x0c, (short) 0x64);
            ByteArrayUtils.putShort(buffer, 0x0e, (short) 0x96);
            ByteArrayUtils.putShort(buffer, 0x10, (short) 0x12);
            output.write(buffer, 0, 0x12);
            bytesWritten += 0x12;
        }
    }

    /**
     * A chart format record, then a Begin/End block holding the chart type, the legend and the
     * label pair linked to object id 4.
     */
    private void writePlotGroup() throws IOException {
        writeChartFormat();
        writeBegin();
        writeSeriesType();
        writeLegend();
        writeLabelPair((short) 4);
        writeEnd();
    }

    private void writeChartFormat() throws IOException {
        ChartFormatRecord cf = new ChartFormatRecord();
        // Only type 3 sets this flag; every other type keeps the record's defaults.
        if (chart.getType() == 3) {
            cf.a(true);
        }
        final int cfBytes = cf.a(0, buffer);
        output.write(buffer, 0, cfBytes);
        bytesWritten += cfBytes;
    }

    private void writeChartBody() throws IOException {
        // Prefix records and the units record appear only in non-standalone output; the model
        // writes the prefix straight to output and returns its byte count.
        if (!standalone) {
            if (chart.hasPrefixRecords()) {
                bytesWritten += chart.writePrefixRecords(output, buffer);
            }
            writeUnits();
        }
        // chart rect
        writeChart();
        // begin
        writeBegin();
        writeScale();
        writePlotGrowth();
        writeSeriesGroup();
        // Type 3 writes only its first series, matching writeDimensions and writeChartRecords;
        // other types write every series, each with its position as the index. With zero series,
        // nothing is written here.
        if (chart.getType() != 3) {
            for (int i = 0; i < chart.getSeriesCount(); i++) {
                writeSeries(chart.getSeries(i), i);
            }
        } else {
            if (chart.getSeriesCount() > 0) {
                writeSeries(chart.getSeries(0), 0);
            }
        }
        // After the series the order is fixed: sheet properties, axis entries, axis used, axes
        // group, then the optional title.
        writeSheetProperties();
        writeAxisEntries();
        writeAxisUsed();
        writeAxesGroup();
        writeChartTitle();
        // end of chart
        writeEnd();
    }

    // chart type record of the plot group
    private void writeSeriesType() throws IOException {
        // Type to chart record: 0 gives 0x1018, 3 gives 0x1019, 5 gives 0x101a, 6 gives a bar with
        // horiz false, and any other type a bar with horiz true.
        switch (chart.getType()) {
        case 0:
            writeLineChartType();
            break;
        case 3:
            writePieChartType();
            break;
        case 5:
            writeSeriesStyle();
            break;
        case 6:
            writeBar(false);
            break;
        default:
            writeBar(true);
            break;
        }
        // The 0x1022 record follows the chart type record for every type; writeDataLabelFormat
        // itself skips the 3D record for type 3.
        writeFlags();
        if (chart.is3D()) {
            writeDataLabelFormat();
        }
    }

    private void writeFlags() throws IOException {
        // Payload 0x0a holds two zero 32-bit values, then 0x0f, so 4 + 10 = 14 bytes are written.
        ByteArrayUtils.putShort(buffer, 0, (short) 0x1022);
        ByteArrayUtils.putShort(buffer, 0x02, (short) 0x0a);
        ByteArrayUtils.putInt(buffer, 0x04, 0);
        ByteArrayUtils.putInt(buffer, 0x08, 0);
        ByteArrayUtils.putShort(buffer, 0x0c, (short) 0x0f);
        output.write(buffer, 0, 0x0e);
        bytesWritten += 0x0e;
    }

    private void writeSeriesPoints(ChartSeries chModel) throws IOException {
        // 0xffff marks the series-wide data format, which is written before any per-point formats.
        writeDataFormat((short) 0xffff);
        // write begin
        writeBegin();
        if (chart.is3D()) {
            writeSpacer();
        }
        if (chModel != null) {
            // Series-level line and area records are written only for a type 3 series that is not
            // auto-formatted; a null series skips them but still gets the wrapper records.
            if (chart.getType() == 3 && !chModel.isAutoFormat()) {
                writeSeriesLine(chModel.getLineColor());
                writeAreaFormat(chModel.getFillColor(), 0xffffffff);
            }
        }

        if (chart.getType() == 3) {
            writePieFormat();
        }
        // write end
        writeEnd();

        if (chart.getType() == 3) {
            // one data format per pie slice
            int nLabels = (chModel.getEndRow() - chModel.getStartRow() + 1) * (chModel.getEndColumn() - chModel.getStartColumn() + 1);
            for (int formatIdx = 0; formatIdx < nLabels; formatIdx++) {
                writeDataFormat((short) formatIdx);
                // write begin
                writeBegin();
                if (chart.is3D()) {
                    writeSpacer();
                }
                // Auto-formatted series get only the pie format in each block. Otherwise pickColor
                // gives one color for both the slice line and the fill; for example, index 8 with
                // six colors uses color 2 shaded by 1.
                if (!chModel.isAutoFormat()) {
                    int pIdx = pickColor(formatIdx, chModel);
                    writeSeriesLine(pIdx);
                    writeAreaFormat(pIdx, 0xffffffff);
                }
                writePieFormat();
                // write end
                writeEnd();
            }
        }
    }

    /**
     * idx is a point index, or 0xffff for the whole series; the second field is 0 in every call.
     */
    private void writeDataFormat(short idx) throws IOException {
        DataFormatRecord df = new DataFormatRecord();
        df.a(idx);
        df.b((short) 0);
        int dfBytes = df.a(0, buffer);
        output.write(buffer, 0, dfBytes);
        bytesWritten += dfBytes;
    }

    /**
     * Page records go out in a fixed order before the chart body. All of them use default content
     * except the four margins, which are set to 2.0.
     */
    private void writePageSetup() throws IOException {
        //
        // header, footer, centering, margins, print setup and protection
        //

        HeaderRecord hr = new HeaderRecord();
        int hrBytes = hr.a(0, buffer);
        output.write(buffer, 0, hrBytes);
        bytesWritten += hrBytes;

        FooterRecord fr = new FooterRecord();
        int frBytes = fr.a(0, buffer);
        output.write(buffer, 0, frBytes);
        bytesWritten += frBytes;

        HCenterRecord hcr = new HCenterRecord();
        int hcrBytes = hcr.a(0, buffer);
        output.write(buffer, 0, hcrBytes);
        bytesWritten += hcrBytes;

        VCenterRecord vcr = new VCenterRecord();
        int vcrBytes = vcr.a(0, buffer);
        output.write(buffer, 0, vcrBytes);
        bytesWritten += vcrBytes;

        LeftMarginRecord lmr = new LeftMarginRecord();
        lmr.a(2.0);

        int lmrBytes = lmr.a(0, buffer);
        output.write(buffer, 0, lmrBytes);
        bytesWritten += lmrBytes;

        RightMarginRecord rmr = new RightMarginRecord();
        rmr.a(2.0);

        int rmrBytes = rmr.a(0, buffer);
        output.write(buffer, 0, rmrBytes);
        bytesWritten += rmrBytes;

        TopMarginRecord tmr = new TopMarginRecord();
        tmr.a(2.0);

        int tmrBytes = tmr.a(0, buffer);
        output.write(buffer, 0, tmrBytes);
        bytesWritten += tmrBytes;

        BottomMarginRecord bmr = new BottomMarginRecord();
        bmr.a(2.0);

        int bmrBytes = bmr.a(0, buffer);
        output.write(buffer, 0, bmrBytes);
        bytesWritten += bmrBytes;

        // Print setup and print size sit between the margins and the protect record.
        writePrintSetup();
        writePrintSize();

        ProtectRecord pr = new ProtectRecord();
        int prBytes = pr.a(0, buffer);
        output.write(buffer, 0, prBytes);
        bytesWritten += prBytes;
    }

    private void writeAxisEntries() throws IOException {
        // Default label properties for ids 2 and 3, each followed by its own unlinked text block.
        writeDefaultLabelProps((short) 0x02);
        writeTextBlock();
        writeDefaultLabelProps((short) 0x03);
        writeTextBlock();
    }

    /**
     * Text properties, then a Begin block with a zeroed position, font index 0 and an AI record
     * with no reference, which writeAiRecord turns into type 1.
     */
    private void writeTextBlock() throws IOException {
        writeLabelTextProperties();
        writeBegin();
        writeChartSize((short) 2, (short) 0, (short) 0, (short) 0, (short) 0);
        writeFontIndex();
        writeAiRecord((byte) 0, (byte) 1, null);
        // END
        writeEnd();
    }

    /**
     * Same as writeTextBlock, plus an object link carrying objNm before the End.
     */
    private void writeLinkedTextBlock(short objNm) throws IOException {
        writeLabelTextProperties();
        writeBegin();
        // WRITE CHART SIZE
        writeChartSize((short) 2, (short) 0, (short) 0, (short) 0, (short) 0);
        writeFontIndex();
        writeAiRecord((byte) 0, (byte) 1, null);
        writeObjectLink(objNm);
        // END
        writeEnd();
    }

    private void writeDefaultLabelProps(short idasCodename) throws IOException {
        DefaultDataLabelTextPropertiesRecord dl = new DefaultDataLabelTextPropertiesRecord();
        dl.a(idasCodename);
        int dlBytes = dl.a(0, buffer);
        output.write(buffer, 0, dlBytes);
        bytesWritten += dlBytes;
    }

    /**
     * Label ids 0 and 1 each get a text block linked to the same object id.
     */
    private void writeLabelPair(short objNm) throws IOException {
        writeDefaultLabelProps((short) 0);
        writeLinkedTextBlock(objNm);

        writeDefaultLabelProps((short) 1);
        writeLinkedTextBlock(objNm);

    }

    private void writeDimensions() throws IOException {

        // rows span the longest series; a pie chart uses only its first series
        DimensionsRecord dr = new DimensionsRecord();

        // Type 3 counts only one series because only its first series is written; a type 3 chart
        // with 4 series gets a count of 1.
        int nSeries = chart.getSeriesCount();
        if (chart.getType() == 3 && nSeries > 1) {
            nSeries = 1;
        }
        short nS = (short) nSeries;
        int newRows = 0;
        // Row extent is the largest getRowCount over the non-null series: counts 5, 8 and 3 give
        // 8, and no series gives 0.
        for (int i = 0; i < nSeries; i++) {
            ChartSeries ser = chart.getSeries(i);
            if (ser != null) {
                // find max number of rows
                int nRows = ser.getRowCount();
                if (newRows < nRows) {
                    newRows = nRows;
                }
            }
        }
        dr.a(0);
        dr.b(newRows);
        dr.a((short) 0);
        dr.b(nS);

        // Saved for the cell writers, which run later in writeChartRecords and pad shorter series
        // with blank cells up to this count.
        pointCount = newRows;
        int dBytes = dr.a(0, buffer);
        output.write(buffer, 0, dBytes);
        bytesWritten += dBytes;
    }

    private void writeEof() throws IOException {
        // Mirrors writeBof, so a chart written without a BOF also gets no EOF.
        if (standalone && (index == count - 1 || count == 1)) {
            return;
        }

        // Write an EOF
        EOFRecord eof = new EOFRecord();
        int eofBytes = eof.a(0, buffer);
        output.write(buffer, 0, eofBytes);
        bytesWritten += eofBytes;
    }

    /**
     * Closes the most recent writeBegin; Begin and End calls must pair up within each method.
     */
    private void writeEnd() throws IOException {
        EndRecord e = new EndRecord();
        int aBytes = e.a(0, buffer);
        output.write(buffer, 0, aBytes);
        bytesWritten += aBytes;
    }

    private void writeFontIndex() throws IOException {
        FontIndexRecord fi = new FontIndexRecord();
        // Every text block in this writer uses font index 0.
        fi.a((short) 0);
        int aBytes = fi.a(0, buffer);
        output.write(buffer, 0, aBytes);
        bytesWritten += aBytes;
    }

    private void writeSeriesGroup() throws IOException {
        // A frame, followed by a block holding the frame's line (0xffffffff) and the chart area
        // color as its fill.
        writeFrame();
        // begin
        writeBegin();
        writeLineFormat(0xffffffff);
        writeAreaFormat(chart.getAreaColor(), 0xffffffff);
        // end
        writeEnd();
    }

    private void writeFrame() throws IOException {
        FrameRecord frame = new FrameRecord();
        frame.a(true);
        int aBytes = frame.a(0, buffer);
        output.write(buffer, 0, aBytes);
        bytesWritten += aBytes;
    }

    /**
     * Scales each channel by 82/100 with integer truncation and forces the top byte to 0xFF:
     * 0x00C8C8C8 becomes 0xFFA4A4A4, since 200 * 82 / 100 = 164. The input's top byte is dropped.
     */
    private int dimColor(int rgb) {
        int a = 0xFF;
        int r = ((rgb & 0xFF0000) >> 0x10) * 0x52 / 100;
        int g = ((rgb & 0x00FF00) >> 0x08) * 0x52 / 100;
        int b = (rgb & 0xFF) * 0x52 / 100;
        return (a << 0x18) | ((r & 0xFF) << 0x10) | ((g & 0xFF) << 0x08) | (b & 0xFF);
    }

    private void writeLegend() throws IOException {
        // Legend record, then a Begin block with the position, the legend text and a framed
        // sub-block using the chart line and area colors; both blocks close here.
        writeLegendRecord();
        writeBegin();

        writeChartSize((short) 5, (short) 3700, (short) 2000, (short) 80, (short) 25);
        writeLegendText();

        writeFrame();
        writeBegin();
        writeSeriesLine(chart.getLineColor());
        writeAreaFormat(chart.getAreaColor(), 0xffffffff);
        writeEnd();

        writeEnd();
    }

    private void writeLegendRecord() throws IOException {
        // All legend flags and placement values are fixed; nothing is taken from the model.
        LegendRecord lr = new LegendRecord();
        lr.a(true);
        lr.b(true);
        lr.c(true);
        lr.d(true);
        lr.e(true);
        lr.b((byte) 0x01);
        lr.a((byte) 7);
        lr.a(3090);
        lr.b(1000);
        lr.c(900);
        lr.d(2000);
        int aBytes = lr.a(0, buffer);
        output.write(buffer, 0, aBytes);
        bytesWritten += aBytes;

    }

    /**
     * Like writeTextBlock, but with legend text properties and no object link.
     */
    private void writeLegendText() throws IOException {
        writeLegendTextProperties();
        writeBegin();
        writeChartSize((short) 2, (short) 0, (short) 0, (short) 0, (short) 0);
        writeFontIndex();
        writeAiRecord((byte) 0, (byte) 1, null);
        // END
        writeEnd();
    }

    /**
     * Writes the 0x1018 chart type record with the stacking flags of the chart.
     */
    private void writeLineChartType() throws IOException {
        // Six bytes: id 0x1018, payload length 2, then the flags value.
        ByteArrayUtils.putShort(buffer, 0, (short) 0x1018);
        ByteArrayUtils.putShort(buffer, 0x02, (short) 0x02);

        com.lanrobex.office.compound.util.b firstBit = c.a(1);
        com.lanrobex.office.compound.util.b secondBit = c.a(2);

        // Same flag build as writeSeriesStyle, but starting from 8 instead of 0.
        short data = c.a(4).a(secondBit.a(firstBit.a((short) 8, chart.isStacked()), chart.isPercentStacked()), false);
        ByteArrayUtils.putShort(buffer, 0x04, data);

        output.write(buffer, 0, 0x06);
        bytesWritten += 0x06;
    }

    /**
     * Only writeSeriesGroup calls this, with 0xffffffff, so the swapped color is 0x00ffffff.
     */
    private void writeLineFormat(int color) throws IOException {
        LineFormatRecord lfr = new LineFormatRecord();
        lfr.a(bgrToRgb(color));
        lfr.a((short) 0);
        lfr.b(workbook.n().b((byte) ((color & 0xFF0000) >> 0x10), (byte) ((color & 0x00FF00) >> 0x08), (byte) (color & 0xFF)).a());
        lfr.a(false);
        int bytes = lfr.a(0, buffer);
        output.write(buffer, 0, bytes);
        bytesWritten += bytes;
    }

    /**
     * writeChartTitle passes 1, writeValueAxisTitle 2, writeCategoryAxisTitle 3 and writePlotGroup
     * 4.
     */
    private void writeObjectLink(short oNm) throws IOException {
        ObjectLinkRecord olr = new ObjectLinkRecord();
        olr.a(oNm);
        olr.b((short) 0);
        olr.c((short) 0);
        int bytes = olr.a(0, buffer);
        output.write(buffer, 0, bytes);
        bytesWritten += bytes;
    }

    /**
     * Writes the 0x100b record with a zero value.
     */
    private void writePieFormat() throws IOException {
        // Written inside every type 3 data format block, both the series-wide one and each
        // per-point one.
        ByteArrayUtils.putShort(buffer, 0, (short) 0x100b);
        ByteArrayUtils.putShort(buffer, 0x02, (short) 0x02);
        ByteArrayUtils.putShort(buffer, 0x04, (short) 0x00);
        output.write(buffer, 0, 0x06);
        bytesWritten += 0x06;
    }

    /**
     * Writes the 0x1019 chart type record used for pie charts.
     */
    private void writePieChartType() throws IOException {
        // Payload 6: two zero 16-bit values, then the flags at offset 8, for 10 bytes in all.
        ByteArrayUtils.putShort(buffer, 0, (short) 0x1019);
        ByteArrayUtils.putShort(buffer, 0x02, (short) 0x06);
        ByteArrayUtils.putShort(buffer, 0x04, (short) 0x00);
        ByteArrayUtils.putShort(buffer, 0x06, (short) 0x00);
        com.lanrobex.office.compound.util.b firstBit = c.a(1);
        com.lanrobex.office.compound.util.b secondBit = c.a(2);

        short data0 = firstBit.a((short) 0, false);
        // The c.a(1) helper gets false; the c.a(2) helper gets false for 3D charts and true
        // otherwise, so 2D and 3D differ only in that one value.
        short data = chart.is3D() ? secondBit.a(data0, false) : secondBit.a(data0, true);

        ByteArrayUtils.putShort(buffer, 0x08, data);
        output.write(buffer, 0, 0x0a);
        bytesWritten += 0x0a;
    }

    private void writePlotGrowth() throws IOException {
        PlotGrowthRecord plotGrowth = new PlotGrowthRecord();
        plotGrowth.a(0x00010000);
        plotGrowth.b(0x00010000);
        int bytes = plotGrowth.a(0, buffer);
        output.write(buffer, 0, bytes);
        bytesWritten += bytes;
    }

    /**
     * Writes a position record (0x104f).
     */
    private void writeChartSize(short how, short angle, short x, short y, short c) throws IOException {

        // 24 bytes: a 4-byte header with length 0x14, then how, a fixed 2, and then angle, x, y
        // and c, each stored in the low half of a 32-bit slot whose high half is zero. For
        // example, writeTitlePosition passes 2, 0, 0, 4000, 350.
        ByteArrayUtils.putShort(buffer, 0, (short) 0x104f);
        ByteArrayUtils.putShort(buffer, 0x02, (short) 0x0014);
        ByteArrayUtils.putShort(buffer, 0x04, how);
        ByteArrayUtils.putShort(buffer, 0x06, (short) 0x02);
        ByteArrayUtils.putShort(buffer, 0x08, angle);
        ByteArrayUtils.putShort(buffer, 0x0a, (short) 0);
        ByteArrayUtils.putShort(buffer, 0x0c, x);
        ByteArrayUtils.putShort(buffer, 0x0e, (short) 0);
        ByteArrayUtils.putShort(buffer, 0x10, y);
        ByteArrayUtils.putShort(buffer, 0x12, (short) 0);
        ByteArrayUtils.putShort(buffer, 0x14, c);
        ByteArrayUtils.putShort(buffer, 0x16, (short) 0);
        output.write(buffer, 0, 0x18);
        bytesWritten += 0x18;
    }

    private void writeTitlePosition() throws IOException {
        // The 4000 and 350 here match the values set in writeChartTitleProperties.
        writeChartSize((short) 2, (short) 0, (short) 0, (short) 4000, (short) 350);
    }

    private void writePrintSize() throws IOException {
        ByteArrayUtils.putShort(buffer, 0x00, (short) 0x0033);
        ByteArrayUtils.putShort(buffer, 0x02, (short) 0x02);
        ByteArrayUtils.putShort(buffer, 0x04, (short) 0x03);
        output.write(buffer, 0, 0x06);
        bytesWritten += 0x06;
    }

    /**
     * @throws IOException
     *             1, 1 meaning 1:1 scale
     */
    private void writeScale() throws IOException {
        SCLRecord scl = new SCLRecord();
        scl.a((short) 1);
        scl.b((short) 1);
        int bytes = scl.a(0, buffer);
        output.write(buffer, 0, bytes);
        bytesWritten += bytes;
    }

    /**
     * Writes a series index record (0x1065).
     */
    private void writeSeriesIndex(short idx) throws IOException {
        // writeChartRecords writes this with 2 and 1 before the cells and with 3 after them.
        ByteArrayUtils.putShort(buffer, 0, (short) 0x1065);
        ByteArrayUtils.putShort(buffer, 0x02, (short) 0x02);
        ByteArrayUtils.putShort(buffer, 0x04, idx);
        output.write(buffer, 0, 0x06);
        bytesWritten += 0x06;
    }

    /**
     * Writes the chart substream and returns the number of bytes written.
     */
    public static int write(int index, int count, ai wb, ChartModel sm, OutputStream outputStream, byte[] arrayBuffer, boolean offlineMode, TempDirectory tempStore)
            throws IOException {
        // index and count only steer the BOF/EOF skip; the returned total includes bytes written
        // by the model's own callbacks.
        final ChartWriter chartWriter = new ChartWriter(index, count, wb, sm, outputStream, arrayBuffer, offlineMode, tempStore);
        chartWriter.writeChartRecords();
        return chartWriter.bytesWritten;
    }

    /**
     * Callers pass the series index first and the point index second. The series index goes to
     * b(short) and the point index to a(int), the same as in writeNumberCell.
     */
    private void writeBlankCell(int col, int row) throws IOException {
        // create blank record object
        BlankRecord br = new BlankRecord();
        br.b((short) col);
        br.a(row);
        br.a((short) 0);
        int brBytes = br.a(0, buffer);
        // render the binary into the output stream
        output.write(buffer, 0, brBytes);
        bytesWritten += brBytes;

    }

    private void writeChartRecords() throws IOException {
        // Fixed order: BOF, page setup, chart body, dimensions, then the cells framed by series
        // index records, then EOF.
        writeBof();
        writePageSetup();
        writeChartBody();
        // dimensions
        writeDimensions();
        // cells
        writeSeriesIndex((short) 2);
        writeSeriesIndex((short) 1);
        // Cells are written only in standalone mode, and for type 3 only for the first series,
        // matching the chart body.
        if (standalone) {
            if (chart.getType() != 3) {
                for (int i = 0; i < chart.getSeriesCount(); i++) {
                    writeSeriesCells(chart.getSeries(i), i);
                }
            } else {
                if (chart.getSeriesCount() > 0) {
                    writeSeriesCells(chart.getSeries(0), 0);
                }
            }
        }

        writeSeriesIndex((short) 3);
        writeEof();
    }

    private void writeSeriesValues(ChartSeries ser, int idx) throws IOException {
        // A null series writes nothing, not even padding.
        if (ser != null) {
            int nVal = ser.getCachedValueCount();
            for (int i = 0; i < nVal; i++) {
                writeNumberCell(idx, i, ser.getCachedValue(i));
            }

            // Pads to pointCount: 3 cached values with a pointCount of 5 give numbers at 0 to 2
            // and blanks at 3 and 4.
            if (pointCount > nVal) {
                for (int i = nVal; i < pointCount; i++) {
                    writeBlankCell(idx, i);
                }
            }
        }
    }

    /**
     * Callers pass the series index as row and the point index as col.
     */
    private void writeNumberCell(int row, int col, double number) throws IOException {
        // create number record object
        NumberRecord nr = new NumberRecord();
        nr.b((short) row);
        nr.a(col);
        nr.a(number);
        // xf index
        nr.a((short) 0);
        int aBytes = nr.a(0, buffer);
        // render the binary into the output stream
        output.write(buffer, 0, aBytes);
        bytesWritten += aBytes;
    }

    private void writeSeriesCells(ChartSeries ser, int idx) throws IOException {

        // Unlinked series use their cached values; linked series read the current cells of the
        // referenced sheet.
        if (!ser.isLinked()) {
            writeSeriesValues(ser, idx);
        } else {
            int sheetIndex = 0;
            // A negative sheet index falls back to sheet 0. Otherwise the index is mapped through
            // workbook.i when the model asks for it, and a negative mapped result also falls back
            // to 0.
            if (ser.getSheetIndex() >= 0) {
                sheetIndex = ser.getSheetIndex();
                if (chart.needsSheetIndexMapping()) {
                    sheetIndex = workbook.i(sheetIndex);
                }
                if (sheetIndex < 0) {
                    sheetIndex = 0;
                }
            }
            ae sht;

            try {
                // A null sheet ends the series with no cells and no padding, while an exception
                // falls back to the cached values.
                sht = workbook.d(sheetIndex);
                if (sht == null) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                writeSeriesValues(ser, idx);
                return;
            }

            // get values
            int startCol = ser.getStartColumn();
            int startRow = ser.getStartRow();
            int endRow = ser.getEndRow();
            int endCol = ser.getEndColumn();
            int totalCol = (endCol - startCol + 1);
            // nVal is the cell count of the range; padding below starts there.
            int nVal = (endCol - startCol + 1) * (endRow - startRow + 1);
            // A range at most one column wide is walked row by row, and a wider range column by
            // column, so points are numbered in column-major order.
            if (totalCol <= 1) {
                // colFactor is 1 for a single column, so rowFactor grows by 1 per row: rows 4 to 6
                // of column 2 give point indexes 0, 1 and 2.
                int colFactor = (endCol - startCol + 1);
                for (int y = startRow, rowFactor = 0; y <= endRow; y++) {
                    for (int x = startCol; x <= endCol; x++, rowFactor += colFactor) {
                        // When sht.b(x) returns null, no cell record is written for that position.
                        aa r = sht.b(x);
                        if (r != null) {
                            com.lanrobex.office.eio.hssf.b.c cell = r.c(y);
                            // A cell that is absent, or whose e() is 3, is written blank; a value
                            // that throws from g() is written as 0.
                            if (cell == null || cell.e() == 3) {
                                writeBlankCell(idx, x - startCol + rowFactor);
                            } else {
                                try {
                                    writeNumberCell(idx, x - startCol + rowFactor, cell.g());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    writeNumberCell(idx, x - startCol + rowFactor, 0);
                                }
                            }
                        }
                    }
                }
            } else {
                // rowFactor is the row count, and colFactor advances by it for each column: rows 1
                // to 3 of columns 0 and 1 give indexes 0, 1, 2 for the first column and 3, 4, 5
                // for the second.
                int rowFactor = (endRow - startRow + 1);
                for (int x = startCol, colFactor = 0; x <= endCol; x++, colFactor += rowFactor) {
                    for (int y = startRow; y <= endRow; y++) {
                        aa r = sht.b(x);
                        if (r != null) {
                            com.lanrobex.office.eio.hssf.b.c cell = r.c(y);
                            if (cell == null || cell.e() == 3) {
                                writeBlankCell(idx, y - startRow + colFactor);
                            } else {
                                try {
                                    writeNumberCell(idx, y - startRow + colFactor, cell.g());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    writeNumberCell(idx, y - startRow + colFactor, 0);
                                }
                            }
                        }
                    }
                }
            }

            // Blanks fill from nVal up to pointCount, so a 4-cell range with a pointCount of 6
            // gets blanks at 4 and 5.
            if (nVal < pointCount) {
                for (int i = nVal; i < pointCount; i++) {
                    writeBlankCell(idx, i);
                }
            }

        }

    }

    /**
     * Writes the 0x1045 record with a zero value.
     */
    private void writeSeriesChartGroup() throws IOException {
        // Six bytes: id 0x1045, payload length 2, value 0; written once per series, after its
        // points.
        ByteArrayUtils.putShort(buffer, 0, (short) 0x1045);
        ByteArrayUtils.putShort(buffer, 0x02, (short) 0x02);
        ByteArrayUtils.putShort(buffer, 0x04, (short) 0);
        output.write(buffer, 0, 0x06);
        bytesWritten += 0x06;
    }

    private void writeSeries(ChartSeries ser, int idx) throws IOException {
        // The series record is followed by a Begin block holding the four AI records (name,
        // categories, values, bubble sizes), the point formats and the 0x1045 record.
        writeSeriesRecord(ser);
        writeBegin();
        String name = ser.getName();
        // With a name, the name AI asks for type 1 and the series text follows; without a name it
        // asks for type 2. Either way, a null name reference becomes type 1 inside writeAiRecord.
        if (name != null) {
            // series text refer to cell
            writeAiRecord((byte) 0, (byte) 1, ser.getNameReference());
            writeSeriesText(name);
        } else {
            // series text refer to cell
            writeAiRecord((byte) 0, (byte) 0x02, ser.getNameReference());
        }
        // categories AI
        writeAiRecord((byte) 0x01, (byte) 0x02, ser.getCategoryReference());
        // values AI
        writeAiRecord((byte) 0x02, (byte) 0x02, ser.getValueReference());
        // bubble size AI
        writeAiRecord((byte) 0x03, (byte) 0x01, null);
        writeSeriesPoints(ser);
        writeSeriesChartGroup();
        // write end
        writeEnd();

    }

    /**
     * Used for series, legend and axis lines; the color goes through bgrToRgb for the record and,
     * unswapped, byte by byte to workbook.n() for the second value.
     */
    private void writeSeriesLine(int color) throws IOException {
        SeriesLineFormatRecord slf = new SeriesLineFormatRecord();
        slf.a(bgrToRgb(color));
        slf.c((short) 0);
        slf.d((short) 0xffff);
        slf.b((short) 0x04);
        slf.a(workbook.n().b((byte) ((color & 0xFF0000) >> 0x10), (byte) ((color & 0x00FF00) >> 0x08), (byte) (color & 0xFF)).a());
        int bytes = slf.a(0, buffer);
        output.write(buffer, 0, bytes);
        bytesWritten += bytes;
    }

    private void writeSeriesRecord(ChartSeries ser) throws IOException {
        SeriesRecord sr = new SeriesRecord();

        sr.e((short) 0x01);
        sr.a((short) 0x01);
        // Category count comes from getCategoryCount and point count from getRowCount; the (short)
        // casts keep only their low 16 bits, and the other fields are fixed.
        sr.c((short) ser.getCategoryCount());
        sr.d((short) ser.getRowCount());
        sr.b((short) 0x01);
        sr.f((short) 0x00);

        int srBytes = sr.a(0, buffer);
        output.write(buffer, 0, srBytes);
        bytesWritten += srBytes;
    }

    private void writeSeriesText(String name) throws IOException {
        // Null or empty text writes nothing, so callers pass optional titles straight in.
        int nameLength = 0;
        if (name != null && name.length() > 0) {
            nameLength = name.length();
        }

        if (name != null && name.length() > 0) {
            // SERIES TEXT RECORD
            SeriesTextRecord ser_text = new SeriesTextRecord();
            ser_text.a(name);
            ser_text.a(0);
            ser_text.b(nameLength);
            ser_text.a((byte) 0x01);
            int serBytes = ser_text.a(0, buffer);
            output.write(buffer, 0, serBytes);
            bytesWritten += serBytes;

        }

    }

    private void writePrintSetup() throws IOException {
        // Record 0xa1 with a 0x22-byte payload, 0x26 bytes in all; it is the largest hand-built
        // record and sets the minimum size of the shared buffer.
        ByteArrayUtils.putShort(buffer, 0x00, (short) 0xa1);
        ByteArrayUtils.putShort(buffer, 0x02, (short) 0x22);
        ByteArrayUtils.putShort(buffer, 0x04, (short) 0);

        ByteArrayUtils.putShort(buffer, 0x06, (short) 100);

        ByteArrayUtils.putShort(buffer, 0x08, (short) 0x01);
        ByteArrayUtils.putShort(buffer, 0x0a, (short) 0x01);
        ByteArrayUtils.putShort(buffer, 0x0c, (short) 0x01);
        ByteArrayUtils.putShort(buffer, 0x0e, (short) 0x04);
        ByteArrayUtils.putShort(buffer, 0x10, (short) 0);

        ByteArrayUtils.putShort(buffer, 0x12, (short) 0x488);
        ByteArrayUtils.putInt(buffer, 0x14, 0);
        ByteArrayUtils.putInt(buffer, 0x18, 0x3fe00000);
        ByteArrayUtils.putInt(buffer, 0x1c, 0);
        ByteArrayUtils.putInt(buffer, 0x20, 0x3FE00000);
        ByteArrayUtils.putShort(buffer, 0x24, (short) 0x01);

        output.write(buffer, 0, 0x26);
        bytesWritten += 0x26;
    }

    /**
     * Adds s to each of the low three channels modulo 256 and sets the top byte to 0xFF:
     * 0x00102030 with s of 2 gives 0xFF122232, and a channel of 0xFF plus 1 wraps to 0x00.
     */
    private int shadeColor(int c, int s) {
        return ((((((c & 0xFF0000) >> 0x10) + s) & 0xFF | 0xFF00) << 8 | ((((c & 0x00FF00) >> 0x08) + s) & 0xFF)) << 8) | ((c & 0x0000FF) + s & 0xFF);
    }

    /**
     * Writes the sheet properties of the chart, or a default 0x1044 record when the chart supplies none.
     */
    private void writeSheetProperties() throws IOException {
        // The model writes its own record straight to output and returns its size. A result of 0
        // or less means it supplied none, so the default 8-byte 0x1044 record is written instead.
        int len = chart.writeSheetProperties(output, buffer);
        if (len <= 0) {
            ByteArrayUtils.putShort(buffer, 0x00, (short) 0x1044);
            ByteArrayUtils.putShort(buffer, 0x02, (short) 0x04);
            ByteArrayUtils.putShort(buffer, 0x04, (short) 0);
            ByteArrayUtils.putShort(buffer, 0x06, (short) 1);
            output.write(buffer, 0, 0x08);
            bytesWritten += 0x08;
        } else {
            bytesWritten += len;
        }
    }

    private void writeLabelTextProperties() throws IOException {
        // The four placement values are 0 here, while the title and axis title variants below set
        // fixed non-zero ones.
        TextRecord tr = new TextRecord();
        int c = chart.getTextColor();
        tr.a(bgrToRgb(c));
        tr.a((byte) 2);
        tr.b((byte) 2);
        tr.b(0);
        tr.c(0);
        tr.d(0);
        tr.e(0);
        tr.c((short) 0);
        tr.a((short) 1);
        tr.a(false);
        tr.b(false);
        tr.c(true);
        tr.d(true);
        tr.e(true);

        // The second color value comes from workbook.n() with the text color's three bytes, top
        // byte first, as in the other text writers.
        tr.b(workbook.n().b((byte) ((c & 0xFF0000) >> 0x10), (byte) ((c & 0x00FF00) >> 0x08), (byte) (c & 0xFF)).a());

        int bytes = tr.a(0, buffer);
        output.write(buffer, 0, bytes);
        bytesWritten += bytes;
    }

    private void writeLegendTextProperties() throws IOException {
        TextRecord tr = new TextRecord();
        int c = chart.getTextColor();
        tr.a(bgrToRgb(c));
        // Differs from writeLabelTextProperties in the first byte value (1 instead of 2) and in
        // setting fewer flags.
        tr.a((byte) 1);
        tr.b((byte) 2);
        tr.b(0);
        tr.c(0);
        tr.d(0);
        tr.e(0);
        tr.c((short) 0);
        tr.a((short) 1);
        tr.a(false);
        tr.b(true);

        tr.b(workbook.n().b((byte) ((c & 0xFF0000) >> 0x10), (byte) ((c & 0x00FF00) >> 0x08), (byte) (c & 0xFF)).a());

        int bytes = tr.a(0, buffer);
        output.write(buffer, 0, bytes);
        bytesWritten += bytes;
    }

    private void writeCategoryAxisTitleProperties() throws IOException {
        TextRecord tr = new TextRecord();
        int c = chart.getTextColor();
        tr.a(bgrToRgb(c));
        tr.a((byte) 2);
        tr.b((byte) 2);
        // Fixed placement values 1500, 3400, 500, 500; the value axis title uses 50, 1500, 500,
        // 500 instead.
        tr.b(1500);
        tr.c(3400);
        tr.d(500);
        tr.e(500);
        tr.c((short) 0);
        tr.a((short) 1);
        tr.b(workbook.n().b((byte) ((c & 0xFF0000) >> 0x10), (byte) ((c & 0x00FF00) >> 0x08), (byte) (c & 0xFF)).a());

        int bytes = tr.a(0, buffer);
        output.write(buffer, 0, bytes);
        bytesWritten += bytes;
    }

    private void writeValueAxisTitleProperties() throws IOException {
        TextRecord tr = new TextRecord();
        int c = chart.getTextColor();
        tr.a(bgrToRgb(c));
        tr.a((byte) 2);
        tr.b((byte) 2);
        tr.b(50);
        tr.c(1500);
        tr.d(500);
        tr.e(500);
        // The short field is 2 here, where the category axis title writes 0.
        tr.c((short) 2);
        tr.a((short) 1);
        tr.b(workbook.n().b((byte) ((c & 0xFF0000) >> 0x10), (byte) ((c & 0x00FF00) >> 0x08), (byte) (c & 0xFF)).a());

        int bytes = tr.a(0, buffer);
        output.write(buffer, 0, bytes);
        bytesWritten += bytes;
    }

    private void writeCategoryAxisTitle() throws IOException {
        // Every title block follows one pattern: properties, Begin, zeroed position, font 0,
        // unlinked AI, optional text, object link, End; only the text and the link id differ.
        writeCategoryAxisTitleProperties();
        writeBegin();
        writeChartSize((short) 2, (short) 0, (short) 0, (short) 0, (short) 0);
        writeFontIndex();
        writeAiRecord((byte) 0, (byte) 1, null);
        // A null category axis title still writes the block, just without a text record.
        writeSeriesText(chart.getCategoryAxisTitle());
        writeObjectLink((short) 3);
        // END
        writeEnd();
    }

    private void writeValueAxisTitle() throws IOException {
        writeValueAxisTitleProperties();
        writeBegin();
        writeChartSize((short) 2, (short) 0, (short) 0, (short) 0, (short) 0);
        writeFontIndex();
        writeAiRecord((byte) 0, (byte) 1, null);
        writeSeriesText(chart.getValueAxisTitle());
        writeObjectLink((short) 2);
        // END
        writeEnd();
    }

    private void writeTick() throws IOException {
        TickRecord tic = new TickRecord();
        tic.a((byte) 0x02);
        tic.b((byte) 0x02);
        tic.c((byte) 0x01);
        tic.d((byte) 0x01);

        // Tick labels use the chart text color, swapped for the record and split byte by byte for
        // workbook.n().
        int c = chart.getTextColor();
        tic.a(bgrToRgb(c));
        tic.a(workbook.n().b((byte) ((c & 0xFF0000) >> 0x10), (byte) ((c & 0x00FF00) >> 0x08), (byte) (c & 0xFF)).a());
        int ticBytes = tic.a(0, buffer);
        output.write(buffer, 0, ticBytes);
        bytesWritten += ticBytes;
    }

    private void writeChartTitle() throws IOException {

        // Unlike the axis titles, a null chart title skips the whole block; an empty title still
        // writes it, with no text record.
        if (chart.getTitle() != null) {
            writeChartTitleProperties();
            writeBegin();
            writeTitlePosition();
            writeFontIndex();

            writeAiRecord((byte) 0, (byte) 1, null);

            String title = chart.getTitle();
            writeSeriesText(title);
            writeObjectLink((short) 1);
            writeEnd();
        }
    }

    private void writeChartTitleProperties() throws IOException {
        TextRecord tr = new TextRecord();
        // Uses the title color rather than the text color; d((short) 9) is set only in this text
        // writer.
        int b = chart.getTitleColor();

        tr.a(bgrToRgb(b));
        tr.a((byte) 2);
        tr.b((byte) 2);
        tr.b(0);
        tr.c(0);
        tr.d(4000);
        tr.e(350);
        tr.c((short) 0);
        tr.a((short) 0x01);
        tr.d((short) 9);

        tr.b(workbook.n().b((byte) ((b & 0xFF0000) >> 0x10), (byte) ((b & 0x00FF00) >> 0x08), (byte) (b & 0xFF)).a());

        int tBytes = tr.a(0, buffer);
        output.write(buffer, 0, tBytes);
        bytesWritten += tBytes;
    }

    private void writeUnits() throws IOException {
        // Called only from the non-standalone path in writeChartBody.
        UnitsRecord ur = new UnitsRecord();
        int uBytes = ur.a(0, buffer);
        output.write(buffer, 0, uBytes);
        bytesWritten += uBytes;
    }

    private void writeCategoryAxis() throws IOException {
        // Category axis block: range, options, tick, font, then the axis line formats, all nested
        // between this Begin and End.
        writeAxis((short) 0);
        writeBegin();
        writeCategoryRange();
        writeAxisOptions();

        writeTick();

        writeFontIndex();

        writeCategoryAxisLines();
        writeEnd();
    }

    /**
     * Writes the category range of the chart, or a default 0x1020 record.
     */
    private void writeCategoryRange() throws IOException {
        // When the model has a range, it writes straight to output and returns the byte count,
        // which is added here.
        if (chart.hasCategoryRange()) {
            bytesWritten += chart.writeCategoryRange(output, buffer);
        } else {
            // Default record: id 0x1020 with an 8-byte payload of four 16-bit values, all 1, for
            // 12 bytes.
            ByteArrayUtils.putShort(buffer, 0x00, (short) 0x1020);
            ByteArrayUtils.putShort(buffer, 0x02, (short) 0x08);

            ByteArrayUtils.putShort(buffer, 0x04, (short) 1);
            ByteArrayUtils.putShort(buffer, 0x06, (short) 1);
            ByteArrayUtils.putShort(buffer, 0x08, (short) 1);
            ByteArrayUtils.putShort(buffer, 0x0a, (short) 1);

            output.write(buffer, 0, 0x0c);
            bytesWritten += 0x0c;
        }
    }

    private void writeCategoryAxisLines() throws IOException {
        // Each axis line format is followed by the line it describes: type 0 with the chart line
        // color, then type 3 with the wall color dimmed by dimColor, plus the wall fill.
        writeAxisLineFormat((short) 0);
        writeSeriesLine(chart.getLineColor());
        writeAxisLineFormat((short) 3);
        writeSeriesLine(dimColor(chart.getWallColor()));
        writeAreaFormat(chart.getWallColor(), 0xffffffff);
    }

    private void writeValueAxis() throws IOException {
        // Unlike the category axis, this block has no axis options record.
        writeAxis((short) 1);
        writeBegin();
        writeValueRange();
        writeTick();
        writeFontIndex();
        writeValueAxisLines();

        writeEnd();
    }

    private void writeValueAxisLines() throws IOException {
        writeAxisLineFormat((short) 0);
        writeSeriesLine(chart.getLineColor());

        // Adds a type 1 line in the chart line color, which the category axis does not write.
        writeAxisLineFormat((short) 1);
        writeSeriesLine(chart.getLineColor());

        writeAxisLineFormat((short) 3);
        writeSeriesLine(dimColor(chart.getWallColor()));
        writeAreaFormat(chart.getWallColor(), 0xffffffff);
    }

    private void writeValueRange() throws IOException {
        if (chart.hasValueRange()) {
            bytesWritten += chart.writeValueRange(output, buffer);
        } else {
            // The default range sets all five flags to true and leaves every other field at the
            // record's defaults.
            ValueRangeRecord vr = new ValueRangeRecord();
            vr.e(true);
            vr.c(true);
            vr.b(true);
            vr.a(true);
            vr.d(true);
            int vrBytes = vr.a(0, buffer);
            output.write(buffer, 0, vrBytes);
            bytesWritten += vrBytes;
        }
    }

    /**
     * Returns workbook.i(i) when the workbook exists, i is non-negative and the result is
     * non-negative; otherwise -1, which makes writeAiRecord fall back to the raw index.
     */
    private int findPaletteIndex(int i) {
        int pi = -1;
        if (workbook != null) {
            if (i >= 0) {
                int pIdx = workbook.i(i);
                if (pIdx >= 0) {
                    pi = pIdx;
                }
            }
        }
        return pi;
    }

    /**
     * Determines what color to use for a point with the given particulars.
     */
    private int pickColor(int i, ChartSeries s) {
        // Index i picks color i % n with shade step i / n, from the series colors or, when there
        // are none, from the palette. With six palette entries, i of 8 gives palette[2] shaded by
        // 1, and i of 3 gives palette[3] unshaded; a negative i gives palette[0].
        int color = 0;
        if (i >= 0) {
            int n = s.getColorCount();
            if (n > 0) {
                int idx = i % n;
                int shade = i / n;
                color = s.getColor(idx);
                if (shade != 0) {
                    color = shadeColor(color, shade);
                }
            } else {
                n = palette.length;
                int idx = i % n;
                int shade = i / n;
                color = palette[idx];
                if (shade != 0) {
                    color = shadeColor(color, shade);
                }
            }
        } else {
            color = palette[0];
        }
        return color;
    }

    /**
     * Swaps the low and high bytes of the low 24 bits and drops the top byte: 0x00112233 becomes
     * 0x00332211, and 0xffffffff becomes 0x00ffffff.
     */
    private int bgrToRgb(int bgr) {
        return (((bgr & 0xFF) << 0x10) & 0xFF0000) | (0xFF00 & bgr) | ((bgr & 0xFF0000) >> 0x10 & 0x00FF);
    }
}

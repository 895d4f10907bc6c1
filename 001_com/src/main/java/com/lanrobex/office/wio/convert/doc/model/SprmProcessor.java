/*
 * Turns Word binary property modifiers (sprms) into document-model properties. Paragraph sprms go
 * into a ListFormatInfo's ParagraphProperties and table flags. Table sprms go into the current
 * TableState's table, row and cell properties, or, when no TableState is given, into the format
 * held by a TableFormatSelector. applySprms and applyTableSprmList walk a sprm list, decode each
 * code's type and operand size through getSprmParamSize, dispatch to applyParagraphSprm or
 * applyTableSprm, and then seek to the end of the operand, so a handler that reads less than the
 * operand cannot shift the next code. Some sprms carry an offset into a second stream; readOperand
 * loads that length-prefixed block and the walk recurses into it.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.ByteArrayReader;
import com.lanrobex.office.wio.convert.doc.DocumentContext;
import com.lanrobex.office.wio.convert.doc.StreamReader;
import com.lanrobex.office.wio.convert.doc.TableFormatSelector;
import com.lanrobex.office.wio.convert.doc.TableState;
import com.lanrobex.office.wio.convert.doc.types.FIBAbstractType;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.TabElement;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.docmodel.properties.TabsProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.ArrayList;

import junit.framework.Assert;

public class SprmProcessor extends PropertyConverter {
    /**
     * Maps the low three bits of a tab descriptor byte, values 0 to 6, to TabElement type codes;
     * entries 0 and 5 both yield 1. Value 7 falls past the seven entries, and applyTabs then uses
     * 1 as well.
     */
    static int[] tabAlignments = { 1, 2, 3, 4, 5, 1, 6 };

    public SprmProcessor(DocumentContext context) {
        super(context);
    }

    /**
     * Reads one signed byte and stores it under key 208, clamping values of 5 and above to 3: an
     * operand of 4 stays 4, while 6 becomes 3. Shared by paragraph case 3 (Word 97 only) and case
     * 0x61.
     */
    private void applyJustification(StreamReader reader,
            ParagraphProperties paragraphProperties) throws IOException {
        byte alignment = reader.readByte();
        if (alignment >= 5)
            alignment = 3;
        paragraphProperties.putProperty(208, IntProperty.of(alignment));
    }

    /**
     * Chooses where table-level sprms land. With a TableState, the row being built owns the
     * properties. With null, as for style definitions and the nested list of case 106, the
     * selector's format is used and gets a new TableProperties on first use, so every later sprm
     * of that style adds to the same object. A null TableState therefore needs a non-null
     * selector.
     */
    private final TableProperties getTableProperties(TableState tableState,
            TableFormatSelector tableFormatSelector) {
        if (tableState == null) {
            TableProperties tableProperties = (TableProperties) tableFormatSelector
                    .getFormat().getTableProperties();
            if (tableProperties == null) {
                tableProperties = new TableProperties();
                tableFormatSelector.getFormat().setTableProperties(
                        tableProperties);
            }
            return tableProperties;
        }
        return tableState.getTableProperties();
    }

    /**
     * Same lookup as getTableProperties, but for row properties: the TableState's row when
     * present, else the selector format's row properties, created and attached on first use.
     */
    private final TableRowProperties getTableRowProperties(
            TableState tableState, TableFormatSelector tableFormatSelector) {
        if (tableState == null) {
            TableRowProperties rowProperties = (TableRowProperties) tableFormatSelector
                    .getFormat().getRowProperties();
            if (rowProperties == null) {
                rowProperties = new TableRowProperties();
                tableFormatSelector.getFormat().setRowProperties(rowProperties);
            }
            return rowProperties;
        }
        return tableState.getRowProperties();
    }

    /**
     * Consumes a 24-byte operand as six consecutive 4-byte border entries handed to putBorder. The
     * key order 1007, 1009, 1008, 1010, 1011, 1012 follows the operand layout, so reordering the
     * calls would attach each border to the wrong key. A different operand size fails the
     * assertion before anything is read.
     */
    private void applyTableRowDefaults(StreamReader reader,
            TableRowProperties rowProperties, int operandSize)
            throws IOException {
        Assert.assertEquals(24, operandSize);
        putBorder(reader, rowProperties, 1007);
        putBorder(reader, rowProperties, 1009);
        putBorder(reader, rowProperties, 1008);
        putBorder(reader, rowProperties, 1010);
        putBorder(reader, rowProperties, 1011);
        putBorder(reader, rowProperties, 1012);
    }

    /**
     * Reads a 48-byte operand as six 8-byte entries for the same six row keys as
     * applyTableRowDefaults, in the same order, but through putBorderIfSet instead of putBorder.
     */
    private void applyTableRowPadding(StreamReader reader,
            TableRowProperties rowProperties, int operandSize)
            throws IOException {
        Assert.assertEquals(48, operandSize);
        putBorderIfSet(reader, rowProperties, 1007);
        putBorderIfSet(reader, rowProperties, 1009);
        putBorderIfSet(reader, rowProperties, 1008);
        putBorderIfSet(reader, rowProperties, 1010);
        putBorderIfSet(reader, rowProperties, 1011);
        putBorderIfSet(reader, rowProperties, 1012);
    }

    /**
     * Operand layout: first cell index, end index (exclusive), a flag byte, then a 4-byte border
     * code. All seven bytes are read before the checks, and nothing changes when the range is
     * rejected or the code converts to BorderProperty.NIL. Each flag bit picks a key: bit 0 key
     * 508, bit 1 key 510, bit 2 key 509, bit 3 key 511. With first 1, end 3 and flags 0x5, cells 1
     * and 2 both receive the border under 508 and 509.
     */
    private void applyCellBorders(StreamReader reader, TableState tableState,
            int operandSize) throws IOException {
        int firstColumnIndex = reader.readUnsignedByte();
        int lastColumnIndex = reader.readUnsignedByte();
        int borderFlags = reader.readUnsignedByte();
        BorderProperty borderProperty = toBorderProperty(reader.readInt());
        if (!tableState.isValidRange(firstColumnIndex, lastColumnIndex)
                || borderProperty == BorderProperty.NIL) {
            return;
        }
        for (int index = firstColumnIndex; index < lastColumnIndex; index++) {
            CellProperties cellProperties = tableState.getCell(index);
            if ((borderFlags & 0x1) != 0)
                cellProperties.putProperty(508, borderProperty);
            if ((borderFlags & 0x2) != 0)
                cellProperties.putProperty(510, borderProperty);
            if ((borderFlags & 0x4) != 0)
                cellProperties.putProperty(509, borderProperty);
            if ((borderFlags & 0x8) != 0)
                cellProperties.putProperty(511, borderProperty);
        }
    }

    /**
     * Recolors an existing border under tblProp for consecutive cells starting at 0. The operand
     * is an array of 4-byte colors, one per cell, so 12 bytes cover cells 0 to 2. A cell with no
     * border under that key still gets none, but its color is read anyway so the next color lines
     * up with the next cell. When the range is rejected nothing is read, and the caller's reseek
     * skips the operand.
     */
    private void applyCellBorderColor(StreamReader reader,
            TableState tableState, int operandSize, int tblProp)
            throws IOException {
        Assert.assertNotNull(tableState);
        Assert.assertEquals(0, operandSize % 4);
        int cellCount = operandSize / 4;
        if (tableState.isValidRange(0, cellCount)) {
            for (int index = 0; index < cellCount; index++) {
                CellProperties cellProperties = tableState.getCell(index);
                BorderProperty oldBorderProperty = (BorderProperty) cellProperties
                        .getPropertyIfSet(tblProp);
                ColorProperty color = toColorProperty(reader.readInt());
                if (oldBorderProperty != null) {
                    cellProperties.putProperty(tblProp, BorderProperty.create(
                            oldBorderProperty.getBorderStyle(),
                            oldBorderProperty.getSize(), color));
                }
            }
        }
    }

    /**
     * Handles a table-style operand made of a 2-byte mode, passed to setMode, followed by a run of
     * table sprms. Each inner sprm is decoded as in applyTableSprmList, must be of type 5, and is
     * applied with a null TableState so that it lands on the selector's format. The reader is
     * reseeked to the end of every inner operand, so a handler reading too little does not shift
     * the next code.
     */
    private void applyNestedSprms(StreamReader dataStream,
            TableFormatSelector tableFormatSelector, int operandSize)
            throws IOException {
        int applied = 2;
        short mode = dataStream.readShort();
        tableFormatSelector.setMode(mode);
        // Marks the end of the previous item. Measuring from here counts the next sprm's 2-byte
        // code and any length prefix as well as its operand.
        long originalPosition = dataStream.getPosition();
        while (applied < operandSize) {
            short sprmCode = dataStream.readShort();
            int param = (0xE000 & sprmCode) >> 13;
            int bytesToRead = getSprmParamSize(dataStream, (byte) param,
                    sprmCode);
            int sprmtyp = (sprmCode & 0x1C00) >> 10;
            Assert.assertEquals(5, (byte) sprmtyp);
            long position = dataStream.getPosition();
            applyTableSprm(dataStream, bytesToRead, sprmCode, null,
                    tableFormatSelector);
            dataStream.seek(OLEOutputStream2.SeekType.begin, position
                    + bytesToRead);
            // applied starts at 2 for the mode word. For an inner sprm with a 2-byte code and a
            // 2-byte operand, position minus originalPosition is 2 and the operand adds 2, so
            // applied grows to 6; with operandSize 8, one more sprm is then read.
            applied += position + bytesToRead - originalPosition;
            originalPosition = position + bytesToRead;
        }
    }

    /**
     * Reads the half-open cell range and, only when the range is valid, one more byte. Any nonzero
     * byte becomes true, stored under key 502 for every cell in the range.
     */
    private void applyCellBooleanFlag(StreamReader reader,
            TableState tableState) throws IOException {
        Assert.assertNotNull(tableState);
        int firstColumnIndex = reader.readUnsignedByte();
        int lastColumnIndex = reader.readUnsignedByte();
        if (tableState.isValidRange(firstColumnIndex, lastColumnIndex)) {
            BooleanProperty value = BooleanProperty.valueOf(reader.readByte() != 0);
            for (int index = firstColumnIndex; index < lastColumnIndex; index++) {
                CellProperties cellProperties = tableState.getCell(index);
                cellProperties.putProperty(502, value);
            }
        }
    }

    /**
     * Treats the operand as one 2-byte value per cell starting at cell 0, so 10 bytes address
     * cells 0 to 4. Each value is handed, with its cell, to putHighlightColors under keys 517, 515
     * and 516. Nothing is read when the range is rejected.
     */
    private void applyCellTextDirection(StreamReader reader,
            TableState tableState, int operandSize) throws IOException {
        Assert.assertNotNull(tableState);
        int cellCount = operandSize >> 1;
        if (tableState.isValidRange(0, cellCount))
            for (int index = 0; index < cellCount; index++)
                putHighlightColors(reader.readShort(),
                        tableState.getCell(index), 517, 515, 516);
    }

    /**
     * Reads the range, then one 10-byte entry of two ints and a short, shared by every cell in the
     * range and passed to putColorPair. The layout is fixed and operandSize is not consulted,
     * which is why table case 18 can pass 0.
     */
    private void applyCellRange(StreamReader reader, TableState tableState,
            int operandSize) throws IOException {
        Assert.assertNotNull(tableState);
        int firstColumnIndex = reader.readUnsignedByte();
        int lastColumnIndex = reader.readUnsignedByte();
        if (tableState.isValidRange(firstColumnIndex, lastColumnIndex)) {

            int fg = reader.readInt();
            int bg = reader.readInt();
            short shadow = reader.readShort();
            for (int index = firstColumnIndex; index < lastColumnIndex; index++) {
                CellProperties cellProperties = tableState.getCell(index);
                putColorPair(fg, bg, shadow, cellProperties, 517, 515, 516);
            }
        }
    }

    /**
     * Addresses a block of cells by operand size. Each cell takes a 10-byte entry, so the count is
     * operandSize / 10, starting at startingWord. With startingWord 22 and a 30-byte operand,
     * cells 22, 23 and 24 are read. Table cases 112, 113 and 114 use starting cells 0, 22 and 44.
     */
    private void applyCellRangeFromWidth(StreamReader reader,
            TableState tableState, short startingWord, int operandSize)
            throws IOException {
        Assert.assertNotNull(tableState);
        int firstColumnIndex = startingWord;
        applyCellRangeSpan(reader, tableState, (short) firstColumnIndex,
                (short) (operandSize / 10 + firstColumnIndex));
    }

    /**
     * Reads one putTwoBorders entry per cell in the half-open range; if the range is rejected, no
     * entry is read.
     */
    private void applyCellRangeSpan(StreamReader reader,
            TableState tableState, short firstColumnIndex, short lastColumnIndex)
            throws IOException {
        int index;
        if (tableState.isValidRange(index = firstColumnIndex, lastColumnIndex)) {
            for (; index < lastColumnIndex; index++) {
                CellProperties cellProperties = tableState.getCell(index);
                putTwoBorders(reader, cellProperties, 517, 515, 516);
            }
        }
    }

    /**
     * Decodes one 20-byte cell descriptor: a flag word, a width value, then four 4-byte borders
     * for keys 508, 510, 509 and 511 in operand order. Bits 5-6, 7-8 and 9-11 of the flag word are
     * pulled out with shifts and masks. Since >> binds tighter than &, code >> 5 & 3 means (code
     * >> 5) & 3.
     */
    private void applyCellFlags(StreamReader reader,
            CellProperties cellProperty) throws IOException {
        short code = reader.readShort();
        short value = reader.readShort();
        // Only the values 3 and 1 set key 519, to 0 and 1 respectively; 0 and 2 leave any earlier
        // value in place.
        int horizontalAlignment = code >> 5 & 3;
        if (horizontalAlignment == 3)
            cellProperty.putProperty(519, IntProperty.of(0));
        if (horizontalAlignment == 1)
            cellProperty.putProperty(519, IntProperty.of(1));

        // Width unit 1 gives an automatic width, and units 2 and 3 wrap the value as WidthProperty
        // kinds 1 and 2. Any other unit keeps the width already stored under 503, such as the one
        // applyCellWidths derived from the cell boundaries.
        int widthUnit = code >> 9 & 7;
        if (widthUnit == 1) {
            cellProperty.putProperty(503, WidthProperty.AUTO);
        } else if (widthUnit == 2) {
            cellProperty.putProperty(503, new WidthProperty(1, value));
        } else if (widthUnit == 3) {
            cellProperty.putProperty(503, new WidthProperty(2, value));
        }
        // Key 514 is written for every descriptor, with value 2 remapped to 3 as table case 124
        // does. A flag word of 0x0100 gives (0x0100 >> 7) & 3 = 2, stored as 3.
        int verticalAlignment = code >> 7 & 3;
        int align = verticalAlignment;
        if (verticalAlignment == 2)
            align = 3;
        cellProperty.putProperty(514, IntProperty.of(align));
        putBorder(reader, cellProperty, 508);
        putBorder(reader, cellProperty, 510);
        putBorder(reader, cellProperty, 509);
        putBorder(reader, cellProperty, 511);
    }

    /**
     * Gives each cell from 0 four borders of one byte each, so the cell count is operandSize / 4:
     * an 8-byte operand covers cells 0 and 1. Every border is built by readBorderProperty with
     * size 4 and automatic color.
     */
    private void applyCellBordersAll(StreamReader reader,
            TableState tableState, int operandSize) throws IOException {
        Assert.assertNotNull(tableState);
        int count = operandSize >> 2;
        if (tableState.isValidRange(0, count)) {
            for (int index = 0; index < count; index++) {
                CellProperties cellProperties = tableState.getCell(index);
                cellProperties.putProperty(508, readBorderProperty(reader));
                cellProperties.putProperty(510, readBorderProperty(reader));
                cellProperties.putProperty(509, readBorderProperty(reader));
                cellProperties.putProperty(511, readBorderProperty(reader));
            }
        }
    }

    /**
     * Six-byte operand: first and end cell indexes, a flag byte, then a 3-byte width read by
     * readWidthProperty. A NIL width or a rejected range changes nothing. Flag bits select keys
     * 504 (bit 0), 506 (bit 1), 505 (bit 2) and 507 (bit 3), so flags 0xF write the same width
     * under all four keys of each cell in the range.
     */
    private void applyCellWidthFlags(StreamReader reader,
            TableState tableState, int operandSize) throws IOException {
        Assert.assertNotNull(tableState);
        Assert.assertEquals(6, operandSize);
        int firstColumnIndex = reader.readUnsignedByte();
        int lastColumnIndex = reader.readUnsignedByte();
        if (!tableState.isValidRange(firstColumnIndex, lastColumnIndex))
            return;
        int flags = reader.readByte();
        WidthProperty widthProperty = readWidthProperty(reader);
        if (widthProperty == WidthProperty.NIL)
            return;
        for (int index = firstColumnIndex; index < lastColumnIndex; index++) {
            CellProperties cellProperties = tableState.getCell(index);
            if ((flags & 0x1) != 0)
                cellProperties.putProperty(504, widthProperty);
            if ((flags & 0x2) != 0)
                cellProperties.putProperty(506, widthProperty);
            if ((flags & 0x4) != 0)
                cellProperties.putProperty(505, widthProperty);
            if ((flags & 0x8) != 0)
                cellProperties.putProperty(507, widthProperty);
        }
    }

    /**
     * Same six-byte layout as applyCellWidthFlags, but the range bytes must be 0 and 1. The width
     * goes to table keys 1003, 1005, 1004 and 1006, chosen by the same four flag bits.
     */
    private void applyTableWidthFlags(StreamReader reader,
            TableProperties tableProperties, int operandSize)
            throws IOException {
        Assert.assertEquals(6, operandSize);
        Assert.assertEquals(0, reader.readUnsignedByte());
        Assert.assertEquals(1, reader.readUnsignedByte());
        int flags = reader.readByte();
        WidthProperty widthProperty = readWidthProperty(reader);
        if (widthProperty == WidthProperty.NIL)
            return;
        if ((flags & 0x1) != 0)
            tableProperties.putProperty(1003, widthProperty);
        if ((flags & 0x2) != 0)
            tableProperties.putProperty(1005, widthProperty);
        if ((flags & 0x4) != 0)
            tableProperties.putProperty(1004, widthProperty);
        if ((flags & 0x8) != 0)
            tableProperties.putProperty(1006, widthProperty);
    }

    /**
     * Also a six-byte operand with range 0 to 1, but the flag byte must be 15, all four bits set.
     * The single width is stored under key 1001 unless it is NIL.
     */
    private void applyTableWidthDefault(StreamReader reader,
            TableProperties tableProperties, int operandSize)
            throws IOException {
        Assert.assertEquals(6, operandSize);
        Assert.assertEquals(0, reader.readUnsignedByte());
        Assert.assertEquals(1, reader.readUnsignedByte());
        Assert.assertEquals(15, reader.readByte());
        WidthProperty widthProperty = readWidthProperty(reader);
        if (widthProperty == WidthProperty.NIL)
            return;
        tableProperties.putProperty(1001, widthProperty);
    }

    /**
     * Defines the row's cells. The operand starts with a cell-count byte and count + 1 boundary
     * positions as signed shorts. The first boundary goes to table key 1002, and each cell width
     * is the difference of neighbouring boundaries. With count 2 and boundaries -100, 1000 and
     * 2500, key 1002 gets -100 and the cells get widths 1100 and 1500. The count is set on the
     * TableState before any cell is fetched by index.
     */
    private void applyCellWidths(StreamReader reader, TableState tableState,
            int operandSize) throws IOException {
        Assert.assertNotNull(tableState);

        short cellCount = reader.readUnsignedByte();
        tableState.setCellCount(cellCount);

        int currentWidth, previousWidth = reader.readShort();
        tableState.getTableProperties().putProperty(1002,
                new WidthProperty(2, previousWidth));

        for (int index = 0; index < cellCount; index++) {
            currentWidth = reader.readShort();
            int width = currentWidth - previousWidth;
            CellProperties cellProperty = tableState.getCell(index);
            cellProperty.setGridWidth(width);
            cellProperty.putProperty(503, new WidthProperty(2, width));
            previousWidth = currentWidth;
        }
        // The bytes left after the boundaries hold 20-byte descriptors, one per cell in order. The
        // loop stops when the bytes run out or every cell has a descriptor. Trailing cells may
        // keep their boundary-derived widths, while described cells may have 503 replaced by
        // applyCellFlags.
        int leftoverBytes = operandSize - 2 - (1 + cellCount) * 2;
        int dataPos = 0;
        while (dataPos < cellCount && leftoverBytes > 0) {
            applyCellFlags(reader, tableState.getCell(dataPos));
            dataPos++;
            leftoverBytes -= 20;
        }
    }

    /**
     * Reads the range and an unsigned 2-byte width before checking the range. Every cell in the
     * range gets the grid width, but key 503 is filled only where no width is set yet, so widths
     * from applyCellWidths or an earlier sprm win.
     */
    private void applyCellWidthRange(StreamReader dataStream,
            TableState tableState) throws IOException {
        Assert.assertNotNull(tableState);
        int firstColumnIndex = dataStream.readUnsignedByte();
        int lastColumnIndex = dataStream.readUnsignedByte();
        int width = dataStream.readUnsignedShort();
        if (!tableState.isValidRange(firstColumnIndex, lastColumnIndex))
            return;
        for (int index = firstColumnIndex; index < lastColumnIndex; index++) {
            CellProperties cellProperty = tableState.getCell(index);
            cellProperty.setGridWidth(width);
            WidthProperty oldProperty = (WidthProperty) cellProperty
                    .getPropertyIfSet(503);
            if (oldProperty == null) {
                cellProperty.putProperty(503, new WidthProperty(2, width));
            }
        }
    }

    /**
     * Passes first index, end index and an unsigned 2-byte total width straight to
     * TableState.insertCells; any range checking is left to that method.
     */
    private void applyCellRangeMerge(StreamReader reader,
            TableState tableState) throws IOException {
        Assert.assertNotNull(tableState);
        short firstColumnIndex = reader.readUnsignedByte();
        short lastColumnIndex = reader.readUnsignedByte();
        int totalWidth = reader.readUnsignedShort();

        tableState.insertCells(firstColumnIndex, lastColumnIndex, totalWidth);
    }

    /**
     * Eleven-byte operand: first and end index, a flag byte, and an 8-byte border read by
     * readBorder. The flag mapping matches applyCellBorders: bit 0 to 508, bit 1 to 510, bit 2 to
     * 509, bit 3 to 511. A null border from readBorder or a rejected range changes nothing.
     */
    private void applyCellBorderSet(StreamReader reader,
            TableState tableState, int operandSize) throws IOException {
        Assert.assertNotNull(tableState);
        Assert.assertEquals(11, operandSize);
        int firstColumnIndex = reader.readUnsignedByte();
        int lastColumnIndex = reader.readUnsignedByte();
        if (tableState.isValidRange(firstColumnIndex, lastColumnIndex)) {
            int borderFlags = reader.readUnsignedByte();
            BorderProperty borderProperty = readBorder(reader);
            int index;
            if (borderProperty == null) {
                return;
            }
            for (index = firstColumnIndex; index < lastColumnIndex; index++) {
                CellProperties cellProperty = tableState.getCell(index);
                if ((borderFlags & 0x1) != 0)
                    cellProperty.putProperty(508, borderProperty);
                if ((borderFlags & 0x2) != 0)
                    cellProperty.putProperty(510, borderProperty);
                if ((borderFlags & 0x4) != 0)
                    cellProperty.putProperty(509, borderProperty);
                if ((borderFlags & 0x8) != 0)
                    cellProperty.putProperty(511, borderProperty);
            }
        }
    }

    /**
     * Five-byte operand: first and end index, then a 3-byte width. Unlike applyCellWidthFlags, the
     * width is stored under 503 even when it is NIL or automatic.
     */
    private void applyCellWidth(StreamReader reader, TableState tableState,
            int operandSize) throws IOException {
        Assert.assertNotNull(tableState);
        Assert.assertEquals(5, operandSize);
        int firstColumnIndex = reader.readUnsignedByte();
        int lastColumnIndex = reader.readUnsignedByte();

        if (tableState.isValidRange(firstColumnIndex, lastColumnIndex)) {
            WidthProperty widthProperty = readWidthProperty(reader);
            for (int i = firstColumnIndex; i < lastColumnIndex; i++) {
                CellProperties cell = tableState.getCell(i);
                cell.putProperty(503, widthProperty);
            }
        }
    }

    /**
     * Reads a count byte, skips two arrays of that many 2-byte values, then parses the tab list
     * that follows. With a count of 2 it skips 8 bytes, and the size passed on is operandSize - 9.
     * applyTabs reads its own count and does not use that size to bound its reads.
     */
    private void applyIndentPair(StreamReader reader,
            ParagraphProperties paragraphProperties, int operandSize)
            throws IOException {
        int len = reader.readUnsignedByte();
        reader.seek(OLEOutputStream2.SeekType.current, len * 2);
        reader.seek(OLEOutputStream2.SeekType.current, len * 2);
        applyTabs(reader, paragraphProperties, operandSize - (1 + len * 2 + len
                * 2));
    }

    /**
     * Reads first index, end index and a flag byte, then stores key 514 for each cell in range.
     * Flag 0 gives 0, 1 gives 1, 2 gives 3, and any other value falls back to 0.
     */
    private void applyCellVerticalMerge(StreamReader reader,
            TableState tableState) throws IOException {
        int firstColumnIndex = reader.readUnsignedByte();
        int lastColumnIndex = reader.readUnsignedByte();
        int cellVerticalAlignFlag = reader.readUnsignedByte();
        IntProperty cellVerticalAlign;
        if (!tableState.isValidRange(firstColumnIndex, lastColumnIndex)) {
            return;
        }
        if (cellVerticalAlignFlag == 0) {
            cellVerticalAlign = IntProperty.of(0);
        } else if (cellVerticalAlignFlag == 1) {
            cellVerticalAlign = IntProperty.of(1);
        } else if (cellVerticalAlignFlag == 2) {
            cellVerticalAlign = IntProperty.of(3);
        } else {
            cellVerticalAlign = IntProperty.of(0);
        }

        for (int index = firstColumnIndex; index < lastColumnIndex; index++) {
            CellProperties cellProperty = tableState.getCell(index);
            cellProperty.putProperty(514, cellVerticalAlign);
        }
    }

    // Skips the deleted tab positions, then reads the added tabs.
    private void applyTabsAfterDeletions(StreamReader reader,
            ParagraphProperties paragraphProperties, int operandSize)
            throws IOException {
        int len = reader.readUnsignedByte();
        reader.seek(OLEOutputStream2.SeekType.current, len * 2);
        // Only one array of count shorts is skipped here, so the remaining size is operandSize -
        // (1 + count * 2).
        applyTabs(reader, paragraphProperties, operandSize - (1 + len * 2));
    }

    /**
     * Reads a 16-bit value and a 16-bit direction word. Direction 1 stores the value under 206
     * with mode 0 under 205. Otherwise a value below 33856 is stored directly with mode 1. From
     * 33856 up, the magnitude 0x10000 - value is stored with mode 2, so 65000 becomes 536.
     */
    private void applyIndentValues(StreamReader reader,
            ParagraphProperties paragraphProperties) throws IOException {
        int indent = reader.readUnsignedShort();
        int direction = reader.readUnsignedShort();
        if (direction == 1) {
            paragraphProperties.putProperty(206, IntProperty.of(indent));
            paragraphProperties.putProperty(205, IntProperty.of(0));
        } else if (indent < 33856) {
            paragraphProperties.putProperty(206, IntProperty.of(indent));
            paragraphProperties.putProperty(205, IntProperty.of(1));
        } else {
            paragraphProperties.putProperty(206,
                    IntProperty.of(0x10000 - indent));
            paragraphProperties.putProperty(205, IntProperty.of(2));
        }
    }

    /**
     * Reads a count byte, count signed tab positions, then count descriptor bytes, pairing
     * positions and descriptors by index. Bits 0-2 pick the alignment through tabAlignments. Bits
     * 3-5 give the leader as that value plus 1, with anything above 6 reset to 1. A descriptor of
     * 0x1A yields alignment code 2, hence type 3, and leader 3 + 1 = 4. The list replaces key 221
     * outright rather than merging with earlier tabs.
     */
    private void applyTabs(StreamReader reader,
            ParagraphProperties paragraphProperties, int operandSize)
            throws IOException {
        int count = reader.readUnsignedByte();
        short[] dxs = new short[count];
        for (int index = 0; index < count; index++) {
            dxs[index] = reader.readShort();
        }
        ArrayList<TabElement> arrayList = new ArrayList<TabElement>();
        for (int index = 0; index < count; index++) {
            byte tabDefinition = reader.readByte();
            int alignmentCode = tabDefinition & 7;
            int type = alignmentCode < tabAlignments.length ? tabAlignments[alignmentCode]
                    : 1;
            int i = (tabDefinition & 56) >> 3;
            int leaderCode = 1 + i;
            if (leaderCode > 6)
                leaderCode = 1;
            TabElement tabElement = new TabElement(type, dxs[index],
                    leaderCode);
            arrayList.add(tabElement);
        }
        paragraphProperties.putProperty(221, new TabsProperty(arrayList));
    }

    /**
     * Builds a border from a single style byte with fixed size 4 and automatic color;
     * applyCellBordersAll relies on it consuming exactly one byte.
     */
    private BorderProperty readBorderProperty(StreamReader reader)
            throws IOException {
        int code = reader.readUnsignedByte();
        if (code < 0)
            code = 2;
        return BorderProperty.create(code, 4, ColorProperty.AUTO);
    }

    /**
     * Reads a 3-byte width: a type byte, then a signed short. The short is consumed even for type
     * 0 (NIL) and type 1 (AUTO), so callers stay aligned. Type 2 maps to WidthProperty kind 1, and
     * every other type to kind 2.
     */
    private WidthProperty readWidthProperty(StreamReader dataStream)
            throws IOException {
        byte widthType = dataStream.readByte();
        short width = dataStream.readShort();
        return (widthType == 0 ? WidthProperty.NIL
                : (widthType == 1 ? WidthProperty.AUTO
                        : (widthType == 2 ? new WidthProperty(1, width)
                                : new WidthProperty(2, width))));
    }

    /**
     * Stores whatever readWidthProperty returns, NIL included, under the given key.
     */
    private void applyElementWidth(StreamReader reader,
            HashMapElementProperties properties, int property)
            throws IOException {
        properties.putProperty(property, readWidthProperty(reader));
    }

    /**
     * Returns the cell properties of the selector's format, created and attached on first use.
     * Style-level cell sprms (table cases 124 and 127 to 0x87) write here and never touch a
     * TableState.
     */
    private final CellProperties getCellProperties(
            TableFormatSelector selectItem) {
        CellProperties cellProperties = (CellProperties) selectItem.getFormat()
                .getCellProperties();
        if (cellProperties == null) {
            cellProperties = new CellProperties();
            selectItem.getFormat().setCellProperties(cellProperties);
        }
        return cellProperties;
    }

    /**
     * Loads a length-prefixed sprm block. It seeks to the absolute offset, reads a 2-byte size,
     * and copies that many bytes into a ByteArrayReader so the block gets its own position and end
     * of file. A size of 0 or less, or above 16290, yields null, and the callers then skip the
     * block. The shared stream is left just past the block.
     */
    protected ByteArrayReader readOperand(StreamReader dataStream, int offset)
            throws IOException {
        int size;
        ByteArrayReader reader = null;
        if (dataStream != null) {
            // Seek and reads happen under the stream's lock, so another thread using the same
            // reader cannot move its position between them.
            synchronized (dataStream) {
                dataStream.seek(OLEOutputStream2.SeekType.begin, offset);
                size = dataStream.readShort();
                if (size <= 0 || size > 16290) {
                    return reader;
                }

                byte[] data = new byte[size];
                dataStream.read(data);
                reader = new ByteArrayReader(data);

            }
        } else {
            // A null stream ends parsing with an AssertionFailedError instead of returning null.
            Assert.fail();
        }
        return reader;
    }

    /**
     * Size class 6 means the operand length is stored in the operand itself. Code 0xd608, which
     * applyTableSprm routes to case 8, carries a 2-byte length from which 1 is subtracted. Every
     * other class-6 code, 0xc60d included, has a single length byte. Other classes are sized by
     * PropertyConverter.
     */
    @Override
    protected int getSprmParamSize(StreamReader dataStream, byte param,
            short sprmCode) throws IOException {
        if (param == 6) {
            if (sprmCode == (short) 0xd608) {
                // Operand length is stored as a 16-bit count.
                return dataStream.readUnsignedShort() - 1;
            } else if (sprmCode == (short) 0xc60d) {
                return dataStream.readUnsignedByte();
            } else {
                return dataStream.readUnsignedByte();
            }
        } else {
            return super.getSprmParamSize(dataStream, param, sprmCode);
        }
    }

    /**
     * Applies one paragraph sprm to fmt, reading its operand from dataStream; the caller seeks to
     * the operand's end afterwards. The byte cast keeps only the low eight bits of the code, and
     * the case labels are matched against that byte. Unlisted codes skip operandSize bytes, and
     * cases 0x46 and 0x6B follow an offset into shareStream.
     */
    public void applyParagraphSprm(StreamReader dataStream,
            StreamReader shareStream, int operandSize, short sprmCode,
            ListFormatInfo fmt) throws IOException {
        switch ((byte) (sprmCode & 0x01FF)) {
        case 0:
            // Apply the style.
            int istd = dataStream.readUnsignedShort();
            // A 2-byte style index is turned into a cp offset by the converter and stored under
            // key 0; case 2 later adjusts this same key.
            int cpOffset = converter.getCpOffset(istd);
            fmt.paragraphProperties.putProperty(0, IntProperty.of(cpOffset));
            break;

        case 1:
            break;
        case 2:
            // Adds a signed byte to key 0 only when it already holds a value from 1 to 9, so 3
            // with an operand of -1 becomes 2. When key 0 is unset or out of that range, the
            // operand byte is left unread.
            IntProperty oldLevel = (IntProperty) fmt.paragraphProperties
                    .getPropertyIfSet(0);
            if (oldLevel != null) {
                int l = oldLevel.getValue();
                if (l > 9 || l < 1) {
                    break;
                }
                byte by = dataStream.readByte();
                fmt.paragraphProperties.putProperty(0, IntProperty.of(l + by));
            }
            break;
        case 3:

            // Only Word 97 files read justification here; other versions skip the byte, while case
            // 0x61 applies justification for every version.
            if (converter.getFib().getVersion() != FIBAbstractType.WordVersion.word97) {
                dataStream.seek(OLEOutputStream2.SeekType.current, 1L);
            } else {
                applyJustification(dataStream, fmt.paragraphProperties);
            }
            break;

        case 10:
            byte val = dataStream.readByte();
            fmt.paragraphProperties.putProperty(210, IntProperty.of(val));
            break;
        case 11:
            // Zero or 63489, compared as shorts, store -1 under 209. Other values are made
            // positive and looked up through getCharIndex, and a -1 result leaves 209 untouched.
            short paragraphbidicharacterjustification = dataStream
                    .readShort();
            if ((paragraphbidicharacterjustification == (short) 0)
                    || (paragraphbidicharacterjustification == (short) 63489)) {
                fmt.paragraphProperties.putProperty(209, IntProperty.of(-1));
            } else {
                if (paragraphbidicharacterjustification < 0) {
                    paragraphbidicharacterjustification = (short) -paragraphbidicharacterjustification;
                }
                int charIndex = converter.getCharIndex(paragraphbidicharacterjustification);
                if (charIndex != -1)
                    fmt.paragraphProperties.putProperty(209,
                            IntProperty.of(charIndex));
            }
            break;
        case 13:
            applyTabsAfterDeletions(dataStream, fmt.paragraphProperties,
                    operandSize);
            break;
        case 14:
            // Cases 14 and 0x0F always read their 2-byte value but keep it only for Word 97; cases
            // 0x5D and 0x5E write the same keys, 201 and 200, for every version.
            int left = dataStream.readShort();
            if (converter.getFib().getVersion() == FIBAbstractType.WordVersion.word97) {
                fmt.paragraphProperties.putProperty(201, IntProperty.of(left));
            }
            break;
        case 0x0F:
            int right = dataStream.readShort();
            if (converter.getFib().getVersion() == FIBAbstractType.WordVersion.word97) {
                fmt.paragraphProperties.putProperty(200, IntProperty.of(right));
            }
            break;
        case 0x10:
            // For Word 97 the signed value is added to an existing key 200, so 720 plus 360 gives
            // 1080; if 200 is unset, nothing is stored.
            short first = dataStream.readShort();
            if (converter.getFib().getVersion() == FIBAbstractType.WordVersion.word97) {
                IntProperty rightProperty = (IntProperty) fmt.paragraphProperties
                        .getPropertyIfSet(200);
                if (rightProperty != null) {
                    int oldRight = rightProperty.getValue();
                    int modifiedRight = oldRight + first;
                    fmt.paragraphProperties.putProperty(200,
                            IntProperty.of(modifiedRight));
                }
            }
            break;
        case 0x11:
            short start = dataStream.readShort();
            fmt.paragraphProperties.putProperty(202, IntProperty.of(start));
            break;
        case 0x12:
            applyIndentValues(dataStream, fmt.paragraphProperties);
            break;
        case 0x13:
            int spaceBefore = dataStream.readUnsignedShort();
            fmt.paragraphProperties.putProperty(203,
                    IntProperty.of(spaceBefore));
            break;
        case 0x14:
            int spaceAfter = dataStream.readUnsignedShort();
            fmt.paragraphProperties.putProperty(204,
                    IntProperty.of(spaceAfter));
            break;
        case 0x15:
            applyIndentPair(dataStream, fmt.paragraphProperties, operandSize);
            break;
        case 0x16:
            // A byte of 1 marks the paragraph as in a table and sets depth 1. Any other byte
            // clears inTable but leaves tableDepth as it was. Case 0x49 can later overwrite the
            // depth with a 4-byte value.
            fmt.inTable = dataStream.readByte() == 1;
            if (fmt.inTable) {
                fmt.tableDepth = 1;
            }
            break;

        case 0x17:
            // Cases 0x17 and 0x4C both set tableTerminator from a byte equal to 1.
            fmt.tableTerminator = dataStream.readByte() == 1;
            break;
        case 0x24:
            // Cases 0x24 to 0x28 read full borders for keys 214, 216, 215, 217 and 218; cases 0x4E
            // to 0x52 target the same keys through putBorderIfSet.
            putBorder(dataStream, fmt.paragraphProperties, 214);
            break;
        case 0x25:
            putBorder(dataStream, fmt.paragraphProperties, 216);
            break;
        case 0x26:
            putBorder(dataStream, fmt.paragraphProperties, 215);
            break;
        case 0x27:
            putBorder(dataStream, fmt.paragraphProperties, 217);
            break;
        case 0x28:
            putBorder(dataStream, fmt.paragraphProperties, 218);
            break;
        case 0x2D:
            putBorderPair(dataStream, fmt.paragraphProperties, 213, 211, 212);
            break;
        case 0x41:
            int value = dataStream.readByte();
            fmt.paragraphProperties.putProperty(220,
                    BooleanProperty.valueOf(value == 1));
            break;
        case 0x46:
            // Cases 0x46 and 0x6B read a 4-byte offset into shareStream and apply the sprm block
            // found there to the same fmt, so sprms later in the outer list can overwrite what the
            // block set.
            int offset = dataStream.readInt();
            applySprmBlock(shareStream, offset, fmt);
            break;
        case 0x49:
            fmt.tableDepth = dataStream.readInt();
            break;
        case 0x4B:
            fmt.innerTableCell = dataStream.readByte() == 1;
            break;
        case 0x4C:
            fmt.tableTerminator = dataStream.readByte() == 1;
            break;
        case 0x4D:
            putTwoBorders(dataStream, fmt.paragraphProperties, 213, 211, 212);
            break;
        case 0x4E:
            putBorderIfSet(dataStream, fmt.paragraphProperties, 214);
            break;
        case 0x4F:
            putBorderIfSet(dataStream, fmt.paragraphProperties, 216);
            break;
        case 0x50:
            putBorderIfSet(dataStream, fmt.paragraphProperties, 215);
            break;
        case 0x51:
            putBorderIfSet(dataStream, fmt.paragraphProperties, 217);
            break;
        case 0x52:
            putBorderIfSet(dataStream, fmt.paragraphProperties, 218);
            break;
        case 0x5D:
            int left_2 = dataStream.readShort();
            fmt.paragraphProperties.putProperty(201, IntProperty.of(left_2));
            break;
        case 0x5E:
            int right_2 = dataStream.readShort();
            fmt.paragraphProperties.putProperty(200, IntProperty.of(right_2));
            break;
        case 0x60:
            int first_2 = dataStream.readShort();
            fmt.paragraphProperties.putProperty(202, IntProperty.of(first_2));
            break;
        case 0x61:
            applyJustification(dataStream, fmt.paragraphProperties);
            break;
        case 0x64:
            // No operand bytes are read here; the caller's reseek moves past them. What copy()
            // returns for the paragraph properties is wrapped under 1804 in a RevisionsProperties
            // container, which is stored back on the paragraph under 296.
            RevisionsProperties revisions = new RevisionsProperties();
            ContainerProperty itemProperty = new ContainerProperty(
                    fmt.paragraphProperties.copy());
            revisions.putProperty(1804, itemProperty);
            ContainerProperty revisionsProperty = new ContainerProperty(
                    revisions);
            fmt.paragraphProperties.putProperty(296, revisionsProperty);
            break;
        case 0x6B:
            int offset_1 = dataStream.readInt();
            applySprmBlock(shareStream, offset_1, fmt);
            break;
        case 0x6F:
            // Stores a fixed string under 298, skips one byte and one short, then formats the
            // following 4-byte timestamp and stores it under 297.
            fmt.paragraphProperties.putProperty(298,
                    new StringProperty("unknow"));
            dataStream.readByte();
            dataStream.readShort();
            String date = formatTimestamp(dataStream);
            StringProperty dateProperty = new StringProperty(date);
            fmt.paragraphProperties.putProperty(297, dateProperty);
            break;
        default:
            dataStream.seek(OLEOutputStream2.SeekType.current, operandSize);
            break;
        }
    }

    /**
     * Decodes a 4-byte DateTimeStamp and builds a year-month-dayThour:minute:00Z string. Every
     * field except the year is zero-padded to two digits, and seconds are always 00, so month 3
     * and minute 5 appear as 03 and 05.
     */
    private String formatTimestamp(StreamReader dataStream)
            throws IOException {
        DateTimeStamp timestamp = new DateTimeStamp(dataStream.readBytes(4), 0);
        String year = String.valueOf(timestamp.getYear());
        String month = String.valueOf(timestamp.getMonth());
        String day = String.valueOf(timestamp.getDay());
        String hour = String.valueOf(timestamp.getHour());
        String minute = String.valueOf(timestamp.getMinute());
        return new StringBuilder(String.valueOf(year)).append("-").append(
                padTwoDigits(month)).append("-").append(padTwoDigits(day))
                .append("T").append(padTwoDigits(hour)).append(":").append(
                        padTwoDigits(minute)).append(":00Z").toString();
    }

    /**
     * Parses the string back to an int and prefixes a zero when it is below 10; it serves month,
     * day, hour and minute alike.
     */
    private String padTwoDigits(String month) {
        int i = Integer.valueOf(month).intValue();
        return i < 10 ? "0" + month : month;
    }

    /**
     * Applies one table sprm. Unlike applyParagraphSprm, the switch uses all nine low bits of the
     * code. Table-wide and row sprms go through getTableProperties and getTableRowProperties, so
     * they work with or without a TableState. Per-cell range sprms need a TableState, and
     * style-level cell sprms from case 124 on write only to the selector. Unhandled codes read
     * nothing and rely on the caller's reseek.
     */
    protected void applyTableSprm(StreamReader reader, int operandSize,
            short code, TableState tableState, TableFormatSelector styleItem)
            throws IOException {
        FIBAbstractType.WordVersion version = converter.getFib().getVersion();
        switch (code & 0x01FF) {
        case 0:
            // Key 1013 is written here only for Word 97 and 2000 files; case 0x8A writes the same
            // key for every version.
            short ths = reader.readShort();
            if ((version == FIBAbstractType.WordVersion.word97)
                    || (version == FIBAbstractType.WordVersion.word2000)) {
                getTableProperties(tableState, styleItem).putProperty(1013,
                        IntProperty.of(ths));
            }
            break;
        case 1:
            short dxaGapHalf = reader.readShort();
            getTableProperties(tableState, styleItem).putProperty(1002,
                    new WidthProperty(2, dxaGapHalf));
            break;
        case 2:
            // Subtracts the value from an existing 1002 width, so 108 minus 50 leaves 58; without
            // an existing width, the value is dropped.
            short gap = reader.readShort();
            WidthProperty oldWidth = (WidthProperty) getTableProperties(
                    tableState, styleItem).getPropertyIfSet(1002);
            if (oldWidth != null) {
                long newWidth = oldWidth.getValue() - gap;
                getTableProperties(tableState, styleItem).putProperty(1002,
                        new WidthProperty(2, newWidth));
            }

            break;
        case 4:
            // With a TableState, the row's header flag is true only for a byte of 1; in a style
            // context the byte is read and ignored.
            byte justification = reader.readByte();
            if (tableState != null) {
                tableState.getRowProperties().putProperty(
                        TableRowProperties.HEADER_KEY,
                        BooleanProperty.valueOf(justification == 1));
            }
            break;
        case 5:
            applyTableRowDefaults(reader,
                    getTableRowProperties(tableState, styleItem), operandSize);
            break;
        case 7:
            // The sign of the short selects the mode stored under 1103. Zero stores mode 0 alone,
            // a positive value stores mode 2 with the value under 1102, and a negative value
            // stores mode 1 with its magnitude, so -400 yields 1103 = 1 and 1102 = 400.
            short widthTwips = reader.readShort();
            if (widthTwips == 0) {
                getTableRowProperties(tableState, styleItem).putProperty(1103,
                        IntProperty.of(0));
            } else if (widthTwips >= 0) {
                getTableRowProperties(tableState, styleItem).putProperty(1103,
                        IntProperty.of(2));
                getTableRowProperties(tableState, styleItem).putProperty(1102,
                        IntProperty.of(widthTwips));
            } else {
                getTableRowProperties(tableState, styleItem).putProperty(1103,
                        IntProperty.of(1));
                getTableRowProperties(tableState, styleItem).putProperty(1102,
                        IntProperty.of(-widthTwips));
            }
            break;

        case 8:
            // Define the cells of a table
            applyCellWidths(reader, tableState, operandSize);
            break;
        case 9:
            if ((version == FIBAbstractType.WordVersion.word97)
                    || (version == FIBAbstractType.WordVersion.word2000)) {
                applyCellTextDirection(reader, tableState, operandSize);
            }
            break;
        case 11:
            short fFitText = reader.readShort();
            getTableProperties(tableState, styleItem).putProperty(1017,
                    BooleanProperty.valueOf(fFitText != 0));
            break;
        case 12:
            if ((version == FIBAbstractType.WordVersion.word97)
                    || (version == FIBAbstractType.WordVersion.word2000)) {
                applyCellRange(reader, tableState, operandSize);
            }
            break;
        case 18:
            if ((version == FIBAbstractType.WordVersion.word97)
                    || (version == FIBAbstractType.WordVersion.word2000)) {
                // Passes 0 as the size, which applyCellRange does not read.
                applyCellRange(reader, tableState, 0);
            }
            break;
        case 19:
            applyTableRowPadding(reader,
                    getTableRowProperties(tableState, styleItem), operandSize);
            break;

        case 20:
            applyElementWidth(reader, getTableProperties(tableState, styleItem),
                    1000);
            break;
        case 21:
            // Consumes and discards one byte.
            reader.readByte();
            break;
        case 22:
            if ((version == FIBAbstractType.WordVersion.word97)
                    || (version == FIBAbstractType.WordVersion.word2000)) {
                // Starts at cell 22 like case 113, but only for Word 97 and 2000.
                applyCellRangeFromWidth(reader, tableState, (short) 22,
                        operandSize);
            }
            break;
        case 26:
            // Cases 26 to 29 recolor existing borders under 508, 510, 509 and 511 respectively.
            applyCellBorderColor(reader, tableState, operandSize, 508);
            break;
        case 27:
            applyCellBorderColor(reader, tableState, operandSize, 510);
            break;
        case 28:
            applyCellBorderColor(reader, tableState, operandSize, 509);
            break;
        case 29:
            applyCellBorderColor(reader, tableState, operandSize, 511);
            break;

        case 32:
            applyCellBorders(reader, tableState, operandSize);
            break;

        case 33:
            applyCellRangeMerge(reader, tableState);
            break;
        case 35:
            applyCellWidthRange(reader, tableState);
            break;
        case 43:
            // Reads a signed cell index and an alignment byte. A missing TableState, a negative
            // index or an index outside the row skips the sprm. Alignment 1 stores 1 under 519 and
            // alignment 3 stores 0; anything else puts null under 519.
            int cellIndex = reader.readByte();
            byte align = reader.readByte();
            if (tableState == null || cellIndex < 0
                    || !tableState.isValidRange(cellIndex, cellIndex + 1)) {
                break;
            }
            CellProperties cellProperty = tableState.getCell(cellIndex);

            if (align == 1) {
                cellProperty.putProperty(519, IntProperty.of(1));
            } else if (align == 3) {
                cellProperty.putProperty(519, IntProperty.of(0));
            } else {
                cellProperty.putProperty(519, null);
            }
            break;

        case 44:
            applyCellVerticalMerge(reader, tableState);
            break;
        case 45:
            if ((version == FIBAbstractType.WordVersion.word97)
                    || (version == FIBAbstractType.WordVersion.word2000)) {
                applyCellRange(reader, tableState, operandSize);
            }
            break;

        case 47:
            // Set the border lines for a range of table cells
            applyCellBorderSet(reader, tableState, operandSize);
            break;

        case 50:
            applyCellWidthFlags(reader, tableState, operandSize);
            break;

        case 51:
            applyTableWidthDefault(reader, getTableProperties(tableState,
                    styleItem), operandSize);
            break;
        case 52:
            applyTableWidthFlags(reader, getTableProperties(tableState,
                    styleItem), operandSize);
            break;

        case 53:
            applyCellWidth(reader, tableState, operandSize);
            break;
        case 54:
            applyCellBooleanFlag(reader, tableState);
            break;
        case 58:
            // The style index goes through getCpOffset as in paragraph case 0; a -1 result leaves
            // key 0 unset.
            int istdOffset = reader.readUnsignedShort();
            int styleId = this.converter.getCpOffset(istdOffset);
            if (styleId != -1) {
                getTableProperties(tableState, styleItem).putProperty(0,
                        IntProperty.of(styleId));
            }
            break;
        case 62:
            // Accepted only in a style context, where it is handled exactly like case 52.
            Assert.assertNull(tableState);
            applyTableWidthFlags(reader, getTableProperties(tableState,
                    styleItem), operandSize);
            break;
        case 0x60:
            // Cases 0x60 and 0x61 set table-level borders for keys 1016, 1014 and 1015, and a
            // 3-byte width under 1002. The width overwrites any value that cases 1, 2 or 8 stored
            // earlier in the list.
            putTwoBorders(reader, getTableProperties(tableState, styleItem),
                    1016, 1014, 1015);
            break;
        case 0x61:
            applyElementWidth(reader, getTableProperties(tableState, styleItem),
                    1002);
            break;
        case 98:
            // Set border lines for table cells individually.
            applyCellBordersAll(reader, tableState, operandSize);
            break;
        case 100:
            // Writes the same key 1017 as case 11, so whichever of the two comes later in the list
            // wins.
            short fShaded = reader.readShort();
            getTableProperties(tableState, styleItem).putProperty(1017,
                    BooleanProperty.valueOf(fShaded != 0));
            break;
        case 106:
            // Nested sprm list of a table style. The assertion rejects it inside a row, and every
            // inner sprm is applied with a null TableState.
            Assert.assertNull(tableState);
            applyNestedSprms(reader, styleItem, operandSize);
            break;
        case 112:
            applyCellRangeFromWidth(reader, tableState, (short) 0, operandSize);
            break;
        case 113:
            applyCellRangeFromWidth(reader, tableState, (short) 22, operandSize);
            break;
        case 114:
            applyCellRangeFromWidth(reader, tableState, (short) 44, operandSize);
            break;
        case 124:
            // Style-level vertical alignment, with 2 remapped to 3 as in applyCellFlags; other
            // byte values are stored unchanged.
            byte verticalCell = reader.readByte();
            byte align2;
            if (verticalCell == 2) {
                align2 = 3;
            } else {
                align2 = verticalCell;
            }
            getCellProperties(styleItem).putProperty(514,
                    IntProperty.of(align2));
            break;
        case 127:
            // Cases 127 to 0x86 each read one border into the style's cell properties, for keys
            // 508, 509, 510, 511, 512, 513, 520 and 521 in case order.
            putBorderIfSet(reader, getCellProperties(styleItem), 508);
            break;
        case 128:
            putBorderIfSet(reader, getCellProperties(styleItem), 509);
            break;
        case 129:
            putBorderIfSet(reader, getCellProperties(styleItem), 510);
            break;
        case 130:
            putBorderIfSet(reader, getCellProperties(styleItem), 511);
            break;
        case 131:
            putBorderIfSet(reader, getCellProperties(styleItem), 512);
            break;
        case 132:
            putBorderIfSet(reader, getCellProperties(styleItem), 513);
            break;
        case 0x85:
            putBorderIfSet(reader, getCellProperties(styleItem), 520);
            break;
        case 0x86:
            putBorderIfSet(reader, getCellProperties(styleItem), 521);
            break;
        case 0x87:
            putTwoBorders(reader, getCellProperties(styleItem), 517, 515, 516);
            break;
        case 0x88:
            // Cases 0x88 and 0x89 pass a signed byte to the selector's style as rows-in-band and
            // columns-in-band, so they need a non-null selector.
            byte istd = reader.readByte();
            styleItem.getStyle().setRowsInBand(istd);
            break;
        case 0x89:
            byte pos = reader.readByte();
            styleItem.getStyle().setColumnsInBand(pos);
            break;
        case 0x8A:
            short depth = reader.readShort();
            getTableProperties(tableState, styleItem).putProperty(1013,
                    IntProperty.of(depth));
            break;
        default:
            break;
        }
    }

    /**
     * Reads a style's paragraph sprm list. A leading 2-byte style index is mapped through
     * getCpOffset into key 0, then the rest of the list is applied with dataStream as the share
     * stream. An empty list returns a fresh ListFormatInfo with nothing set.
     */
    public ListFormatInfo readStyleSprms(StreamReader grpprl,
            StreamReader dataStream) throws IOException {
        ListFormatInfo fmt = new ListFormatInfo();
        if (!grpprl.isEof()) {
            int istd = grpprl.readShort();
            int cpOffset = converter.getCpOffset(istd);
            fmt.paragraphProperties.putProperty(0, IntProperty.of(cpOffset));
            applySprms(grpprl, dataStream, fmt);
        }
        return fmt;
    }

    /**
     * The same stream supplies the block and serves as the share stream for block references
     * inside it, so nested references resolve against the same data.
     */
    private void applySprmBlock(StreamReader dataStream, int offset,
            ListFormatInfo fmt) throws IOException {
        StreamReader innerDataStream = readOperand(dataStream, offset);
        if (innerDataStream != null) {
            applySprms(innerDataStream, dataStream, fmt);
        }
    }

    /**
     * Table counterpart of applySprmBlock: loads the block at the offset and walks it with
     * applyTableSprmList, which also merges cell properties when a TableState is given.
     */
    public void applyTableSprmBlock(StreamReader dataStream, int offset,
            TableState tableState, TableFormatSelector styleItem)
            throws IOException {
        StreamReader innerDataStream = readOperand(dataStream, offset);
        if (innerDataStream != null) {
            applyTableSprmList(innerDataStream, dataStream, tableState,
                    styleItem);
        }
    }

    /**
     * Skips the 2 bytes at the current position and walks the remaining table sprms with no
     * selector. The caller must therefore supply a TableState, since there is no selector format
     * to fall back on.
     */
    public void applyTableSprms(StreamReader reader, StreamReader tableStream,
            TableState tableState) throws IOException {
        reader.seek(OLEOutputStream2.SeekType.current, 2L);

        applyTableSprmList(reader, tableStream, tableState, null);
    }

    /**
     * Like readStyleSprms, but the leading 2-byte value is discarded rather than stored under key
     * 0.
     */
    public ListFormatInfo readListSprms(StreamReader grpprl,
            StreamReader dataStream) throws IOException {
        ListFormatInfo fmt = new ListFormatInfo();
        if (!grpprl.isEof()) {
            grpprl.readShort();
            applySprms(grpprl, dataStream, fmt);
        }
        return fmt;
    }

    // Paragraph processing
    public void applySprms(StreamReader reader, StreamReader dataStream,
            ListFormatInfo listFormatInfo) throws IOException {
        // Walks the list until end of file. Bits 13-15 of each code give the size class for
        // getSprmParamSize, and bits 10-12 give the type. For 0x2403 the class is 1 and the type
        // is 1, so case 3 of applyParagraphSprm runs. Type 5 only sets hasTableSprms and skips its
        // operand; other types except 1 are skipped too. A failure to read a code ends the walk
        // quietly.
        while (!reader.isEof()) {
            short sprmCode;
            try {
                sprmCode = reader.readShort();
            } catch (IOException e) {
                return;
            }
            int param = (0xE000 & sprmCode) >> 13;
            int operandSize = getSprmParamSize(reader, (byte) param, sprmCode);
            int sprmtyp = (sprmCode & 0x1C00) >> 10;
            if (sprmtyp == 5) {
                listFormatInfo.hasTableSprms = true;
                reader.seek(OLEOutputStream2.SeekType.current, operandSize);
                continue;
            }

            if (sprmtyp == 1) {
                // Seeking to the saved start plus operandSize keeps the walk aligned whether the
                // handler read all, part or none of the operand.
                long originalPos = reader.getPosition();
                applyParagraphSprm(reader, dataStream, operandSize, sprmCode,
                        listFormatInfo);
                reader.seek(OLEOutputStream2.SeekType.begin, originalPos
                        + operandSize);
            } else {
                reader.seek(OLEOutputStream2.SeekType.current, operandSize);
            }
        }
    }

    /**
     * Applies table sprms (type 5), reseeking after each; for 0xd608 the type is 5 and case 8
     * defines the row's cells. Among paragraph sprms, only codes whose low byte is 107 or 70 act:
     * their 4-byte offset loads a further table sprm block from dataStream. Code 107 ends the walk
     * after its block, so anything after it in this list is not read. At the end, a given
     * TableState merges its cell properties.
     */
    public void applyTableSprmList(StreamReader reader,
            StreamReader dataStream, TableState tableState,
            TableFormatSelector selectItem) throws IOException {
        boolean complete = false;
        while (!reader.isEof()) {
            if (complete) {
                break;
            }

            short sprmCode = reader.readShort();
            int param = (0xE000 & sprmCode) >> 13;
            int operandSize = getSprmParamSize(reader, (byte) param, sprmCode);
            int sprmtyp = (sprmCode & 0x1C00) >> 10;
            if (sprmtyp == 5) {
                long originalPos = reader.getPosition();
                applyTableSprm(reader, operandSize, sprmCode, tableState,
                        selectItem);
                reader.seek(OLEOutputStream2.SeekType.begin, originalPos
                        + operandSize);
            } else if (sprmtyp == 1) {
                long originalPosition = reader.getPosition();
                // Paragraph sprms 107 and 70 point to a further sprm block in
                // the data stream.
                byte opcodeOrdinalValue = (byte) (sprmCode & 0x1FF);
                final boolean isTableOpcode = opcodeOrdinalValue == 107;
                final boolean isSubdocOpcode = opcodeOrdinalValue == 70;
                if (isTableOpcode || isSubdocOpcode) {
                    int offset = reader.readInt();
                    applyTableSprmBlock(dataStream, offset, tableState,
                            selectItem);
                    if (isTableOpcode) {
                        complete = true;
                    }
                } else if (!isSubdocOpcode) {
                    reader.seek(OLEOutputStream2.SeekType.current, operandSize);
                }
                // Checks that the operand was consumed exactly. For codes 107 and 70 this requires
                // operandSize to be 4, the size of the offset just read; a mismatch throws
                // AssertionFailedError.
                Assert.assertEquals(originalPosition + operandSize, reader
                        .getPosition());
                reader.seek(OLEOutputStream2.SeekType.begin, originalPosition
                        + operandSize);
            } else {
                reader.seek(OLEOutputStream2.SeekType.current, operandSize);
            }
        }
        // Cell merging runs once, after the whole list, so it sees every width and border set
        // above; style contexts have no TableState and skip it.
        if (tableState != null) {
            tableState.mergeCellProperties();
        }
    }
}

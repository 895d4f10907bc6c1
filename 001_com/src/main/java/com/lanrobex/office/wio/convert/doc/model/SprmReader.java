/*
 * Decodes a document's property-modifier records into paragraph, table, row and cell property
 * objects. Each record starts with a 16-bit opcode. Bits 13 to 15 are a size code that operandSize
 * turns into an operand length. Bits 10 to 12 are a group that routes the record: group 1 goes to
 * applySprm and group 5 to applyCellSprm. The low nine bits select the case. The drivers note the
 * stream position before dispatch and seek to that position plus the operand length afterwards, so
 * a handler may read less than its operand. Table records write into a PropertyChange for one row
 * or, when none is given, into the DocContext's style properties.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.DocContext;
import com.lanrobex.office.wio.convert.doc.DocumentContext;
import com.lanrobex.office.wio.convert.doc.IOLEDataStream;
import com.lanrobex.office.wio.convert.doc.IOLEDataStream.SeekType;
import com.lanrobex.office.wio.convert.doc.PieceBuffer;
import com.lanrobex.office.wio.convert.doc.PropertyChange;
import com.lanrobex.office.wio.convert.doc.types.FIBAbstractType.WordVersion;
import com.lanrobex.office.wio.docmodel.properties.ArrayProperty;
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

import java.io.IOException;
import java.util.ArrayList;

import junit.framework.Assert;

public class SprmReader extends PropertyConverter {

    /**
     * Maps the low three bits of a tab descriptor byte to a tab type; codes 0 and 5 both give 1,
     * and code 7 lies past the end, so readTabStops falls back to 1 for it.
     */
    static int[] TAB_TYPES = new int[]{1, 2, 3, 4, 5, 1, 6};

    public SprmReader(DocumentContext context) {
        super(context);
    }

    /**
     * Reads one signed byte and clamps any value of 5 or more to 3 before storing it as property
     * 208; for example 7 is stored as 3, while negative bytes pass through unchanged.
     */
    private void readAlignment(IOLEDataStream sprmStream,
                               ParagraphProperties properties) throws IOException {
        byte align = sprmStream.readByte();
        if (align >= 5) {
            align = 3;
        }
        properties.putProperty(208, IntProperty.of(align));
    }

    /**
     * Chooses where table-level records land: the row's PropertyChange when one is given,
     * otherwise the table properties of the context's style. Those are created and attached on
     * first use, so later records for the same style add to one object. With change null, context
     * must be non-null.
     */
    private final TableProperties getTableProperties(PropertyChange change,
                                                     DocContext context) {
        TableProperties properties;
        if (change != null) {
            properties = change.getTableProperties();
        } else {
            properties = (TableProperties) context.getStyleProperties().getTableProperties();
            if (properties == null) {
                properties = new TableProperties();
                context.getStyleProperties().setTableProperties(properties);
            }
        }
        return properties;
    }

    /**
     * Same choice as getTableProperties, for row properties: the change's row properties, or
     * lazily created row properties on the context's style.
     */
    private final TableRowProperties getTableRowProperties(PropertyChange change,
                                                           DocContext context) {
        TableRowProperties properties;
        if (change != null) {
            properties = change.getRowProperties();
        } else {
            properties = (TableRowProperties) context.getStyleProperties().getRowProperties();
            if (properties == null) {
                properties = new TableRowProperties();
                context.getStyleProperties().setRowProperties(properties);
            }
        }
        return properties;
    }

    /**
     * Reads six borders in a fixed order into properties 1007, 1009, 1008, 1010, 1011 and 1012.
     * The assertion requires a 24-byte operand, so any other length fails before anything is read.
     */
    private void readCellMargins(IOLEDataStream sprmStream,
                                 TableRowProperties properties, int operandSize) throws IOException {
        Assert.assertEquals(12 * 2, operandSize);
        readBorderIfSet(sprmStream, properties, 1007);
        readBorderIfSet(sprmStream, properties, 1009);
        readBorderIfSet(sprmStream, properties, 1008);
        readBorderIfSet(sprmStream, properties, 1010);
        readBorderIfSet(sprmStream, properties, 1011);
        readBorderIfSet(sprmStream, properties, 1012);
    }

    /**
     * Long form of readCellMargins: the same six properties in the same order, but read through
     * readBorderIfPresent, with a 48-byte operand asserted.
     */
    private void readCellMarginsLong(IOLEDataStream sprmStream,
                                     TableRowProperties properties, int operandSize) throws IOException {
        Assert.assertEquals(24 * 2, operandSize);
        readBorderIfPresent(sprmStream, properties, 1007);
        readBorderIfPresent(sprmStream, properties, 1009);
        readBorderIfPresent(sprmStream, properties, 1008);
        readBorderIfPresent(sprmStream, properties, 1010);
        readBorderIfPresent(sprmStream, properties, 1011);
        readBorderIfPresent(sprmStream, properties, 1012);
    }

    /**
     * Applies one border, decoded from a 32-bit value by borderOf, to the cells from first up to
     * but excluding limit. All four fields are read before the range and NIL checks, so a rejected
     * record has still consumed them.
     */
    private void applyCellBorders(IOLEDataStream sprmStream,
                                  PropertyChange change, int operandSize) throws IOException {
        int first = sprmStream.readUnsignedShort();
        short limit = sprmStream.readUnsignedShort();
        short mask = sprmStream.readUnsignedShort();
        BorderProperty border = borderOf(sprmStream.readInt());
        // A NIL border or a range the change rejects leaves every cell as it was.
        if (!change.isValidRange(first, limit) || border == BorderProperty.NIL) {
            return;
        }
        for (int i = first; i < limit; i++) {
            CellProperties cellProperties = change.getCell(i);
            // Mask bits 0 to 3 select properties 508, 510, 509 and 511; for example mask 5 (binary
            // 101) sets only 508 and 509.
            if ((mask & 1) != 0) {
                cellProperties.putProperty(508, border);
            }
            if ((mask & 1 << 1) != 0) {
                cellProperties.putProperty(510, border);
            }
            if ((mask & 1 << 2) != 0) {
                cellProperties.putProperty(509, border);
            }
            if ((mask & 1 << 3) != 0) {
                cellProperties.putProperty(511, border);
            }
        }
    }

    /**
     * Recolours borders already set on cells 0 to size-1, with one 32-bit color per cell; for
     * example a 12-byte operand covers three cells. The caller passes the property id to recolour
     * in itap.
     */
    private void applyCellBorderColors(IOLEDataStream sprmStream,
                                       PropertyChange change, int operandSize,
                                       int itap) throws IOException {
        Assert.assertNotNull(change);
        Assert.assertEquals(0, operandSize % 4);
        int size = operandSize / 4;
        // The range is checked once for the whole operand, so a change with fewer cells than
        // colors takes none of them.
        if (!change.isValidRange(0, size)) {
            return;
        }
        for (int i = 0; i < size; i++) {
            CellProperties cellProperties = change.getCell(i);
            BorderProperty border = (BorderProperty) cellProperties.getProperty(itap);
            // The color is read before the null check so each cell consumes its four bytes, and
            // the next cell's color stays aligned even when this cell has no border.
            int color = sprmStream.readInt();
            if (border != null) {
                ColorProperty colorProperty = colorOf(color);
                // Style and size come from the existing border, so this record only changes the
                // color and never creates a border.
                cellProperties.putProperty(itap, BorderProperty.create(border.getBorderStyle(), border.getSize(), colorProperty));
            }
        }
    }

    /**
     * Applies a run of table records nested inside one operand to the context's style rather than
     * to a row. The first short becomes the context's style index, then each embedded record is
     * decoded and applied with a null change.
     */
    private void readNestedProperties(IOLEDataStream sprmStream,
                                      DocContext context, int operandSize) throws IOException {
        short first = sprmStream.readShort();
        context.setStyleIndex(first);
        long start = sprmStream.getLength();
        // Two bytes of the operand went to the style index.
        int remaining = operandSize - 2;
        while (remaining > 0) {
            short sprmOpcode = sprmStream.readShort();
            // The embedded records use the same opcode layout as top-level ones, and the assertion
            // below requires each of them to be in group 5.
            int sprmLength = operandSize(sprmStream, (byte) ((sprmOpcode & 0xe000) >> 13), sprmOpcode);
            byte id = (byte) ((sprmOpcode & 0x1c00) >> 10);
            Assert.assertEquals(5, id);
            long current = sprmStream.getLength();
            applyCellSprm(sprmStream, sprmLength, sprmOpcode, null, context);
            // Seeking to the end of the embedded operand keeps the loop aligned even when the
            // handler read less than its length.
            sprmStream.seek(SeekType.begin, current + sprmLength);

            // remaining falls by every byte consumed since the previous record ended, opcode and
            // any length prefix included; for example with start 100, the opcode ends at 102 and a
            // 1-byte operand ends at 103, so remaining drops by 3.
            remaining -= (current + sprmLength - start);
            start = current + sprmLength;
        }

    }

    /**
     * Sets property 502 on cells first to limit-1 to a boolean that is true for any nonzero flag
     * byte.
     */
    private void applyCellBooleanFlag(IOLEDataStream sprmStream,
                                      PropertyChange change) throws IOException {
        Assert.assertNotNull(change);
        int first = sprmStream.readUnsignedShort();
        short limit = sprmStream.readUnsignedShort();
        if (!change.isValidRange(first, limit)) {
            return;
        }
        // The flag is read only when the range passes; the caller's seek to the operand end keeps
        // the stream aligned either way.
        int flag = sprmStream.readByte();
        BooleanProperty flagProperty = BooleanProperty.of(flag != 0);
        for (int i = first; i < limit; i++) {
            CellProperties cellProperties = change.getCell(i);
            cellProperties.putProperty(502, flagProperty);
        }
    }

    /**
     * Maps alignment code 0 to 0, 1 to 1 and 2 to 3, with any other code falling back to 0, and
     * stores the one shared IntProperty as property 514 on every cell of the range.
     */
    private void applyCellVerticalAlign(IOLEDataStream sprmStream,
                                        PropertyChange change) throws IOException {
        int first = sprmStream.readUnsignedShort();
        short limit = sprmStream.readUnsignedShort();
        short align = sprmStream.readUnsignedShort();
        if (!change.isValidRange(first, limit)) {
            return;
        }
        IntProperty prop = (align == 0 ? IntProperty
                .of(0) : (align == 1 ? IntProperty.of(1)
                : (align == 2 ? IntProperty.of(3) : IntProperty
                .of(0))));
        for (int i = first; i < limit; i++) {
            change.getCell(i).setProperty(514, prop);
        }
    }

    /**
     * The operand starts with a count and two arrays of that many shorts, both skipped, before the
     * tab list itself. For example a count of 2 skips 4 bytes twice. The size passed on subtracts
     * both arrays and one byte, and readTabStops reads its own count from wherever the skips leave
     * the stream.
     */
    private void readTabsWithOffsets(IOLEDataStream sprmStream,
                                     ParagraphProperties properties, int operandSize) throws IOException {
        short tdefd = sprmStream.readUnsignedShort();
        sprmStream.seek(SeekType.current, tdefd * 2);
        sprmStream.seek(SeekType.current, tdefd * 2);
        readTabStops(sprmStream, properties, operandSize
                - (tdefd * 2 + (tdefd * 2 + 1)));
    }

    /**
     * One 16-bit shading value per cell for cells 0 to size-1, where size is half the operand
     * length; for example 8 bytes give four cells. putHighlights spreads each value over 517, 515
     * and 516.
     */
    private void applyCellShadings(IOLEDataStream sprmStream,
                                   PropertyChange change, int operandSize) throws IOException {
        Assert.assertNotNull(change);
        int size = operandSize >> 1;
        if (!change.isValidRange(0, size)) {
            return;
        }
        for (int i = 0; i < size; i++) {
            short shading = sprmStream.readShort();
            CellProperties cellProperties = change.getCell(i);
            putHighlights(shading, cellProperties, 517, 515, 516);
        }
    }

    /**
     * Reads two 32-bit colors and a 16-bit pattern once and applies the same values to every cell
     * in the range through putIntAndColors.
     */
    private void applyCellShadingRange(IOLEDataStream sprmStream,
                                       PropertyChange change, int operandSize) throws IOException {
        Assert.assertNotNull(change);
        int first = sprmStream.readUnsignedShort();
        short limit = sprmStream.readUnsignedShort();
        if (!change.isValidRange(first, limit)) {
            return;
        }

        // These fields are read only after the range check passes; the caller's final seek covers
        // the rejected case.
        int color1 = sprmStream.readInt();
        int color2 = sprmStream.readInt();
        short pattern = sprmStream.readShort();

        for (int i = first; i < limit; i++) {
            CellProperties cellProperties = change.getCell(i);
            putIntAndColors(color1, color2, pattern, cellProperties,
                    517, 515,
                    516);

        }
    }

    /**
     * Covers cells from start up to start plus a tenth of the operand length, one 10-byte entry
     * per cell. The callers pass starts 0, 22 and 44, so a 220-byte operand at start 22 covers
     * cells 22 to 43.
     */
    private void applyCellSpanWidth(IOLEDataStream sprmStream,
                                    PropertyChange change, short start, int operandSize) throws IOException {
        Assert.assertNotNull(change);
        applyCellRangeShadings(sprmStream, change, start, (short) (start + operandSize / 10));

    }

    /**
     * Each cell reads its own entry from the stream through readIntAndColorsSprm into 517, 515 and
     * 516; a range the change rejects reads nothing.
     */
    private void applyCellRangeShadings(IOLEDataStream sprmStream,
                                        PropertyChange change, short start, short limit) throws IOException {
        if (!change.isValidRange(start, limit)) {
            return;
        }
        for (int i = start; i < limit; i++) {
            CellProperties cellProperties = change.getCell(i);
            readIntAndColorsSprm(sprmStream, cellProperties,
                    517, 515,
                    516);
        }
    }

    /**
     * Decodes one per-cell record used by readCellWidths: a flags short, a width short, then four
     * borders for 508, 510, 509 and 511. For example flags 0x0460 give merge bits 3, alignment
     * bits 0 and width bits 2. So 519 becomes 0, 514 becomes 0 and 503 becomes WidthProperty(1,
     * code2).
     */
    private void readCellProperties(IOLEDataStream sprmStream,
                                    CellProperties cellProperties) throws IOException {
        int code = sprmStream.readShort();
        int code2 = sprmStream.readShort();
        int mergeFlags = (code >> 5) & 0x3;
        // Merge value 3 stores 0 and merge value 1 stores 1; values 0 and 2 leave 519 untouched.
        if (mergeFlags == 0x3) {
            cellProperties
                    .setProperty(519, IntProperty.of(0));
        }
        if (mergeFlags == 0x1) {
            cellProperties
                    .setProperty(519, IntProperty.of(1));
        }

        // Width codes 0 and 4 to 7 leave property 503 untouched.
        int wFitText = (code >> 9) & 0x7;
        if (wFitText == 0x1) {
            cellProperties.putProperty(503, WidthProperty.AUTO);
        } else if (wFitText == 0x2) {
            cellProperties.putProperty(503, new WidthProperty(
                    1, code2));
        } else if (wFitText == 0x3) {
            cellProperties.putProperty(503, new WidthProperty(
                    2, code2));
        }
        int vAlign = (code >> 7) & 0x3;
        // Unlike the other fields the alignment is always written, so a zero field overwrites an
        // earlier value with 0.
        cellProperties.putProperty(514, IntProperty.of(vAlign == 2 ? 0x3 : vAlign));
        readBorderIfSet(sprmStream, cellProperties, 508);
        readBorderIfSet(sprmStream, cellProperties, 510);
        readBorderIfSet(sprmStream, cellProperties, 509);
        readBorderIfSet(sprmStream, cellProperties, 511);
    }

    /**
     * Four borders per cell for cells 0 to size-1, where size is a quarter of the operand length.
     * Each border is built by readBorder2 and written to 508, 510, 509 and 511 in that order.
     */
    private void readCellBorderSet(IOLEDataStream sprmStream,
                                   PropertyChange change, int operandSize) throws IOException {
        Assert.assertNotNull(change);
        int size = operandSize >> 2;
        if (!change.isValidRange(0, size)) {
            return;
        }
        for (int i = 0; i < size; i++) {
            CellProperties cellProperties = change.getCell(i);

            cellProperties.putProperty(508, readBorder2(sprmStream));
            cellProperties.putProperty(510, readBorder2(sprmStream));
            cellProperties.putProperty(509, readBorder2(sprmStream));
            cellProperties.putProperty(511, readBorder2(sprmStream));

        }
    }

    /**
     * Sets one width on selected sides of the cells in the range: mask bits 0 to 3 select 504,
     * 506, 505 and 507. The assertion requires a 6-byte operand.
     */
    private void readCellBorderWidths(IOLEDataStream sprmStream,
                                      PropertyChange change, int operandSize) throws IOException {
        Assert.assertNotNull(change);
        Assert.assertEquals(6, operandSize);

        int first = sprmStream.readUnsignedShort();
        short limit = sprmStream.readUnsignedShort();
        if (!change.isValidRange(first, limit)) {
            return;
        }

        byte mask = sprmStream.readByte();
        WidthProperty width = readWidth(sprmStream);
        // A type-0 width from readWidth means no change, so the cells keep their values.
        if (width == WidthProperty.NONE) {
            return;
        }
        for (int i = first; i < limit; i++) {
            CellProperties cellProperties = change.getCell(i);
            if ((mask & 0x1) != 0) {
                cellProperties.putProperty(504, width);
            }
            if ((mask & 0x2) != 0) {
                cellProperties.putProperty(506, width);
            }
            if ((mask & 0x4) != 0) {
                cellProperties.putProperty(505, width);
            }
            if ((mask & 0x8) != 0) {
                cellProperties.putProperty(507, width);
            }
        }
    }

    /**
     * Writes one width to table properties 1003, 1005, 1004 and 1006, selected by mask bits 0 to
     * 3. A NONE width writes nothing.
     */
    private void readTableBorders(IOLEDataStream sprmStream,
                                  TableProperties properties, int operandSize) throws IOException {
        Assert.assertEquals(6, operandSize);
        // The asserted range 0 to 1 requires the record to address only the first cell.
        Assert.assertEquals(0, sprmStream.readUnsignedShort());
        Assert.assertEquals(1, sprmStream.readUnsignedShort());
        int code = sprmStream.readByte();
        WidthProperty width = readWidth(sprmStream);
        if (width == WidthProperty.NONE) {
            return;
        }
        if ((code & 0x1) != 0) {
            properties.putProperty(1003, width);
        }
        if ((code & 0x2) != 0) {
            properties.putProperty(1005, width);
        }
        if ((code & 0x4) != 0) {
            properties.putProperty(1004, width);
        }
        if ((code & 0x8) != 0) {
            properties
                    .setProperty(1006, width);
        }
    }

    /**
     * Like readTableBorders, but the mask must be 15 (all four bits), and the width goes to the
     * single property 1001.
     */
    private void readTableDefaultBorder(IOLEDataStream sprmStream,
                                        TableProperties properties, int operandSize) throws IOException {
        Assert.assertEquals(6, operandSize);
        Assert.assertEquals(0, sprmStream.readUnsignedShort());
        Assert.assertEquals(1, sprmStream.readUnsignedShort());
        Assert.assertEquals(15, sprmStream.readByte());
        WidthProperty width = readWidth(sprmStream);
        if (width == WidthProperty.NONE) {
            return;
        }
        properties
                .setProperty(1001, width);
    }

    /**
     * Reads the cell count, then count+1 boundary positions. The first boundary is stored as
     * property 1002, and each cell's width is its boundary minus the previous one. For example
     * count 3 with boundaries -108, 1000, 2000 and 3500 gives widths 1108, 1000 and 1500.
     */
    private void readCellWidths(IOLEDataStream sprmStream,
                                PropertyChange change, int operandSize) throws IOException {
        Assert.assertNotNull(change);

        short size = sprmStream.readUnsignedShort();
        // setCellCount runs before any getCell call in the loop below.
        change.setCellCount(size);
        int lastWidth = sprmStream.readShort();
        change.getTableProperties().putProperty(1002,
                new WidthProperty(2, lastWidth));
        for (int i = 0; i < size; i++) {
            int width = sprmStream.readShort();
            width = width - lastWidth;
            CellProperties cellProperties = change.getCell(i);
            cellProperties.setGridWidth(width);
            cellProperties
                    .setProperty(
                            503,
                            new WidthProperty(2,
                                    width));
            // Adding the difference back makes lastWidth the boundary just read, ready for the
            // next subtraction.
            lastWidth += width;
        }

        // What remains after the count short and the boundary shorts is per-cell records, taken as
        // 20 bytes each and read by readCellProperties. The loop stops at the cell count or when
        // the operand runs out, so trailing cells may keep only their widths.
        operandSize -= 2;
        operandSize -= ((size + 1) * 2);
        int count = 0;
        while (count < size && operandSize > 0) {
            readCellProperties(sprmStream, change.getCell(count));
            operandSize -= 20;
            count++;
        }

    }

    /**
     * Sets the grid width of each cell in the range but writes property 503 only where it is still
     * absent, so a width set earlier, by readCellWidths for example, wins. The width is read
     * before the range check.
     */
    private void applyCellWidth(IOLEDataStream sprmStream,
                                PropertyChange change) throws IOException {
        Assert.assertNotNull(change);
        int first = sprmStream.readUnsignedShort();
        short limit = sprmStream.readUnsignedShort();
        int width = sprmStream.readUnsignedInt();

        if (!change.isValidRange(first, limit)) {
            return;
        }

        for (int i = first; i < limit; i++) {
            CellProperties cellProperties = change.getCell(i);
            cellProperties.setGridWidth(width);
            WidthProperty widthProperty = (WidthProperty) cellProperties.getProperty(503);
            if (widthProperty == null) {
                cellProperties.putProperty(503,
                        new WidthProperty(2, width));
            }

        }
    }

    /**
     * Passes the range and width straight to insertCells without a range check, leaving the
     * handling of the range to the change.
     */
    private void applyCellSpan(IOLEDataStream sprmStream,
                               PropertyChange change) throws IOException {
        Assert.assertNotNull(change);
        short first = sprmStream.readUnsignedShort();
        short limit = sprmStream.readUnsignedShort();
        int width = sprmStream.readUnsignedInt();
        change.insertCells(first, limit, width);
    }

    /**
     * Reads a 16-bit side mask and one border after the range check. A null border leaves the
     * cells untouched. Otherwise mask bits 0 to 3 select 508, 510, 509 and 511, as in
     * applyCellBorders. The assertion requires an 11-byte operand.
     */
    private void applyCellBorderStyles(IOLEDataStream sprmStream,
                                       PropertyChange change, int operandSize) throws IOException {
        Assert.assertNotNull(change);
        Assert.assertEquals(11, operandSize);
        int first = sprmStream.readUnsignedShort();
        short limit = sprmStream.readUnsignedShort();
        if (!change.isValidRange(first, limit)) {
            return;
        }
        short type = sprmStream.readUnsignedShort();
        BorderProperty border = readBorder(sprmStream);
        if (border == null) {
            return;
        }
        for (int i = first; i < limit; i++) {
            CellProperties cellProperties = change.getCell(i);
            if ((type & 0x1) != 0) {
                cellProperties.putProperty(508, border);
            }
            if ((type & 0x2) != 0) {
                cellProperties.putProperty(510, border);
            }
            if ((type & 0x4) != 0) {
                cellProperties.putProperty(509, border);
            }
            if ((type & 0x8) != 0) {
                cellProperties.putProperty(511, border);
            }
        }

    }

    /**
     * Writes one decoded width as property 503 on each cell in the range. Unlike
     * readCellBorderWidths, a NONE width is stored too. The assertion requires a 5-byte operand.
     */
    private void applyCellWidthFromStream(IOLEDataStream sprmStream,
                                          PropertyChange change, int operandSize) throws IOException {
        Assert.assertNotNull(change);
        Assert.assertEquals(5, operandSize);
        int first = sprmStream.readUnsignedShort();
        short limit = sprmStream.readUnsignedShort();
        if (!change.isValidRange(first, limit)) {
            return;
        }
        WidthProperty widthProperty = readWidth(sprmStream);
        for (int i = first; i < limit; i++) {
            change.getCell(i).setProperty(503, widthProperty);
        }
    }

    /**
     * Same as readTabsWithOffsets, but only one count-sized array of shorts is skipped before the
     * tab list.
     */
    private void readIndentedTabs(IOLEDataStream sprmStream,
                                  ParagraphProperties properties, int operandSize) throws IOException {
        short tdefd = sprmStream.readUnsignedShort();
        sprmStream.seek(SeekType.current, tdefd * 2);
        readTabStops(sprmStream, properties, operandSize
                - (tdefd * 2 + 1));
    }

    /**
     * Stores whatever readWidth returns, NONE and AUTO included, under the given id.
     */
    private void readPropertyWidth(IOLEDataStream sprmStream,
                                   HashMapElementProperties properties, int property)
            throws IOException {
        WidthProperty widthProperty = readWidth(sprmStream);
        properties.putProperty(property, widthProperty);
    }

    /**
     * Reads a count, then that many tab positions, then one descriptor byte per tab. Bits 0 to 2
     * pick the type through TAB_TYPES, and bits 3 to 5 plus one give the leader, reset to 1 above
     * 6. For example byte 0x1A gives index 2, so type 3, and leader 4. The list is stored as
     * property 221.
     */
    private void readTabStops(IOLEDataStream sprmStream,
                              ParagraphProperties properties, int operandSize) throws IOException {
        int count = sprmStream.readUnsignedShort();
        short[] offsets = new short[count];
        for (int i = 0; i < count; i++) {
            offsets[i] = sprmStream.readShort();
        }
        ArrayList<TabElement> elements = new ArrayList<TabElement>();
        for (int i = 0; i < count; i++) {
            int b = sprmStream.readByte();
            int pgTbType = (b & 0x7);
            int type = (pgTbType < TAB_TYPES.length ? TAB_TYPES[pgTbType] : 1);
            int leader = ((b & 0x38) >> 3) + 1;
            if (leader > 6) {
                leader = 1;
            }
            elements.add(new TabElement(type, offsets[i], leader));
        }
        properties.putProperty(221, new TabsProperty(elements));
    }

    /**
     * Builds a border whose style is one 16-bit value, with negative values mapped to style 2, a
     * fixed size of 4 and automatic color.
     */
    private BorderProperty readBorder2(IOLEDataStream sprmStream)
            throws IOException {
        short value = sprmStream.readUnsignedShort();
        return BorderProperty
                .create(value < 0 ? 2
                                : (int) value, 4,
                        ColorProperty.AUTO);
    }

    /**
     * Always reads a type byte and then a 16-bit value. Type 0 maps to NONE, 1 to AUTO, 2 to
     * WidthProperty(1, value) and any other type to WidthProperty(2, value). NONE and AUTO discard
     * the value, and several callers treat NONE as leaving properties unchanged.
     */
    private WidthProperty readWidth(IOLEDataStream sprmStream)
            throws IOException {
        int widthType = sprmStream.readByte();
        int width = sprmStream.readShort();
        return (widthType == 0 ? WidthProperty.NONE
                : (widthType == 1 ? WidthProperty.AUTO : (widthType == 2 ? new WidthProperty(
                1, width) : new WidthProperty(
                2, width))));
    }

    /**
     * Reads a value and a kind and writes properties 206 and 205. Kind 1 stores the value with
     * mode 0. Otherwise a value below 33856 is stored with mode 1, and a larger value is stored as
     * 65536 minus itself with mode 2; for example 40000 becomes 25536.
     */
    private void readIndentValue(IOLEDataStream dataStream,
                                 ParagraphProperties properties) throws IOException {
        int value = dataStream.readUnsignedInt();
        int kind = dataStream.readUnsignedInt();
        if (kind == 1) {
            properties.putProperty(206,
                    IntProperty.of(value));
            properties.putProperty(205,
                    IntProperty.of(0));
        } else if (value < 33856) {
            properties.putProperty(206, IntProperty.of(value));
            properties.putProperty(205,
                    IntProperty.of(1));
        } else {
            properties.putProperty(206,
                    IntProperty.of((65536) - value));
            properties.putProperty(205,
                    IntProperty.of(2));
        }
    }

    /**
     * Cell properties of the context's style, created and attached on first use. Cases 124 to 135
     * write here whether or not a row change exists.
     */
    private final CellProperties getCellProperties(DocContext context) {
        CellProperties properties = (CellProperties) context.getStyleProperties().getCellProperties();
        if (properties == null) {
            properties = new CellProperties();
            context.getStyleProperties().setCellProperties(properties);
        }
        return properties;
    }

    /**
     * Reads a length-prefixed block at an absolute offset: a 16-bit length, then that many bytes
     * wrapped in a PieceBuffer. A null stream fails through Assert.fail.
     */
    protected PieceBuffer readPropertyData(IOLEDataStream dataStream, int offset)
            throws IOException {
        if (dataStream != null) {
            // Seek and read happen under a lock on the stream, so other code synchronizing on it
            // cannot move the position between them.
            synchronized (dataStream) {
                dataStream.seek(SeekType.begin, offset);
                int length = dataStream.readShort();
                // A length that is zero, negative or above 16290 yields null, and both callers
                // then apply nothing.
                if (length > 0 && length <= 16290) {
                    byte[] array = new byte[length];
                    dataStream.readFully(array);
                    return new PieceBuffer(array);
                }
            }
        } else {
            Assert.fail();
        }
        return null;
    }

    /**
     * For size code 6 the operand length is read from the stream as a prefix. Opcode 0xd608 reads
     * it with readUnsignedInt and subtracts one, while the other size-6 opcodes use
     * readUnsignedShort. Other size codes defer to the parent class.
     */
    @Override
    protected int operandSize(IOLEDataStream sprmStream, byte sizeCode,
                              short code) throws IOException {
        if (sizeCode == 0x6) {
            if (code == (short) 0xd608) {
                int size = sprmStream.readUnsignedInt();
                return size - 1;
            }
            if (code == (short) 0xc60d) {
                return sprmStream.readUnsignedShort();
            }
            return sprmStream.readUnsignedShort();
        }
        return super.operandSize(sprmStream, sizeCode, code);
    }

    /**
     * Handles one group-1 record whose opcode and length are already read. Here tableStream is the
     * record stream and dataStream holds referenced blocks, the reverse of the names in readSprms.
     * Cases that read less than operandSize, or nothing, rely on readSprms seeking to the operand
     * end afterwards.
     */
    public void applySprm(IOLEDataStream tableStream,
                          IOLEDataStream dataStream, int operandSize, short sprm,
                          ParagraphState state) throws IOException {
        byte id = (byte) (sprm & 0x1ff);
        switch (id) {
            case 0:
                // The raw style index goes through mapStyleIndex before it is stored as property
                // 0.
                int istdValue = tableStream.readUnsignedShort();
                int istd = documentContext.mapStyleIndex(istdValue);
                state.paragraphProperties.putProperty(0,
                        IntProperty.of(istd));
                break;
            case 1:
                break;
            case 2:
                // Adds a signed delta to property 0 only when it already holds a value from 1 to
                // 9; otherwise the delta byte stays unread.
                IntProperty ilvlProperty = (IntProperty) state.paragraphProperties
                        .getProperty(0);
                if (ilvlProperty != null) {
                    int ilvl = ilvlProperty.getValue();
                    if (ilvl > 9 || ilvl < 1) {
                        break;
                    }
                    int delta = tableStream.readByte();
                    state.paragraphProperties.putProperty(0,
                            IntProperty.of(ilvl + delta));
                }
                break;
            case 3:
                // The alignment is applied only for word97; other versions skip the one-byte
                // operand explicitly.
                if (documentContext.getFib().getWordVersion() == WordVersion.word97) {
                    readAlignment(tableStream, state.paragraphProperties);
                } else {
                    tableStream.seek(SeekType.current, 1);
                }
                break;
            case 0xa:
                int lvl = tableStream.readByte();
                state.paragraphProperties.putProperty(210, IntProperty.of(lvl));
                break;
            case 11:
                int lspd = tableStream.readShort();
                // (short) 63489 equals -2047, so both 0 and -2047 store -1. Any other value loses
                // its sign and goes through mapLineSpacing, and a result of -1 stores nothing.
                if (lspd == 0 || lspd == (short) 63489) {
                    state.paragraphProperties.putProperty(209,
                            IntProperty.of(-1));
                } else {
                    int pointLineHeight = (lspd < 0 ? -lspd : lspd);
                    lspd = documentContext.mapLineSpacing((short) pointLineHeight);
                    if (lspd != -1) {
                        state.paragraphProperties.putProperty(209,
                                IntProperty.of(lspd));
                    }
                }
                break;
            case 13:
                readIndentedTabs(tableStream,
                        state.paragraphProperties, operandSize);
                break;
            case 14:
                int indent14 = tableStream.readShort();
                // The indent is consumed in every version but stored only for word97; case 15
                // follows the same rule.
                if (documentContext.getFib().getWordVersion() == WordVersion.word97) {
                    state.paragraphProperties.putProperty(201, IntProperty.of(indent14));
                }
                break;
            case 15:
                int indent15 = tableStream.readShort();
                if (documentContext.getFib().getWordVersion() == WordVersion.word97) {
                    state.paragraphProperties.putProperty(200, IntProperty.of(indent15));
                }

                break;
            case 16:
                int ldelta = tableStream.readShort();
                // Adds the delta to an existing property 200; with no prior value nothing is
                // stored, and other versions ignore the record.
                if (documentContext.getFib().getWordVersion() == WordVersion.word97) {
                    IntProperty indent = (IntProperty) state.paragraphProperties.getProperty(200);
                    if (indent != null) {
                        final int newIndent = indent.getValue() + ldelta;
                        state.paragraphProperties.putProperty(200, IntProperty.of(newIndent));
                    }
                }
                break;
            case 17:
                int indent17 = tableStream.readShort();
                state.paragraphProperties.putProperty(202, IntProperty.of(indent17));
                break;
            case 18:
                readIndentValue(tableStream, state.paragraphProperties);
                break;
            case 19:
                int lineHeight = tableStream.readUnsignedInt();
                state.paragraphProperties.putProperty(203, IntProperty.of(lineHeight));
                break;
            case 20:
                int before = tableStream.readUnsignedInt();
                state.paragraphProperties.putProperty(204,
                        IntProperty.of(before));
                break;
            case 21:
                readTabsWithOffsets(tableStream,
                        state.paragraphProperties, operandSize);
                break;
            case 22:
                // A table end also forces the state's istd to 1.
                state.inTableEnd = tableStream.readByte() == 1;
                if (state.inTableEnd) {
                    state.istd = 1;
                }
                break;
            case 23:
                state.isTableRow = tableStream.readByte() == 1;
                break;
            case 0x24:
                readBorderIfSet(tableStream, state.paragraphProperties,
                        214);
                break;
            case 0x25:
                readBorderIfSet(tableStream, state.paragraphProperties,
                        216);
                break;
            case 0x26:
                readBorderIfSet(tableStream, state.paragraphProperties,
                        215);
                break;
            case 0x27:
                readBorderIfSet(tableStream, state.paragraphProperties,
                        217);
                break;
            case 0x28:
                readBorderIfSet(tableStream, state.paragraphProperties,
                        218);
                break;
            case 45:
                readHighlightsSprm(tableStream, state.paragraphProperties, 213, 211, 212);
                break;
            case 65:
                int value = tableStream.readByte();
                state.paragraphProperties.putProperty(220, BooleanProperty.of(value == 1));
                break;
            case 70:
                // The operand is an int offset into the other stream, and the block found there is
                // applied to the same state through applySprmBlock; case 107 does the same.
                applySprmBlock(dataStream, tableStream.readInt(), state);
                break;
            case 73:
                state.istd = tableStream.readInt();
                break;
            case 75:
                state.hasSpecial = tableStream.readByte() == 1;
                break;
            case 76:
                state.isTableRow = tableStream.readByte() == 1;
                break;
            case 77:
                readIntAndColorsSprm(tableStream, state.paragraphProperties, 213, 211, 212);
                break;
            case 78:
                readBorderIfPresent(tableStream, state.paragraphProperties, 214);
                break;
            case 79:
                readBorderIfPresent(tableStream, state.paragraphProperties, 216);
                break;
            case 80:
                readBorderIfPresent(tableStream, state.paragraphProperties, 215);
                break;
            case 81:
                readBorderIfPresent(tableStream, state.paragraphProperties, 217);
                break;
            case 82:
                readBorderIfPresent(tableStream, state.paragraphProperties, 218);
                break;
            case 93:
                state.paragraphProperties.putProperty(201, IntProperty.of(tableStream.readShort()));
                break;
            case 94:
                state.paragraphProperties.putProperty(200, IntProperty.of(tableStream.readShort()));
                break;
            case 96:
                state.paragraphProperties.putProperty(202, IntProperty.of(tableStream.readShort()));
                break;
            case 97:
                readAlignment(tableStream, state.paragraphProperties);
                break;
            case 100: {
                // Copies the paragraph properties as they stand now into property 1804 of a new
                // RevisionsProperties, stored as 296. Records after this one change the live
                // properties but not the copy, so record order decides what is captured.
                RevisionsProperties props = new RevisionsProperties();
                props.putProperty(1804, new ContainerProperty(state.paragraphProperties.copy()));
                state.paragraphProperties.putProperty(
                        296,
                        new ContainerProperty(props));
            }
            break;
            case 107:
                applySprmBlock(dataStream, tableStream.readInt(), state);
                break;
            case 111:
                // Stores a fixed string in 298, skips a byte and a short, then turns a four-byte
                // timestamp into the string in 297.
                state.paragraphProperties.putProperty(
                        298, new StringProperty(
                                "unknow"));
                tableStream.readByte();
                tableStream.readShort();
                state.paragraphProperties.putProperty(
                        297, new StringProperty(
                                readDateTime(tableStream)));
                break;
            default:
                // Unhandled ids move past their operand here, and readSprms then seeks to the same
                // end position.
                tableStream.seek(SeekType.current, operandSize);
        }
    }

    /**
     * Builds a string of the form year-MM-DDTHH:MM:00Z from a DateTimeStamp made from the next
     * four bytes. Seconds are always 00, and only month, day, hour and minute are padded.
     */
    private String readDateTime(IOLEDataStream dataStream) throws IOException {
        DateTimeStamp stamp = new DateTimeStamp(dataStream.readBytes(4), 0);
        String date = String.valueOf(stamp.getYear());
        String month = String.valueOf(stamp.getMonth());
        String day = String.valueOf(stamp.getDay());
        String hour = String.valueOf(stamp.getHour());
        String minute = String.valueOf(stamp.getMinute());
        return date + "-" + padTwoDigits(month) + "-" + padTwoDigits(day)
                + "T" + padTwoDigits(hour) + ":" + padTwoDigits(minute)
                + ":00Z";
    }

    /**
     * Pads by numeric value: "7" becomes "07" while "12" stays. A non-numeric string makes
     * Integer.valueOf throw NumberFormatException.
     */
    private String padTwoDigits(String str) {
        return Integer.valueOf(str) < 10 ? ("0" + str) : str;
    }

    /**
     * Reads exactly seven bytes, boxes each into a list and stores the list as an ArrayProperty
     * under propType, whatever the operand size.
     */
    private void readByteArrayProperty(IOLEDataStream dataStream, int propType,
                                       ParagraphProperties properties) throws IOException {
        byte[] data = new byte[7];
        dataStream.readFully(data);
        ArrayList<Byte> bytes = new ArrayList<Byte>();
        for (int i = 0; i < data.length; i++) {
            bytes.add(Byte.valueOf(data[i]));
        }
        properties.putProperty(propType, new ArrayProperty(bytes));
    }

    /**
     * Handles one group-5 record: change is the row being built, or null when records apply to a
     * style through context. Cases limited to word97 or word2000 read nothing for other versions
     * and rely on the caller seeking past the operand. Cases 106 and 124 to 137 use context
     * directly and need it non-null.
     */
    protected void applyCellSprm(IOLEDataStream sprmStream, int operandSize,
                                 short code, PropertyChange change, DocContext context)
            throws IOException {
        WordVersion version = documentContext.getFib().getWordVersion();
        switch (code & 0x1ff) {
            case 0:
                int sprm0 = sprmStream.readShort();
                if (version == WordVersion.word97
                        || version == WordVersion.word2000) {
                    TableProperties properties = getTableProperties(
                            change, context);
                    properties.putProperty(
                            1013,
                            IntProperty.of(sprm0));
                }
                break;
            case 1:
                int sprm1 = sprmStream.readShort();
                getTableProperties(change, context).putProperty(
                        1002, new WidthProperty(
                                2, sprm1));
                break;
            case 2:
                int sprm2 = sprmStream.readShort();
                WidthProperty tableIndent = (WidthProperty) getTableProperties(
                        change, context).getProperty(
                        1002);
                if (tableIndent != null) {
                    // Reduces the stored 1002 width by the operand; for example 500 and 120 give
                    // 380. If 1002 was never set, nothing is stored.
                    int newWidth = tableIndent.getValue() - sprm2;
                    getTableProperties(change, context)
                            .setProperty(
                                    1002,
                                    new WidthProperty(
                                            2,
                                            newWidth));
                }
                break;
            case 0x04:
                int sprm4 = sprmStream.readByte();
                // The header flag is kept only on a row change; with a null change it is dropped.
                if (change != null) {
                    change.getRowProperties().putProperty(
                            TableRowProperties.TABLE_HEADER,
                            BooleanProperty.of(sprm4 == 1));
                }
                break;
            case 0x05:
                readCellMargins(sprmStream, getTableRowProperties(
                        change, context), operandSize);
                break;
            case 0x07:
                int sprm7 = sprmStream.readShort();
                // The sign selects the mode in 1103: 0 gives mode 0 with no 1102, a positive value
                // gives mode 2 with the value in 1102, and a negative value gives mode 1 with its
                // magnitude, so -300 stores 1 and 300.
                if (sprm7 == 0) {
                    getTableRowProperties(change, context).putProperty(
                            1103,
                            IntProperty.of(0));
                } else if (sprm7 >= 0) {
                    getTableRowProperties(change, context).putProperty(
                            1103,
                            IntProperty.of(2));
                    getTableRowProperties(change, context).putProperty(
                            1102,
                            IntProperty.of(sprm7));
                } else {
                    getTableRowProperties(change, context).putProperty(
                            1103,
                            IntProperty.of(1));
                    getTableRowProperties(change, context).putProperty(
                            1102,
                            IntProperty.of(-sprm7));
                }
                break;
            case 0x08:
                readCellWidths(sprmStream, change, operandSize);
                break;
            case 0x0b:
                final int autoFit = sprmStream.readShort();
                getTableProperties(change, context).putProperty(
                        1017,
                        BooleanProperty.of(autoFit != 0));
                break;
            case 0x09:
                if (version == WordVersion.word97
                        || version == WordVersion.word2000) {
                    applyCellShadings(sprmStream, change, operandSize);
                }
                break;
            case 0x0c:
                if (version == WordVersion.word97
                        || version == WordVersion.word2000) {
                    applyCellShadingRange(sprmStream, change,
                            operandSize);
                }
                break;
            case 0x12:
                if (version == WordVersion.word97
                        || version == WordVersion.word2000) {
                    // Reuses the range reader with 0 as the operand size.
                    applyCellShadingRange(sprmStream, change, 0);
                }
                break;
            case 0x13:
                readCellMarginsLong(sprmStream, getTableRowProperties(
                        change, context), operandSize);
                break;
            case 0x14:
                readPropertyWidth(sprmStream,
                        getTableProperties(change, context),
                        1000);
                break;
            case 0x15:
                sprmStream.readByte();
                break;
            case 0x16:
                if (version == WordVersion.word97
                        || version == WordVersion.word2000) {
                    // 0x16 is 22, the same start that case 113 passes.
                    applyCellSpanWidth(sprmStream, change,
                            (short) 0x16, operandSize);
                }
                break;
            case 26:
                applyCellBorderColors(sprmStream, change, operandSize,
                        508);
                break;
            case 27:
                applyCellBorderColors(sprmStream, change, operandSize,
                        510);
                break;
            case 28:
                applyCellBorderColors(sprmStream, change, operandSize,
                        509);
                break;
            case 29:
                applyCellBorderColors(sprmStream, change, operandSize,
                        511);
                break;
            case 32:
                applyCellBorders(sprmStream, change, operandSize);
                break;
            case 33:
                applyCellSpan(sprmStream, change);
                break;
            case 35:
                applyCellWidth(sprmStream, change);
                break;
            case 43:
                // Addresses one cell by a byte index; change is used here without a null check, so
                // it must be non-null.
                int cellIndex = sprmStream.readByte();
                int val = sprmStream.readByte();
                if (!change.isValidRange(cellIndex, cellIndex + 1)) {
                    break;
                }
                CellProperties cellProperties = change.getCell(cellIndex);
                if (val == 1) {
                    cellProperties
                            .setProperty(519, IntProperty.of(1));
                } else if (val == 0x03) {
                    cellProperties
                            .setProperty(519, IntProperty.of(0));
                } else {
                    // Any value other than 1 or 3 passes null to putProperty for 519.
                    cellProperties.putProperty(519, null);
                }
                break;
            case 44:
                applyCellVerticalAlign(sprmStream, change);
                break;
            case 45:
                if (version == WordVersion.word97
                        || version == WordVersion.word2000) {
                    applyCellShadingRange(sprmStream, change,
                            operandSize);
                }
                break;
            case 47:
                applyCellBorderStyles(sprmStream, change, operandSize);
                break;

            case 50:
                readCellBorderWidths(sprmStream, change, operandSize);
                break;
            case 51:
                readTableDefaultBorder(sprmStream,
                        getTableProperties(change, context), operandSize);
                break;
            case 52:
                readTableBorders(sprmStream,
                        getTableProperties(change, context), operandSize);
                break;
            case 53:
                applyCellWidthFromStream(sprmStream, change,
                        operandSize);
                break;
            case 54:
                applyCellBooleanFlag(sprmStream, change);
                break;
            case 58:
                int istd = sprmStream.readUnsignedInt();
                int istdValue58 = documentContext.mapStyleIndex(istd);
                // A mapStyleIndex result of -1 leaves property 0 unset.
                if (istdValue58 != -1) {
                    getTableProperties(change, context).putProperty(
                            0, IntProperty.of(istdValue58));
                }
                break;
            case 62:
                // Cases 62 and 106 assert a null change, so they are accepted only in style
                // context.
                Assert.assertNull(change);
                readTableBorders(sprmStream,
                        getTableProperties(change, context), operandSize);
                break;
            case 96:
                readIntAndColorsSprm(sprmStream, getTableProperties(change, context), 1016, 1014, 1015);
                break;
            case 97:
                readPropertyWidth(sprmStream,
                        getTableProperties(change, context),
                        1002);
                break;
            case 98:
                readCellBorderSet(sprmStream, change, operandSize);
                break;
            case 100:
                int percentBool = sprmStream.readShort();
                getTableProperties(change, context).putProperty(
                        1017,
                        BooleanProperty.of(percentBool != 0));
                break;
            case 106:
                Assert.assertNull(change);
                readNestedProperties(sprmStream, context, operandSize);
                break;
            case 112:
                applyCellSpanWidth(sprmStream, change, (short) 0,
                        operandSize);
                break;
            case 113:
                applyCellSpanWidth(sprmStream, change, (short) 22, operandSize);
                break;
            case 114:
                applyCellSpanWidth(sprmStream, change,
                        (short) 44, operandSize);
                break;
            case 124: // vertical align
                // Value 2 becomes 3, as in readCellProperties, and the result goes to the style's
                // cell properties rather than to any row.
                byte align = sprmStream.readByte();
                if (align == 0x2) {
                    align = 0x3;
                }
                getCellProperties(context)
                        .setProperty(514, IntProperty.of(align));
                break;
            case 127:
                readBorderIfPresent(sprmStream, getCellProperties(context),
                        508);
                break;
            case 128:
                readBorderIfPresent(sprmStream, getCellProperties(context),
                        509);
                break;
            case 129:
                readBorderIfPresent(sprmStream, getCellProperties(context),
                        510);
                break;
            case 130:
                readBorderIfPresent(sprmStream, getCellProperties(context),
                        511);
                break;
            case 131:
                readBorderIfPresent(sprmStream, getCellProperties(context),
                        512);
                break;
            case 132:
                readBorderIfPresent(sprmStream, getCellProperties(context),
                        513);
                break;
            case 133:
                readBorderIfPresent(sprmStream, getCellProperties(context),
                        520);
                break;
            case 134:
                readBorderIfPresent(sprmStream, getCellProperties(context),
                        521);
                break;
            case 135:
                readIntAndColorsSprm(sprmStream, getCellProperties(context), 517, 515, 516);
                break;
            case 136:
                byte hmerge = sprmStream.readByte();
                // Both merge bytes, here and in case 137, go to the context's merge info rather
                // than to cell properties.
                context.getMergeInfo().setHorizontalMerge(hmerge);
                break;
            case 137:
                byte vmerge = sprmStream.readByte();
                context.getMergeInfo().setVerticalMerge(vmerge);
                break;
            case 138:
                int sprm138 = sprmStream.readShort();
                getTableProperties(change, context).putProperty(
                        1013, IntProperty.of(sprm138));
                break;
        }
    }

    /**
     * Starts a paragraph state from a record list whose first short is a style index, mapped and
     * stored as property 0, then decodes the rest with readSprms. An exhausted stream yields an
     * empty state.
     */
    public ParagraphState readPropertyModifiers(IOLEDataStream dataStream,
                                                IOLEDataStream tableStream) throws IOException {
        ParagraphState state = new ParagraphState();
        if (!dataStream.isAtEnd()) {
            short sprm = dataStream.readShort();
            int istdValue = documentContext.mapStyleIndex(sprm);
            state.paragraphProperties.putProperty(0,
                    IntProperty.of(istdValue));
            readSprms(dataStream, tableStream, state);
        }
        return state;
    }

    /**
     * A null block, from an out-of-range length, is ignored.
     */
    private void applySprmBlock(IOLEDataStream dataStream, int offset,
                                ParagraphState state) throws IOException {
        PieceBuffer result = readPropertyData(dataStream, offset);
        if (result != null) {
            applyParagraphBuffer(result, dataStream, state);
        }
    }

    /**
     * Table counterpart of applySprmBlock: the block at offset is decoded by applyTableBuffer into
     * the same change and context.
     */
    public void applyPropertyBlock(IOLEDataStream dataStream, int offset,
                                   PropertyChange change, DocContext context) throws IOException {
        PieceBuffer result = readPropertyData(dataStream, offset);
        if (result != null) {
            applyTableBuffer(result, dataStream, change, context);
        }
    }

    /**
     * Skips a two-byte prefix and decodes the rest as table records for change, with a null
     * context.
     */
    public void readCellSprms(IOLEDataStream dataStream,
                              IOLEDataStream tableStream, PropertyChange change)
            throws IOException {
        dataStream.seek(SeekType.current, 2);
        applyCellSprms(dataStream, tableStream, change, null);
    }

    public void readSprms(IOLEDataStream dataStream,
                          IOLEDataStream tableStream, ParagraphState state) throws IOException {
        while (!dataStream.isAtEnd()) {
            short sprm;
            try {
                sprm = dataStream.readShort();
            } catch (IOException e) {
                // Failing to read the next opcode ends the list quietly rather than raising an
                // error.
                return;
            }
            int operandSize = operandSize(dataStream,
                    (byte) ((sprm & 0xe000) >> 13), sprm);
            int cp = (sprm & 0x1c00) >> 10;
            // Group-5 records only mark the state as in a table here; their content is decoded by
            // applyCellSprms.
            if (cp == 5) {
                state.inTable = true;
                dataStream.seek(SeekType.current, operandSize);
                continue;
            }
            // Groups other than 1 and 5 are skipped by their operand length.
            if (cp != 1) {
                dataStream.seek(SeekType.current, operandSize);
                continue;
            }
            // Position after the opcode and any length prefix, so start plus operandSize is the
            // next record's opcode.
            long start = dataStream.getLength();

            applySprm(dataStream, tableStream, operandSize, sprm,
                    state);
            dataStream.seek(SeekType.begin, start + operandSize);
        }
    }

    /**
     * Like readPropertyModifiers, but the leading short is read and discarded, and property 0 is
     * not set.
     */
    public ParagraphState readRowSprms(IOLEDataStream dataStream,
                                       IOLEDataStream tableStream) throws IOException {
        ParagraphState state = new ParagraphState();
        if (!dataStream.isAtEnd()) {
            dataStream.readShort();
            readSprms(dataStream, tableStream, state);
        }
        return state;
    }

    /**
     * Decodes table records until the stream ends or a 0x6b record has pulled in its block, then
     * finalizes change with complete().
     */
    public void applyCellSprms(IOLEDataStream dataStream,
                               IOLEDataStream tableStream, PropertyChange change,
                               DocContext context) throws IOException {
        boolean subTable = false;
        while (!dataStream.isAtEnd() && !subTable) {
            short sprm = dataStream.readShort();
            int operandSize = operandSize(dataStream,
                    (byte) ((sprm & 0xe000) >> 13), sprm);
            int cp = (sprm & 0x1c00) >> 10;
            // Group-5 records are applied and then repositioned to their declared end, so a short
            // read in a handler does not shift later records.
            if (cp == 5) {
                long start = dataStream.getLength();
                applyCellSprm(dataStream, operandSize, sprm,
                        change, context);
                dataStream.seek(SeekType.begin, start + operandSize);
            } else if (cp == 1) {
                final long start = dataStream.getLength();
                byte sprmValue = (byte) (sprm & 0x1ff);
                // 0x6b and 0x46 are ids 107 and 70, which applySprm also treats as block
                // references. Here their int offset points into tableStream, and the block is
                // decoded as table records.
                boolean prlFTableBoolean = sprmValue == 0x6b;
                boolean sprmTPcdOperands = sprmValue == 0x46;
                if (prlFTableBoolean || sprmTPcdOperands) {
                    applyPropertyBlock(tableStream, dataStream.readInt(),
                            change, context);
                    if (prlFTableBoolean) {
                        // After a 0x6b block the rest of this record list is not read.
                        subTable = true;
                    }
                } else if (!sprmTPcdOperands){
                    dataStream.seek(SeekType.current, operandSize);
                }
                // Requires each group-1 record to end exactly at its declared length; for block
                // references this means a 4-byte operand.
                Assert.assertEquals(start + operandSize, dataStream.getLength());
                dataStream.seek(SeekType.begin, start + operandSize);

            } else {
                dataStream.seek(SeekType.current, operandSize);
            }
        }
        // complete() runs once after the loop, including when a 0x6b block ended it early.
        if (change != null) {
            change.complete();
        }
    }

}

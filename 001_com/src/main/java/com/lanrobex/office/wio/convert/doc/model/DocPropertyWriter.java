/*
 * Turns document-model property sets for paragraphs, table rows and table styles into byte
 * sequences. Each setting is written as a two-byte code followed by its operand, sometimes with a
 * length byte in between. The public build methods reset the inherited buffer, fill it through the
 * private writers and return that same buffer, so a result stays valid only until the next build
 * call. Style ids are translated through the map given at construction, with the default paragraph
 * style's index as the fallback. Table results longer than FkpPageWriter.getMaxSize() are moved to
 * the end of the OLE stream by writePapx and replaced by a style index plus a stream offset;
 * writeSubTable sends row bodies to the stream the same way through the scratch buffer.
 */
package com.lanrobex.office.wio.convert.doc.model;

import android.util.SparseIntArray;

import com.lanrobex.util.GrowableByteBuffer;
import com.lanrobex.office.wio.convert.doc.ElementRun;
import com.lanrobex.office.wio.convert.doc.usermodel.DocShapeBase;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.TabElement;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.docmodel.properties.TabsProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.office.wio.docmodel.style.TableStyle;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.ArrayList;

public class DocPropertyWriter extends PropertyWriter {
    /**
     * Second buffer that writeSubTable swaps in for buffer while it writes a row body, so the
     * paragraph bytes already in buffer stay untouched. It is reset after each use.
     */
    GrowableByteBuffer scratch;
    /**
     * Maps the model's tab alignment value, used as the index, to the 3-bit alignment code that
     * writeTabs writes. Values 0 and 1 both give 0, 2 gives 1, 5 gives 4, and any value outside
     * 0..6 gives 0.
     */
    private static final int[] tabAlignments = {
            0, 0, 1, 2, 3, 4, 6
    };
    /**
     * Width added in writeCellBoundaryWidths for each cell whose width is absent or not of type 2.
     */
    private static short defaultWidth = 4000;
    /**
     * Stream that appendToStream appends to at its end. When this is null, writeSubTable writes no
     * out-of-line row body.
     */
    OLEOutputStream2 stream;
    /**
     * Turns list-level ids into style indices. It must be non-null whenever a paragraph carries a
     * list-level id other than -1, or an AssertionError follows.
     */
    ListTable listTable;
    Styles styles;
    /**
     * Output index of the default paragraph style, fixed at construction. writeStyleIndex writes
     * it whenever a property set has no style id or has an id missing from styleIndexMap.
     */
    int defaultStyleIndex;
    /**
     * Maps model style ids to output style indices. Lookups pass -1 as the default so that a
     * missing id can be told apart from index 0.
     */
    SparseIntArray styleIndexMap;

    /**
     * A null map or null styles raise AssertionError, while stream and listTable may be null. The
     * default style's index is found by name to id, then id to index. Because SparseIntArray.get
     * returns 0 for a missing key, a default style absent from the map yields index 0.
     */
    public DocPropertyWriter(SparseIntArray pOffsetMap, Styles styles, ListTable listTable, OLEOutputStream2 stream) {
        scratch = new GrowableByteBuffer(512);
        this.stream = stream;
        if (pOffsetMap == null) {
          throw new AssertionError();
        }else{
            if(styles == null){
                throw new AssertionError();
            }else{
                this.listTable = listTable;
                styleIndexMap = pOffsetMap;
                this.styles = styles;
                ParagraphStyle defaultParagraphStyle = this.styles.getDefaultParagraphStyle();
                int styleID = this.styles.getStyleIdByName(defaultParagraphStyle.getName());
                defaultStyleIndex = styleIndexMap.get(styleID);
            }
        }
    }

    /**
     * Writes a count byte, then every tab position as a short, then one descriptor byte per tab: 1
     * + 3n bytes in all. Callers put a zero byte before it and declare a length of 3n + 2. In each
     * descriptor, bits 0-2 hold the alignment code and bits 3-5 hold the leader minus one. For
     * example, alignment 3 with leader 2 gives 2 | (1 << 3) = 10.
     */
    private void writeTabs(TabsProperty tabsProperty) {
        int nTabs = tabsProperty.getTabCount();
        buffer.writeByte((short) nTabs);
        for (int i = 0; i < nTabs; i++) {
            TabElement tabElement = tabsProperty.getTab(i);
            buffer.writeShort((short) tabElement.getPosition());
        }
        for (int i = 0; i < nTabs; i++) {
            TabElement tabElement = tabsProperty.getTab(i);
            int alignment = tabElement.getAlignment();
            if (alignment < 0)
                alignment = 0;
            int align;
            if (alignment < 0 || alignment >= tabAlignments.length)
                align = 0;
            else
                align = tabAlignments[alignment];
            // Leaders 0 and 1 both end up as 0, and the & 7 masks below keep each field to 3 bits.
            int leader = tabElement.getLeader() - 1;
            if (leader < 0)
                leader = 0;
            int code = align & 7;
            code |= (leader & 7) << 3;
            buffer.writeByte((byte) code);
        }
    }

    /**
     * Writes one conditional format as the code, a length byte, the key as a short, then the
     * format's entries. The length isn't known until writeTableFormat has run, so a zero
     * placeholder goes first and is patched afterwards with the count of bytes after it; a format
     * that adds 10 bytes gives 2 + 10 = 12. Seeking back to end restores the write position so
     * that later entries follow this one. A null format writes nothing.
     */
    private void writeTableStyle(int key, TableStyle.TableFormat format) {
        if (format == null)
            return;
        buffer.writeShort((short) -10646);
        int start = buffer.getPosition();
        buffer.writeByte((byte) 0);
        buffer.writeShort(key);
        writeTableFormat(format);
        int end = buffer.getPosition();
        buffer.seek(start);
        buffer.writeByte((short) (end - (start + 1)));
        buffer.seek(end);
    }

    /**
     * Marks the paragraph as lying in a table at the given nesting level, which must be at least
     * 1; levels above 1 add one more flag. The table is only checked for null.
     */
    private void writeTableInfo(int level, ElementRun table) {
        if (table == null)
            throw new AssertionError();
        if (level <= 0)
            throw new AssertionError();
        writeByteFlag(9238, true);
        writeIntValue(26185, level);
        if (level > 1)
            writeByteFlag(9291, true);
    }

    /**
     * Writes up to six border entries for cell nCell, each tagged with its own selector bit from 1
     * to 32. writeCellBorder skips absent borders.
     */
    private void writeCellBorders(int nCell, ElementProperties cellInfo) {
        writeCellBorder(nCell, (byte) 1, (BorderProperty) cellInfo.getProperty(0x1fc));
        writeCellBorder(nCell, (byte) 2, (BorderProperty) cellInfo.getProperty(0x1fe));
        writeCellBorder(nCell, (byte) 4, (BorderProperty) cellInfo.getProperty(0x1fd));
        writeCellBorder(nCell, (byte) 8, (BorderProperty) cellInfo.getProperty(0x1ff));
        writeCellBorder(nCell, (byte) 16, (BorderProperty) cellInfo.getProperty(0x208));
        writeCellBorder(nCell, (byte) 32, (BorderProperty) cellInfo.getProperty(0x209));
    }

    /**
     * The cell index is the position in propertiesList, so cell i's borders are tagged with the
     * range i to i + 1.
     */
    private void writeCellInfos(ElementRun row) {
        int nCells = row.propertiesList.size();
        for (int i = 0; i < nCells; i++)
            writeCellBorders(i, row.propertiesList.get(i));
    }

    /**
     * Writes every cell's shading twice, once under each of two sets of three codes. Cells are
     * split into the ranges 0-22, 22-44 and 44-63, so each entry holds at most 22 cells and its
     * length byte stays at or under 220. A 30-cell row gives entries of 22 and 8 cells and none
     * for the last range. Cells from index 63 on are not covered.
     */
    private void writeRowBorders(ElementRun row) {
        writeCellShadings(row, 0, 22, 54802);
        writeCellShadings(row, 22, 44, 54806);
        writeCellShadings(row, 44, 63, 54796);
        writeCellShadings(row, 0, 22, 54896);
        writeCellShadings(row, 22, 44, 54897);
        writeCellShadings(row, 44, 63, 54898);
    }

    /**
     * Writes one entry per cell that has a width: the code, length 5, the cell range i to i + 1, a
     * type code and the value as a short. Model type 2 becomes 3, 1 becomes 2, 3 becomes 1 and any
     * other type becomes 0. A second pass adds a 0x7623 entry with range and value for cells of
     * type 1 or 2 only. Cells without a width are skipped in both passes.
     */
    private void writeCellWidths(ElementRun row) {
        WidthProperty width;
        int nCells = row.propertiesList.size();
        for (int i = 0; i < nCells; i++) {
            width = (WidthProperty) row.propertiesList.get(i).getProperty(0x1f7);
            if (width == null)
                continue;
            buffer.writeShort((short) 0xd635);
            buffer.writeByte((byte) 5);
            buffer.writeByte((byte) i);
            buffer.writeByte((byte) (i + 1));
            if (width.getType() == 2) {
                buffer.writeByte((byte) 3);
            } else {
                if (width.getType() == 1) {
                    buffer.writeByte((byte) 2);
                } else {
                    if (width.getType() == 3)
                        buffer.writeByte((byte) 1);
                    else
                        buffer.writeByte((byte) 0);
                }
            }
            buffer.writeShort((short) width.getValue());
        }
        for (int i = 0; i < nCells; i++) {
            width = (WidthProperty) row.propertiesList.get(i).getProperty(0x1f7);
            if (width == null)
                continue;
            if (width.getType() == 2 || width.getType() == 1) {
                buffer.writeShort((short) 0x7623);
                buffer.writeByte((byte) i);
                buffer.writeByte((byte) (i + 1));
                buffer.writeShort((short) width.getValue());
            }
        }
    }

    /**
     * A null set writes nothing. Keys 0x0d0 and 0x0c8 to 0x0ca are each written under two codes.
     * Each border key goes once through writeBorder and once through writeBorderDefault, so both
     * encodings appear in the output.
     */
    private void writeParagraphProperties(ElementProperties properties) {
        if (properties == null)
            return;
        writeByte(properties, 0x0d0, 0x2403);
        writeByte(properties, 0x0d0, 0x2461);
        IntProperty keepWithNext = (IntProperty) properties.getProperty(0x0d2);
        if (keepWithNext != null)
            writeByteValue(0x260A, (byte) (keepWithNext.getValue()));
        IntProperty listLevelID = (IntProperty) properties.getProperty(0x0d1);
        // A list-level id of -1 writes index 0. An id of 0 writes 0 without consulting listTable,
        // though listTable must still be non-null. Any other id is resolved by
        // listTable.getStyleIndex, and a result of -1 raises AssertionError.
        if (listLevelID != null) {
            int value = listLevelID.getValue();
            if (value != -1) {
                if (listTable == null)
                    throw new AssertionError();
                value = listLevelID.getValue();
                int styleIdx = value == 0 ? 0 : listTable.getStyleIndex(value);
                if (styleIdx == -1) {
                    throw new AssertionError();
                } else {
                    writeUnsignedShort(0x460B, styleIdx == -1 ? 0 : styleIdx);
                }
            } else {
                writeUnsignedShort(0x460B, 0);
            }
        }
        writeShort(properties, 0x0c9, 0x840e);
        writeShort(properties, 0x0c9, 0x845d);
        writeShort(properties, 0x0c8, 0x840f);
        writeShort(properties, 0x0c8, 0x845e);
        writeShort(properties, 0x0ca, 0x8411);
        writeShort(properties, 0x0ca, 0x8460);
        // Line spacing is written only when key 0x0ce is present, with an absent rule taken as 0.
        // Rule 0 writes the value then 1. Rule 2 writes 0x10000 minus the value then 0, so 240
        // gives 65296 (0xFF10). Rule 1 or any other rule writes the value then 0.
        IntProperty lineSpacing = (IntProperty) properties.getProperty(0x0ce);
        IntProperty lineRule = (IntProperty) properties.getProperty(0x0cd);
        int spacingValue;
        if (lineSpacing != null) {
            if (lineRule != null)
                spacingValue = lineRule.getValue();
            else
                spacingValue = 0;
            buffer.writeShort((short) 0x6412);
            switch (spacingValue) {
                case 0:
                    buffer.writeShort(lineSpacing.getValue());
                    buffer.writeShort(1);
                    break;
                case 1:
                default:
                    buffer.writeShort(lineSpacing.getValue());
                    buffer.writeShort(0);
                    break;
                case 2:
                    buffer.writeShort(0x10000 - lineSpacing.getValue());
                    buffer.writeShort(0);
                    break;
            }
        }
        writeShort(properties, 0x0cb, 0xa413);
        writeShort(properties, 0x0cc, 0xa414);
        writeBorder(properties, 0x0d6, 0x6424);
        writeBorderDefault(properties, 0x0d6, 0xc64e);
        writeBorder(properties, 0x0d8, 0x6425);
        writeBorderDefault(properties, 0x0d8, 0xc64f);
        writeBorder(properties, 0x0d7, 0x6426);
        writeBorderDefault(properties, 0x0d7, 0xc650);
        writeBorder(properties, 0x0d9, 0x6427);
        writeBorderDefault(properties, 0x0d9, 0xc651);
        writeBorder(properties, 0x0da, 0x6428);
        writeBorderDefault(properties, 0x0da, 0xc652);
        writeShading(properties, 0x0d5, 0x0d3, 0x0d4, 0xC64D);
        writeFlagByte(properties, 0x0dc, 0x2441);
    }

    /**
     * Writes one entry for the cells from start up to min(nCells, end). It holds the code, then a
     * length byte of 10 per cell, then for each cell a foreground int, a background int and a
     * pattern short: 4 + 4 + 2 = 10 bytes. With 30 cells and the range 22-44, this covers 8 cells
     * with a length of 80. A null cell writes pattern 0 and 0xff000000 for both colours, and an
     * absent pattern key gives 0. Nothing is written when the range holds no cell.
     */
    private void writeCellShadings(ElementRun table, int start, int end, int sprmCode) {
        ElementProperties cellinfo;
        IntProperty iprop;
        int ownwidth, pattern, fore, back, nCells;
        nCells = table.propertiesList.size();
        ownwidth = (nCells < end ? nCells : end) - start;
        if (ownwidth <= 0)
            return;

        buffer.writeShort((short) sprmCode);
        buffer.writeByte((short) (ownwidth * 10));
        // Only the cells of this range are written, matching the length above.
        for (int i = start; i < start + ownwidth; i++) {
            cellinfo = table.propertiesList.get(i);
            if (cellinfo == null) {
                pattern = 0;
                fore = 0xff000000;
                back = 0xff000000;
            } else {
                iprop = (IntProperty) cellinfo.getProperty(0x205);
                pattern = (iprop == null) ? 0 : iprop.getValue();
                fore = getColorValue(cellinfo, 0x203);
                back = getColorValue(cellinfo, 0x204);
            }
            buffer.writeInt(fore);
            buffer.writeInt(back);
            buffer.writeShort(pattern);
        }
    }

    /**
     * Writes one entry with code 0xd634, length 6, the range 0 to 1 and the selector l. It then
     * writes type 3 and the value for any nonzero width type, or 0 and 0 for type 0. A null width
     * writes nothing.
     */
    private void writeCellWidth(WidthProperty width, int l) {
        if (width == null)
            return;

        buffer.writeShort((short) 0xd634);
        buffer.writeByte((byte) 6);
        buffer.writeByte((byte) 0);
        buffer.writeByte((byte) 1);
        buffer.writeByte((byte) l);
        if (width.getType() != 0) {
            buffer.writeByte((byte) 3);
            buffer.writeShort((short) width.getValue());
        } else {
            buffer.writeByte((byte) 0);
            buffer.writeShort((short) 0);
        }
    }

    /**
     * Writes up to four margins with selector bits 1, 2, 4 and 8, taken in that order from keys
     * 0x3eb, 0x3ed, 0x3ec and 0x3ee.
     */
    private void writeCellMargins(ElementProperties props) {
        if (props == null)
            return;

        writeCellWidth((WidthProperty) props.getProperty(0x3eb), 1);
        writeCellWidth((WidthProperty) props.getProperty(0x3ed), 2);
        writeCellWidth((WidthProperty) props.getProperty(0x3ec), 4);
        writeCellWidth((WidthProperty) props.getProperty(0x3ee), 8);
    }

    /**
     * Moves the current bytes to the end of the stream, minus the two-byte style index that
     * writeParagraph put first. The buffer is then rebuilt as just the style index and an int
     * holding the stream offset of the moved bytes. The build methods call this once the buffer
     * exceeds FkpPageWriter.getMaxSize().
     */
    private void writePapx(ElementProperties properties) throws IOException {
        int offset = appendToStream(buffer, 2);
        buffer.reset();
        writeStyleIndex(properties);
        writeIntValue(26182, offset);
    }

    /**
     * Seeks the stream to its end, writes the byte count as a word, then the bytes from offset to
     * the end of result. It returns the position of that word, cast from long to int. At least one
     * byte must lie past offset, or an AssertionError is raised.
     */
    private int appendToStream(GrowableByteBuffer result, int offset) throws IOException {
        int pos;
        if (result.getSize() - offset <= 0)
            throw new AssertionError();
        stream.seek(OLEOutputStream2.SeekType.end, 0);
        pos = (int) stream.getPosition();
        stream.writeWord(result.getSize() - offset);
        stream.writeRange(result.getBuffer(), offset, result.getSize() - offset);
        return pos;
    }

    /**
     * Writes the tabs under code 0xC615 with a declared length of 3n + 2. That length covers the
     * zero byte written here and the 1 + 3n bytes from writeTabs. Without tabs, nothing is
     * written.
     */
    private void writeTableProperties(ElementProperties properties) {
        if (properties == null)
            return;
        TabsProperty tabs;
        tabs = (TabsProperty) properties.getProperty(0xdd);
        if (tabs != null) {
            int num = tabs.getTabCount();
            buffer.writeShort((short) 0xC615);
            buffer.writeByte((short) (num * 3 + 2));
            buffer.writeByte((short) 0);
            writeTabs(tabs);
        }
    }

    /**
     * The style index must come first. writePapx skips exactly the first two bytes when it moves
     * the rest out, and that works because writeStyleIndex always writes one short.
     */
    private void writeParagraph(ElementProperties pProperties) {
        writeStyleIndex(pProperties);
        writeParagraphProperties(pProperties);
        writeTabClears(pProperties);
    }

    /**
     * Same layout as writeTableProperties, but under code 0xC60D; it serves paragraphs and style
     * property sets.
     */
    private void writeTabClears(ElementProperties lProperties) {
        if (lProperties == null)
            return;
        TabsProperty tabs;
        tabs = (TabsProperty) lProperties.getProperty(0xdd);
        if (tabs != null) {
            int num = tabs.getTabCount();
            buffer.writeShort((short) 0xC60D);
            buffer.writeByte((short) (num * 3 + 2));
            buffer.writeByte((short) 0);
            writeTabs(tabs);
        }
    }

    private void writeRowInfo(ElementProperties props) {
        writeFlagByte(props, TableRowProperties.HEADER_KEY, 0x3404);
    }

    /**
     * With a stream, scratch is swapped in for buffer and the row body is written into it. scratch
     * is appended whole to the stream, and the main buffer is restored before the int reference is
     * written. This way the paragraph bytes keep their place and the reference lands after them.
     * scratch is reset so the next call starts empty. The table flags, the level and the full row
     * entries then follow in the main buffer. row must be non-null and level at least 1.
     */
    private void writeSubTable(int level, ElementRun row) throws IOException {
        if (row == null)
            throw new AssertionError();
        if (level <= 0)
            throw new AssertionError();

        if (stream != null) {
            int offset;
            GrowableByteBuffer bak = buffer;
            buffer = scratch;
            writeTableBody(row, level);
            offset = appendToStream(buffer, 0);
            buffer = bak;
            scratch.reset();
            writeIntValue(0x646B, offset);
        }
        writeByteFlag(9238, true);
        writeByteFlag(9239, true);
        writeIntValue(26185, level);
        if (level > 1) {
            writeByteFlag(9291, true);
            writeByteFlag(9292, true);
        }
        writeTableRow(row);
    }

    /**
     * The type at key 0x44f picks the height entry. -1 (absent) writes nothing and 0 writes 0. 1
     * writes the height at 0x44e negated, so 400 becomes -400. 2 or any other type writes that
     * height as it is; an absent height counts as 0.
     */
    private void writeRowHeight(ElementRun row) {
        int hType = row.properties.getInt(0x44f, -1);
        if (hType != -1) {
            buffer.writeShort((short) 0x9407);
            int height;
            switch (hType) {
                case 0:
                    buffer.writeShort((short) 0);
                    break;
                case 2:
                default:
                    height = row.properties.getInt(0x44e, 0);
                    buffer.writeShort((short) height);
                    break;
                case 1:
                    height = row.properties.getInt(0x44e, 0);
                    buffer.writeShort((short) -height);
                    break;
            }
        }
    }

    /**
     * Writes eight border keys through writeBorderDefault. Null props write nothing.
     */
    private void writeTableBorders(ElementProperties lProperties) {
        if (lProperties == null)
            return;
        writeBorderDefault(lProperties, 0x1fc, 0xD47F);
        writeBorderDefault(lProperties, 0x1fd, 0xD680);
        writeBorderDefault(lProperties, 0x1fe, 0xD681);
        writeBorderDefault(lProperties, 0x1ff, 0xD682);
        writeBorderDefault(lProperties, 0x200, 0xD683);
        writeBorderDefault(lProperties, 0x201, 0xD684);
        writeBorderDefault(lProperties, 0x208, 0xD685);
        writeBorderDefault(lProperties, 0x209, 0xD686);
    }

    /**
     * Always writes exactly one short: the mapped index of the style id at key 0. It writes
     * defaultStyleIndex instead when the properties are null, carry no id, or carry an id missing
     * from the map.
     */
    private void writeStyleIndex(ElementProperties properties) {
        IntProperty iindex =
                properties != null ? (IntProperty) properties.getProperty(0) : null;
        if (iindex != null) {
            short outIdx = (short) styleIndexMap.get(iindex.getValue(), -1);
            if (outIdx == -1)
                buffer.writeShort((short) defaultStyleIndex);
            else {
                if (outIdx != -1)
                    buffer.writeShort(outIdx);
                else
                    buffer.writeShort((short) defaultStyleIndex);
            }
        } else
            buffer.writeShort((short) defaultStyleIndex);
    }

    /**
     * Writes nothing when all six keys are absent. Otherwise it writes the code, length 48 and six
     * border values in key order 0x3ef, 0x3f1, 0x3f0, 0x3f2, 0x3f3, 0x3f4. An absent border is
     * passed as null, so six values are always written.
     */
    private void writeCellBorderSet(ElementProperties props) {
        if (props == null)
            return;
        BorderProperty boTOP =
                (BorderProperty) props.getProperty(0x3ef);
        BorderProperty boTOPr =
                (BorderProperty) props.getProperty(0x3f1);
        BorderProperty boLFT =
                (BorderProperty) props.getProperty(0x3f0);
        BorderProperty boRT =
                (BorderProperty) props.getProperty(0x3f2);
        BorderProperty boBOT =
                (BorderProperty) props.getProperty(0x3f3);
        BorderProperty boBOTr =
                (BorderProperty) props.getProperty(0x3f4);
        if (boTOP == null && boTOPr == null && boLFT == null &&
                boRT == null && boBOT == null && boBOTr == null)
            return;
        buffer.writeShort((short) 0xd613);
        buffer.writeByte((byte) 48);
        writeBorderValue(boTOP);
        writeBorderValue(boTOPr);
        writeBorderValue(boLFT);
        writeBorderValue(boRT);
        writeBorderValue(boBOT);
        writeBorderValue(boBOTr);
    }

    /**
     * For a row with at least one cell, writes the code, a short length of (n+1)*2 + 2 + 20n and
     * the cell count n as a byte. Then come n+1 boundary positions as shorts and one DocShapeBase
     * record per cell, each counted as 20 bytes in the length. The boundaries start at the row's
     * 0x3ea width when it is of type 2, else at 0. Each cell then adds its own type-2 width or
     * defaultWidth. For example, 100 with widths [2000 of type 2, none] gives 100, 2100, 6100.
     */
    private void writeCellBoundaryWidths(ElementRun row, int start, int end, int sprmCode) {
        int span, optdefaultwidth, temp;
        WidthProperty w;
        int nCells;
        nCells = row.propertiesList.size();
        span = (nCells < end ? nCells : end) - start;
        if (span > 0) {
            buffer.writeShort((short) sprmCode);
            buffer.writeShort(((nCells + 1) * 2) + 2 + nCells * 20);
            buffer.writeByte((short) (nCells));

            w = (WidthProperty) row.defaultProperties.getProperty(0x3ea);
            if (w != null && w.getType() == 2)
                temp = (short) w.getValue();
            else
                temp = 0;
            buffer.writeShort((short) temp);

            optdefaultwidth = defaultWidth;
            for (int i2 = 0; i2 < nCells; i2++) {
                w = (WidthProperty) row.propertiesList.get(i2).getProperty(0x1f7);
                if (w == null)
                    temp += optdefaultwidth;
                else {
                    if (w.getType() == 2)
                        temp = (int) (temp + w.getValue());
                    else
                        temp += optdefaultwidth;
                }
                buffer.writeShort((short) temp);
            }

            // One record is reused for all cells and cleared after each write, so a cell without a
            // width writes a cleared record rather than the previous cell's values. Types 2, 1 and
            // 3 set category bits 3, 2 and 1, and the value goes into the high flags.
            DocShapeBase shape = new DocShapeBase();
            for (int i2 = 0; i2 < nCells; i2++) {
                w = (WidthProperty) row.propertiesList.get(i2).getProperty(0x1f7);
                if (w != null) {
                    if (w.getType() == 2)
                        shape.setCategoryBits((short) 3);
                    else if (w.getType() == 1)
                        shape.setCategoryBits((short) 2);
                    else if (w.getType() == 3)
                        shape.setCategoryBits((short) 1);
                    shape.setFlagsHigh((short) w.getValue());
                }
                shape.write(buffer);
                shape.clear();
            }
        }
    }

    /**
     * Writes a zero byte, the cell count as a byte and the given width as a short; writeTableBody
     * passes 360.
     */
    private void writeColumnCount(int nCells, int defaultwidth) {
        buffer.writeShort((short) 0x7621);
        buffer.writeByte((byte) 0);
        buffer.writeByte((byte) nCells);
        buffer.writeShort((short) defaultwidth);
    }

    /**
     * Writes code 0xD62F and length 11, which covers the two range bytes l and l + 1, the selector
     * byte and the border value. A null border writes nothing.
     */
    private void writeCellBorder(int l, byte selector, BorderProperty border) {
        if (border == null)
            return;
        buffer.writeShort((short) 0xD62F);
        buffer.writeByte((byte) 11);
        buffer.writeByte((byte) l);
        buffer.writeByte((byte) (l + 1));
        buffer.writeByte(selector);
        writeBorderValue(border);
    }

    /**
     * The table-level properties feed both the six-border set and the margins, and the cell-level
     * properties feed the eight-border list.
     */
    private void writeTableFormat(TableStyle.TableFormat tableFormat) {
        writeCellBorderSet(tableFormat.getTableProperties());
        writeTableBorders(tableFormat.getCellProperties());
        writeCellMargins(tableFormat.getTableProperties());
    }

    /**
     * Reads the 0x3ea width as a short. A value below -38 is split so that the first entry holds
     * -38 and a second entry holds the remainder. For example, -100 gives pre = 62, so 0x9601 gets
     * -38 and 0x9602 gets 62. Values from -38 up write only the first entry. props must be
     * non-null.
     */
    private void writeIndent(ElementProperties props) {
        WidthProperty width;
        width = (WidthProperty) props.getProperty(0x3ea);
        if (width != null) {
            int pre = 0;
            int lin = (short) width.getValue();
            if (lin < -38) {
                pre = -lin - 38;
                lin += pre;
            }
            buffer.writeShort((short) 0x9601);
            buffer.writeShort((short) lin);
            if (pre != 0) {
                buffer.writeShort((short) 0x9602);
                buffer.writeShort((short) pre);
            }
        }
    }

    /**
     * Writes the row entries into the main buffer in a fixed order. Both row.properties and
     * row.defaultProperties must be non-null, since writeIndent and writeDefaultBorders read them
     * without a check.
     */
    private void writeTableRow(ElementRun row) {
        writeCellBoundaryWidths(row, 0, row.propertiesList.size(), 0xd608);
        writeRowHeight(row);
        writeIndent(row.defaultProperties);
        writeFlagShort(row.defaultProperties, 0x3f9, 0x560b);
        writeFlagShort(row.defaultProperties, 0x3f9, 0x5664);
        writeCellBorderSet(row.defaultProperties);
        writeTableWidth(row.defaultProperties);
        writeRowInfo(row.properties);
        writeShading(row.defaultProperties, 0x3f8, 0x3f6, 0x3f7, 0xd660);
        writeDefaultBorders(row.properties);
        writeRowBorders(row);
        writeCellFlags(row);
    }

    /**
     * Unlike writeCellBorderSet, this always writes the length-48 entry, even when all six borders
     * are absent. props must be non-null.
     */
    private void writeDefaultBorders(ElementProperties props) {
        buffer.writeShort((short) 0xd613);
        buffer.writeByte((byte) 48);
        writeBorderValue((BorderProperty) props.getProperty(0x3ef));
        writeBorderValue((BorderProperty) props.getProperty(0x3f1));
        writeBorderValue((BorderProperty) props.getProperty(0x3f0));
        writeBorderValue((BorderProperty) props.getProperty(0x3f2));
        writeBorderValue((BorderProperty) props.getProperty(0x3f3));
        writeBorderValue((BorderProperty) props.getProperty(0x3f4));
    }

    /**
     * Builds the full row body that writeSubTable moves out of line. It holds the table flags and
     * level, the indent, a column count, per-cell widths, the table style index, and the border,
     * shading and flag entries. A table style id missing from styleIndexMap raises AssertionError;
     * unlike writeStyleIndex, there is no fallback to the default.
     */
    private void writeTableBody(ElementRun row, int level) {
        writeByteFlag(9238, true);
        writeByteFlag(9239, true);
        writeIntValue(26185, level);
        if (level > 1) {
            writeByteFlag(9291, true);
            writeByteFlag(9292, true);
        }
        writeIndent(row.defaultProperties);
        writeColumnCount(row.propertiesList.size(), 360);
        writeCellWidths(row);
        IntProperty iindex = (IntProperty) row.defaultProperties.getProperty(0);
        if(iindex != null){
            short outIdx = (short) styleIndexMap.get(iindex.getValue(), -1);
            if (outIdx == -1)
                throw new AssertionError();
            if (outIdx != -1) {
                buffer.writeShort((short) 0x563A);
                buffer.writeShort(outIdx);
            }
        }
        writeRowHeight(row);
        writeFlagShort(row.defaultProperties, 0x3f9, 0x560b);
        writeFlagShort(row.defaultProperties, 0x3f9, 0x5664);
        writeTableWidth(row.defaultProperties);
        writeRowInfo(row.properties);
        writeShading(row.defaultProperties, 0x3f8, 0x3f6, 0x3f7, 0xd660);
        writeDefaultBorders(row.properties);
        writeCellBorderSet(row.defaultProperties);
        writeCellInfos(row);
        writeRowBorders(row);
        writeCellFlags(row);
    }

    /**
     * Cells with key 0x207 set get an entry with their index, followed by 1 when the key is 1 and
     * 3 for any other value. Cells without the key are skipped.
     */
    private void writeCellFlags(ElementRun row) {
        ArrayList<ElementProperties> list = row.propertiesList;
        int i;
        for (i = 0; i < list.size(); i++) {
            ElementProperties p = list.get(i);
            int st = p.getInt(0x207, -1);
            if (st != -1) {
                buffer.writeShort((short) 0xd62b);
                buffer.writeByte((byte) 2);
                buffer.writeByte((byte) i);
                if (st == 1)
                    buffer.writeByte((byte) 1);
                else
                    buffer.writeByte((byte) 3);
            }
        }
    }

    /**
     * An absent table width writes nothing. Type 3 writes a one-byte entry under 0x3615, and other
     * types go through writeWidth.
     */
    private void writeTableWidth(ElementProperties props) {
        WidthProperty width =
                (WidthProperty) props.getProperty(0x3e8);
        if (width == null)
            return;
        if (width.getType() != 3)
            writeWidth(props, 0x3e8, 0xf614);
        else {
            buffer.writeShort((short) 0x3615);
            buffer.writeByte((byte) 1);
        }
    }

    /**
     * Returns the shared buffer, which the next build call resets. The result carries no style
     * index and no out-of-line handling.
     */
    public GrowableByteBuffer buildProperties(ElementProperties properties) {
        buffer.reset();
        writeParagraphProperties(properties);
        writeTableProperties(properties);
        return buffer;
    }

    /**
     * Same as buildProperties, but led by the given style index as a short.
     */
    public GrowableByteBuffer buildPropertiesWithIstd(ElementProperties pProperties, int pIstd) {
        buffer.reset();
        buffer.writeShort((short) pIstd);
        writeParagraphProperties(pProperties);
        writeTableProperties(pProperties);
        return buffer;
    }

    /**
     * Once the bytes exceed FkpPageWriter.getMaxSize() (488), writePapx moves them out, leaving
     * only the style index and a stream offset.
     */
    public GrowableByteBuffer buildTable(ElementProperties pProperties, int pLevel, ElementRun pTable) throws IOException {
        buffer.reset();
        writeParagraph(pProperties);
        writeTableInfo(pLevel, pTable);
        if (buffer.getSize() > FkpPageWriter.getMaxSize()) {
            writePapx(pProperties);
        }
        return buffer;
    }

    /**
     * Level 0 writes a plain paragraph; a positive level adds the table flag and the level.
     */
    public GrowableByteBuffer buildTableRow(ElementProperties pProperties, int pLevel) throws IOException {
        buffer.reset();
        writeParagraph(pProperties);
        if (pLevel > 0) {
            writeByteFlag(9238, true);
            writeIntValue(26185, pLevel);
        }
        if (buffer.getSize() > FkpPageWriter.getMaxSize()) {
            writePapx(pProperties);
        }
        return buffer;
    }

    /**
     * pTable is the row passed to writeSubTable, which needs a positive level.
     */
    public GrowableByteBuffer buildTableWithRows(ElementProperties pProperties, int pLevel, ElementRun pTable) throws IOException {
        buffer.reset();
        writeParagraph(pProperties);
        writeSubTable(pLevel, pTable);
        if (buffer.getSize() > FkpPageWriter.getMaxSize()) {
            writePapx(pProperties);
        }
        return buffer;
    }

    /**
     * Puts the given istd first, then the paragraph properties and the tab entry under 0xC60D; the
     * 0xC615 tab entry is left out.
     */
    public GrowableByteBuffer buildStyleProperties(ElementProperties properties, int istd) {
        buffer.reset();
        buffer.writeShort((short) istd);
        writeParagraphProperties(properties);
        writeTabClears(properties);
        return buffer;
    }

    /**
     * Writes the whole-table format directly, then each conditional format tagged by its key: 0
     * for the whole table and single bits 0x0001 to 0x0800 for the others. writeTableStyle skips
     * absent formats.
     */
    public GrowableByteBuffer buildTableStyle(TableStyle style) {
        buffer.reset();
        TableStyle.TableFormat pTableFormat = style.getWholeTableFormat();
        if (pTableFormat != null) {
            writeTableFormat(pTableFormat);
        }
        writeTableStyle(0x0000, style.getWholeTableCondFormat());
        writeTableStyle(0x0001, style.getFirstRowFormat());
        writeTableStyle(0x0002, style.getLastRowFormat());
        writeTableStyle(0x0004, style.getFirstColumnFormat());
        writeTableStyle(0x0008, style.getLastColumnFormat());
        writeTableStyle(0x0010, style.getSecondColumnBandingFormat());
        writeTableStyle(0x0020, style.getColumnBandingFormat());
        writeTableStyle(0x0040, style.getSecondRowBandingFormat());
        writeTableStyle(0x0080, style.getRowBandingFormat());
        writeTableStyle(0x0100, style.getCellFormat(0));
        writeTableStyle(0x0200, style.getCellFormat(1));
        writeTableStyle(0x0400, style.getCellFormat(2));
        writeTableStyle(0x0800, style.getCellFormat(3));
        return buffer;
    }

}

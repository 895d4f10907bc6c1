package com.lanrobex.office.powerpoint;

/**
 * Shape that holds layout options; ContainerShapeBuilder assigns them. It is a table: its layout
 * options are the table's properties (style options and style reference), its text holds the
 * cells' texts in row order, and the properties of each paragraph, run, cell and row are stored
 * at their last text position.
 */
public class ContainerShape extends SimpleShape implements TableTextSource {

    Records1000Registry layoutOptions;

    protected AppendableText text;

    protected OrderedStore paragraphProperties;

    protected OrderedStore spanProperties;

    protected OrderedStore cellProperties;

    protected OrderedStore rowProperties;

    public ContainerShape(PowerPointDocument context, PrefixedId source, String name) {
        super(context, source, name);
        // Needs a non-null source, because its string form is passed to TextTree2.
        this.text = new TextTree2(source.toString(), true);
        this.paragraphProperties = new PositionedList();
        this.spanProperties = new PositionedList();
        this.cellProperties = new PositionedList();
        this.rowProperties = new PositionedList();
    }

    public Records1000Registry getTableModel() {
        return layoutOptions;
    }

    public AppendableText getText() {
        return text;
    }

    public int getTextLength() {
        return text.length();
    }

    public OrderedStore getParagraphProperties() {
        return paragraphProperties;
    }

    public OrderedStore getSpanProperties() {
        return spanProperties;
    }

    @Override
    public OrderedStore getCells() {
        return cellProperties;
    }

    @Override
    public OrderedStore getRows() {
        return rowProperties;
    }

    private OrderedStore storeOf(ParagraphTarget type) {
        switch (type) {
        case SpanProperties:
            return spanProperties;
        case ParagraphProperties:
            return paragraphProperties;
        case TableCellProperties:
            return cellProperties;
        case TableRowProperties:
            return rowProperties;
        default:
            throw new IllegalArgumentException("Such ElementPropertiesType:" + type + "isn't supported.");
        }
    }

    /**
     * The start of the run of the given properties that holds position.
     */
    @Override
    public int getNextIndex(int position, ParagraphTarget type) {
        return storeOf(type).findPrevious(position) + 1;
    }

    /**
     * The length from position to the end of its run; past the last run, to the end of the text.
     */
    @Override
    public int getRunLength(int position, ParagraphTarget type) {
        int index = storeOf(type).findIndex(position);
        return index < 0 ? text.length() - position : index + 1 - position;
    }

    @Override
    public StyleProperties2 getRunAt(int position, ParagraphTarget type) {
        return (StyleProperties2) storeOf(type).get(position);
    }

    @Override
    public CharSequence subText(int start, int end) {
        return text.subSequence(start, end);
    }

    /**
     * The regions of the table that the cell at position lies in, as TableCellStyle2 reads them:
     * 1 first row, 2 last row, 4 first column, 8 last column, 16 the first of each two banded rows,
     * 32 the first of each two banded columns. Banding starts after a first row or column that the
     * style options (flags, in the same bits) single out.
     */
    @Override
    public int getIntOrDefault(int position, int flags) {
        int rowStart = getNextIndex(position, ParagraphTarget.TableRowProperties);
        int rowEnd = rowStart + getRunLength(rowStart, ParagraphTarget.TableRowProperties);
        int row = 0;
        int rows = 0;
        for (int start = 0, length; (length = getRunLength(start, ParagraphTarget.TableRowProperties)) > 0; start += length) {
            if (start < rowStart) {
                row++;
            }
            rows++;
        }
        int column = 0;
        int cellStart = getNextIndex(position, ParagraphTarget.TableCellProperties);
        for (int start = rowStart; start < cellStart; start += getRunLength(start, ParagraphTarget.TableCellProperties)) {
            Records500Registry cell = (Records500Registry) getRunAt(start, ParagraphTarget.TableCellProperties);
            IntProperty2 span = cell == null ? null : (IntProperty2) cell.findProperty(504);
            column += span == null ? 1 : span.getValue();
        }
        int result = 0;
        if (row == 0) {
            result |= 1;
        }
        if (row == rows - 1) {
            result |= 2;
        }
        if (column == 0) {
            result |= 4;
        }
        if (cellStart + getRunLength(cellStart, ParagraphTarget.TableCellProperties) >= rowEnd) {
            result |= 8;
        }
        int band = row - ((flags & 1) != 0 ? 1 : 0);
        if (band >= 0 && band % 2 == 0) {
            result |= 16;
        }
        band = column - ((flags & 4) != 0 ? 1 : 0);
        if (band >= 0 && band % 2 == 0) {
            result |= 32;
        }
        return result;
    }
}

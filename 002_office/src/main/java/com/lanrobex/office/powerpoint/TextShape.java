/*
 * Holds a shape's text together with paragraph and span property stores keyed by text position,
 * and answers TextSource run queries for those two kinds. Each store is keyed at the last position
 * of a run, so findPrevious plus one gives a run's start and findIndex gives its last position. A
 * negative findIndex means the position lies past the last stored run, so that run reaches the end
 * of the text. TextShapeBuilder replaces the text style, the paragraph style and the visibility
 * flag after construction.
 */
package com.lanrobex.office.powerpoint;


public class TextShape extends PropertiedShape implements TextSource {

    protected boolean hidden3;

    protected Records1900Registry textStyle;

    protected ContainerRecordFactory paragraphStyle;

    protected AppendableText text;

    protected OrderedStore paragraphProperties;

    protected OrderedStore spanProperties;

    protected TextMetrics3 runMetrics;

    public TextShape(PowerPointDocument context, PrefixedId source, String name) {
        super(context, source, name);
        this.textStyle = new Records1900Registry();
        this.paragraphStyle = new ContainerRecordFactory();
        this.text = new TextTree2(source.toString(), true);
        this.paragraphProperties = new PositionedList();
        this.spanProperties = new PositionedList();
        this.runMetrics = new TextMetrics3();
    }

    public Records1900Registry getTextStyle() {
        return this.textStyle;
    }

    public ContainerRecordFactory getParagraphStyle() {
        return this.paragraphStyle;
    }

    public OrderedStore getParagraphProperties() {
        return this.paragraphProperties;
    }

    public OrderedStore getSpanProperties() {
        return this.spanProperties;
    }

    public AppendableText getText() {
        return this.text;
    }

    public TextMetrics3 getRunMetrics() {
        return this.runMetrics;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getNextIndex(int position, ParagraphTarget type) {
        switch (type)  {
            case SpanProperties:
                // findPrevious gives the last position of the preceding run, and the increment
                // below turns it into the start of the run holding position; with runs ending at 4
                // and 9, position 6 gives 4 + 1 = 5.
                position = this.spanProperties.findPrevious(position);
                break;
            case ParagraphProperties:
                position = this.paragraphProperties.findPrevious(position);
                break;
            default:
                // Only span and paragraph kinds are handled here; the table cell and row kinds
                // throw IllegalArgumentException.
                throw new IllegalArgumentException("Such ElementPropertiesType:"+type+"isn't supported.");
        }
        ++position;
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getRunLength(int position, ParagraphTarget type) {
        switch (type)  {
            case SpanProperties: {
                int index = this.spanProperties.findIndex(position);
                // With runs ending at 4 and 9, position 6 gives 9 + 1 - 6 = 4 characters; past the
                // last stored run, the length runs to text.length().
                position = index < 0 ? text.length() - position : (index + 1 - position);
                break;
            }
            case ParagraphProperties: {
                int index = this.paragraphProperties.findIndex(position);
                position = index < 0 ? this.text.length() - position : (index + 1 - position);
                break;
            }
            default:
                throw new IllegalArgumentException("Such ElementPropertiesType:"+type+"isn't supported.");
        }
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public StyleProperties2 getRunAt(int position, ParagraphTarget type) {
        StyleProperties2 properties = null;
        switch (type)  {
            case SpanProperties:
                // The store's value at position is cast unchecked, so any other stored type fails
                // with ClassCastException.
                properties = (StyleProperties2)this.spanProperties.get(position);
                break;
            case ParagraphProperties:
                properties = (StyleProperties2)this.paragraphProperties.get(position);
                break;
            default:
                throw new IllegalArgumentException("Such ElementPropertiesType:"+type+"isn't supported.");
        }
        return properties;
    }

    @Override
    public CharSequence subText(int start, int end) {
        return this.text.subSequence(start, end);
    }

    public int getTextLength() {
        return text.length();
    }

}

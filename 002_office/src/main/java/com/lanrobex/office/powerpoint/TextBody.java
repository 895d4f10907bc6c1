package com.lanrobex.office.powerpoint;

/**
 * The text records of a shape's text box, or of the slide list entry that the box refers to: the
 * text header (the text's kind), the characters, the paragraph and character runs, the outline
 * text reference and a footer, date or slide-number field.
 */
public class TextBody {
	private SingleIntRecord textHeader;
	private String text;
	private ContainerRecord style;
	private IntegerAtom textReference;
	private AtomRecord field;
	private int fieldPosition;

	public TextBody(BaseRecord[] records) {
		for (int i = 0; i < records.length; i++) {
			add(records[i]);
		}
	}

	/** A text group of the slide list: its header and the records up to the next header. */
	public TextBody(GroupChild group) {
		this(group.getRecords());
		this.textHeader = group.getTextHeader();
	}

	private void add(BaseRecord record) {
		if (record instanceof SingleIntRecord) {
			textHeader = (SingleIntRecord) record;
		} else if (record instanceof TextRecord2) {
			text = ((TextRecord2) record).getText();
		} else if (record instanceof StringRecord) {
			text = ((StringRecord) record).getText();
		} else if (record instanceof ContainerRecord) {
			style = (ContainerRecord) record;
		} else if (record instanceof IntegerAtom) {
			textReference = (IntegerAtom) record;
		} else if (record instanceof TextStyleIndexRecord) {
			field = (AtomRecord) record;
			fieldPosition = ((TextStyleIndexRecord) record).getValue();
		} else if (record instanceof SlideNumberRecord) {
			field = (AtomRecord) record;
			fieldPosition = ((SlideNumberRecord) record).getValue();
		} else if (record instanceof IntValueRecord3) {
			field = (AtomRecord) record;
			fieldPosition = ((IntValueRecord3) record).getValue();
		}
	}

	/** The header whose value is the kind of the text (0 title, 1 body, 2 notes, 4 other, ...). */
	public SingleIntRecord getTextHeader() {
		return textHeader;
	}

	/** The characters, paragraphs separated by '\r'; empty when the box holds none. */
	public String getText() {
		return text != null ? text : "";
	}

	/** The paragraph and character runs, or null. */
	public ContainerRecord getStyle() {
		return style;
	}

	/** The index of the slide list's text that the box shows, or null when it holds its own. */
	public IntegerAtom getTextReference() {
		return textReference;
	}

	/**
	 * The footer (TextStyleIndexRecord), date (SlideNumberRecord) or slide number (IntValueRecord3)
	 * field of the text, or null.
	 */
	public AtomRecord getField() {
		return field;
	}

	/** The position of the field's character in the text. */
	public int getFieldPosition() {
		return fieldPosition;
	}
}

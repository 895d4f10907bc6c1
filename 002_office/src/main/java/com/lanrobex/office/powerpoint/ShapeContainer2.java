/*
 * Wraps an ExBlobRecord, takes its child records and sorts each by class into a named field, a
 * list of TripleIntRecord children, or an ActionBinding built from an interaction container and
 * the mouse action record after it. Getters expose the sorted children. writeTo serializes every
 * child back into the blob's data rather than into the given stream, so edits made through the
 * child objects reach the blob.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ShapeContainer2 extends RecordContainer {
    public ShapeContainer2(ExBlobRecord oep) {
		blob = oep;
		// dataSize is captured from the blob at construction and is not refreshed by writeTo.
		dataSize = blob.getDataSize();
		children = blob.getChildren();

		List<TripleIntRecord> triples = new ArrayList<TripleIntRecord>();
		List<ActionBinding> bindings = new ArrayList<ActionBinding>();

		// Each child goes to the first branch whose class matches; for single fields a later child
		// of the same class overwrites an earlier one, and children matching no branch are kept
		// only in children.
		for (int i = 0; i != children.length; ++i) {
			if (children[i] instanceof IntegerAtom) {
				shapeAtom = (IntegerAtom) children[i];
			} else if (children[i] instanceof SingleIntRecord) {
				textStyleAtom = (SingleIntRecord) children[i];
			} else if (children[i] instanceof TextRecord2) {
				hyperlinkAtom = (TextRecord2) children[i];
			} else if (children[i] instanceof StringRecord) {
				colorAtom = (StringRecord) children[i];
			} else if (children[i] instanceof ContainerRecord) {
				textAtom = (ContainerRecord) children[i];
			} else if (children[i] instanceof IntValueRecord3) {
				fillAtom = (IntValueRecord3) children[i];
			} else if (children[i] instanceof SlideShowSlideInfoAtom) {
				lineAtom = (SlideShowSlideInfoAtom) children[i];
			} else if (children[i] instanceof SlideNumberRecord) {
				shadowAtom = (SlideNumberRecord) children[i];
			} else if (children[i] instanceof ColorMapRecord) {
				colorMap = (ColorMapRecord) children[i];
			} else if (children[i] instanceof TextStyleIndexRecord) {
				effectAtom = (TextStyleIndexRecord) children[i];
			} else if (children[i] instanceof BlobRecord128) {
				blob128 = (BlobRecord128) children[i];
			} else if (children[i] instanceof TripleIntRecord) {
				triples.add((TripleIntRecord) children[i]);
			} else if (children[i] instanceof PropertySetContainer) {
				propertySet = (PropertySetContainer) children[i];
			} else if (children[i] instanceof InteractionInfoContainer
					&& i + 1 < children.length
					&& children[i + 1] instanceof MouseActionRecord) {
				// an interaction container is paired with the mouse action record after it
				bindings.add(new ActionBinding(this,
								(InteractionInfoContainer) children[i],
								(MouseActionRecord) children[i + 1]));
				// Consumes the paired MouseActionRecord so it is not examined again; an
				// InteractionInfoContainer with none after it falls through to the remaining
				// branches.
				++i;
			} else if (children[i] instanceof ShapeContainer) {
				animationAtom = (ShapeContainer) children[i];
			} else if (children[i] instanceof EntryList) {
				entryList = (EntryList) children[i];
			}
		}

		// Both arrays keep child order and are empty, not null, when nothing matched.
		tripleRecords = triples.toArray(new TripleIntRecord[triples.size()]);
		actionBindings = bindings.toArray(new ActionBinding[bindings.size()]);
	}

	/**
	 * count is only stored and returned here; the constructor leaves it at 0.
	 */
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public IntegerAtom getShapeAtom() {
		return shapeAtom;
	}

	public TextRecord2 getHyperlinkAtom() {
		return hyperlinkAtom;
	}

	public StringRecord getColorAtom() {
		return colorAtom;
	}

	public ContainerRecord getTextAtom() {
		return textAtom;
	}

	public IntValueRecord3 getFillAtom() {
		return fillAtom;
	}

	public SlideShowSlideInfoAtom getLineAtom() {
		return lineAtom;
	}

	public SlideNumberRecord getShadowAtom() {
		return shadowAtom;
	}

	public TextStyleIndexRecord getEffectAtom() {
		return effectAtom;
	}

	public ShapeContainer getAnimationAtom() {
		return animationAtom;
	}

	public EntryList getEntryList() {
		return entryList;
	}

	public SingleIntRecord getTextStyleAtom() {
		return textStyleAtom;
	}

	/**
	 * Writes each child in order into a memory buffer and passes the bytes to blob.setData;
	 * nothing is written to out.
	 */
	@Override
    public void writeTo(OutputStream out) throws IOException {
		ByteArrayOutputStream sis = new ByteArrayOutputStream();
		for (int i = 0; i < children.length; ++i) {
			children[i].writeTo(sis);
		}

		byte[] data = sis.toByteArray();
		blob.setData(data);
    }

	private int dataSize;
	private int count;

	private ExBlobRecord blob;
	private IntegerAtom shapeAtom;

	private SlideShowSlideInfoAtom lineAtom;
	private ContainerRecord textAtom;

	private TextRecord2 hyperlinkAtom;
	private IntValueRecord3 fillAtom;
	private StringRecord colorAtom;
	private TripleIntRecord[] tripleRecords;
	/**
	 * Each binding keeps this container as its owner.
	 */
	private ActionBinding[] actionBindings;
	private PropertySetContainer propertySet;

	private SingleIntRecord textStyleAtom;

	private SlideNumberRecord shadowAtom;
	private TextStyleIndexRecord effectAtom;
	private EntryList entryList;
	private BlobRecord128 blob128;
	private ColorMapRecord colorMap;

	private ShapeContainer animationAtom;

}

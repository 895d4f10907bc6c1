/*
 * Collects footnote or endnote settings into four ints: position, number format, start number and
 * restart rule. These come from the pos, numFmt, numStart and numRestart children. When the
 * element ends, the four values are delivered to the listener as one NoteDefinitionProperty.
 * startElement first resets the fields to defaults so values from an earlier element never carry
 * over, and the children then overwrite them. Inner handlers hold this object weakly and map
 * string attribute values to ints.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.values.IntegerAttribute;
import com.lanrobex.office.OOXML.values.StringAttribute;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;
import com.lanrobex.office.wio.convert.docx.conditional.NumberHandler;
import com.lanrobex.office.wio.convert.docx.conditional.TableHandler;
import com.lanrobex.office.wio.convert.docx.conditional.WeakHolder;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.NoteDefinitionProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class NoteDefinitionElement extends TagSequenceHandler implements NumFmtHandler.NumFmtListener,
		TableHandler.TableCallback {

	/**
	 * Receives one NoteDefinitionProperty per element, at its end.
	 */
	public interface NoteDefinitionListener {
		void onNoteDefinition(NoteDefinitionProperty data) throws OOXMLException;
	}

	/**
	 * Maps numRestart values to restart codes: continuous is 0, eachSect is 1 and eachPage is 2.
	 * Any other value raises AssertionError rather than OOXMLException.
	 */
	static class NoteRestartHandler extends WeakHolder<NoteDefinitionElement> implements
	NumberHandler.NumberCallback {

		public NoteRestartHandler(NoteDefinitionElement a) {
			super(a);
		}

		@Override
		public void accept(StringAttribute value) throws OOXMLException {
			String text = value.getText();
			NoteDefinitionElement target = ref.get();
			if (text.compareTo("continuous") == 0) {
				target.restart = 0;
			} else if (text.compareTo("eachSect") == 0) {
				target.restart = 1;
			} else if (text.compareTo("eachPage") == 0) {
				target.restart = 2;
			} else {
				throw new AssertionError();
			}
		}
	}

	/**
	 * Stores the integer value of numStart directly as startNumber.
	 */
	static class NoteStartHandler extends WeakHolder<NoteDefinitionElement> implements
			TableHandler.TableCallback {

		public NoteStartHandler(NoteDefinitionElement a) {
			super(a);
		}

		@Override
		public void accept(IntegerAttribute value) throws OOXMLException {
			ref.get().startNumber = value.getValue();
		}
	}

	/**
	 * Maps pos values to position codes: pageBottom is 0, beneathText is 1, sectEnd is 2 and
	 * docEnd is 3. Any other value raises AssertionError.
	 */
	static class NotePositionHandler extends WeakHolder<NoteDefinitionElement> implements
			NumberHandler.NumberCallback {

		public NotePositionHandler(NoteDefinitionElement a) {
			super(a);
		}

		@Override
		public void accept(StringAttribute value) throws OOXMLException {

			String text = value.getText();

			NoteDefinitionElement target = ref.get();

			if (text.compareTo("pageBottom") == 0) {
				target.position = 0;
			} else if (text.compareTo("beneathText") == 0) {
				target.position = 1;
			} else if (text.compareTo("sectEnd") == 0) {
				target.position = 2;
			} else if (text.compareTo("docEnd") == 0) {
				target.position = 3;
			} else {
				throw new AssertionError();
			}
		}
	}

	/**
	 * These four fields are meaningful only between startElement, which sets the defaults, and
	 * endElement, which reads them.
	 */
	protected int position;
	protected int numFormat;
	protected int startNumber;
	protected int restart;

	/**
	 * Weak reference to the listener; it stays null if the constructor received null.
	 */
	protected WeakReference<NoteDefinitionListener> listenerRef;

	public NoteDefinitionElement(String name, NoteDefinitionListener listener) {
		super(name);

		if (listener != null) {
			this.listenerRef = new WeakReference<NoteDefinitionElement.NoteDefinitionListener>(listener);
		}

		// Each child tag gets a converter wired back to this object. numFmt reports through
		// setFormat, and the other three report through their inner handlers.
		tags = new TagDescriptor[] {
				new NamedElement("pos", new NumberHandler("pos", new NotePositionHandler(this))),
				new NamedElement("numFmt", new NumFmtHandler("numFmt", this)),
				new NamedElement("numStart", new TableHandler("numStart", new NoteStartHandler(this))),
				new NamedElement("numRestart", new NumberHandler("numRestart", new NoteRestartHandler(this))) };
	}

	@Override
	protected void endElement(OOXMLSaxReader xmlr) throws OOXMLException {
		// The property is built only after super finishes, from whatever values the children left
		// in the fields.
		super.endElement(xmlr);

		NoteDefinitionProperty prop = new NoteDefinitionProperty(this.position, this.numFormat, this.startNumber,
				this.restart);
		listenerRef.get().onNoteDefinition(prop);
	}

	public void startElement(String name, Attributes attributes, OOXMLSaxReader r) throws OOXMLException {
		super.startElement(name, attributes, r);
		// Initialize the defaults for the specific case.
		if (name.compareTo("footnotePr") == 0) {
			this.position = 0;
			this.numFormat = 0;
		} else {
			this.numFormat = 2;
			this.position = 3;
		}
		// Defaults for all cases.
		this.startNumber = 1;
		this.restart = 0;
	}

	@Override
	public void setFormat(IntProperty value) {
		// Called by NumFmtHandler; the numeric code replaces the default format chosen in
		// startElement.
		this.numFormat = value.getValue();
	}

	@Override
	public void accept(IntegerAttribute value) throws OOXMLException {
		this.startNumber = value.getValue();
	}

}

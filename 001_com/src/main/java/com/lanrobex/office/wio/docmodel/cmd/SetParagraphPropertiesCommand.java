/*
 * A paragraph-property change command that collects property holders and, when discarded,
 * truncates each to the host id captured at construction before running the base discard.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.wio.docmodel.impl.PropertiesHolder;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;

import java.util.ArrayList;

public class SetParagraphPropertiesCommand extends ChangeStyleCommand {
	private static final long serialVersionUID = -4448951522230195812L;
	private ArrayList _clearHolders = new ArrayList();
	private int _documentVersion;

	public SetParagraphPropertiesCommand(TextDocument document,
			int repeatStart, int repeatLen) {
		super(document, repeatStart, repeatLen);
		// Read once here, so the truncation value is fixed at creation time.
		_documentVersion = document.getHostId();
	}

	public void addClearHolder(PropertiesHolder state) {
		_clearHolders.add(state);
	}

	@Override
	public void discard() {
		// truncate the collected holders to the document version
		final int clearVersion = _documentVersion;
		for (PropertiesHolder state : (ArrayList<PropertiesHolder>) _clearHolders) {
			state.truncate(clearVersion);
		}
		// Emptying the list means a repeated discard truncates nothing.
		_clearHolders.clear();
		super.discard();
	}

}

/*
 * Type 4004 record that wraps a single character-run service object; the reference is null until
 * setCharacterRunService is called and is returned as is, not copied.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;
import com.lanrobex.ppt03.run.record.service.CharacterRunService;

public class TextCFExceptionAtom extends RecordAtom {

	public static final short TYPE = 4004;
	private CharacterRunService characterRunService;

	public CharacterRunService getCharacterRunService() {
		return characterRunService;
	}

	public void setCharacterRunService(
			CharacterRunService characterRunService) {
		this.characterRunService = characterRunService;
	}

}

/*
 * Lists twelve record kinds: user and directory atoms, several containers, OLE objects, a picture
 * and sound.
 */
package com.lanrobex.office.powerpoint;

/**
 * Types of records.
 */
public enum RecordType {
	CurrentUserAtom, UserEditAtom, PersistDirectoryAtom,
	DocumentContainer, MainMasterContainer, NotesContainer,
	SlideContainer, HandoutContainer, ExternalOleObjectStg,
	ExternalOleObject, OliveArtPicutre,
	Sound
}

package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

/**
 * Atom of type 1001 holding slide and notes sizes, a zoom numerator and denominator, two persist
 * references, the first slide number, a slide size code and four boolean options. It is a plain
 * holder: values are stored exactly as given, and nothing is read or written here.
 */
public class DocumentAtom extends RecordAtom {
	/**
	 * Record type number that identifies this atom.
	 */
	public final static short TYPE = (short) 1001;
	/**
	 * Codes 0 through 6 are the values intended for slideSizeType. For example, SLIDE_SIZE_ON_A4
	 * is 2.
	 */
	public static final short SLIDE_SIZE_ON_SCREEN = 0;
	public static final short SLIDE_SIZE_ON_LETTER = 1;
	public static final short SLIDE_SIZE_ON_A4 = 2;
	public static final short SLIDE_SIZE_ON_35 = 3;
	public static final short SLIDE_SIZE_ON_OVERHEAD = 4;
	public static final short SLIDE_SIZE_ON_BANNER = 5;
	public static final short SLIDE_SIZE_ON_CUSTOM = 6;

	/**
	 * Sizes are stored as raw ints with no unit conversion or range check.
	 */
	private int slidesSizeX;
	private int slidesSizeY;
	private int notesSizeX;
	private int notesSizeY;
	/**
	 * The numerator and denominator are kept as separate ints. No division happens here, so a zero
	 * denominator is accepted.
	 */
	private int serverZoomNumber;
	private int serverZoomDenom;
	/**
	 * Persist references are stored as plain ints and are not resolved against anything here.
	 */
	private int notesMasterPersist;
	private int handoutMasterPersist;
	private short firstSlideNum;
	/**
	 * The setter does not restrict this to the SLIDE_SIZE constants, so any short, such as 9, is
	 * stored.
	 */
	private short slideSizeType;

	/**
	 * The four option booleans each default to false and are independent of one another.
	 */
	private boolean saveWithFoints;
	private boolean omitTitlePlace;
	private boolean rightToLeft;
	private boolean showComments;

	public void setSaveWithFoints(boolean saveWithFoints) {
		this.saveWithFoints = saveWithFoints;
	}

	public void setOmitTitlePlace(boolean omitTitlePlace) {
		this.omitTitlePlace = omitTitlePlace;
	}

	public void setRightToLeft(boolean rightToLeft) {
		this.rightToLeft = rightToLeft;
	}

	public void setShowComments(boolean showComments) {
		this.showComments = showComments;
	}

	public boolean isSaveWithFoints() {
		return saveWithFoints;
	}

	public boolean isOmitTitlePlace() {
		return omitTitlePlace;
	}

	public boolean isRightToLeft() {
		return rightToLeft;
	}

	public boolean isShowComments() {
		return showComments;
	}

	public int getSlidesSizeX() {
		return slidesSizeX;
	}

	public void setSlidesSizeX(int slidesSizeX) {
		this.slidesSizeX = slidesSizeX;
	}

	public int getSlidesSizeY() {
		return slidesSizeY;
	}

	public void setSlidesSizeY(int slidesSizeY) {
		this.slidesSizeY = slidesSizeY;
	}

	public int getNotesSizeX() {
		return notesSizeX;
	}

	public void setNotesSizeX(int notesSizeX) {
		this.notesSizeX = notesSizeX;
	}

	public int getNotesSizeY() {
		return notesSizeY;
	}

	public void setNotesSizeY(int notesSizeY) {
		this.notesSizeY = notesSizeY;
	}

	public int getServerZoomNumber() {
		return serverZoomNumber;
	}

	public void setServerZoomNumber(int serverZoomNumber) {
		this.serverZoomNumber = serverZoomNumber;
	}

	public int getServerZoomDenom() {
		return serverZoomDenom;
	}

	public void setServerZoomDenom(int serverZoomDenom) {
		this.serverZoomDenom = serverZoomDenom;
	}

	public int getNotesMasterPersist() {
		return notesMasterPersist;
	}

	public void setNotesMasterPersist(int notesMasterPersist) {
		this.notesMasterPersist = notesMasterPersist;
	}

	public int getHandoutMasterPersist() {
		return handoutMasterPersist;
	}

	public void setHandoutMasterPersist(int handoutMasterPersist) {
		this.handoutMasterPersist = handoutMasterPersist;
	}

	public short getFirstSlideNum() {
		return firstSlideNum;
	}

	public void setFirstSlideNum(short firstSlideNum) {
		this.firstSlideNum = firstSlideNum;
	}

	public short getSlideSizeType() {
		return slideSizeType;
	}

	public void setSlideSizeType(short slideSizeType) {
		this.slideSizeType = slideSizeType;
	}
}

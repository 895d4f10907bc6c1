/*
 * Data holder for an animation info atom identified by type 4081. It keeps colour bytes, timing,
 * ordering, effect codes and eight boolean flags alongside a raw flags value. No code here parses
 * or serialises these fields.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class AnimationInfoAtom extends RecordAtom {
	/**
	 * Record type number that identifies this atom.
	 */
	public final static short TYPE = (short) 4081;
	/**
	 * The eight booleans and the flags short are stored separately. Nothing here keeps them in
	 * step, so setting one leaves the other unchanged.
	 */
	private boolean fReverse;
	private boolean fAutomatic;
	private boolean fSound;
	private boolean fStopSound;
	private boolean fPlay;
	private boolean fSynchronous;
	private boolean fHide;
	private boolean fAnimateBg;
	/**
	 * Java bytes are signed. A component value of 200 stored here reads back as -56, so mask it
	 * with 0xFF to recover 200.
	 */
	private byte red;
	private byte green;
	private byte blue;
	private byte index;
	/**
	 * The raw flags value is held as a signed short and is not decoded into the boolean fields.
	 */
	private short flags;
	/**
	 * The setters store any int without range checks.
	 */
	private int soundRef;
	private int delayTime;
	/**
	 * The order and count are signed shorts, so values above 32767 wrap to negative.
	 */
	private short orderID;
	private short slideCount;
	/**
	 * The effect codes are raw signed bytes with no validation. Any value from -128 to 127 is
	 * accepted.
	 */
	private byte buildType;
	private byte flyMethod;
	private byte flyDirection;
	private byte afterEffect;
	private byte subEffect;
	private byte oleVerb;
	/**
	 * Held only so the field can be kept. Nothing here reads its value.
	 */
	private short reserved;

	public boolean isFReverse() {
		return fReverse;
	}

	public void setFReverse(boolean fReverse) {
		this.fReverse = fReverse;
	}

	public boolean isFAutomatic() {
		return fAutomatic;
	}

	public void setFAutomatic(boolean fAutomatic) {
		this.fAutomatic = fAutomatic;
	}

	public boolean isFSound() {
		return fSound;
	}

	public void setFSound(boolean fSound) {
		this.fSound = fSound;
	}

	public boolean isFStopSound() {
		return fStopSound;
	}

	public void setFStopSound(boolean fStopSound) {
		this.fStopSound = fStopSound;
	}

	public boolean isFPlay() {
		return fPlay;
	}

	public void setFPlay(boolean fPlay) {
		this.fPlay = fPlay;
	}

	public boolean isFSynchronous() {
		return fSynchronous;
	}

	public void setFSynchronous(boolean fSynchronous) {
		this.fSynchronous = fSynchronous;
	}

	public boolean isFHide() {
		return fHide;
	}

	public void setFHide(boolean fHide) {
		this.fHide = fHide;
	}

	public boolean isFAnimateBg() {
		return fAnimateBg;
	}

	public void setFAnimateBg(boolean fAnimateBg) {
		this.fAnimateBg = fAnimateBg;
	}

	public byte getRed() {
		return red;
	}

	public void setRed(byte red) {
		this.red = red;
	}

	public byte getGreen() {
		return green;
	}

	public void setGreen(byte green) {
		this.green = green;
	}

	public byte getBlue() {
		return blue;
	}

	public void setBlue(byte blue) {
		this.blue = blue;
	}

	public byte getIndex() {
		return index;
	}

	public void setIndex(byte index) {
		this.index = index;
	}

	public short getFlags() {
		return flags;
	}

	public void setFlags(short flags) {
		this.flags = flags;
	}

	public int getSoundRef() {
		return soundRef;
	}

	public void setSoundRef(int soundRef) {
		this.soundRef = soundRef;
	}

	public int getDelayTime() {
		return delayTime;
	}

	public void setDelayTime(int delayTime) {
		this.delayTime = delayTime;
	}

	public short getOrderID() {
		return orderID;
	}

	public void setOrderID(short orderID) {
		this.orderID = orderID;
	}

	public short getSlideCount() {
		return slideCount;
	}

	public void setSlideCount(short slideCount) {
		this.slideCount = slideCount;
	}

	public byte getBuildType() {
		return buildType;
	}

	public void setBuildType(byte buildType) {
		this.buildType = buildType;
	}

	public byte getFlyMethod() {
		return flyMethod;
	}

	public void setFlyMethod(byte flyMethod) {
		this.flyMethod = flyMethod;
	}

	public byte getFlyDirection() {
		return flyDirection;
	}

	public void setFlyDirection(byte flyDirection) {
		this.flyDirection = flyDirection;
	}

	public byte getAfterEffect() {
		return afterEffect;
	}

	public void setAfterEffect(byte afterEffect) {
		this.afterEffect = afterEffect;
	}

	public byte getSubEffect() {
		return subEffect;
	}

	public void setSubEffect(byte subEffect) {
		this.subEffect = subEffect;
	}

	public byte getOleVerb() {
		return oleVerb;
	}

	public void setOleVerb(byte oleVerb) {
		this.oleVerb = oleVerb;
	}

	public short getReserved() {
		return reserved;
	}

	public void setReserved(short reserved) {
		this.reserved = reserved;
	}
}

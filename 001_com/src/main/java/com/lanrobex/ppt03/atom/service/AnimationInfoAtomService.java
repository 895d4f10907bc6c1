/*
 * Parses one animation-info record into an AnimationInfoAtom and serializes it back: read fills a
 * fresh atom from the header and body, and write emits the same four parts in the same order, so
 * an unmodified atom round-trips its bytes.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.AnimationInfoAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class AnimationInfoAtomService extends RecordAtomService {
	private AnimationInfoAtom animationInfoAtom;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		// A new atom is created on every read, so an atom handed out earlier by the getter is not
		// changed by a later read.
		animationInfoAtom = new AnimationInfoAtom();
		animationInfoAtom.setProperty(ris.readShort());
		animationInfoAtom.setType(ris.readShort());
		animationInfoAtom.setLength(ris.readInt());
		animationInfoAtom.setRawdata(ris.readBytes(animationInfoAtom.getLength()));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getAnimationInfoAtom().getProperty());
		ros.writeShort(this.getAnimationInfoAtom().getType());
		ros.writeInt(this.getAnimationInfoAtom().getLength());
		ros.writeBytes(this.getAnimationInfoAtom().getRawdata());
	}

	public void setAnimationInfoAtom(AnimationInfoAtom animationInfoAtom) {
		this.animationInfoAtom = animationInfoAtom;
	}

	public AnimationInfoAtom getAnimationInfoAtom() {
		return animationInfoAtom;
	}

}

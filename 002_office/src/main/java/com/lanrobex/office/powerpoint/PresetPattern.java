/*
 * Named 8x8 two-colour fill patterns, each stored as one 64-bit mask. toBitmap expands a mask into
 * an ARGB_8888 Android Bitmap, painting set bits in the foreground colour and clear bits in the
 * background colour. Some constants carry identical masks: Cross and LargeGrid, DownwardDiagonal
 * and WideDownwardDiagonal, UpwardDiagonal and WideUpwardDiagonal. Equal images therefore do not
 * imply equal constants.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Bitmap;

public enum PresetPattern {

	DarkDownwardDiagonal(-7364398918847928781L),
	DarkHorizontal(281470681808895L),
	DarkUpwardDiagonal(-7407463933164689716L),
	DarkVertical(3689348814741910323L),
	DashedDownwardDiagonal(149826210693120L),
	DashedHorizontal(1030792151055L),
	DashedUpwardDIagonal(18838876323840L),
	DashedVertical(1157442765156581633L),
	DiagonalBrick(-9132697408585580416L),
	Divot(108087490703788032L),
	DottedDiamond(19140367140257793L),
	DottedGrid(281479271743573L),
	HorizontalBrick(1157443791653765631L),
	LargeCheckerBoard(-1085102596360827121L),
	LargeConfetti(-5679035711978730355L),
	LargeGrid(72340172838076927L),
	LightDownwardDiagonal(-8627733527439072751L),
	LightHorizontal(1095216660735L),
	LightUpwardDiagonal(1234624599046636680L),
	LightVertical(1229782938247303441L),
	NarrowHorizontal(71777214294589695L),
	NarrowVertical(-6148914691236517206L),
	OpenDiamond(-9205038693938355647L),
	Pct10(4503603923386369L),
	Pct20(19140371435225105L),
	Pct25(4904776310130295825L),
	Pct30(-8622948160776101291L),
	Pct40(-6316955617947440555L),
	Pct5(68719476737L),
	Pct50(-6172840429334713771L),
	Pct60(-6134559686464263561L),
	Pct70(-4904776310130295826L),
	Pct75(-19140371435225106L),
	Pct80(-36028831387090953L),
	Pct90(-72057594306363393L),
	Plaid(1085102595176245845L),
	Shingle(-9187272664730689088L),
	SmallCheckerBoard(-7393108928392436071L),
	SmallConfetti(2307109682042507265L),
	SmallGrid(1229783960449520127L),
	SolidDiamond(2282854562012168L),
	Sphere(2242539653505847790L),
	Trellis(-7350042818859014401L),
	Wave(262361066634483712L),
	Weave(-8483611741857240559L),
	WideDownwardDiagonal(-4476454643315112061L),
	WideUpwardDiagonal(-9005213415535222591L),
	ZigZag(1739588478295097985L),
	Cross(72340172838076927L),
	DiagonalCross(-4330353719515355197L),
	DownwardDiagonal(-4476454643315112061L),
	Horizontal(65535L),
	UpwardDiagonal(-9005213415535222591L),
	Vertical(72340172838076673L),
	;

	/**
	 * The mask is fixed per constant. Bit 63 is the sign bit, so a negative literal means pixel 63
	 * is foreground.
	 */
	private final long bits;

	PresetPattern(long l) {
		bits = l;
	}

	/** The 64 pixels, bit i being pixel i in row order from the top left; a set bit is foreground. */
	long getBits() {
		return bits;
	}

	// BMP header bytes for an 8x8 pattern image
	private static final byte[] patternBits;

	static {
		patternBits = new byte[62];
		patternBits[0] = 'B';
		patternBits[1] = 'M';
		patternBits[2] = 94;
		patternBits[10] = 62;
		patternBits[14] = (byte) 0x28;
		patternBits[18] = (byte) 0x08;
		patternBits[22] = (byte) 0x08;
		patternBits[26] = (byte) 1;
		patternBits[28] = (byte) 1;
		patternBits[34] = (byte) 0x20;
		patternBits[38] = (byte) 0x89;
		patternBits[39] = (byte) 0x0B;
		patternBits[42] = (byte) 0x89;
		patternBits[43] = (byte) 0x0B;
		patternBits[46] = (byte) 2;
		patternBits[50] = (byte) 2;
		patternBits[54] = (byte) (-1);
		patternBits[55] = (byte) (-1);
		patternBits[56] = (byte) (-1);
	}

	/**
	 * Walks i from 0 to 63 and tests bit i with 1L << i. The long shift matters, because an int 1
	 * << i would wrap at 32 and never reach the upper half. Example: a mask of 1 gives one
	 * foreground pixel at the top left and 63 background pixels.
	 */
	Bitmap toBitmap(int fgColor, int bgColor) {
		final int sz = 8;
		int[] bitmap = new int[sz * sz];
		for (int i = 0; i < bitmap.length; i++) {
			long mask = 1L << i;
			if ((bits & mask) == 0) {
				bitmap[i] = bgColor;
			} else {
				bitmap[i] = fgColor;
			}
		}
		// createBitmap reads the array row by row with a stride of 8, so index i lands at x = i %
		// 8, y = i / 8.
		Bitmap img = Bitmap.createBitmap(bitmap, sz, sz,
				Bitmap.Config.ARGB_8888);
		return img;
	}
}

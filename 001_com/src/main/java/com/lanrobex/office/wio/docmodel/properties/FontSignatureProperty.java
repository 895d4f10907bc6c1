/*
 * Property wrapping a font signature made of two int arrays, usb and csb, which are stored by
 * reference.
 */
package com.lanrobex.office.wio.docmodel.properties;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 字体签名类
 */
public class FontSignatureProperty extends Property {

	private static final long serialVersionUID = -1997809997564564431L;
	private FontSignature value;

	public FontSignatureProperty(FontSignature signature) {
		this.value = signature;
	}

	public FontSignature getSignature() {
		return value;
	}

	@Override
	public boolean matches(Property obj) {
		if (obj instanceof FontSignatureProperty) {
			FontSignatureProperty fontsignatureproperty = (FontSignatureProperty) obj;
			// Equal when both arrays match element by element. value must be non-null on both
			// sides.
			if (Arrays.equals(value.usb, fontsignatureproperty.value.usb)
					&& Arrays.equals(value.csb,
							fontsignatureproperty.value.csb))
				return true;
		}
		return false;
	}

	@Override
	public String toString() {
		// Prints usb[0..3] and csb[0..1] with no separators, e.g. usb {1,2,3,4} gives "USB(1234)".
		// It needs at least four usb entries and two csb entries.
		return "FontSignature( USB(" + value.usb[0] + value.usb[1]
				+ value.usb[2] + value.usb[3] + "), CSB(" + value.csb[0]
				+ value.csb[1] + "))";
	}

	public static class FontSignature implements Serializable {
		private static final long serialVersionUID = 6121327658173212169L;

		public FontSignature() {
			// Sizes the arrays at four and two, the lengths that toString reads.
			usb = new int[4];
			csb = new int[2];
		}

		public FontSignature(int usb[], int csb[]) {
			this.usb = usb;
			this.csb = csb;
		}

		public int usb[];
		public int csb[];
	}
}

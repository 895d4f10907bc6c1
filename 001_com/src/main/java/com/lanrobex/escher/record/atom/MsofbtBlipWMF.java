/*
 * A metafile blip holding an optional WMF header, null until set; the nested header keeps bounds,
 * units per inch and a checksum.
 */
package com.lanrobex.escher.record.atom;

public class MsofbtBlipWMF extends MsofbtMetafileBlip {
	
	private WMFHeader wmfHeader = null;

	public void setWmfHeader(WMFHeader wmfHeader) {
		this.wmfHeader = wmfHeader;
	}

	public WMFHeader getWmfHeader() {
		return wmfHeader;
	}

	public static class WMFHeader {
		public static final int WMF_KEY = 0x9AC6CDD7;
		public short left = 0;
		public short top = 0;
		public short right = 0;
		public short bottom = 0;
		public short inch = 72;
		public int reserved = 0;
		public short handle = 0;
		public short checksum;
		
		public WMFHeader() {
			
		}
		
		/**
		 * XORs the key's two 16-bit halves with the bounds and inch, leaving out reserved and
		 * handle; each call overwrites the checksum field.
		 */
		public short getChecksum() {
			checksum = 0;
			checksum ^= (WMF_KEY & 0xFFFF);
			checksum ^= (WMF_KEY >> 0x10);
			checksum ^= left;
			checksum ^= top;
			checksum ^= right;
			checksum ^= bottom;
			checksum ^= inch;
			return checksum;  
		}
	}
}

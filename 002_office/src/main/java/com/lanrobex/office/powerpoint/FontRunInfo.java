/*
 * Describes one text run from start to end with its font name, style header, colour block and bold
 * and italic flags, tied to the FontTable that owns it. The constructor sets every field, and
 * getters expose the range, style, colour block and name.
 */
package com.lanrobex.office.powerpoint;

public class FontRunInfo {
    private String name;
    final FontTable owner;
    private int start;
    private int end;
    private PartHeader style;
    private ValueWithBlock colorInfo;
    private boolean bold;
    private boolean italic;

    public FontRunInfo(FontTable owner, String name, int start, int end, PartHeader style, ValueWithBlock colorInfo, boolean bold, boolean italic) {
        super();
        this.owner = owner;
        this.name = name;
        this.start = start;
        this.end = end;
        this.style = style;
        this.colorInfo = colorInfo;
        this.bold = bold;
        this.italic = italic;
    }
 
    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.end;
    }

    public PartHeader getStyle() {
        return this.style;
    }

    public ValueWithBlock getColorInfo() {
        return this.colorInfo;
    }

	public String getName() {
		return name;
	}

}

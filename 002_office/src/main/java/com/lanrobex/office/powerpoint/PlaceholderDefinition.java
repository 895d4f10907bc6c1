/*
 * Represents a record holding a count and that many StyleDefaults, each made of a
 * paragraph-property block and a ShapeOptions block. When the instance value is 5 or more, each
 * item is preceded by a 2-byte style id. The stream constructor parses this layout after the
 * 8-byte header. The int constructor builds default items for an instance code through initType.
 * writeTo serializes the same layout and patches the length. The instance value also picks a type
 * name through setTypeByCode.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PlaceholderDefinition extends AtomRecord {
    // Fields from stream
    private short count;
    private StyleDefaults[] items;
    private String typeName;

    /**
     * Picks the type name and item count for an instance code: codes 0 and 6 get one item, and
     * codes 1, 2, 4, 5, 7 and 8 get five. Any other code leaves both fields untouched, so on a new
     * object count stays 0 and items is empty.
     */
    private void initType(int instanceParam) {
        switch (instanceParam) {
        case 0:
            typeName = "Title";
            count = 1;
            break;
        case 1:
            typeName = "Body";
            count = 5;
            break;
        case 2:
            typeName = "Notes";
            count = 5;
            break;
        case 4:
            typeName = "Other";
            count = 5;
            break;
        case 5:
            typeName = "CenterBody";
            count = 5;
            break;
        case 6:
            typeName = "CenterTitle";
            count = 1;
            break;
        case 7:
            typeName = "HalfBody";
            count = 5;
            break;
        case 8:
            typeName = "QuarterBody";
            count = 5;
            break;
        default:
            break;
        }
        // Each default item is built from the instance code and its own index.
        items = new StyleDefaults[count];
        for (int i = 0; i != count; i++) {
            items[i] = new StyleDefaults(instanceParam, i);
        }

    }

    /**
     * Sets only the type name, using the same code-to-name table as initType; unlisted codes leave
     * the name unchanged.
     */
    public void setTypeByCode(int p) {
        switch (p) {
        case 0:
            typeName = "Title";
            break;
        case 1:
            typeName = "Body";
            break;
        case 2:
            typeName = "Notes";
            break;
        case 4:
            typeName = "Other";
            break;
        case 5:
            typeName = "CenterBody";
            break;
        case 6:
            typeName = "CenterTitle";
            break;
        case 7:
            typeName = "HalfBody";
            break;
        case 8:
            typeName = "QuarterBody";
            break;
        default:
            break;
        }
    }

    public PlaceholderDefinition(byte[] data, int offset, int size) {
        super.readHeader(data, offset);
        // The header must be read first because the instance value decides both the name and
        // whether style ids are present.
        this.setTypeByCode(this.getInstanceValue());
        offset += 8;

        this.count = LittleEndianReader.readShort(data, offset);
        offset += 2;
        this.items = new StyleDefaults[this.count];
        final short instance = this.getInstanceValue();
        for (int i = 0; i != this.count; i++) {
            short styleId = 0;
            // Codes 5 and above carry a style id for each item; for lower codes styleId stays 0.
            if (instance >= 0x5) {
                styleId = LittleEndianReader.readShort(data, offset);
                offset += 2;
            }

            ParagraphProperties2 format = new ParagraphProperties2();
            // format.parse and props.parse return their byte lengths, which move offset to the
            // start of the next item.
            final int formatLen = format.parse(data, offset);
            offset += formatLen;

            ShapeOptions props = new ShapeOptions();
            final int propsLen = props.parse(data, offset);
            offset += propsLen;

            items[i] = new StyleDefaults(styleId, format, props);
        }
    }

    public PlaceholderDefinition(int instanceParam) {
        super();
        this.setVersion((short) 0x0);
        // The instance is stored here so that writeTo's check for 5 or above matches the layout
        // that the items expect.
        this.setInstance(instanceParam);
        this.setType((short) 0xfa3);
        initType(instanceParam);
    }

    public short getCount() {
        return this.count;
    }

    public StyleDefaults[] getItems() {
        return this.items;
    }

    public short getInstance() {
        return getInstanceValue();
    }

    @Override
    public void writeTo(OutputStream to) throws IOException {
        ByteArrayOutputStream tempTo = new ByteArrayOutputStream();
        LittleEndianReader.writeShort(this.getVersion(), tempTo);
        LittleEndianReader.writeShort(this.getType(), tempTo);
        tempTo.write(new byte[4]);

        LittleEndianReader.writeShort(this.count, tempTo);

        final short instance = this.getInstanceValue();

        if (items != null) {
            if (items.length > 0) {
                // The loop runs up to count, so items must hold at least count entries.
                for (int i = 0; i != this.count; i++) {
                    if (instance >= 0x5) {
                        LittleEndianReader.writeShort(items[i].getStyleId(), tempTo);
                    }
                    items[i].getFormat().writeTo(tempTo);
                    items[i].getProperties().write(tempTo);
                }
            }
        }

        byte[] tempArry = tempTo.toByteArray();
        // A buffer of 68 bytes holds a 60-byte payload, and 60 is what is written at offset 4.
        LittleEndianReader.patchLength(tempArry, 4, tempArry.length - 8);
        to.write(tempArry);
    }
}

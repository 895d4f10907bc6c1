package com.lanrobex.office.wio.convert.doc.model;

import android.util.SparseIntArray;

import com.lanrobex.buffer.PropertyRun;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.SimpleUnknownDataProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;

/**
 * Writes properties of the document model as doc SPRMs.
 */
public class ParagraphPropertiesConverter extends SprmWriter {
    private static final short[] valueTable = {};

    SparseIntArray indexMap;

    public ParagraphPropertiesConverter(SparseIntArray indexMap) {
        this.indexMap = indexMap;
    }

    protected void applyProperties(ElementProperties props) {
        if (props == null) {
            return;
        }
        ContainerProperty revisions = (ContainerProperty) props.getProperty(138);
        if (revisions != null) {
            RevisionsProperties p = (RevisionsProperties) revisions.getProperties();
            ContainerProperty revisionProperties = (ContainerProperty) p.getProperty(1805);
            if (revisionProperties != null) {
                applyProperties((SpanProperties) revisionProperties.getProperties());
                writeDateTimeSprm(props, 198, 197, 51849);
                buffer.writeShort((short) 10883);
                buffer.writeByte((byte) 1);
            }
        }
        writeBoolSprm(props, 131, 2048);
        writeBoolSprm(props, 132, 2049);
        writeZeroShortSprm(props, 1811, 18436);
        writeDateSprm(props, 1813, 26629);
        writeZeroShortSprm(props, 1810, 18531);
        writeDateSprm(props, 1812, 26724);
        IntProperty p = (IntProperty) props.getProperty(0);
        if (p != null) {
            int styleId = p.getIntValue();
            int styleIndex = indexMap.get(styleId);
            writeIntAsShort(18992, styleIndex);
        }
        writeByteSprm(props, 119, 10764);
        writeBoolSprm(props, 105, 2101);
        writeBoolSprm(props, 104, 2102);
        p = (IntProperty) props.getProperty(114);
        if (p != null) {
            int direction = p.getIntValue();
            writeBoolByte(2103, (direction == 1));
            writeBoolByte(10835, (direction == 2));
        }
        p = (IntProperty) props.getProperty(115);
        if (p != null) {
            int align = p.getIntValue();
            writeBoolByte(2104, (align == 4) || (align == 5));
            writeBoolByte(2105, (align == 1) || (align == 5));
            writeBoolByte(2132, (align == 3));
            writeBoolByte(2136, (align == 2));
        }
        writeBoolSprm(props, 127, 2106);
        writeBoolSprm(props, 128, 2107);
        writeBoolSprm(props, 116, 2108);
        p = (IntProperty) props.getProperty(106);
        if (p != null) {
            writeShortAsByte(10814, valueTable[p.getIntValue()]);
        }
        writeShortSprm(props, 117, 34880);
        writeShortSprm(props, 107, 19011);
        writeShortSprm(props, 130, 18501);
        writeByteSprm(props, 112, 10824);
        writeShortSprm(props, 100, 19023);
        writeShortSprm(props, 102, 19024);
        writeShortSprm(props, 103, 19025);
        writeShortSprm(props, 129, 18514);
        writeBoolSprm(props, 123, 2138);
        writeShortSprm(props, 101, 19038);
        writeColorSprm(props, 108, 26736);
        writeCellColorsSprm(props, 111, 110, 109, 51825);
        writeBorderRecord(props, 120, 51826);
        writeColorSprm(props, 113, 26743);
    }

    /**
     * Converts the given properties to doc SPRMs.
     *
     * @param properties properties to convert, may be null.
     * @return the filled SPRM buffer.
     */
    public PropertyRun buildFromProperties(ElementProperties properties) {
        buffer.reset();
        if (properties != null) {
            applyProperties(properties);
        }
        writeIntValue(27139, 0);
        writeBoolByte(2133, true);
        return buffer;
    }

    /**
     * Converts the given span properties to doc SPRMs.
     *
     * @param properties the base properties to use as the basis
     * @param specialFlag value written after the properties
     * @return the filled SPRM buffer.
     */
    public PropertyRun buildSpan(SpanProperties properties, int specialFlag) {
        buffer.reset();
        if (properties != null) {
            applyProperties(properties);
        }
        writeByteValue(2050, (byte) 0x81);
        writeIntValue(27139, specialFlag);
        writeBoolByte(2054, true);
        writeBoolByte(2133, true);
        return buffer;
    }



    /**
     * Converts the given properties to doc SPRMs.
     *
     * @param properties properties to convert, may be null.
     * @param styleId value written after the properties
     * @return the filled SPRM buffer.
     */
    public PropertyRun buildWithValue(ElementProperties properties, int styleId) {
        buffer.reset();
        if (properties != null) {
            applyProperties(properties);
        }
        writeIntValue(27139, styleId);
        writeBoolByte(2133, true);
        return buffer;
    }

    /**
     * Converts the given properties to doc SPRMs.
     *
     * @param properties properties to convert, may be null.
     * @param chpxMatchFlag whether a closing flag is written
     * @return the filled SPRM buffer.
     */
    public PropertyRun buildWithFlag(ElementProperties properties, boolean chpxMatchFlag) {
        buffer.reset();
        if (properties != null) {
            applyProperties(properties);
        }
        if (chpxMatchFlag) {
            writeBoolByte(2133, true);
        }
        return buffer;
    }

    /**
     * Converts the given properties to doc SPRMs.
     *
     * @param overlay properties to convert, may be null.
     * @param properties properties holding the data value to write, may be null.
     * @return the filled SPRM buffer.
     */
    public PropertyRun buildWithStyle(ElementProperties overlay, ElementProperties properties) {
        buffer.reset();
        if (overlay != null) {
            applyProperties(overlay);
        }
        if (properties != null) {
            SimpleUnknownDataProperty pProps = (SimpleUnknownDataProperty) properties.getProperty(1);
            if (pProps != null) {
                writeIntValue(27139, pProps.getData());
                writeBoolByte(2058, true);
                writeBoolByte(2133, true);
                writeBoolByte(2134, true);
                return buffer;
            }
        }
        writeIntValue(27139, 0);
        writeBoolByte(2133, true);
        return buffer;
    }

}

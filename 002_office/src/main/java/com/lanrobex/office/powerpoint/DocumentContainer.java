/*
 * Parses a container record's body into child records and writes all children back out. Known
 * singleton children are kept in their own fields, and four other kinds are collected into a list.
 * parse must run before the finders return anything. appendChild grows the children array, but
 * getRecordSize measures the cached body bytes, so call serializeChildren after appending for the
 * size to match. writeRecord writes from the children directly, not from the cached bytes.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Container record that parses its child records, keeps the known ones and
 * serializes all children back.
 */
public class DocumentContainer extends ContainerBase
{
    private ContainerB containerB;
    private ColorRefAtom colorRef;

    /**
     * Filled by parse with only the ProgBinaryTagContainer, ByteAtom, ColorIndexRecord and
     * ByteFlagRecordC children, in source order. Every other child is either kept in its own field
     * or left out of this array, though it stays in children.
     */
    private BaseRecord[] records;
    private InteractionInfoContainer secondInteraction;
    private DrawingGroupRecord drawingGroup;
    private InteractionInfoContainer firstInteraction;
    private ByteFlagAtom byteFlag;
    private IntValueAtom intValue;
    private FlagByteAtom flagByte;


    private Boolean lock = Boolean.TRUE;
    private byte[] data = new byte[0];

    private BaseRecord[] children = new BaseRecord[0];

    @Override
    public int parse(byte[] source, int startIndex, RecordFactory3 factory)
    {
        // readHeader returns the body length, and the body starts after the 8-byte header. A
        // 100-byte body therefore occupies startIndex+8 to startIndex+107, and parse returns 108
        // consumed bytes.
        int size = readHeader(source, startIndex);
        data = new byte[size];
        System.arraycopy(source, startIndex + 8, data, 0, size);
        children = BaseRecord.readRecords(data, 0, data.length);
        List<BaseRecord> list = new ArrayList<BaseRecord>();
        // For the singleton kinds, a later child of the same type replaces an earlier one, so the
        // last one wins.
        for (int i = 0; i != children.length; ++i)
        {
            if (children[i] instanceof ByteFlagAtom)
            {
                byteFlag = (ByteFlagAtom) children[i];
            } else if (children[i] instanceof FlagByteAtom)
            {
                flagByte = (FlagByteAtom) children[i];
            } else if (children[i] instanceof IntValueAtom)
            {
                intValue = (IntValueAtom) children[i];
            } else if (children[i] instanceof ContainerB)
            {
                containerB = (ContainerB) children[i];
            } else if (children[i] instanceof InteractionInfoContainer)
            {
                InteractionInfoContainer container = (InteractionInfoContainer) children[i];
                // Only instances 0 and 1 are kept in fields; any other instance is ignored here
                // but stays in children.
                switch (container.getInstance())
                {
                    case 0:
                        firstInteraction = container;
                        break;
                    case 1:
                        secondInteraction = container;
                        break;
                    default:
                        break;
                }
            } else if (children[i] instanceof ColorRefAtom)
            {
                colorRef = (ColorRefAtom) children[i];
            } else if (children[i] instanceof DrawingGroupRecord)
            {
                drawingGroup = (DrawingGroupRecord) children[i];
            } else if (children[i] instanceof ProgBinaryTagContainer)
            {
                list.add((ProgBinaryTagContainer) children[i]);
            } else if (children[i] instanceof ByteAtom)
            {
                list.add((ByteAtom) children[i]);
            } else if (children[i] instanceof ColorIndexRecord)
            {
                list.add((ColorIndexRecord) children[i]);
            } else if (children[i] instanceof ByteFlagRecordC)
            {
                list.add((ByteFlagRecordC) children[i]);
            }

        }
        records = new BaseRecord[list.size()];
        for (int i = 0; i != list.size(); ++i)
        {
            records[i] = list.get(i);
        }
        return size + 8;
    }

    public ProgBinaryTagContainer findDrawingContainer()
    {
        // records is null until parse runs, so before that this returns null.
        if (records != null && records.length > 0)
        {
            for (int i = 0; i != records.length; ++i)
            {
                if (records[i] instanceof ProgBinaryTagContainer)
                {
                    return (ProgBinaryTagContainer) records[i];
                }
            }
        }
        return null;
    }

    // Returns the options child of the entry named "___PPT9", if any.
    public PageEntryContainer findPageEntries()
    {
        ProgBinaryTagContainer container = findDrawingContainer();
        if (container != null)
        {
            ProgStringTag[] entries = container.getEntries();
            // Only the first ProgBinaryTagContainer is searched. An entry with the matching name
            // but a null container does not end the search, so a later entry with the same name
            // can still match.
            for (int i = 0; i != entries.length; ++i)
            {
                ProgStringTag entry = entries[i];
                TextAtom textAtom = entry.getNameAtom();
                if (textAtom != null && "___PPT9".equals(textAtom.getCachedText()))
                {
                    ContainerRecord2 container1 = entry.getContainer();
                    if (container1 != null)
                    {

                        return container1.findOptionsChild();
                    }
                }
            }
        }
        return null;
    }


    @Override
    public int getRecordSize()
    {
        // The size comes from the cached body bytes set by parse or serializeChildren, not from
        // children. It stays unchanged after appendChild until serializeChildren runs.
        int size = (data == null ? 0 : data.length);
        return 8 + size;
    }

    public ColorRefAtom getColorRef()
    {
        return colorRef;
    }

    private void appendChildUnsafe(BaseRecord child)
    {
        synchronized (lock)
        {
            BaseRecord[] newChildren = new BaseRecord[children.length + 1];
            System.arraycopy(children, 0, newChildren, 0, children.length);
            newChildren[children.length] = child;
            this.children = newChildren;
        }
    }

    public void appendChild(BaseRecord child)
    {
        synchronized (lock)
        {
            appendChildUnsafe(child);
        }
    }

    public void serializeChildren() throws IOException
    {
        // With no children, the cached bytes are left as they were rather than cleared.
        if (children != null && children.length > 0)
        {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            for (int i = 0; i != children.length; ++i)
            {
                children[i].writeTo(output);
            }
            data = output.toByteArray();
        }
    }


    @Override
    public int writeRecord(byte[] output, int startIndex)
    {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        try
        {
            // The header is the 2-byte options from prepare(), the 2-byte record type, and a
            // 4-byte length. The length is written as zeros first and patched once the children's
            // total size is known.
            LittleEndianReader.writeShort((short) prepare(), bout);
            LittleEndianReader.writeShort(getRecordType(), bout);
            bout.write(new byte[4]);
            if (children != null && children.length > 0)
            {
                for (int i = 0; i != children.length; ++i)
                {
                    children[i].writeTo(bout);
                }
            }
            byte[] res = bout.toByteArray();
            // The stored length excludes the 8 header bytes: children totalling 40 bytes give a
            // 48-byte result with 40 stored at offset 4. The caller's array must have room for the
            // whole result from startIndex.
            LittleEndianReader.writeInt(res, 4, res.length - 8);
            System.arraycopy(res, 0, output, startIndex, res.length);
            return res.length;
        } catch (IOException ex)
        {
        }
        // Reached only when writing to the in-memory stream throws IOException; -1 then signals
        // that nothing was copied into output.
        return -1;
    }
}

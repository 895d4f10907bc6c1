/*
 * Chooses which record object to create from the little-endian options and type shorts at offset,
 * then sets only those two values on it. Reading the body is left to the returned record.
 * Containers are checked first, then a range of child types, then specific atom types. Any other
 * type yields an UnknownEscherRecord.
 */
package com.lanrobex.office.powerpoint;

public class RecordFactory2 implements RecordFactory3
{
    @Override
    public Record2 create(byte[] data, int offset)
    {
        short versionAndInstance = LittleEndianReader.readShort(data, offset);
        short recordType = LittleEndianReader.readShort(data, offset + 2);

        Record2 record;

        // If version numbers are 0xf, then we've got a container record
        if ((versionAndInstance & 0x000f) == 0x000f && recordType != -4083 && recordType != -4079)
        {
            ContainerRecord3 r = new ContainerRecord3();
            record = r;
            r.setType(recordType);
            r.setOptions(versionAndInstance);
        } else if (recordType >= -0xFE8 && recordType <= -0xEE9)
        {
            ChildRecord r;
            if (recordType == -0xFE1 || recordType == -0xFE3 || recordType == -0xFE2)
            {
                r = new ChildRecordB();
                record = r;
            } else if (recordType == -0xFE6 || recordType == -0xFE5 || recordType == -0xFE4)
            {
                r = new CompressedPictureRecord();
                record = r;
            } else
            {
                r = new ChildRecord();
                record = r;
            }
            r.setType(recordType);
            r.setOptions(versionAndInstance);
        } else
        {
            // Otherwise we've got an atom record
            switch (recordType)
            {
                case ShapeRecord4.TYPE:
                    record = new ShapeRecord4();
                    break;
                case OptionsRecord.TYPE:
                    record = new OptionsRecord();
                    break;
                // Two type codes share the Bounds record.
                case Bounds.TYPE:
                case -0xFF1:
                    record = new Bounds();
                    break;
                case ImageBlipRecord.TYPE:
                    record = new ImageBlipRecord();
                    break;
                case PropertyList.TYPE:
                    record = new PropertyList();
                    break;
                case SecondaryPropertyList.SECONDARY_TYPE:
                    record = new SecondaryPropertyList();
                    break;
                case -0xFF3:
                    record = new ExBlobRecord();
                    break;
                case TextRuler.TYPE:
                    record = new TextRuler();
                    break;
                case -0xFEF:
                    record = new DocumentContainer();
                    break;
                case ShapeBoundsRecord.TYPE:
                    record = new ShapeBoundsRecord();
                    break;
                case DgslRecord.TYPE:
                    record = new DgslRecord();
                    break;
                case ArtRecord.TYPE:
                    record = new ArtRecord();
                    break;
                case OffsetRecord.TYPE:
                    record = new OffsetRecord();
                    break;
                case TertiaryOptRecord.TYPE:
                    record = new TertiaryOptRecord();
                    break;
                default:
                    // Returns at once because the unknown record takes options and type through
                    // its constructor, so the setters below are skipped.
                    return new UnknownEscherRecord(versionAndInstance, recordType);
            }
            record.setOptions(versionAndInstance);
            record.setType(recordType);
        }

        return record;
    }
}

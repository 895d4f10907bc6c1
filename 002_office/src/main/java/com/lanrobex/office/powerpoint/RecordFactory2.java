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
            r.setVersion(versionAndInstance);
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
            r.setVersion(versionAndInstance);
        } else
        {
            // Otherwise we've got an atom record
            switch (recordType)
            {
                case -0xFFA:
                    record = new DgslRecord();
                    break;
                case -0xFF9:
                    record = new ShapeBoundsRecord();
                    break;
                case -0xFF8:
                    record = new StyleTextRecord();
                    break;
                case -0xFF7:
                    record = new ExternalReferenceRecord();
                    break;
                case -0xFF6:
                    record = new ExternalObjectRecord();
                    break;
                case -0xFF5:
                    record = new ChildAnchorRecord();
                    break;
                case -0xFF3:
                    record = new ShapeRecord4();
                    break;
                case -0xFF1:
                    record = new ClientTextboxRecord();
                    break;
                case -0xFF0:
                    record = new ClientAnchorRecord();
                    break;
                case -0xFEF:
                    record = new DocumentContainer();
                    break;
                case -0xFEE:
                    record = new OffsetRecord();
                    break;
                case -0xFEC:
                    record = new ArtRecord();
                    break;
                case -0xFE9:
                    record = new GroupShapeRecord();
                    break;
                case -0xEE8:
                    record = new ExBlobRecord();
                    break;
                case -0xEE7:
                    record = new TextRuler();
                    break;
                case -0xEE6:
                    record = new ColorSchemeRecord();
                    break;
                case -0xEE3:
                    record = new ImageBlipRecord();
                    break;
                case -0xEE2:
                    record = new ClientDataRecord();
                    break;
                case -0xEDF:
                    record = new PropertyList();
                    break;
                case -0xEDE:
                    record = new TertiaryOptRecord();
                    break;
                default:
                    return new ByteArrayRecord(versionAndInstance, recordType);
            }
            record.setVersion(versionAndInstance);
            record.setType(recordType);
        }

        return record;
    }
}

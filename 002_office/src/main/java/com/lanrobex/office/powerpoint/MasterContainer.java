/*
 * Builds and parses one container record for a presentation master, keeping its top-level child
 * records and a list of wrapped text bodies called levels. One constructor assembles a fixed
 * record tree for target 0 or 1 and appends a level for each text body it creates. The other
 * constructor reads the tree from bytes and rebuilds the levels by walking it. The style getters
 * use those levels: they take the first level whose atom of a given kind is present and look up
 * the style container whose instance equals that level's count. writeTo writes the levels first,
 * then the records behind a header whose length is the sum of the records' sizes.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class MasterContainer extends RecordContainer {

    /**
     * Wrapped text bodies in the order they were built or found while walking the tree; each
     * level's count holds the width of the ImageBlipRecord in the same container.
     */
    private ShapeContainer2[] levels;
    /**
     * Top-level child records; getContainer treats element 0 as the style container, and writeTo
     * writes them all in array order.
     */
    private Record2[] records;

    /**
     * Creates a master with a fixed version and record id, then builds its style tree for target;
     * targets other than 0 and 1 get an empty style container and no levels.
     */
    public MasterContainer(int target) {
        setVersion((short) 15);
        setRecordId((short) 1036);

        // Must be non-null before buildStyles runs, because addLevel reads levels.length when it
        // copies the array.
        levels = new ShapeContainer2[0];

        buildStyles(target);
    }

    /**
     * Builds one container of type -4094 and stores it as the only record; as a side effect each
     * text body it creates is wrapped and appended to levels, giving five levels for target 0 and
     * two for target 1.
     */
    private void buildStyles(int target) {
        ContainerRecord3 itsStyle = new ContainerRecord3((short) -4094);
        // Target 0 builds a group of six containers: one bounds container and five text
        // containers. A separate container follows the group.
        if (0 == target) {
            OptionsRecord tmp = new OptionsRecord();
            tmp.setVersion((short) 1);
            tmp.setInstance((short) 6);
            // Adds 1 << 10, that is 1024, to the current options value; the widths of the shapes
            // below also start at 1024.
            tmp.setOptionsValue(tmp.getOptionsValue() + (1 << 10));

            itsStyle.addChild(tmp);

            // Every -4092 container built below is added to this group, which is then added to the
            // style container before the last, standalone container.
            ContainerRecord3 group = new ContainerRecord3((short) -4093);

            // The first container holds only bounds and a shape of width 1024; it has no text
            // body, so it adds no level.
            ContainerRecord3 container = new ContainerRecord3((short) -4092);
            container.addChild(new Bounds());
            ImageBlipRecord shape = new ImageBlipRecord((short) 0);
            shape.setWidth(1024);
            shape.setHeight(5);
            container.addChild(shape);
            group.addChild(container);

            // Each text container below follows the same order: shape, sorted properties, ruler,
            // serialized color reference, then the text body that also becomes a level.
            container = new ContainerRecord3((short) -4092);
            shape = new ImageBlipRecord((short) 1);
            shape.setWidth(1026);
            shape.setHeight(2560);
            container.addChild(shape);

            PropertyList propList = new PropertyList();

            // The keys are added in ascending order (127, 128, 135, 385, …, 513), and sortByKey
            // below keeps that order even if entries are added out of order.
            propList.add(new ShapeAtomRecord((short) 127, false, false, 327681));

            propList.add(new ShapeAtomRecord((short) 128, false, false, 69149904));

            propList.add(new ShapeAtomRecord((short) 135, false, false, 1));

            propList.add(new ClosePathRecord((short) 385, false, false, 134217732));

            propList.add(new ClosePathRecord((short) 387, false, false, 134217728));

            propList.add(new ShortPropertyEntry((short) 447, false, false, 1114113));

            propList.add(new ClosePathRecord((short) 448, false, false, 134217729));

            propList.add(new ShortPropertyEntry((short) 511, false, false, 589825));

            propList.add(new ClosePathRecord((short) 513, false, false, 134217730));

            // Sorting runs before finish, so finish works on the final ordering of the entries.
            propList.sortByKey();
            propList.finish();
            container.addChild(propList);

            // Ruler values are fixed per level; here the indent is 288 with left margin 173 and
            // right margin 5472.
            TextRuler textRuler = new TextRuler();
            textRuler.setIndent((short) 288);
            textRuler.setLeftMargin((short) 173);
            textRuler.setRightMargin((short) 5472);
            textRuler.setTabStop((short) 893);
            container.addChild(textRuler);

            // The color reference holds a single atom; flagA, value and flagB change for each
            // container (value 0 to 4 across the five).
            DocumentContainer colorRef = new DocumentContainer();
            ColorRefAtom colorRefAtom = new ColorRefAtom();
            colorRefAtom.setFlagA((byte) 1);
            colorRefAtom.setValue(0);
            colorRefAtom.setFlagB((byte) 0);
            colorRef.addChild(colorRefAtom);
            // Serialized before it is added to the container, so its content is prepared ahead of
            // any later size calculation or write of the parent.
            try {
                colorRef.serialize();
            } catch (IOException e) {
            }
            container.addChild(colorRef);

            // Text body: a leading int record, the text, a run list and a property-set list,
            // serialized together before it is wrapped as a level.
            ExBlobRecord textBody = new ExBlobRecord();
            SingleIntRecord child = new SingleIntRecord();
            child.setRawValue(0);
            textBody.appendChild(child);
            TextRecord2 text = new TextRecord2();
            // The title prompt has 12 characters.
            text.encodeText("单击此处编辑母版标题样式");
            textBody.appendChild(text);

            EntryList indexEntries = new EntryList();
            // A run of 13 covers the 12 characters of the title text plus one more.
            indexEntries.addEntry(new IndexEntry(13, (short) 0));
            textBody.appendChild(indexEntries);

            PropertySetContainer specialProperties = new PropertySetContainer();
            PropertySet dummy2 = new PropertySet();
            dummy2.setIoValue(new ShortValue((short) 0));
            dummy2.setFlags(1);
            // The property run of 13 spans the same 13 positions as the index run above.
            specialProperties.addEntry(new PropertySetEntry(13, dummy2));
            textBody.appendChild(specialProperties);
            try {
                // The children are serialized before the body is wrapped and added, so the
                // ShapeContainer2 and the parent see their content.
                textBody.serializeChildren();
            } catch (IOException e) {
            }

            // The level's count is the width of this container's shape, here 1026, which matches
            // how collectStyles sets the count when it parses.
            ShapeContainer2 levelContainer = new ShapeContainer2(textBody);
            levelContainer.setCount(shape.getWidth());
            // Appending here makes the build order of the levels the same as the order in which
            // collectStyles meets the bodies when the tree is parsed.
            addLevel(levelContainer);

            container.addChild(textBody);

            group.addChild(container);

            container = new ContainerRecord3((short) -4092);
            shape = new ImageBlipRecord((short) 1);
            shape.setWidth(1027);
            shape.setHeight(2560);
            container.addChild(shape);

            propList = new PropertyList();

            propList.add(new ShapeAtomRecord((short) 127, false, false, 327681));

            propList.add(new ShapeAtomRecord((short) 128, false, false, 66416828));

            propList.add(new ClosePathRecord((short) 385, false, false, 134217732));

            propList.add(new ClosePathRecord((short) 387, false, false, 134217728));

            propList.add(new ShortPropertyEntry((short) 447, false, false, 1114113));

            propList.add(new ClosePathRecord((short) 448, false, false, 134217729));

            propList.add(new ShortPropertyEntry((short) 511, false, false, 589825));

            propList.add(new ClosePathRecord((short) 513, false, false, 134217730));

            propList.sortByKey();
            propList.finish();
            container.addChild(propList);

            textRuler = new TextRuler();
            textRuler.setIndent((short) 288);
            textRuler.setLeftMargin((short) 1008);
            textRuler.setRightMargin((short) 5472);
            textRuler.setTabStop((short) 3859);
            container.addChild(textRuler);

            colorRef = new DocumentContainer();
            colorRefAtom = new ColorRefAtom();
            colorRefAtom.setFlagA((byte) 2);
            colorRefAtom.setValue(1);
            colorRefAtom.setFlagB((byte) 0);
            colorRef.addChild(colorRefAtom);
            try {
                colorRef.serialize();
            } catch (IOException e) {
            }
            container.addChild(colorRef);

            textBody = new ExBlobRecord();
            child = new SingleIntRecord();
            child.setRawValue(1);
            textBody.appendChild(child);
            text = new TextRecord2();
            // Five paragraphs separated by carriage returns: 12 characters followed by four
            // paragraphs of 3 characters each.
            text.encodeText("单击此处编辑母版文本样式\r第二级\r第三级\r第四级\r第五级");
            textBody.appendChild(text);

            indexEntries = new EntryList();
            // Run lengths 13, 4, 4, 4, 4: each paragraph's characters plus its separator, and the
            // last 3-character paragraph is also counted as 4; the depths run from 0 to 4.
            indexEntries
                    .setEntries(new IndexEntry[]{new IndexEntry(13, (short) 0), new IndexEntry(4, (short) 1),
                            new IndexEntry(4, (short) 2), new IndexEntry(4, (short) 3), new IndexEntry(4, (short) 4)});
            textBody.appendChild(indexEntries);

            specialProperties = new PropertySetContainer();
            dummy2 = new PropertySet();
            dummy2.setIoValue(new ShortValue((short) 0));
            dummy2.setFlags(1);
            // 29 is the sum of the five index runs (13 + 4 × 4), so a single property run covers
            // the whole text.
            specialProperties.addEntry(new PropertySetEntry(29, dummy2));
            textBody.appendChild(specialProperties);
            try {
                textBody.serializeChildren();
            } catch (IOException e) {
            }

            levelContainer = new ShapeContainer2(textBody);
            levelContainer.setCount(shape.getWidth());
            addLevel(levelContainer);

            container.addChild(textBody);

            group.addChild(container);

            // The last three text containers (widths 1028 to 1030) store raw bytes instead of
            // encoded text and add a fixed format record and one extra value record.
            container = new ContainerRecord3((short) -4092);
            shape = new ImageBlipRecord((short) 1);
            shape.setWidth(1028);
            shape.setHeight(2560);
            container.addChild(shape);

            propList = new PropertyList();

            propList.add(new ShapeAtomRecord((short) 127, false, false, 327681));

            propList.add(new ShapeAtomRecord((short) 128, false, false, 66418768));

            propList.add(new ClosePathRecord((short) 385, false, false, 134217732));

            propList.add(new ClosePathRecord((short) 387, false, false, 134217728));

            propList.add(new ShortPropertyEntry((short) 447, false, false, 1114113));

            propList.add(new ClosePathRecord((short) 448, false, false, 134217729));

            propList.add(new ShortPropertyEntry((short) 511, false, false, 589825));

            propList.add(new ClosePathRecord((short) 513, false, false, 134217730));

            propList.sortByKey();
            propList.finish();
            container.addChild(propList);

            textRuler = new TextRuler();
            textRuler.setIndent((short) 288);
            textRuler.setLeftMargin((short) 3934);
            textRuler.setRightMargin((short) 1632);
            textRuler.setTabStop((short) 4234);
            container.addChild(textRuler);

            colorRef = new DocumentContainer();
            colorRefAtom = new ColorRefAtom();
            colorRefAtom.setFlagA((byte) 0x7);
            colorRefAtom.setValue(2);
            colorRefAtom.setFlagB((byte) 1);
            colorRef.addChild(colorRefAtom);
            try {
                colorRef.serialize();
            } catch (IOException e) {
            }
            container.addChild(colorRef);

            textBody = new ExBlobRecord();
            child = new SingleIntRecord();
            child.setRawValue(4);
            textBody.appendChild(child);
            text = new TextRecord2();
            // A two-byte raw text payload with only its first byte set.
            byte[] data = new byte[2];
            data[0] = 0x2A;
            text.setRawBytes(data);
            textBody.appendChild(text);
            // A fixed 20-byte format payload; the two containers that follow use a 22-byte
            // variant.
            ContainerRecord defaultFormat = new ContainerRecord();
            byte[] formatData = new byte[20];
            formatData[0] = 0x2;
            formatData[10] = 0x2;
            formatData[16] = 0x2;
            formatData[18] = 0xE;
            defaultFormat.setData(formatData);
            textBody.appendChild(defaultFormat);

            // This container's extra child is a SlideNumberRecord with value 0; the next two use
            // IntegerAtom and IntValueRecord3 in its place.
            SlideNumberRecord slideNumber = new SlideNumberRecord();
            slideNumber.setValue(0);
            textBody.appendChild(slideNumber);

            // Two property runs of length 1 are added, each with a short value of 0 and flags 1.
            specialProperties = new PropertySetContainer();

            dummy2 = new PropertySet();
            dummy2.setIoValue(new ShortValue((short) 0));
            dummy2.setFlags(1);
            specialProperties.addEntry(new PropertySetEntry(1, dummy2));

            dummy2 = new PropertySet();
            dummy2.setIoValue(new ShortValue((short) 0));
            dummy2.setFlags(1);
            specialProperties.addEntry(new PropertySetEntry(1, dummy2));

            textBody.appendChild(specialProperties);
            try {
                textBody.serializeChildren();
            } catch (IOException e) {
            }

            levelContainer = new ShapeContainer2(textBody);
            levelContainer.setCount(shape.getWidth());
            addLevel(levelContainer);

            container.addChild(textBody);

            group.addChild(container);

            container = new ContainerRecord3((short) -4092);
            shape = new ImageBlipRecord((short) 1);
            shape.setWidth(1029);
            shape.setHeight(2560);
            container.addChild(shape);

            propList = new PropertyList();

            propList.add(new ShapeAtomRecord((short) 127, false, false, 327681));

            propList.add(new ShapeAtomRecord((short) 128, false, false, 66418600));

            propList.add(new ClosePathRecord((short) 385, false, false, 134217732));

            propList.add(new ClosePathRecord((short) 387, false, false, 134217728));

            propList.add(new ShortPropertyEntry((short) 447, false, false, 1114113));

            propList.add(new ClosePathRecord((short) 448, false, false, 134217729));

            propList.add(new ShortPropertyEntry((short) 511, false, false, 589825));

            propList.add(new ClosePathRecord((short) 513, false, false, 134217730));

            propList.sortByKey();
            propList.finish();
            container.addChild(propList);

            textRuler = new TextRuler();
            textRuler.setIndent((short) 1968);
            textRuler.setLeftMargin((short) 3934);
            textRuler.setRightMargin((short) 3792);
            textRuler.setTabStop((short) 4234);
            container.addChild(textRuler);

            colorRef = new DocumentContainer();
            colorRefAtom = new ColorRefAtom();
            colorRefAtom.setFlagA((byte) 0x9);
            colorRefAtom.setValue(3);
            colorRefAtom.setFlagB((byte) 2);
            colorRef.addChild(colorRefAtom);
            try {
                colorRef.serialize();
            } catch (IOException e) {
            }
            container.addChild(colorRef);

            textBody = new ExBlobRecord();
            child = new SingleIntRecord();
            child.setRawValue(4);
            textBody.appendChild(child);
            text = new TextRecord2();
            data = new byte[2];
            data[0] = 0x2A;
            text.setRawBytes(data);
            textBody.appendChild(text);
            defaultFormat = new ContainerRecord();
            formatData = new byte[22];
            formatData[0] = 0x2;
            formatData[7] = 0x8;
            formatData[10] = 0x1;
            formatData[12] = 0x2;
            formatData[18] = 0x2;
            formatData[20] = 0xE;
            defaultFormat.setData(formatData);
            textBody.appendChild(defaultFormat);

            // Extra value record for this level, set to 0.
            IntegerAtom field = new IntegerAtom();
            field.setValue(0);
            textBody.appendChild(field);

            specialProperties = new PropertySetContainer();

            dummy2 = new PropertySet();
            dummy2.setIoValue(new ShortValue((short) 0));
            dummy2.setFlags(1);
            specialProperties.addEntry(new PropertySetEntry(1, dummy2));

            dummy2 = new PropertySet();
            dummy2.setIoValue(new ShortValue((short) 0));
            dummy2.setFlags(1);
            specialProperties.addEntry(new PropertySetEntry(1, dummy2));

            textBody.appendChild(specialProperties);
            try {
                textBody.serializeChildren();
            } catch (IOException e) {
            }

            levelContainer = new ShapeContainer2(textBody);
            levelContainer.setCount(shape.getWidth());
            addLevel(levelContainer);

            container.addChild(textBody);

            group.addChild(container);

            container = new ContainerRecord3((short) -4092);
            shape = new ImageBlipRecord((short) 1);
            shape.setWidth(1030);
            shape.setHeight(2560);
            container.addChild(shape);

            propList = new PropertyList();

            propList.add(new ShapeAtomRecord((short) 127, false, false, 327681));

            propList.add(new ShapeAtomRecord((short) 128, false, false, 66422376));

            propList.add(new ClosePathRecord((short) 385, false, false, 134217732));

            propList.add(new ClosePathRecord((short) 387, false, false, 134217728));

            propList.add(new ShortPropertyEntry((short) 447, false, false, 1114113));

            propList.add(new ClosePathRecord((short) 448, false, false, 134217729));

            propList.add(new ShortPropertyEntry((short) 511, false, false, 589825));

            propList.add(new ClosePathRecord((short) 513, false, false, 134217730));

            propList.sortByKey();
            propList.finish();
            container.addChild(propList);

            textRuler = new TextRuler();
            textRuler.setIndent((short) 4128);
            textRuler.setLeftMargin((short) 3934);
            textRuler.setRightMargin((short) 5472);
            textRuler.setTabStop((short) 4234);
            container.addChild(textRuler);

            colorRef = new DocumentContainer();
            colorRefAtom = new ColorRefAtom();
            colorRefAtom.setFlagA((byte) 0x8);
            colorRefAtom.setValue(4);
            colorRefAtom.setFlagB((byte) 2);
            colorRef.addChild(colorRefAtom);
            try {
                colorRef.serialize();
            } catch (IOException e) {
            }
            container.addChild(colorRef);

            textBody = new ExBlobRecord();
            child = new SingleIntRecord();
            child.setRawValue(4);
            textBody.appendChild(child);
            text = new TextRecord2();
            data = new byte[2];
            data[0] = 0x2A;
            text.setRawBytes(data);
            textBody.appendChild(text);
            defaultFormat = new ContainerRecord();
            formatData = new byte[22];
            formatData[0] = 0x2;
            formatData[7] = 0x8;
            formatData[10] = 0x2;
            formatData[12] = 0x2;
            formatData[18] = 0x2;
            formatData[20] = 0xE;
            defaultFormat.setData(formatData);
            textBody.appendChild(defaultFormat);

            // Extra value record for the last text container in the group, set to 0.
            IntValueRecord3 extra = new IntValueRecord3();
            extra.setValue(0);
            textBody.appendChild(extra);

            specialProperties = new PropertySetContainer();

            dummy2 = new PropertySet();
            dummy2.setIoValue(new ShortValue((short) 0));
            dummy2.setFlags(1);
            specialProperties.addEntry(new PropertySetEntry(1, dummy2));

            dummy2 = new PropertySet();
            dummy2.setIoValue(new ShortValue((short) 0));
            dummy2.setFlags(1);
            specialProperties.addEntry(new PropertySetEntry(1, dummy2));

            textBody.appendChild(specialProperties);
            try {
                textBody.serializeChildren();
            } catch (IOException e) {
            }

            levelContainer = new ShapeContainer2(textBody);
            levelContainer.setCount(shape.getWidth());
            addLevel(levelContainer);

            container.addChild(textBody);

            group.addChild(container);

            // The group now holds the bounds container and five text containers, which means five
            // levels with counts 1026 to 1030.
            itsStyle.addChild(group);

            // This container sits directly under the style container, outside the group; it has no
            // text body, so searchChildren never reaches it as a -4092 child of the group.
            group = new ContainerRecord3((short) -4092);
            shape = new ImageBlipRecord((short) 1);
            shape.setWidth(1025);
            shape.setHeight(3072);
            group.addChild(shape);

            propList = new PropertyList();

            propList.add(new ClosePathRecord((short) 385, false, false, 134217728));

            propList.add(new ClosePathRecord((short) 387, false, false, 134217733));

            propList.add(new ShapeAtomRecord((short) 403, false, false, 9150350));

            propList.add(new ShapeAtomRecord((short) 404, false, false, 6864350));

            propList.add(new ShortPropertyEntry((short) 447, false, false, 1179666));

            propList.add(new ShortPropertyEntry((short) 511, false, false, 524288));

            propList.add(new ShapeAtomRecord((short) 772, false, false, 9));

            propList.add(new ShapeAtomRecord((short) 831, false, false, 65537));

            propList.sortByKey();
            propList.finish();
            group.addChild(propList);

            itsStyle.addChild(group);
        } else if (1 == target) {
            OptionsRecord tmp = new OptionsRecord();
            tmp.setVersion((short) 2);
            tmp.setInstance((short) 3);
            // Adds 1 << 11, that is 2048, which is the width of the bounds container's shape in
            // this branch.
            tmp.setOptionsValue(tmp.getOptionsValue() + (1 << 11));

            itsStyle.addChild(tmp);

            ContainerRecord3 group = new ContainerRecord3((short) -4093);

            ContainerRecord3 container = new ContainerRecord3((short) -4092);
            container.addChild(new Bounds());
            ImageBlipRecord shape = new ImageBlipRecord((short) 0);
            shape.setWidth(2048);
            shape.setHeight(5);
            container.addChild(shape);
            group.addChild(container);

            container = new ContainerRecord3((short) -4092);
            shape = new ImageBlipRecord((short) 1);
            shape.setWidth(2050);
            shape.setHeight(544);
            container.addChild(shape);

            PropertyList propList = new PropertyList();

            propList.add(new ShapeAtomRecord((short) 127, false, false, 262144));

            propList.add(new ShapeAtomRecord((short) 128, false, false, 66424456));

            propList.add(new ShortPropertyEntry((short) 447, false, false, 65537));

            propList.add(new ShortPropertyEntry((short) 511, false, false, 65537));

            propList.add(new ShapeAtomRecord((short) 769, false, false, 1026));

            propList.sortByKey();
            propList.finish();
            container.addChild(propList);

            TextRuler textRuler = new TextRuler();
            textRuler.setIndent((short) 432);
            textRuler.setLeftMargin((short) 1342);
            textRuler.setRightMargin((short) 5328);
            textRuler.setTabStop((short) 2268);
            container.addChild(textRuler);

            DocumentContainer colorRef = new DocumentContainer();
            ColorRefAtom colorRefAtom = new ColorRefAtom();
            colorRefAtom.setFlagA((byte) 0xF);
            colorRefAtom.setValue(0);
            colorRefAtom.setFlagB((byte) 0);
            colorRef.addChild(colorRefAtom);
            try {
                colorRef.serialize();
            } catch (IOException e) {
            }
            container.addChild(colorRef);

            // Level 0 of this branch: the body holds only an IntegerAtom with value 0, and its
            // count becomes 2050.
            ExBlobRecord textBody = new ExBlobRecord();
            IntegerAtom intro = new IntegerAtom();
            intro.setValue(0);
            textBody.appendChild(intro);
            try {
                textBody.serializeChildren();
            } catch (IOException e) {
            }

            ShapeContainer2 levelContainer = new ShapeContainer2(textBody);
            levelContainer.setCount(shape.getWidth());
            addLevel(levelContainer);

            container.addChild(textBody);

            group.addChild(container);

            container = new ContainerRecord3((short) -4092);
            shape = new ImageBlipRecord((short) 1);
            shape.setWidth(2051);
            shape.setHeight(544);
            container.addChild(shape);

            propList = new PropertyList();

            propList.add(new ShapeAtomRecord((short) 127, false, false, 262144));

            propList.add(new ShapeAtomRecord((short) 128, false, false, 66425316));

            propList.add(new ShortPropertyEntry((short) 447, false, false, 65537));

            propList.add(new ShortPropertyEntry((short) 511, false, false, 65537));

            propList.add(new ShapeAtomRecord((short) 769, false, false, 1027));

            propList.sortByKey();
            propList.finish();
            container.addChild(propList);

            textRuler = new TextRuler();
            textRuler.setIndent((short) 864);
            textRuler.setLeftMargin((short) 2448);
            textRuler.setRightMargin((short) 4896);
            textRuler.setTabStop((short) 3552);
            container.addChild(textRuler);

            colorRef = new DocumentContainer();
            colorRefAtom = new ColorRefAtom();
            colorRefAtom.setFlagA((byte) 0x10);
            colorRefAtom.setValue(1);
            colorRefAtom.setFlagB((byte) 0);
            colorRef.addChild(colorRefAtom);
            try {
                colorRef.serialize();
            } catch (IOException e) {
            }
            container.addChild(colorRef);

            textBody = new ExBlobRecord();
            intro = new IntegerAtom();
            intro.setValue(1);
            textBody.appendChild(intro);
            try {
                textBody.serializeChildren();
            } catch (IOException e) {
            }

            levelContainer = new ShapeContainer2(textBody);
            levelContainer.setCount(shape.getWidth());
            addLevel(levelContainer);

            container.addChild(textBody);

            group.addChild(container);

            // The group holds the bounds container and two text containers, which means two levels
            // with counts 2050 and 2051.
            itsStyle.addChild(group);

            // Standalone container of width 2049, built after the group in the same way as the
            // width 1025 container in target 0.
            group = new ContainerRecord3((short) -4092);
            shape = new ImageBlipRecord((short) 1);
            shape.setWidth(2049);
            shape.setHeight(3072);
            group.addChild(shape);

            propList = new PropertyList();

            propList.add(new ClosePathRecord((short) 385, false, false, 134217728));

            propList.add(new ClosePathRecord((short) 387, false, false, 134217733));

            propList.add(new ShapeAtomRecord((short) 403, false, false, 9150350));

            propList.add(new ShapeAtomRecord((short) 404, false, false, 6864350));

            propList.add(new ShortPropertyEntry((short) 447, false, false, 1179666));

            propList.add(new ShortPropertyEntry((short) 511, false, false, 524288));

            propList.add(new ShapeAtomRecord((short) 772, false, false, 9));

            propList.add(new ShapeAtomRecord((short) 831, false, false, 65537));

            propList.sortByKey();
            propList.finish();
            group.addChild(propList);

            itsStyle.addChild(group);
        }
        // For any target other than 0 or 1, the style container is stored here without children.
        records = new Record2[]{itsStyle};
    }

    /**
     * Parses a container whose 8-byte header starts at offset; the payload length comes from the
     * header, not from the length argument.
     */
    public MasterContainer(byte[] data, int offset, int length) {
        readHeader(data, offset);
        // The payload follows the 8-byte header, so the copy starts at offset + 8 and takes
        // getLength() bytes.
        byte[] dat = new byte[getLength()];
        System.arraycopy(data, offset + 8, dat, 0, dat.length);

        RecordFactory2 factory = new RecordFactory2();
        Vector root = new Vector();
        // Reads the top-level records one after another into root, which is then copied into the
        // typed array in the same order.
        readRecords(factory, dat, 0, dat.length, root);
        records = new Record2[root.size()];
        for (int i = 0; i != records.length; i++) {
            records[i] = (Record2) root.get(i);
        }

        Vector children = new Vector();
        // Walks the parsed tree depth-first and rebuilds the levels in document order.
        collectStyles(records, children);
        levels = new ShapeContainer2[children.size()];
        for (int i = 0; i != levels.length; i++) {
            levels[i] = (ShapeContainer2) children.get(i);
        }
    }

    /**
     * Reads one record at offset, then recurses for the next, so the recursion depth equals the
     * number of sibling records in the range.
     */
    private void readRecords(RecordFactory3 factory, byte[] data, int offset, int length, Vector v) {
        // Record size is the 32-bit length at offset + 4 plus the 8 header bytes; for example, a
        // length field of 40 gives 48.
        int size = LittleEndianReader.readInt(data, offset + 4) + 8;
        Record2 element = factory.create(data, offset);
        element.readFrom(data, offset, factory);
        v.add(element);

        int rec_size;
        rec_size = element.getRecordSize();
        if (rec_size == size) {
            size = rec_size;
        }
        // Moves past the record by its header-based size. With 100 bytes and a 48-byte first
        // record, 52 bytes remain and the next record starts at offset 48.
        offset += size;
        length -= size;

        // Fewer than 8 bytes cannot hold another header, so parsing stops there; this includes the
        // case where the range ends exactly on a record boundary.
        if (length < 8) {
            // Enough
            return;
        }
        readRecords(factory, data, offset, length, v);
    }

    /**
     * Wraps each ExBlobRecord found at this level or in nested ContainerRecord3 children as a
     * level; it does not look inside ExBlobRecords.
     */
    private void collectStyles(Record2[] records, Vector v) {
        for (int i = 0; i != records.length; i++) {
            if (records[i] instanceof ExBlobRecord) {
                ExBlobRecord shape = (ExBlobRecord) records[i];
                // If no ImageBlipRecord precedes the body among its siblings, the search below
                // finds nothing and the count is never set.
                ShapeContainer2 store = new ShapeContainer2(shape);
                v.add(store);
                // Step backwards to the preceding ImageBlipRecord
                for (int n = i; n >= 0; n--)
                    if (records[n] instanceof ImageBlipRecord) {
                        store.setCount(((ImageBlipRecord) records[n]).getWidth());
                        break;
                    }
            } else if (records[i] instanceof ContainerRecord3) {
                Record2[] array;

                List children = ((ContainerRecord3) records[i]).getChildren();
                array = new Record2[children.size()];
                children.toArray(array);
                collectStyles(array, v);
            }
        }
    }

    /**
     * Returns the first record only when it has type -4094; otherwise, or when no records exist,
     * it returns null.
     */
    public ContainerRecord3 getContainer() {
        if (null == records) {
            return null;
        }
        if (0 == records.length) {
            return null;
        }
        // The cast requires that a non-empty records array starts with a ContainerRecord3; any
        // other record type there would throw ClassCastException.
        ContainerRecord3 candidate = (ContainerRecord3) records[0];
        if (-4094 == candidate.getRecordType()) {
            return candidate;
        }
        return null;
    }

    /** The master's header placeholder shape, or null. */
    public ContainerRecord3 getHeaderShape() {
        return EscherConverter.findPlaceholder(getContainer(), EscherConverter.MASTER_HEADER);
    }

    /**
     * This getter and the other placeholder getters pass getContainer()'s result, which may be
     * null, to EscherConverter.findPlaceholder together with a fixed placeholder key.
     */
    public ContainerRecord3 getDateTimeShape() {
        return EscherConverter.findPlaceholder(getContainer(), EscherConverter.MASTER_DATE);
    }

    public ContainerRecord3 getSlideNumberShape() {
        return EscherConverter.findPlaceholder(getContainer(), EscherConverter.MASTER_SLIDE_NUMBER);
    }

    public ContainerRecord3 getFooterShape() {
        return EscherConverter.findPlaceholder(getContainer(), EscherConverter.MASTER_FOOTER);
    }

    /**
     * Looks for the style whose instance equals depth inside the style container's child group,
     * and returns null when there is no container or no group.
     */
    public ContainerRecord3 findStyle(int depth) {
        ContainerRecord3 parent = getContainer();
        if (parent == null)
            return null;

        // Only find desired style if contained
        ContainerRecord3 children = parent.getChildContainer();
        if (children == null)
            return null;

        return searchChildren(children, depth);
    }

    /**
     * Scans parent's children in order: a -4092 child with a matching instance is returned, and
     * the first -4093 child ends the scan with a recursive search of that child.
     */
    private ContainerRecord3 searchChildren(ContainerRecord3 parent, int depth) {
        ContainerRecord3 tmp;
        // The first child is skipped without a check, so parent must have at least one child or
        // Iterator.next throws NoSuchElementException.
        Iterator cur = parent.childIterator();

        // Skip the first child
        cur.next();
        Record2 candidate;
        while (cur.hasNext()) {
            candidate = (Record2) cur.next();
            // The match is on the record's instance field; with the tree built for target 0,
            // findStyle(1026) needs a -4092 child whose instance is 1026.
            if (-4092 == candidate.getRecordType()) {
                tmp = (ContainerRecord3) candidate;
                if (depth == tmp.getInstance()) {
                    // found it
                    return tmp;
                }
            } else if (-4093 == candidate.getRecordType()) {
                // The first nested group decides the result
                return searchChildren((ContainerRecord3) candidate, depth);
            }
        }
        return null;
    }

    /**
     * The level's count is passed as the depth; for example, a level with count 1026 leads to
     * findStyle(1026).
     */
    public ContainerRecord3 getTitleStyle() {
        Integer found = findTitleIndex();
        return found != null ? findStyle(found.intValue()) : null;
    }

    public ContainerRecord3 getBodyStyle() {
        Integer found = findBodyIndex();
        return found != null ? findStyle(found.intValue()) : null;
    }

    public ContainerRecord3 getNotesStyle() {
        Integer found = findNotesIndex();
        return found != null ? findStyle(found.intValue()) : null;
    }

    public ContainerRecord3 getOtherStyle() {
        Integer found = findOtherIndex();
        return found != null ? findStyle(found.intValue()) : null;
    }

    /**
     * The first level with a non-null shadow atom wins, so earlier levels take priority; null is
     * returned when levels are empty or none match.
     */
    private Integer findTitleIndex() {
        // call getShadowAtom() on ShapeContainer2 objects
        if (null == levels) {
            return null;
        }
        if (0 == levels.length) {
            return null;
        }
        for (int i = 0; i != levels.length; i++) {
            ShapeContainer2 candidate = levels[i];
            if (null != candidate.getShadowAtom()) {
                return new Integer(candidate.getCount());
            }
        }
        return null;
    }

    /**
     * Same search as findTitleIndex, keyed on getLineAtom instead.
     */
    private Integer findBodyIndex() {
        // call getLineAtom() on ShapeContainer2 objects
        if (null == levels) {
            return null;
        }
        if (0 == levels.length) {
            return null;
        }
        for (int i = 0; i != levels.length; i++) {
            ShapeContainer2 candidate = levels[i];
            if (null != candidate.getLineAtom()) {
                return new Integer(candidate.getCount());
            }
        }
        return null;
    }

    /**
     * Same search as findTitleIndex, keyed on getEffectAtom instead.
     */
    private Integer findNotesIndex() {
        // call getEffectAtom() on ShapeContainer2 objects
        if (null == levels) {
            return null;
        }
        if (0 == levels.length) {
            return null;
        }
        for (int i = 0; i != levels.length; i++) {
            ShapeContainer2 candidate = levels[i];
            if (null != candidate.getEffectAtom()) {
                return new Integer(candidate.getCount());
            }
        }
        return null;
    }

    /**
     * Same search as findTitleIndex, keyed on getFillAtom instead.
     */
    private Integer findOtherIndex() {
        // call getFillAtom() on ShapeContainer2 objects
        if (null == levels) {
            return null;
        }
        if (0 == levels.length) {
            return null;
        }
        for (int i = 0; i != levels.length; i++) {
            ShapeContainer2 candidate = levels[i];
            if (null != candidate.getFillAtom()) {
                return new Integer(candidate.getCount());
            }
        }
        return null;
    }

    /**
     * Appends by copying into a new array one element longer, so n appends copy O(n²) elements;
     * levels must be non-null.
     */
    public void addLevel(ShapeContainer2 levelContainer) {
        ShapeContainer2[] tmp = new ShapeContainer2[levels.length + 1];
        System.arraycopy(levels, 0, tmp, 0, levels.length);
        tmp[tmp.length - 1] = levelContainer;
        levels = tmp;
    }

    @Override
    public void writeTo(OutputStream output) throws IOException {
        int idx;
        for (int i = 0; i < levels.length; i++) {
            // Each level is written with a null stream.
            levels[i].writeTo(null);
        }
        // The header's length field is the sum of the records' reported sizes; the levels are not
        // counted.
        int dataSize = 0;
        for (int i = 0; i < records.length; i++) {
            dataSize += records[i].getRecordSize();
        }
        // Header layout: version/instance short, type short, then the 32-bit payload length, all
        // little-endian.
        LittleEndianReader.writeShort(getVersionInstance(), output);
        LittleEndianReader.writeShort(getType(), output);
        LittleEndianReader.writeInt(dataSize, output);

        // The buffer is exactly dataSize bytes, so each record's writeTo must not write more than
        // its getRecordSize, or the copy runs past the end of the array.
        byte[] data = new byte[dataSize];
        idx = 0;
        for (int i = 0; i < records.length; i++) {
            // writeTo returns the number of bytes written, which moves idx to the start of the
            // next record.
            idx += records[i].writeTo(data, idx);
        }
        // The payload is written in one call after all records have been placed in the buffer.
        output.write(data);
    }
}

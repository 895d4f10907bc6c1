package com.lanrobex.office.powerpoint;

/**
 * The paragraph styles of a text body by outline level: 0x324 holds the default style and 0x325
 * to 0x32D levels one to nine, each a ValueWrapper around the level's properties.
 */
public class ContainerRecordFactory extends PropertyMap {

    public static final ContainerRecordFactory INSTANCE = new ContainerRecordFactory();

    /**
     * The last parent of every StyleHierarchy: it holds no level style, so a lookup that reaches
     * it finds nothing.
     */
    public static final StyleHierarchy WRAPPED = new StyleHierarchy(INSTANCE);

    static {
        RecordTypeTable.getInstance().registerClass(ContainerRecordFactory.class, 0x320);
    }

    @Override
    public boolean accepts(int type, PropertyValue value) {
        return type >= 0x324 && type <= 0x32D && value instanceof ValueWrapper;
    }
}

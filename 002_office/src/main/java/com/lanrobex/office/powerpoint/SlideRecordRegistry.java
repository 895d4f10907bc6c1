/*
 * A PropertyMap singleton whose static block maps ids 2401 to 2417, except 2404, to the
 * PropertyValue class each accepts, and stores a default for each. The defaults are a random UUID,
 * an empty string, an identity reference, and a ValueWrapper of Records2500Registry.INSTANCE for
 * every id from 2405 on. accepts admits a value only if its id is registered and the value is an
 * instance of that class.
 */
package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

import java.util.UUID;

public class SlideRecordRegistry extends PropertyMap {
    public static final SlideRecordRegistry INSTANCE;
    private static final SparseArray CLASSES;

    static {
        INSTANCE = new SlideRecordRegistry();
        CLASSES = new SparseArray();
        // Also registers Records500Registry under 2400 in the shared RecordTypeTable.
        RecordTypeTable.getInstance().registerClass(Records500Registry.class, 2400);
        CLASSES.append(2401, UuidProperty.class);
        CLASSES.append(2402, StringPropertyValue.class);
        CLASSES.append(2403, ReferenceProperty.class);
        CLASSES.append(2405, ValueWrapper.class);
        CLASSES.append(2406, ValueWrapper.class);
        CLASSES.append(2407, ValueWrapper.class);
        CLASSES.append(2408, ValueWrapper.class);
        CLASSES.append(2409, ValueWrapper.class);
        CLASSES.append(2411, ValueWrapper.class);
        CLASSES.append(2410, ValueWrapper.class);
        CLASSES.append(2415, ValueWrapper.class);
        CLASSES.append(2412, ValueWrapper.class);
        CLASSES.append(2413, ValueWrapper.class);
        CLASSES.append(2414, ValueWrapper.class);
        CLASSES.append(2416, ValueWrapper.class);
        CLASSES.append(2417, ValueWrapper.class);
        // The UUID is drawn once, when the class initializes, so it stays the same for the life of
        // the loaded class and differs from run to run.
        INSTANCE.put(2401, new UuidProperty(UUID.randomUUID()));
        INSTANCE.put(2402, StringPropertyValue.EMPTY);
        // The default reference resolves through a binding built from the identity property.
        INSTANCE.put(2403, ReferenceProperty.of(PropertyBinding.of(IdentityProperty.getInstance())));
        // Each of the thirteen defaults from here to 2417 is a ValueWrapper built from the same
        // Records2500Registry.INSTANCE.
        INSTANCE.put(2405, ValueWrapper.of(Records2500Registry.INSTANCE));
        INSTANCE.put(2406, ValueWrapper.of(Records2500Registry.INSTANCE));
        INSTANCE.put(2407, ValueWrapper.of(Records2500Registry.INSTANCE));
        INSTANCE.put(2408, ValueWrapper.of(Records2500Registry.INSTANCE));
        INSTANCE.put(2409, ValueWrapper.of(Records2500Registry.INSTANCE));
        INSTANCE.put(2411, ValueWrapper.of(Records2500Registry.INSTANCE));
        INSTANCE.put(2410, ValueWrapper.of(Records2500Registry.INSTANCE));
        INSTANCE.put(2415, ValueWrapper.of(Records2500Registry.INSTANCE));
        INSTANCE.put(2412, ValueWrapper.of(Records2500Registry.INSTANCE));
        INSTANCE.put(2413, ValueWrapper.of(Records2500Registry.INSTANCE));
        INSTANCE.put(2414, ValueWrapper.of(Records2500Registry.INSTANCE));
        INSTANCE.put(2416, ValueWrapper.of(Records2500Registry.INSTANCE));
        INSTANCE.put(2417, ValueWrapper.of(Records2500Registry.INSTANCE));
    }

    @Override
    public boolean accepts(int recordType, PropertyValue value) {
        Class cls = (Class) CLASSES.get(recordType);
        // For example, accepts(2404, anything) is false because 2404 has no class, and
        // accepts(2401, a StringPropertyValue) is false because only UuidProperty is registered
        // there.
        return cls == null ? false : cls.isInstance(value);
    }
}

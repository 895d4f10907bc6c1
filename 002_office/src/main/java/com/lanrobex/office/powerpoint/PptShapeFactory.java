/*
 * Presentation reader for Android. Its constructor installs an error-message provider and file
 * storage backed by the given Context, plus a no-op listener.
 */
package com.lanrobex.office.powerpoint;

import android.content.Context;

import java.io.File;

public class PptShapeFactory extends PresentationReader {

    public PptShapeFactory(File file, Context context) {
        super(file, context);

        super.withResourceLookup(new ErrorMessageProvider(context))
                .withStorageProvider(new AndroidFileStorage(context))
                .withSource(new NoopListener());
    }

}

/*
 * Static helper that opens classpath resources as streams; it cannot be instantiated.
 */
package com.lanrobex.office.resource;

import java.io.InputStream;

import proguard.annotation.Keep;

/**
 * 用这个方法去打开资源文件！
 */
@Keep
public final class InternalResource {

    private InternalResource() {
    }

    public static InputStream openResource(String path) {
        // Paths without a leading slash resolve relative to this package; returns null if not
        // found.
        return InternalResource.class.getResourceAsStream(path);
    }
}

/*
 * Marker annotation kept only in source, so it is dropped from class files.
 */
package com.lanrobex.word03.util;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface Internal {
}

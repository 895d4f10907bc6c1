/*
 * Wraps a non-null Calendar, kept by reference.
 */
package com.lanrobex.office.wio.docmodel.properties;

import java.util.Calendar;

import junit.framework.Assert;

public class DateProperty extends Property {
    private static final long serialVersionUID = -1188642897411926271L;
    protected Calendar                        calendar;

    public DateProperty(Calendar calendar) {
        Assert.assertNotNull(calendar);
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    @Override
    public boolean matches(Property property) {
        // Calendar.compareTo compares the instant in milliseconds, so calendars in different time
        // zones that hold the same moment match.
        return property instanceof DateProperty && calendar.compareTo(((DateProperty) property).calendar) == 0;
    }

    @Override
    public String toString() {
        return calendar.getTime().toString();
    }
}

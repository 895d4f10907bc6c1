/*
 * First phase of a ConversionSession: clears the entity cache, then extracts the document into it.
 * Any throwable is logged and not rethrown.
 */
package com.lanrobex.office.powerpoint;

class ExtractTask implements Runnable {

    final ConversionSession session;

    ExtractTask(ConversionSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        try {
            session.fileWriter.clear();
            session.extractor.extract(session.context, session.fileWriter);
        } catch (Throwable e) {
            AppLog.error("Ooo Extract", e);
        }
    }

}

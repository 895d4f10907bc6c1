/*
 * Second phase of a ConversionSession. It creates the converter from the extractor, sets the 0x20
 * bit, waits for the 0x10 extract-finished bit, then converts the document once and returns. Any
 * throwable is logged and not rethrown.
 */
package com.lanrobex.office.powerpoint;

class ConvertTask implements Runnable {

    final ConversionSession session;

    ConvertTask(ConversionSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        try {
            session.converter = session.extractor.createResult();
            session.converter.setListener(session);
            synchronized (session.stateMonitor) {
                session.state |= 0x20;
            }
            // The state is read again after each wakeup, so a spurious wakeup only leads to
            // another wait.
            while(true) {
                boolean converterLock = false;
                synchronized (session.stateMonitor) {
                    if ((session.state & 0x10) == 0x10)  {
                        converterLock = true;

                    }
                }
                // convert is called in both branches. When extraction was cancelled or failed, the
                // converter is cancelled first.
                if (converterLock) {
                    boolean feed = false;
                    synchronized (session.stateMonitor) {
                        if ((session.state & 0x8) != 0x8 &&
                                (session.state & 0x4) != 0x4) {
                            feed = true;
                        }
                    }
                    if (!feed) {
                        session.converter.cancel();
                    }
                        //feeding.
                    session.converter.convert(SyncDocumentAccessor.of(session.context), session.fileWriter);
                    return;
                } else {
                    // Wait until extraction has finished.
                    synchronized (session.context.getLock()) {
                        try {
                            boolean finished;
                            // The finished bit is checked again while holding the context lock,
                            // which onFinish also holds to notify. A notification therefore cannot
                            // fall between this check and wait.
                            synchronized (session.stateMonitor) {
                                finished = (session.state & 0x10) == 0x10;
                            }
                            if (!finished) {
                                session.context.getLock().wait();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                            // An interrupt restores the thread's interrupt status and leaves
                            // without converting.
                            return;
                        }
                    }
                }
            }


        } catch (Throwable e) {
            AppLog.error("Ooo Convert", e);
        }
    }

}

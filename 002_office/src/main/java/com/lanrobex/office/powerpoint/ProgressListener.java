/*
 * Callbacks for progress percentage, errors, start, finish and cancellation.
 */
package com.lanrobex.office.powerpoint;

public interface ProgressListener {

    void onProgress(int completedPercentage);

    void onError(Exception e);

    void onStart2();

    void onFinish();

    void onCancel();
}

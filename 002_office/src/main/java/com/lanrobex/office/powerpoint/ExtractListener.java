package com.lanrobex.office.powerpoint;

public interface ExtractListener {

	/**
     * on start.
     */
    void onStart();

    /**
     * process percent.
     * 
     * @param percent
     *            process percent
     */
    void onProgress(int percent);

    /**
     * on error.
     * 
     * @param e
     *            exception
     */
    void onError(Exception e);

    /**
     * on finish.
     */
    void  onFinish();
    

    /**
     * on cancel.
     */
    void onCancel();
}

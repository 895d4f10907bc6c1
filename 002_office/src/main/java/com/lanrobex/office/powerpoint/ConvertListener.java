package com.lanrobex.office.powerpoint;

/**
 * Told how a conversion (AbstractConverter) goes: it starts, makes progress, and ends in exactly
 * one of cancel, exception or finish.
 */
public interface ConvertListener {

    void onConvertStart();

    void onConvertProgress(int percent);

    void onConvertCancel();

    void onConvertException(Exception e);

    void onConvertFinish();
}

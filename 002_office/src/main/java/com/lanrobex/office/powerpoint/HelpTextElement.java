package com.lanrobex.office.powerpoint;

/**
 * A form field's help text (CT_FFHelpText): a type and a value, read like its status text.
 */
public class HelpTextElement extends FormFieldStatusText {
}

package com.lanrobex.office.powerpoint;

/**
 * A WordprocessingML run's properties as a revision recorded them (w:rPr in w:rPrChange): read
 * past and not kept, as nothing reads them; a slide's runs take their properties from DrawingML.
 */
public class RunPropertiesBase extends UnknownElement {
}

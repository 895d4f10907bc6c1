package com.lanrobex.office.powerpoint;

/**
 * A WordprocessingML run's properties (w:rPr): read past and not kept, as nothing reads them; a
 * slide's runs take their properties from DrawingML.
 */
public class RunProperties extends RunPropertiesBase {
}

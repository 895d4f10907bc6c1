/*
 * Gives each XML namespace the library uses a typed constant that holds its URI string, so callers
 * can pass enum values instead of raw URI text and read the text back with getUri. Each constant
 * passes its URI to the private constructor, which stores it in the uri field, and getUri returns
 * that field unchanged. The constants cover package-level parts (content types, relationships,
 * core properties), shared document-property and math vocabularies, drawing vocabularies, the main
 * document markup languages, the legacy vector-markup family and two W3C vocabularies. Nothing is
 * computed or cached, so each constant's only state is one string.
 */
package com.lanrobex.office.opc;

public enum OfficeNamespace
{
    XMLSchema("http://www.w3.org/2001/XMLSchema"),
    Package2006ContentTypes("http://schemas.openxmlformats.org/package/2006/content-types"),
    Package2006Relationships("http://schemas.openxmlformats.org/package/2006/relationships"),
    Package2006MetadataCoreProperties("http://schemas.openxmlformats.org/package/2006/metadata/core-properties"),
    SchemaLibrary2006Main("http://schemas.openxmlformats.org/schemaLibrary/2006/main"),
    
    OfficeDocument2006CustomProperties("http://schemas.openxmlformats.org/officeDocument/2006/custom-properties"),
    OfficeDocument2006ExtendedProperties("http://schemas.openxmlformats.org/officeDocument/2006/extended-properties"),
    OfficeDocument2006SharedTypes("http://schemas.openxmlformats.org/officeDocument/2006/sharedTypes"),
    OfficeDocument2006DocPropsVTypes("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes"),
    OfficeDocument2006Math("http://schemas.openxmlformats.org/officeDocument/2006/math"),
    OfficeDocument2006Bibliography("http://schemas.openxmlformats.org/officeDocument/2006/bibliography"),
    OfficeDocument2006Characteristics("http://schemas.openxmlformats.org/officeDocument/2006/characteristics"),
    OfficeDocument2006CustomXml("http://schemas.openxmlformats.org/officeDocument/2006/customXml"),
    
    DrawingML2006Main("http://schemas.openxmlformats.org/drawingml/2006/main"),
    
    DrawingML2006Chart("http://schemas.openxmlformats.org/drawingml/2006/chart"),
    DrawingML2006Diagram("http://schemas.openxmlformats.org/drawingml/2006/diagram"),
    DrawingML2006Picture("http://schemas.openxmlformats.org/drawingml/2006/picture"),
    DrawingML2006LockedCanvas("http://schemas.openxmlformats.org/drawingml/2006/lockedCanvas"),
    DrawingML2006ChartDrawing("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing"),
    DrawingML2006WordProcessingDrawing("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"),
    DrawingML2006SpreadsheetDrawing("http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing"),
    
    /**
     * These two extension entries use a different URI host from the entries above, so code that
     * matches on URI prefix must handle both.
     */
    OfficeDrawing2010Main("http://schemas.microsoft.com/office/drawing/2010/main"),
    
    OfficePowerpoint2010Main("http://schemas.microsoft.com/office/powerpoint/2010/main"),
    
    WordProcessingML2006Main("http://schemas.openxmlformats.org/wordprocessingml/2006/main"),
    SpreadsheetML2006Main("http://schemas.openxmlformats.org/spreadsheetml/2006/main"),
    PresentationML2006Main("http://schemas.openxmlformats.org/presentationml/2006/main"),

    // VML namespaces
    VML("urn:schemas-microsoft-com:vml"),
    VMLOffice("urn:schemas-microsoft-com:office:office"),
    VMLWord("urn:schemas-microsoft-com:office:word"),
    VMLExcel("urn:schemas-microsoft-com:office:excel"),
    VMLPowerpoint("urn:schemas-microsoft-com:office:powerpoint"),
    
    MathML("http://www.w3.org/1998/Math/MathML"),
    InkML("http://www.w3.org/2003/InkML");
    
    /**
     * Only the constructor assigns this field and nothing here reassigns it, so each constant's
     * URI stays fixed for the program's life.
     */
    private String uri;
    private OfficeNamespace(String value)
    {
        uri = value;
    }
    
    /**
     * Returns the exact URI text given at declaration, for comparing with namespace URIs read from
     * or written to XML.
     */
    public String getUri()
    {
        return uri;
    }
}

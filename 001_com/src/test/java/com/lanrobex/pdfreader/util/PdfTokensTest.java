package com.lanrobex.pdfreader.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.pdfreader.analyzer.elements.BIOperation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The PDF reader's lexical rules: tokens of a content stream, and the byte and text helpers. */
@RunWith(RobolectricTestRunner.class)
public class PdfTokensTest {

    @Test
    public void readsEachKindOfToken() {
        ByteTokenParser tp = new ByteTokenParser("<< /Type /XObject >> [ 12 -0.5 ] (Hi) <4142> BI\n".getBytes());
        int[] types = { 11, 1, 1, 10, 9, 3, 3, 8, 7, 7, 2 };
        String[] names = { null, "Type", "XObject", null, null, null, null, null, "Hi", "AB", "BI" };
        for (int i = 0; i < types.length; i++) {
            Token tok = tp.nextToken();
            assertEquals("token " + i, types[i], tok.getType());
            if (names[i] != null) {
                assertEquals(names[i], tok.getName());
            }
            if (i == 6) {
                assertEquals(-0.5, tok.getValue(), 0);
            }
        }
    }

    @Test
    public void stringBytesAboveAsciiKeepTheirValue() throws Exception {
        ByteTokenParser tp = new ByteTokenParser("(caf\u00e9) Tj\n".getBytes("ISO-8859-1"));
        assertEquals("caf\u00e9", tp.nextToken().getName());
    }

    /** An inline image's data, read as the page's content parser reads it, then the operator after EI. */
    private static String[] inlineImage(String content) {
        ByteTokenParser tp = new ByteTokenParser(content.getBytes());
        while (!"BI".equals(tp.nextToken().getName())) {
        }
        BIOperation bi = new BIOperation();
        bi.parseBIOperation(tp);
        return new String[] { new String(bi.getIdStream()), tp.nextToken().getName() };
    }

    @Test
    public void inlineImageDataWithLineFeedsIsSkippedUpToEI() {
        assertArrayEquals(new String[] { "a\nb\nc\nd", "Q" },
                inlineImage("q 0 0 m\nBI /W 7 /H 1 /BPC 8 /CS /G ID a\nb\nc\nd EI Q\n1 0 0 RG\n"));
    }

    @Test
    public void inlineImageDataStartsRightAfterID() {
        // on the stream's last line
        assertArrayEquals(new String[] { "ab", "Q" }, inlineImage("q 0 0 m BI /W 2 /H 1 /BPC 8 /CS /G ID ab EI Q\n"));
        // with ID ending its line
        assertArrayEquals(new String[] { "ab", "Q" }, inlineImage("q\nBI /W 2 /H 1 /BPC 8 /CS /G ID\nab EI\nQ\n"));
    }

    @Test
    public void textAndByteRules() {
        assertTrue(TextUtil.isWhiteSpace('\0'));
        assertFalse(TextUtil.isRegularCharacter('/'));
        assertTrue(TextUtil.isRegularCharacter('a'));
        // Cross-reference stream fields are big-endian.
        assertEquals(0x0102, TextUtil.bytesToInt(new byte[] { 1, 2 }));
        assertEquals(255, TextUtil.bytesToInt(new byte[] { (byte) 0xff }));
        assertEquals(1234, TextUtil.getNumericValue("\r\n1234\r\n%%EOF"));
        // A range past the end is cut to what is there.
        assertEquals(2, TextUtil.getSubBytes(new byte[] { 1, 2, 3 }, 1, 5).length);
    }
}

/*
 * Stand-in for cpdetector's ASCIIDetector (not served by any registry): a text whose bytes are all
 * below 0x80 is US-ASCII.
 */
package info.monitorenter.cpdetector.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class ASCIIDetector implements ICodepageDetector {
	private static final ASCIIDetector INSTANCE = new ASCIIDetector();

	public static ASCIIDetector getInstance() {
		return INSTANCE;
	}

	@Override
	public Charset detectCodepage(InputStream in, int length) throws IOException {
		byte[] data = CodepageDetectorProxy.read(in, length);
		for (byte b : data) {
			if (b < 0) {
				return null;
			}
		}
		return Charset.forName("US-ASCII");
	}
}

/*
 * Stand-in for cpdetector's UnicodeDetector (not served by any registry): knows a Unicode text by
 * its byte order mark.
 */
package info.monitorenter.cpdetector.io;

import org.mozilla.universalchardet.UniversalDetector;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class UnicodeDetector implements ICodepageDetector {
	private static final UnicodeDetector INSTANCE = new UnicodeDetector();

	public static UnicodeDetector getInstance() {
		return INSTANCE;
	}

	@Override
	public Charset detectCodepage(InputStream in, int length) throws IOException {
		String name = UniversalDetector.detectCharsetFromBOM(CodepageDetectorProxy.read(in, Math.min(4, length)));
		if (name == null || !Charset.isSupported(name)) {
			return null;
		}
		return Charset.forName(name);
	}
}

/*
 * Stand-in for cpdetector's JChardetFacade (not served by any registry): guesses the charset from
 * the byte statistics, handing the work on to juniversalchardet.
 */
package info.monitorenter.cpdetector.io;

import org.mozilla.universalchardet.UniversalDetector;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class JChardetFacade implements ICodepageDetector {
	private static final JChardetFacade INSTANCE = new JChardetFacade();

	public static JChardetFacade getInstance() {
		return INSTANCE;
	}

	@Override
	public Charset detectCodepage(InputStream in, int length) throws IOException {
		byte[] data = CodepageDetectorProxy.read(in, length);
		UniversalDetector detector = new UniversalDetector();
		detector.handleData(data, 0, data.length);
		detector.dataEnd();
		String name = detector.getDetectedCharset();
		if (name == null || !Charset.isSupported(name)) {
			return null;
		}
		return Charset.forName(name);
	}
}

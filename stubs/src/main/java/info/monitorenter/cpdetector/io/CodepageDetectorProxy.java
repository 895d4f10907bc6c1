/*
 * Stand-in for cpdetector's CodepageDetectorProxy (not served by any registry): asks the added
 * detectors in the order they were added and returns the first answer.
 */
package info.monitorenter.cpdetector.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class CodepageDetectorProxy implements ICodepageDetector {
	private final List<ICodepageDetector> detectors = new ArrayList<ICodepageDetector>();

	private CodepageDetectorProxy() {
	}

	public static CodepageDetectorProxy getInstance() {
		return new CodepageDetectorProxy();
	}

	public boolean add(ICodepageDetector detector) {
		return !detectors.contains(detector) && detectors.add(detector);
	}

	/**
	 * The stream must support mark/reset: it is reset to its start before each detector.
	 * Returns null when no detector knows the charset.
	 */
	@Override
	public Charset detectCodepage(InputStream in, int length) throws IOException {
		if (!in.markSupported()) {
			throw new IllegalArgumentException("The stream must support mark and reset.");
		}
		for (ICodepageDetector detector : detectors) {
			in.mark(length);
			Charset charset = detector.detectCodepage(in, length);
			in.reset();
			if (charset != null) {
				return charset;
			}
		}
		return null;
	}

	static byte[] read(InputStream in, int length) throws IOException {
		byte[] buffer = new byte[length];
		int count = 0;
		int n;
		while (count < length && (n = in.read(buffer, count, length - count)) > 0) {
			count += n;
		}
		byte[] result = new byte[count];
		System.arraycopy(buffer, 0, result, 0, count);
		return result;
	}
}

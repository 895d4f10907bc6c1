/*
 * Stand-in for cpdetector's ICodepageDetector (info.monitorenter.cpdetector.io), which no package
 * registry serves: one detector that the CodepageDetectorProxy asks in turn.
 */
package info.monitorenter.cpdetector.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public interface ICodepageDetector {
	/**
	 * Looks at most at length bytes of in and returns their charset, or null when it can't tell.
	 * The stream's position is left where the detector stopped reading.
	 */
	Charset detectCodepage(InputStream in, int length) throws IOException;
}

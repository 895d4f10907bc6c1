/*
 * Checks that building TestActivity returns while its log-in request is still unanswered, so the
 * screen does not wait for the log-in. A LoopbackServer subclass reads the request, signals
 * through one latch, then holds its reply on a second latch for up to 5 seconds before refusing
 * with 403. The test asserts that no reply was sent while setup ran. The finally block releases
 * the held reply, stops the server and clears the property.
 */
package api.wireless.gdata.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.LoopbackServer;

/** The documents client's sample screen, its log-in refused by a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void theScreenOpensWhileTheLogInIsStillOpen() throws Exception {
        final CountDownLatch asked = new CountDownLatch(1);
        final CountDownLatch answer = new CountDownLatch(1);
        final AtomicBoolean answered = new AtomicBoolean();
        LoopbackServer server = new LoopbackServer(null) {
            @Override
            protected void serve(HttpExchange exchange, String method, String path, Map<String, String> query)
                    throws IOException {
                // The body is read in full before the request is signalled as arrived.
                readAll(exchange.getRequestBody());
                asked.countDown();
                try {
                    // The reply is held until the test releases it, or for 5 seconds at most.
                    answer.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                // The flag is set only once the hold ends, so it is still false for as long as
                // setup runs without the reply.
                answered.set(true);
                send(exchange, 403, "Error=BadAuthentication");
            }
        };
        System.setProperty("gdata.login.server", server.start());
        try {
            Robolectric.buildActivity(TestActivity.class).setup();
            // setup returned before any reply existed, so the log-in cannot have been waited on
            // from the main thread.
            assertFalse(answered.get());
            // the log-in reaches this server before it stops, so no other host is asked
            assertTrue(asked.await(10, TimeUnit.SECONDS));
        } finally {
            // Releasing the held reply first lets the handler thread finish before stop() runs.
            answer.countDown();
            server.stop();
            System.clearProperty("gdata.login.server");
        }
    }
}

package com.lanrobex.edit.olivebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lanrobex.edit.R;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.LoopbackServer;

/** The older disk server's upload dialog, on a loopback server that names itself as the host. */
@RunWith(RobolectricTestRunner.class)
public class OliveBoxseDialogTest {

    @Test
    public void okUploadsOnAThreadOfItsOwn() throws Exception {
        final CountDownLatch answer = new CountDownLatch(1);
        LoopbackServer server = new LoopbackServer(null) {
            @Override
            protected void serve(HttpExchange exchange, String method, String path, Map<String, String> query)
                    throws IOException {
                if (path.equals("/ip.txt")) {
                    send(exchange, 200, exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort());
                    return;
                }
                readAll(exchange.getRequestBody());
                try {
                    answer.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                send(exchange, 200, "\nok");
            }
        };
        System.setProperty("olivebox.ip", server.start() + "/ip.txt");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OliveBoxseDialog dialog = new OliveBoxseDialog(host);
        dialog.show();
        dialog.pathname = File.createTempFile("notes", ".txt").getPath();
        dialog.findViewById(R.id.ok).performClick();
        // the click is back while the server still holds its answer
        assertTrue(dialog.isShowing());
        answer.countDown();
        for (int i = 0; i < 250 && dialog.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(dialog.isShowing());
        assertEquals(host.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        server.stop();
    }
}

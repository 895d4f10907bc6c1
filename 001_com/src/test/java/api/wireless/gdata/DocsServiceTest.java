/*
 * Runs the documents client against a GDocsServer on loopback that serves the temporary folder and
 * knows one account. setUp writes one file into that folder, starts the server and builds a
 * DocsService from the server's scheme and authority. setUp also points the log-in host property
 * at the same address, and tearDown stops the server and clears the property again. Each test logs
 * in before it lists, streams or deletes, because those calls need the credentials that
 * setUserCredentials obtains.
 */
package api.wireless.gdata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import api.wireless.gdata.client.ClientAuthenticationExceptions;
import api.wireless.gdata.client.XmlFactory;
import api.wireless.gdata.docs.client.xml.DocsRequestFactory;
import api.wireless.gdata.docs.data.DocumentEntry;
import api.wireless.gdata.docs.service.DocsService;
import api.wireless.gdata.docs.service.ServiceConfig;
import api.wireless.gdata.util.AuthenticationException;
import api.wireless.gdata.util.ContentType;
import api.wireless.gdata.util.ServiceException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GDocsServer;

/** The documents list client against the loopback Google Docs stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DocsServiceTest {
    /**
     * The folder's root is what the server serves, so the one file written into it in setUp is the
     * only document the feed can list.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private GDocsServer server;
    private DocsService service;
    private File report;

    @Before
    public void setUp() throws Exception {
        report = folder.newFile("report 1.doc");
        // The text is 17 bytes in UTF-8 (9 + 1 + 7), which is the size the listing test expects
        // back as the string "17".
        Files.write(report.toPath(), "quarterly figures".getBytes("UTF-8"));
        server = new GDocsServer(folder.getRoot(), Collections.singletonMap("ann@example.com", "secret1"));
        URI address = URI.create(server.start());
        // The log-in is sent to the host named by this property, so it has to be set before any
        // setUserCredentials call.
        System.setProperty("gdata.login.server", address.toString());
        // Scheme and authority are passed separately; the authority keeps the port that start()
        // chose, so requests reach this server and not a default port.
        service = new DocsService(new ServiceConfig("test", address.getScheme(), address.getAuthority()),
                new DocsRequestFactory(new XmlFactory()));
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps a later test from logging in to this server after it has
        // stopped.
        System.clearProperty("gdata.login.server");
    }

    @Test
    public void logsInListsDownloadsAndDeletes() throws Exception {
        service.setUserCredentials("ann@example.com", "secret1");
        List<DocumentEntry> entries = service.getFeedOf("all").getEntries();
        assertEquals(1, entries.size());
        DocumentEntry entry = entries.get(0);
        assertEquals("report 1.doc", entry.getTitle());
        assertEquals("17", entry.getSize());

        // The entry's content URL and etag come straight from the feed, so the download asks for
        // exactly the listed version.
        InputStream in = service.getMediaStream(new URL(entry.getContent()), entry.getEtag(), ContentType.DEFAULT);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[64];
        // read returns -1 at the end of the stream, which ends the loop; the 17 bytes may arrive
        // in one or several reads of up to 64.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        assertArrayEquals("quarterly figures".getBytes("UTF-8"), out.toByteArray());

        // Deleting through the service must remove the backing file on disk and drop the entry
        // from a fresh feed.
        service.delete(entry);
        assertFalse(report.exists());
        assertEquals(0, service.getFeedOf("all").getEntries().size());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        try {
            // A refused password must surface as InvalidCredentialsException, not as a general
            // failure.
            service.setUserCredentials("ann@example.com", "wrong!!");
            fail();
        } catch (ClientAuthenticationExceptions.InvalidCredentialsException expected) {
        }
        try {
            // After the failed log-in the service holds no usable credentials, so the feed request
            // is refused too.
            service.getFeedOf("all");
            fail();
        } catch (AuthenticationException expected) {
        }
    }

    @Test
    public void deleteOfAChangedDocumentIsRefused() throws Exception {
        service.setUserCredentials("ann@example.com", "secret1");
        DocumentEntry entry = service.getFeedOf("all").getEntries().get(0);
        // A made-up etag no longer matches the server's, so the delete is refused with a
        // ServiceException and the file must still exist.
        entry.setEtag("\"0\"");
        try {
            service.delete(entry);
            fail();
        } catch (ServiceException expected) {
            assertEquals(true, report.exists());
        }
    }
}

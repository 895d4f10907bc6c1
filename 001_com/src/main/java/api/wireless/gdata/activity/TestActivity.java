/*
 * Activity that, when created, builds a Docs service client and starts a background thread to use
 * it. The thread logs in, then prints every folder and the documents in each. It then prints every
 * entry of the "all" feed and downloads each one into a folder on the SD card, skipping entries
 * whose title would resolve outside that folder. Each download tries the entry's content URL first
 * and falls back to fetching by resource id. An authentication, parse, service or I/O exception
 * prints its stack trace and ends all remaining work.
 */
package api.wireless.gdata.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import api.wireless.gdata.client.XmlFactory;
import api.wireless.gdata.docs.client.xml.DocsRequestFactory;
import api.wireless.gdata.docs.data.DocumentEntry;
import api.wireless.gdata.docs.data.FolderEntry;
import api.wireless.gdata.docs.service.DocsService;
import api.wireless.gdata.docs.service.ServiceConfig;
import api.wireless.gdata.parser.ParseException;
import api.wireless.gdata.util.AuthenticationException;
import api.wireless.gdata.util.ContentType;
import api.wireless.gdata.util.ServiceException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;

public class TestActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three strings go to ServiceConfig as given; the client is built from this config and
        // a request factory wrapping an XmlFactory.
        ServiceConfig conf=new ServiceConfig("JavaGDataClientSampleAppV3.0","http","docs.google.com");
        XmlFactory factory=new XmlFactory();
        DocsRequestFactory dfactory=new DocsRequestFactory(factory);
        // Declared final so the anonymous thread below can capture it; the thread makes every
        // request through this one client.
        final DocsService client=new DocsService(conf,dfactory);
        // The log-in and the downloads run on a thread of their own, off the UI thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    // Logging in comes first because every feed and stream request below reuses
                    // this client's credentials.
                    client.setUserCredentials("sample_user", "PASSWORD_PLACEHOLDER");
                    Log.i("temp", "Before Call!!");
                    // The target folder is created only when absent; mkdir makes just this last
                    // directory level.
                    File folder = new File("/sdcard/tmp1");
                    if(!folder.exists() )
                        folder.mkdir();
                    // Each folder's fields are printed, then that folder's own feed is fetched by
                    // its resource id, which costs one extra request per folder.
                    for (FolderEntry entry : client.getFolders()) {
                        System.out.println("Author: " + entry.getAuthor());
                        System.out.println("Category: " + entry.getCategory());
                        System.out.println("Email" + entry.getEmail());
                        System.out.println("Id:" + entry.getId());
                        System.out.println("CategoryScheme: " + entry.getCategoryScheme());
                        System.out.println("Content" + entry.getContent());
                        System.out.println("EditUri: " + entry.getEditUri());
                        System.out.println("Title: " + entry.getTitle());
                        System.out.println("Etag" + entry.getEtag());
                        System.out.println("Key: " + entry.getKey());
                        System.out.println("Label: " + entry.getLabel());
                        System.out.println("LastModifiedBy: " +entry.getLastModifiedBy());
                        System.out.println("Mime: " + entry.getMime());
                        System.out.println("ResourceId: " + entry.getResourceId());
                        System.out.println("Title: " + entry.getTitle());
                        System.out.println(Arrays.toString(entry.getParentFolders()));
                        // Documents inside the folder are printed with a "---" prefix to set them
                        // apart from the folder's own lines.
                        for (DocumentEntry dentry : client.getFolderFeed(entry.getResourceId()).getEntries()) {
                            System.out.println("---Author: " + dentry.getAuthor());
                            System.out.println("---Category: " + dentry.getCategory());
                            System.out.println("---Email" + dentry.getEmail());

                            System.out.println("---Id:" + dentry.getId());
                            System.out.println("---CategoryScheme: "
                                    + dentry.getCategoryScheme());
                            System.out.println("---Content" + dentry.getContent());
                            System.out.println("---EditUri: " + dentry.getEditUri());
                            System.out.println("---Etag" + dentry.getEtag());
                            System.out.println("---Key: " + dentry.getKey());
                            System.out.println("---Label: " + dentry.getLabel());
                            System.out.println("---LastModifiedBy: "
                                    + dentry.getLastModifiedBy());
                            System.out.println("---Mime: " + dentry.getMime());
                            System.out
                                    .println("---ResourceId: " + dentry.getResourceId());
                            System.out.println("---Title: " + dentry.getTitle());
                            System.out.println("---" + Arrays.toString(dentry.getParentFolders()));
                        }
                        // A blank line separates one folder's block from the next.
                        System.out.println();
                    }
                    Log.i("temp", "end of getFolders");
            

                    System.out.println("client.getFeedOf");
                    // Second pass: every entry of the "all" feed is printed and its content saved
                    // to a file named after its title.
                    for (DocumentEntry entry : client.getFeedOf("all").getEntries()) {
                        System.out.println("start of DocumentEntry.");
                        System.out.println("Author: " + entry.getAuthor());
                        System.out.println("Category: " + entry.getCategory());
                        System.out.println("Email" + entry.getEmail());

                        System.out.println("Id:" + entry.getId());
                        System.out.println("CategoryScheme: " + entry.getCategoryScheme());
                        System.out.println("Content" + entry.getContent());
                        System.out.println("ContentType: " + entry.getContentType());
                        System.out.println("EditUri: " + entry.getEditUri());
                        System.out.println("Etag" + entry.getEtag());
                        System.out.println("Key: " + entry.getKey());
        	            System.out.println("Label: " + entry.getLabel());
        	            System.out.println("LastModifiedBy: " + entry.getLastModifiedBy());
                        System.out.println("Mime: " + entry.getMime());
                        System.out.println("ResourceId: " + entry.getResourceId());
                        System.out.println("Title: " + entry.getTitle());
                        System.out.println(Arrays.toString(entry.getParentFolders()));
                        // The entry's content-type string is parsed into a ContentType and
                        // printed; the same string is parsed again for each stream request.
                        ContentType newtype = new ContentType(entry.getContentType());
                        System.out.println(newtype);
                        File file = new File("/sdcard/tmp1/" + entry.getTitle());
                        // Canonical paths resolve ".." and similar parts, so a title of "../x"
                        // gives /sdcard/x, which does not start with "/sdcard/tmp1/" and is
                        // skipped. The appended separator also rejects an empty title, whose path
                        // /sdcard/tmp1 lacks the trailing slash.
                        if (!file.getCanonicalPath().startsWith(
                                folder.getCanonicalPath() + File.separator)) {
                            System.out.println("skipping entry with invalid file name: " + entry.getTitle());
                            continue;
                        }
                        // The output file is opened, and emptied if it exists, before the content
                        // stream is requested.
                        OutputStream fout=new FileOutputStream(file);
                        InputStream in=null;
                        // The content URL is tried first with the entry's etag and content type;
                        // any exception there prints its trace and falls back to the resource id.
                        try {
                            in = client.getMediaStream(new URL(entry.getContent()),
                                entry.getEtag(), new ContentType(entry.getContentType()));
                        } catch (Exception e) {
                        	e.printStackTrace();
                            // An exception thrown by this fallback is not caught here and reaches
                            // the outer handlers, which end the whole loop.
                            in=client.getDocumentStream(entry.getResourceId(),new ContentType(entry.getContentType()));
                        }
                        // The stream is copied in 1024-byte chunks; read returns -1 at the end,
                        // which stops the loop.
                        byte [] buf=new byte[1024]; 
                        int len=in.read(buf);
                        while(len>0){
                            fout.write(buf,0,len);
                            len=in.read(buf);
                        }
                        // Both streams are closed only after the copy finishes without an
                        // exception.
                        in.close();
                        fout.close();
                        // These lines print markers only; nothing is deleted here.
                        System.out.println("delete: ");
                        System.out.println("end of delete: ");
                        System.out.println("end of DocumentEntry.");
                    }

                } catch (AuthenticationException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (ServiceException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}

/*
 * Runs DownloadUtil against a JDK HttpServer on a loopback port that serves 10,000 patterned bytes
 * at /fw.hex. The tests check the saved file, the progress reports and the failure path. Each
 * download waits on a latch that the success or the failure callback releases, so a listener that
 * never calls back fails the test after 10 seconds instead of hanging it.
 */
package com.telvirex.app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DownloadUtilTest {

    private HttpServer server;
    private final byte[] body = new byte[10000];
    private File dir;

    @Before
    public void setUp() throws Exception {
        // Bytes cycle through 0 to 255, so a chunk written at the wrong offset changes the file.
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/fw.hex", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        dir = Files.createTempDirectory("dl").toFile();
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);
    }

    private String download(String name, List<Integer> progress) throws Exception {
        // The callbacks may run on another thread, so the result travels through a one-slot array
        // and the latch, whose await makes the write visible here.
        final String[] result = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
        // The sub folder does not exist yet, so success also shows that download creates it.
        DownloadUtil.get().download(dir.getPath() + "/sub/", url, dir.getPath() + "/sub/" + name, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                result[0] = "ok";
                done.countDown();
            }

            @Override
            public void onDownloading(int p) {
                progress.add(p);
            }

            @Override
            public void onDownloadFailed(String fail) {
                result[0] = "failed " + fail;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result[0];
    }

    @Test
    public void downloadsTheFileAndReportsProgressUpTo100() throws Exception {
        List<Integer> progress = new ArrayList<>();
        assertEquals("ok", download("fw.hex", progress));
        String path = dir.getPath() + "/sub/fw.hex";
        assertArrayEquals(body, Files.readAllBytes(new File(path).toPath()));
        // Progress must end at exactly 100 and never report 0 or more than 100.
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        for (int p : progress) assertTrue(p >= 1 && p <= 100);
    }

    @Test
    public void missingFileFailsAndLeavesNothing() throws Exception {
        // HttpServer answers 404 for a path with no context, and that must reach onDownloadFailed.
        assertTrue(download("none.hex", new ArrayList<>()).startsWith("failed"));
        // No partial or empty file may be left behind under the failed name.
        assertFalse(new File(dir.getPath() + "/sub/none.hex").exists());
    }
}

// Host stand-in for the maker's more-apps server: serves stubs/moreapps.json at
// http://127.0.0.1:47123/moreapps.json (string more_apps_feed_url). Started by the start and the tests.
package com.hoststubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class MoreAppsServer {
    private static boolean started;

    private MoreAppsServer() {}

    /** Once per JVM; a port already taken means the server runs (another Robolectric sandbox). */
    public static synchronized void start() {
        if (started) return;
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 47123), 0);
            server.createContext("/moreapps.json", exchange -> {
                byte[] body = Files.readAllBytes(Paths.get("stubs/moreapps.json"));
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
        } catch (BindException e) {
            // already served
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        started = true;
    }
}

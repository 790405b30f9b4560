/*
 * Local HTTP stub that serves files from the stubs/promo directory, so the config fetch can run
 * without a network. A request path maps directly onto a file under that directory: an existing
 * file is returned with status 200, and anything else gets 404 with no body. Callers must stop the
 * returned server, because its fixed port cannot be bound twice.
 */
package com.privevex.photoart;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Serves stubs/promo on 127.0.0.1:8765, the address R.string.m_url names. */
final class PromoServer {
    private PromoServer() {
    }

    static HttpServer start() throws IOException {
        // Backlog 0 lets the system choose its default queue length.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/", exchange -> {
            // The request path is resolved relative to the working directory's stubs/promo folder,
            // so the tests must run from the module root.
            Path file = Paths.get("stubs/promo", exchange.getRequestURI().getPath());
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            // A length of -1 sends the 404 with no body at all, while 200 declares the exact byte
            // count.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}

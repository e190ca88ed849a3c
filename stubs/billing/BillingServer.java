/*
 * Stand-in for the operator's billing server, which can't be had here. A small HTTP server on
 * this machine that answers every purchase request as unpaid. com.alnemex.http reaches it as an
 * HTTP proxy: start() points the JVM's http.proxyHost/http.proxyPort settings at it, so the
 * request never leaves this machine.
 */
package billing;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public class BillingServer {
	/** The reply's first character is what the game reads: "0" would be a success. */
	public static final String UNPAID = "1";

	private HttpServer server;

	/** The answer to one purchase request. */
	protected String reply(URI request) {
		return UNPAID;
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = reply(exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.setProperty("http.proxyHost", server.getAddress().getAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}
}

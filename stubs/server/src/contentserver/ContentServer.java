/*
 * Small working replacement for the app's content and config servers (img01.wallpapers.example
 * cfg/ and wp/, config.adplugin.example ads/, config.appvendor.example moreapps/), which cannot be
 * had here: a static file server on 127.0.0.1 that answers GET with the file under its root at the
 * request's path, or 404. The run's hosts file (stubs/server/hosts) points those names here.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ContentServer {
	public static final File DEFAULT_ROOT = new File("stubs/server/www");

	private final HttpServer server;
	private final List<String> requests = new CopyOnWriteArrayList<String>();

	private ContentServer(File root, int port) throws IOException {
		final File base = root.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", (HttpExchange exchange) -> {
			String path = exchange.getRequestURI().getPath();
			requests.add(exchange.getRequestHeaders().getFirst("Host") + path);
			File file = new File(base, path).getCanonicalFile();
			boolean found = "GET".equals(exchange.getRequestMethod()) && file.isFile()
					&& file.getPath().startsWith(base.getPath() + File.separator);
			byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(found ? 200 : 404, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	/** Serves root on port 80, where the app's URLs point. */
	public static ContentServer start(File root) throws IOException {
		return new ContentServer(root, 80);
	}

	/** The host and path of every request so far, in order. */
	public List<String> requests() {
		return requests;
	}

	public void stop() {
		server.stop(0);
	}
}

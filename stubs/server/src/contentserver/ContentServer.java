/*
 * Small working replacement for the app's content and config servers (img01.wallpapers.example
 * cfg/ and wp/, config.adplugin.example ads/, config.appvendor.example moreapps/), which cannot be
 * had here: a static file server on 127.0.0.1 (HTTP on port 80, HTTPS on 443) that answers GET with
 * the file under its root at the request's path, or 404. The run's hosts file (stubs/server/hosts)
 * points those names here. Its TLS key sits in the trust store that the run gives the JVM
 * (javax.net.ssl.trustStore, made by keytool at build time), beside the certificate the app trusts.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ContentServer {
	public static final File DEFAULT_ROOT = new File("stubs/server/www");

	private final HttpServer server;
	private final HttpsServer secureServer;
	private final List<String> requests = new CopyOnWriteArrayList<String>();

	private ContentServer(File root) throws IOException {
		final File base = root.getCanonicalFile();
		HttpHandler handler = (HttpExchange exchange) -> {
			String path = exchange.getRequestURI().getPath();
			requests.add((exchange instanceof HttpsExchange ? "https://" : "http://")
					+ exchange.getRequestHeaders().getFirst("Host") + path);
			File file = new File(base, path).getCanonicalFile();
			boolean found = "GET".equals(exchange.getRequestMethod()) && file.isFile()
					&& file.getPath().startsWith(base.getPath() + File.separator);
			byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(found ? 200 : 404, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		};
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		server = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
		server.createContext("/", handler);
		server.start();
		secureServer = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
		secureServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		secureServer.createContext("/", handler);
		secureServer.start();
	}

	private static SSLContext sslContext() throws IOException {
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(in, password);
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, password);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(keys.getKeyManagers(), null, null);
			return context;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	/** Serves root on ports 80 and 443, where the app's URLs point. */
	public static ContentServer start(File root) throws IOException {
		return new ContentServer(root);
	}

	/** The scheme, host and path of every request so far, in order. */
	public List<String> requests() {
		return requests;
	}

	public void stop() {
		server.stop(0);
		secureServer.stop(0);
	}
}

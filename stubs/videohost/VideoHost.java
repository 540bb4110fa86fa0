// Stand-in for the app's video host (advanced_class/Constants.url_videos and arhive_url_videos): serves the files of one folder over HTTP on 127.0.0.1, with Content-Length.
package videohost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * VideoHost.start(folder) serves folder/&lt;name&gt; at the returned base URL + name, e.g.
 * Constants.url_videos = VideoHost.start(dir); Constants.arhive_url_videos = Constants.url_videos + "VideosFemale.zip";
 * A missing file answers 404. VideoHost.stop() ends it.
 */
public class VideoHost {
	private static HttpServer server;
	private static ExecutorService executor;

	/** Starts serving folder on an ephemeral port of 127.0.0.1 and returns the base URL, ending in "/". */
	public static synchronized String start(File folder) throws IOException {
		stop();
		final File root = folder.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					// getPath() is already percent-decoded ("leg%20raise.mp4" gives "leg raise.mp4").
					File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
					if (!file.isFile() || !file.getPath().startsWith(root.getPath() + File.separator)) {
						exchange.sendResponseHeaders(404, -1);
						return;
					}
					long length = file.length();
					// For this server 0 would mean chunked and -1 means no body (Content-Length: 0).
					exchange.sendResponseHeaders(200, length == 0 ? -1 : length);
					if (length > 0) {
						InputStream in = new FileInputStream(file);
						OutputStream out = exchange.getResponseBody();
						try {
							byte[] buffer = new byte[8192];
							int count;
							while ((count = in.read(buffer)) != -1) {
								out.write(buffer, 0, count);
							}
						} finally {
							in.close();
							out.close();
						}
					}
				} finally {
					exchange.close();
				}
			}
		});
		// Several threads: the app opens one connection only to read Content-Length and leaves its
		// body unread, then fetches the body on a second connection.
		executor = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "VideoHost");
				t.setDaemon(true);
				return t;
			}
		});
		server.setExecutor(executor);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}
}

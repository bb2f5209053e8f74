// Stand-in for the game's version server, which cannot be reached here. It answers the version
// check's query (a: the app, v: its version) from a data file of each app's latest version, link
// and fake flag: need_update is 1 when v is older than the latest.
package com.prilatec.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Properties;

import org.json.JSONObject;

public class VersionServer {

	public static HttpServer start(int port, String dataFile) throws IOException {
		final Properties apps = new Properties();
		InputStream in = new FileInputStream(dataFile);
		apps.load(in);
		in.close();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) throws IOException {
				HashMap<String, String> query = new HashMap<String, String>();
				String raw = exchange.getRequestURI().getRawQuery();
				for (String pair : (raw == null ? "" : raw).split("&")) {
					String[] keyValue = pair.split("=", 2);
					if (keyValue.length == 2)
						query.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
				}
				String app = apps.getProperty(String.valueOf(query.get("a")));
				int code = 404;
				String body = "unknown app";
				if (app != null) {
					String[] latest = app.trim().split("\\s+");
					int needUpdate = Integer.parseInt(query.get("v")) < Integer.parseInt(latest[0]) ? 1 : 0;
					body = new JSONObject().put("need_update", needUpdate).put("link_update", latest[1]).put("fake", Integer.parseInt(latest[2])).toString();
					code = 200;
				}
				byte[] bytes = body.getBytes("UTF-8");
				exchange.sendResponseHeaders(code, bytes.length);
				exchange.getResponseBody().write(bytes);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	/**
	 * Arguments: the port (8090) and the data file (stubs/versions.properties).
	 */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		start(port, args.length > 1 ? args[1] : "stubs/versions.properties");
		System.out.println("Version server on http://localhost:" + port + "/");
	}
}

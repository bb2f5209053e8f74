/*
 * Runs UpdateVersionTask against a local HTTP server, reached through the caro.update.url system
 * property, and then checks UserData. The version server's answer for app 9 at version 2 is copied
 * in, while a reply that is not JSON changes none of the three values.
 */
package com.prilatec.game.common;

import static org.junit.Assert.assertEquals;

import com.prilatec.game.MyCaro;
import com.prilatec.game.PortalGame;
import com.prilatec.stub.VersionServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UpdateVersionTaskTest {

	private HttpServer server;

	@Before
	public void setUp() {
		// Still loading, so the task only sets UserData.
		MyCaro.game = new PortalGame();
		UserData.update = 0;
		// No answer holds this preset, so the second test can tell that the link was left alone.
		UserData.updateLink = "old link";
		UserData.fake = 0;
	}

	@After
	public void tearDown() {
		server.stop(0);
		// The property is cleared so the URL does not carry over into later tests.
		System.clearProperty("caro.update.url");
	}

	private void runTask() {
		// The server was bound to port 0, so the port the system chose is read back from its
		// address.
		System.setProperty("caro.update.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/?a=9&v=2");
		new UpdateVersionTask().run();
	}

	@Test
	public void theAnswerOfTheVersionServerGoesIntoUserData() throws IOException {
		server = VersionServer.start(0, "stubs/versions.properties");
		runTask();
		assertEquals(1, UserData.update);
		assertEquals("https://example.com/caro", UserData.updateLink);
		assertEquals(0, UserData.fake);
	}

	@Test
	public void anAnswerThatIsNotJsonLeavesUserDataAsItWas() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = "<html>down for maintenance</html>".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		runTask();
		assertEquals(0, UserData.update);
		assertEquals("old link", UserData.updateLink);
		assertEquals(0, UserData.fake);
	}
}

/*
 * Checks the notice of a newer version that an operator gets on joining. A local HTTP server
 * answers as the files API with a JSON list whose last entry is the newest. The updater.url
 * property points the updater at it, and the title served can change between joins.
 */
package me.talsanix.llamaArt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class UpdateNoticeTest extends PluginHarness {
	static HttpServer filesApi;
	/**
	 * The field is volatile because the HTTP server's thread reads it while the tests change it.
	 */
	static volatile String latest = "llamaArt v9.9";

	@BeforeAll
	static void startFilesApi() throws IOException {
		filesApi = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		filesApi.createContext("/files", exchange -> {
			byte[] files = ("[{\"name\":\"llamaArt v0.1\",\"fileUrl\":\"http://127.0.0.1/old.jar\"},"
					+ "{\"name\":\"" + latest + "\",\"fileUrl\":\"http://127.0.0.1/llamaArt.jar\"}]").getBytes();
			assertTrue(exchange.getRequestURI().toString().endsWith("?projectIds=72923"));
			exchange.sendResponseHeaders(200, files.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(files);
			}
		});
		filesApi.start();
		// This is set after the plug-in has loaded, because the superclass's @BeforeAll runs
		// first. The notices still arrive, because the check runs as each player joins.
		System.setProperty("updater.url", "http://127.0.0.1:" + filesApi.getAddress().getPort() + "/files?projectIds=");
	}

	@AfterAll
	static void stopFilesApi() {
		filesApi.stop(0);
	}

	@Test
	void anOperatorIsToldOfANewerVersion() {
		assertEquals(Arrays.asList("llamaArt v9.9 is available. http://127.0.0.1/llamaArt.jar"),
				server.join("op2", true).messages);
		// A player who is not an operator gets no notice.
		assertEquals(Collections.emptyList(), server.join("guest1", false).messages);
	}

	@Test
	void noNoticeWhenTheLatestIsRunningOffOrUnanswered() {
		String api = System.getProperty("updater.url");
		// A newest title of v1.0 gives op3 no notice.
		latest = "llamaArt v1.0";
		assertEquals(Collections.emptyList(), server.join("op3", true).messages);
		latest = "llamaArt v9.9";

		plugin.getConfig().set("Auto-Update", false);
		assertEquals(Collections.emptyList(), server.join("op4", true).messages);
		plugin.getConfig().set("Auto-Update", true);

		// Nothing answers on port 1, so the request fails and no notice is sent.
		System.setProperty("updater.url", "http://127.0.0.1:1/files?projectIds=");
		assertEquals(Collections.emptyList(), server.join("op5", true).messages);
		System.setProperty("updater.url", api);
	}
}

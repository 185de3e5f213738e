/*
 * Runs HttpClient end to end against a GameServer that is started on a free loopback port before
 * each test and stopped after it. Each request is an anonymous subclass whose callbacks push their
 * arguments onto the replies queue. send then waits up to five seconds for one entry, so results
 * come back in the order the requests were sent. One test takes every request type through a
 * register, login, submit, ranking and history session. The other covers failure codes, the
 * one-request-at-a-time guard and a reply that cannot be parsed.
 */
package com.sg.garrobex;

import static org.junit.Assert.*;

import com.sg.garrobex.request.*;
import com.sg.server.GameServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class HttpClientTest {

	private HttpServer server;
	private String url;
	/**
	 * A success adds its callback values and a failure adds "failed" and the code; a null from
	 * poll means no callback came in time.
	 */
	private final BlockingQueue<List<Object>> replies = new LinkedBlockingQueue<List<Object>>();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back to build the URL; the URL
		// has no scheme, since that is the form HttpClient takes here.
		server = GameServer.start(0);
		url = "127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void reply(Object... values) {
		replies.add(Arrays.asList(values));
	}

	private List<Object> send(ClientBaseRequest request, String to) throws InterruptedException {
		HttpClient.sendRequest(request, to, 2000);
		return replies.poll(5, TimeUnit.SECONDS);
	}

	/**
	 * The instance initializer sets useAlias before the request is sent; a success replies with
	 * the new user id and session.
	 */
	private List<Object> register(String name, int head, final boolean alias) throws InterruptedException {
		return send(new RegisterRequest(name, head, "imei-" + name, "pc", (byte) 3) {
			{
				useAlias = alias;
			}

			public void responseHandle(int userId, long sessionId) {
				reply(userId, sessionId);
			}

			public void failed(int code) {
				reply("failed", code);
			}
		}, url);
	}

	/**
	 * The ids are taken as Object so that entries from earlier replies can be passed in directly;
	 * the casts assume those replies succeeded.
	 */
	private List<Object> submit(Object userId, Object sessionId, int score, String to) throws InterruptedException {
		return send(new SubmitRequest((Integer) userId, (Long) sessionId, score) {
			public void responseHandle(int userId, long sessionId) {
				reply(userId, sessionId);
			}

			public void failed(int code) {
				reply("failed", code);
			}
		}, to);
	}

	@Test
	public void everyRequestReachesTheServerAndComesBackParsed() throws Exception {
		List<Object> ann = register("ann", 2, true);
		List<Object> bob = register("bob", 5, false);
		// The server numbers users in order, so bob's id is ann's id plus one.
		assertEquals((Integer) ann.get(0) + 1, bob.get(0));
		final int annId = (Integer) ann.get(0);
		// Login issues a fresh session, so the session from register is no longer accepted and the
		// later requests use annSession.
		final long annSession = (Long) send(new LoginRequest(annId) {
			public void responseHandle(long sessionId) {
				reply(sessionId);
			}

			public void failed(int code) {
				reply("failed", code);
			}
		}, url).get(0);
		assertEquals(Arrays.asList(annId, annSession), submit(annId, annSession, 500, url));
		submit(annId, annSession, 300, url);
		submit(bob.get(0), bob.get(1), 700, url);

		List<Object> top = send(new ToptenzRequest(annId, annSession) {
			public void responseHandle(int myRank, long myScore, String[][] records) {
				reply(myRank, myScore, Arrays.deepToString(records));
			}

			public void failed(int code) {
				reply("failed", code);
			}
		}, url);
		// Only ann's best score of 500 counts, and it is below bob's 700, so she ranks second;
		// each record is name, best score and head.
		assertEquals(Arrays.asList(2, 500L, "[[bob, 700, 5], [ann, 500, 2]]"), top);

		String[][] history = (String[][]) send(new HistoryRequest(annId, annSession) {
			public void responseHandle(String[][] history) {
				reply((Object) history);
			}

			public void failed(int code) {
				reply("failed", code);
			}
		}, url).get(0);
		assertEquals(2, history.length);
		// History rows follow the server's layout, oldest first: index 3 is the user id, 7 the
		// name and 10 the score.
		assertEquals(Arrays.asList(String.valueOf(annId), "ann", "500"),
				Arrays.asList(history[0][3], history[0][7], history[0][10]));
		assertEquals("300", history[1][10]);

		assertEquals(Arrays.asList("127.0.0.1", server.getAddress().getPort(), true, "1.0"), send(new ConfigRequest(annId) {
			public void responseHandle(String http, int port, boolean all, String verCode) {
				reply(http, port, all, verCode);
			}

			public void failed(int code) {
				reply("failed", code);
			}
		}, url));
		assertEquals(Arrays.asList(1), send(new GetChannelRequest("girlsfighting") {
			public void responseHandle(int channelId) {
				reply(channelId);
			}

			public void failed(int code) {
				reply("failed", code);
			}
		}, url));
	}

	@Test
	public void failuresAndTheOneRequestAtATimeGuard() throws Exception {
		List<Object> ann = register("cat", 1, true);
		// A session that differs by one from the current one is refused with code 170,
		// LOGIN_FAILED.
		assertEquals(Arrays.asList("failed", 170), submit(ann.get(0), (Long) ann.get(1) + 1, 10, url));

		// Binding a port and closing it at once leaves no listener there, so the connection fails
		// and failed receives -1.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		assertEquals(Arrays.asList("failed", -1), submit(ann.get(0), ann.get(1), 10, "127.0.0.1:" + closed.getLocalPort()));

		// a server that never answers keeps the first request in flight; the second is dropped
		ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		HttpClient.sendRequest(new LoginRequest(1) {
			public void responseHandle(long sessionId) {
				reply(sessionId);
			}

			public void failed(int code) {
				reply("failed", code);
			}
		}, "127.0.0.1:" + silent.getLocalPort(), 1000);
		assertEquals(Arrays.asList("failed", -1), submit(ann.get(0), ann.get(1), 10, url));
		assertNull(replies.poll(1, TimeUnit.SECONDS));
		silent.close();
		// Once the silent server is closed, the guard lets the next request through and it
		// succeeds.
		assertEquals(Arrays.asList(ann.get(0), ann.get(1)), submit(ann.get(0), ann.get(1), 10, url));

		// a reply of the wrong shape fails parsing: failed with the reply's status
		assertEquals(Arrays.asList("failed", 200), send(new GetChannelRequest("g") {
			// Sends a Config request instead, whose four-field answer cannot be parsed as a single
			// channel id.
			public String toRequest() {
				return "fc#" + ann.get(0);
			}

			public void responseHandle(int channelId) {
				reply(channelId);
			}

			public void failed(int code) {
				reply("failed", code);
			}
		}, url));
	}
}

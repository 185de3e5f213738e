/*
 * Stand-in for the game server, which cannot be had: a small HTTP server on 127.0.0.1 that keeps
 * its players in memory and answers the client's seven requests in the StringUtil wire format.
 * Errors go back as ResponseState codes in the HTTP status.
 */
package com.sg.server;

import com.sg.zalteZo.request.ResponseState;
import com.sg.zalteZo.request.StringUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class GameServer implements HttpHandler {

	private static final String VERSION = "1.0";

	/**
	 * java GameServer port; the channel id GetChannel answers is -Dserver.channel (1).
	 */
	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("game server on " + server.getAddress());
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new GameServer(server));
		server.start();
		return server;
	}

	private static class User {
		int id, head;
		long session;
		String name, imei, device, channel;
		int best = -1;
	}

	private static class Refused extends Exception {
		final ResponseState state;

		Refused(ResponseState state) {
			this.state = state;
		}
	}

	private final HttpServer server;
	private final List<User> users = new ArrayList<User>();
	private final List<String[]> submissions = new ArrayList<String[]>();
	private final Random random = new Random();

	private GameServer(HttpServer server) {
		this.server = server;
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		int status = ResponseState.OK.getCode();
		byte[] body = new byte[0];
		try {
			String query = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8");
			String[] fields;
			try {
				fields = new String(Base64.getDecoder().decode(query), StandardCharsets.UTF_8).split("#", -1);
			} catch (IllegalArgumentException e) {
				throw new Refused(ResponseState.SERVER_ERROR_BASE64);
			}
			body = answer(fields).getBytes(StandardCharsets.UTF_8);
		} catch (Refused e) {
			status = e.state.getCode();
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private String answer(String[] f) throws Refused {
		User user;
		switch (f[0]) {
		case "reg":
		case "Register":
			user = new User();
			user.id = users.size() + 1;
			user.name = f[1];
			user.head = Integer.parseInt(f[2]);
			user.imei = f[3];
			user.device = f[4];
			user.channel = f[5];
			user.session = newSession();
			users.add(user);
			return StringUtil.build(user.id, user.session);
		case "log":
		case "Login":
			user = user(f[1]);
			user.session = newSession();
			return StringUtil.build(user.session);
		case "sub":
		case "Submit":
			user = signedIn(f);
			int score = Integer.parseInt(f[3]);
			user.best = Math.max(user.best, score);
			submissions.add(new String[] { String.valueOf(submissions.size() + 1),
					StringUtil.build(new Date()), String.valueOf(rank(user)), String.valueOf(user.id), user.device,
					user.channel, user.imei, user.name, "0", "0", String.valueOf(score), "head" + user.head + ".png" });
			return StringUtil.build(user.id, user.session);
		case "top":
		case "Toptenz":
			user = signedIn(f);
			List<String[]> table = new ArrayList<String[]>();
			for (User other : ranking()) {
				if (table.size() < 10) {
					table.add(new String[] { other.name, String.valueOf(other.best), String.valueOf(other.head) });
				}
			}
			return StringUtil.build(rank(user), Math.max(user.best, 0), rows(table));
		case "history":
		case "History":
			user = signedIn(f);
			List<String[]> rows = new ArrayList<String[]>();
			for (String[] row : submissions) {
				if (row[3].equals(String.valueOf(user.id))) {
					rows.add(row);
				}
			}
			return StringUtil.build((Object) rows(rows));
		case "fc":
		case "Config":
			user(f[1]);
			InetSocketAddress address = server.getAddress();
			return StringUtil.build(address.getAddress().getHostAddress(), address.getPort(), true, VERSION);
		case "c":
		case "GetChannel":
			return StringUtil.build(Integer.getInteger("server.channel", 1));
		default:
			throw new Refused(ResponseState.SERVER_GET_REQUEST_ERROR);
		}
	}

	private long newSession() {
		return random.nextLong() & Long.MAX_VALUE;
	}

	/**
	 * The user of fields userId#sessionId, refused unless that is the user's current session.
	 */
	private User signedIn(String[] f) throws Refused {
		User user = user(f[1]);
		if (!f[2].equals(String.valueOf(user.session))) {
			throw new Refused(ResponseState.LOGIN_FAILED);
		}
		return user;
	}

	private User user(String id) throws Refused {
		for (User user : users) {
			if (String.valueOf(user.id).equals(id)) {
				return user;
			}
		}
		throw new Refused(ResponseState.LOGIN_FAILED);
	}

	/**
	 * Players with a score, best first.
	 */
	private List<User> ranking() {
		List<User> ranked = new ArrayList<User>();
		for (User user : users) {
			if (user.best >= 0) {
				ranked.add(user);
			}
		}
		ranked.sort((a, b) -> b.best - a.best);
		return ranked;
	}

	/**
	 * 1 for the best player, 0 for one with no score yet.
	 */
	private int rank(User user) {
		return ranking().indexOf(user) + 1;
	}

	/**
	 * An empty table is written "[[]]".
	 */
	private static String[][] rows(List<String[]> rows) {
		return rows.isEmpty() ? new String[][] { {} } : rows.toArray(new String[0][]);
	}
}

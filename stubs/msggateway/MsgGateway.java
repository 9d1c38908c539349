/*
 * Stand-in for the message gateway that MsgApi posts to, which can't be had here; written from
 * MsgApi's calls alone. GET /api/token hands a fresh random token, with its lifetime, to the app it
 * is set up with. POST /api/send takes MsgApi's multipart form, checks the token and the message,
 * and "delivers" the message by appending it to an outbox file, one message a line. It answers
 * absolute-form request targets, so the back end reaches it as its HTTP proxy:
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 * Arguments: PORT APPID APPSECRET OUTBOX.
 */
package msggateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Okio;

import org.nutz.json.Json;
import org.nutz.json.JsonFormat;
import org.nutz.lang.Strings;
import org.nutz.lang.util.NutMap;

public class MsgGateway {
	private static final int TOKEN_LIFETIME_SECONDS = 7200;
	private static final List<String> TOOLS = Arrays.asList("wechat_pri", "daiban", "wechat_enterprise", "webmail", "mobile");
	private static final Pattern FIELD_NAME = Pattern.compile("name=\"([^\"]*)\"");

	private final String appid;
	private final String appsecret;
	private final Path outbox;
	/** token -> the time it lapses, in milliseconds */
	private final Map<String, Long> tokens = new ConcurrentHashMap<>();

	public MsgGateway(String appid, String appsecret, Path outbox) {
		this.appid = appid;
		this.appsecret = appsecret;
		this.outbox = outbox;
	}

	public HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/token", ex -> answer(ex, () -> token(query(ex))));
		server.createContext("/api/send", ex -> answer(ex, () -> send(form(ex))));
		server.start();
		return server;
	}

	private NutMap token(Map<String, String> query) {
		if (!appid.equals(query.get("appid")) || !appsecret.equals(query.get("appsecret"))) {
			return result(40013, "unknown appid or appsecret");
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000L);
		return NutMap.NEW().setv("access_token", token).setv("expires_in", TOKEN_LIFETIME_SECONDS);
	}

	private NutMap send(Map<String, String> form) throws IOException {
		Long lapses = tokens.get(Strings.sNull(form.get("tokenid")));
		if (lapses == null || lapses < System.currentTimeMillis()) {
			return result(40001, "unknown or expired token");
		}
		NutMap message = Json.fromJson(NutMap.class, Strings.sBlank(form.get("message"), "{}"));
		if (Strings.isBlank(message.getString("content"))) {
			return result(40002, "blank content");
		}
		if (message.getList("tousers", Object.class, List.of()).isEmpty()) {
			return result(40003, "no receivers");
		}
		List<String> tools = message.getList("tools", String.class, List.of());
		if (tools.isEmpty() || !TOOLS.containsAll(tools)) {
			return result(40004, "unknown channel in " + tools);
		}
		synchronized (this) {
			Files.writeString(outbox, Json.toJson(message, JsonFormat.compact()) + "\n", StandardCharsets.UTF_8,
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
		return result(0, "ok");
	}

	private static NutMap result(int retcode, String retmsg) {
		return NutMap.NEW().setv("retcode", retcode).setv("retmsg", retmsg);
	}

	private static Map<String, String> query(HttpExchange ex) {
		Map<String, String> query = new HashMap<>();
		for (String pair : Strings.splitIgnoreBlank(Strings.sNull(ex.getRequestURI().getRawQuery()), "&")) {
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return query;
	}

	private static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<>();
		String boundary = MediaType.get(ex.getRequestHeaders().getFirst("Content-Type")).parameter("boundary");
		try (MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(ex.getRequestBody())), boundary)) {
			for (MultipartReader.Part part; (part = reader.nextPart()) != null;) {
				Matcher name = FIELD_NAME.matcher(Strings.sNull(part.headers().get("Content-Disposition")));
				String value = part.body().readUtf8();
				if (name.find()) {
					form.put(name.group(1), value);
				}
			}
		}
		return form;
	}

	private static void answer(HttpExchange ex, Callable<NutMap> answer) throws IOException {
		NutMap body;
		try {
			body = answer.call();
		} catch (Exception e) {
			body = result(40000, String.valueOf(e));
		}
		byte[] bytes = Json.toJson(body, JsonFormat.compact()).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		new MsgGateway(args[1], args[2], Paths.get(args[3])).start(Integer.parseInt(args[0]));
		System.out.println("message gateway stand-in listening on 127.0.0.1:" + args[0] + ", outbox " + args[3]);
	}
}

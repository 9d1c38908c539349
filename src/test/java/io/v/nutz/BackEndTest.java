/*
 * Boots the whole back end once through NbApp with MainLauncher, then drives FileService,
 * OfficeTemplateUtil and MsgApi against the Dao, FTP server and Redis that the app is configured
 * with, and checks their effects directly in the sys_file and sys_office_template tables and on
 * FTP. Beans come from the Ioc that MainLauncher's init passes to AppIocUtil, so every test
 * depends on start() having succeeded. Each test makes its own ids, reids and template codes with
 * R.UU32, so rows left by other tests or earlier runs never match its queries.
 */
package io.v.nutz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cn.hutool.core.util.StrUtil;

import com.sun.net.httpserver.HttpServer;

import io.v.nutz.base.utils.AppIocUtil;
import io.v.nutz.base.utils.FileService;
import io.v.nutz.base.utils.MsgApi;
import io.v.nutz.base.utils.OfficeTemplateUtil;
import io.v.nutz.base.utils.SmsTemplate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import msggateway.MsgGateway;

import org.junit.BeforeClass;
import org.junit.Test;
import org.nutz.boot.NbApp;
import org.nutz.boot.starter.ftp.FtpService;
import org.nutz.dao.Chain;
import org.nutz.dao.Cnd;
import org.nutz.dao.Dao;
import org.nutz.dao.entity.Record;
import org.nutz.integration.jedis.RedisService;
import org.nutz.json.Json;
import org.nutz.lang.Streams;
import org.nutz.lang.random.R;
import org.nutz.lang.util.NutMap;
import org.nutz.mvc.upload.FieldMeta;
import org.nutz.mvc.upload.TempFile;

public class BackEndTest {
	private static NbApp app;

	@BeforeClass
	public static void start() {
		// Building NbApp around MainLauncher makes MainLauncher's init run at startup; execute()
		// returns whether startup succeeded, and asserting it stops the class at once.
		app = new NbApp(MainLauncher.class);
		assertTrue(app.execute());
	}

	/**
	 * Looks a bean up by type in the Ioc held by AppIocUtil, which the first test proves is the
	 * app's own.
	 */
	private static <T> T bean(Class<T> type) {
		return AppIocUtil.get().get(type);
	}

	/**
	 * Builds an upload the way the MVC layer would pass it: the Content-Disposition fragment makes
	 * submittedName the client's file name, such as "Report.PDF", and the temp file is removed
	 * when the JVM exits.
	 */
	private static TempFile tempFile(String submittedName, byte[] content) throws Exception {
		File file = File.createTempFile("upload", null);
		file.deleteOnExit();
		Files.write(file.toPath(), content);
		return new TempFile(new FieldMeta("name=\"file\"; filename=\"" + submittedName + "\""), file);
	}

	/**
	 * Downloads a stored file whole into memory through the same FtpService, for byte-for-byte
	 * comparison.
	 */
	private static byte[] ftpBytes(String path) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bean(FtpService.class).download(path, out);
		return out.toByteArray();
	}

	@Test
	public void startHandsTheAppIocToAppIocUtil() {
		// Checks identity, not equality: AppIocUtil must hold the very Ioc the app runs on.
		assertSame(app.getAppContext().getIoc(), AppIocUtil.get());
		assertNotNull(bean(FileService.class));
	}

	@Test
	public void uploadStoresOnFtpAndRecordsInSysFile() throws Exception {
		String reid = R.UU32();
		byte[] content = "report body".getBytes(StandardCharsets.UTF_8);
		bean(FileService.class).upload(tempFile("Report.PDF", content), reid, "/upload/test/");

		Record row = bean(Dao.class).fetch("sys_file", Cnd.where("reid", "=", reid));
		assertEquals("Report.PDF", row.getString("filename"));
		String filepath = row.getString("filepath");
		// The stored name is digits, an underscore, word characters and the extension lowercased,
		// so "Report.PDF" could become /upload/test/123_abc.pdf, while a name ending in .PDF would
		// fail.
		assertTrue(filepath, filepath.matches("/upload/test/\\d+_\\w+\\.pdf"));
		assertArrayEquals(content, ftpBytes(filepath));

		String failed = R.UU32();
		TempFile noDot = tempFile("README", content);
		// A name with no dot has no extension, and the upload must fail.
		assertThrows(RuntimeException.class, () -> bean(FileService.class).upload(noDot, failed, "/upload/test/"));
		TempFile intoAFile = tempFile("a.txt", content);
		// The folder here is an existing file's path, so storing into it must fail.
		assertThrows(RuntimeException.class, () -> bean(FileService.class).upload(intoAFile, failed, filepath + "/"));
		// Neither failed upload may leave a sys_file row behind.
		assertEquals(0, bean(Dao.class).count("sys_file", Cnd.where("reid", "=", failed)));
	}

	@Test
	public void deleteRemovesTheRowByIdOrElseByFilepath() {
		Dao dao = bean(Dao.class);
		String byId = R.UU32(), byPath = R.UU32();
		dao.insert("sys_file", Chain.make("id", byId).add("reid", "r").add("filename", "a.txt").add("filepath", "/d/" + byId));
		dao.insert("sys_file", Chain.make("id", byPath).add("reid", "r").add("filename", "b.txt").add("filepath", "/d/" + byPath));

		// With a null path, only the row with that id goes; the other row must survive.
		bean(FileService.class).delete(byId, null);
		assertNull(dao.fetch("sys_file", Cnd.where("id", "=", byId)));
		assertNotNull(dao.fetch("sys_file", Cnd.where("id", "=", byPath)));

		// With a null id, the row is found by its filepath instead.
		bean(FileService.class).delete(null, "/d/" + byPath);
		assertNull(dao.fetch("sys_file", Cnd.where("id", "=", byPath)));
	}

	/**
	 * Puts content on FTP as /templates/<code>.docx and inserts a matching template row with a
	 * non-ASCII display name, returning the code that OfficeTemplateUtil looks it up by.
	 */
	private static String template(byte[] content) {
		String code = R.UU32();
		bean(FtpService.class).upload("/templates/", code + ".docx", new ByteArrayInputStream(content));
		bean(Dao.class).insert("sys_office_template", Chain.make("id", R.UU32()).add("templateCode", code)
				.add("templateName", "合同.docx").add("templatePath", "/templates/" + code + ".docx"));
		return code;
	}

	@Test
	public void getPathCopiesTheTemplateToALocalFile() throws Exception {
		byte[] content = "template body".getBytes(StandardCharsets.UTF_8);
		String path = bean(OfficeTemplateUtil.class).getPath(template(content));
		assertTrue(path, path.endsWith(".docx"));
		assertArrayEquals(content, Files.readAllBytes(new File(path).toPath()));

		// A blank code is expected to end in NullPointerException, and an unknown code in some
		// RuntimeException.
		assertThrows(NullPointerException.class, () -> bean(OfficeTemplateUtil.class).getPath(" "));
		assertThrows(RuntimeException.class, () -> bean(OfficeTemplateUtil.class).getPath("no-such-code"));
	}

	@Test
	public void getInputStreamReadsTheTemplate() throws Exception {
		byte[] content = "streamed template".getBytes(StandardCharsets.UTF_8);
		String code = template(content);
		long ftpSessions = ftpSessions();
		try (InputStream in = bean(OfficeTemplateUtil.class).getInputStream(code)) {
			assertArrayEquals(content, Streams.readBytes(in));
		}
		// The count is taken after try-with-resources has closed the stream, so equal counts mean
		// the stream's FTP connection did not outlive it.
		assertEquals(ftpSessions, ftpSessions());
	}

	/** Established connections to the FTP server's port (ftp.port, in hex), from this machine's socket tables. */
	private static long ftpSessions() throws Exception {
		// Socket tables show ports as four upper-case hex digits, so port 21 becomes ":0015" and
		// 2121 becomes ":0849".
		String port = String.format(":%04X", app.getAppContext().getConf().getInt("ftp.port"));
		long count = 0;
		// These Linux tables give each connection's remote address in field 2 and its state in
		// field 3, where "01" means established.
		for (String table : new String[] {"/proc/net/tcp", "/proc/net/tcp6"}) {
			count += Files.readAllLines(Path.of(table)).stream().map(line -> line.trim().split("\\s+"))
					.filter(f -> f[2].endsWith(port) && f[3].equals("01")).count();
		}
		return count;
	}

	@Test
	public void sendMsgReachesTheGatewayWithATokenCachedInRedis() throws Exception {
		Path outbox = Files.createTempFile("outbox", ".txt");
		// Integer.getInteger gives null when http.proxyPort is unset, and unboxing it then throws;
		// the gateway hands out tokens only for this appid and appsecret pair.
		HttpServer gateway = new MsgGateway("YOUR_APP_ID", "YOUR_APP_SECRET", outbox).start(Integer.getInteger("http.proxyPort"));
		try {
			RedisService redis = bean(RedisService.class);
			// Clearing the cached token makes the first sendMsg fetch a new one.
			redis.del("msg_token");
			String text = StrUtil.format(SmsTemplate.FYR_TG_TEMPLATE, "张三", "关于食堂的提案");
			List<String> receivers = Arrays.asList("u1", "u2");
			List<MsgApi.sendTool> tools = Arrays.asList(MsgApi.sendTool.webmail, MsgApi.sendTool.mobile);

			bean(MsgApi.class).sendMsg(text, receivers, tools);
			String token = redis.get("msg_token");
			assertNotNull(token);
			// A positive TTL shows the token was cached with an expiry rather than kept forever.
			assertTrue(redis.ttl("msg_token") > 0);
			bean(MsgApi.class).sendMsg(text, receivers, tools);
			// The second send must reuse the cached token instead of fetching another.
			assertEquals(token, redis.get("msg_token"));

			// The gateway appends one JSON line for each accepted message, so two sends give two
			// lines, with the tools written as lowercase enum names.
			List<String> sent = Files.readAllLines(outbox);
			assertEquals(2, sent.size());
			for (String line : sent) {
				NutMap message = Json.fromJson(NutMap.class, line);
				assertEquals(text, message.getString("content"));
				assertEquals(receivers, message.getList("tousers", String.class));
				assertEquals(Arrays.asList("webmail", "mobile"), message.getList("tools", String.class));
			}
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			gateway.stop(0);
		}
	}
}

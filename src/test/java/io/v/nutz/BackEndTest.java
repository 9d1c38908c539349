package io.v.nutz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import io.v.nutz.base.utils.AppIocUtil;
import io.v.nutz.base.utils.FileService;
import io.v.nutz.base.utils.OfficeTemplateUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.nutz.boot.NbApp;
import org.nutz.boot.starter.ftp.FtpService;
import org.nutz.dao.Chain;
import org.nutz.dao.Cnd;
import org.nutz.dao.Dao;
import org.nutz.dao.entity.Record;
import org.nutz.lang.Streams;
import org.nutz.lang.random.R;
import org.nutz.mvc.upload.FieldMeta;
import org.nutz.mvc.upload.TempFile;

public class BackEndTest {
	private static NbApp app;

	@BeforeClass
	public static void start() {
		app = new NbApp(MainLauncher.class);
		assertTrue(app.execute());
	}

	private static <T> T bean(Class<T> type) {
		return AppIocUtil.get().get(type);
	}

	private static TempFile tempFile(String submittedName, byte[] content) throws Exception {
		File file = File.createTempFile("upload", null);
		file.deleteOnExit();
		Files.write(file.toPath(), content);
		return new TempFile(new FieldMeta("name=\"file\"; filename=\"" + submittedName + "\""), file);
	}

	private static byte[] ftpBytes(String path) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bean(FtpService.class).download(path, out);
		return out.toByteArray();
	}

	@Test
	public void startHandsTheAppIocToAppIocUtil() {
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
		assertTrue(filepath, filepath.matches("/upload/test/\\d+\\.pdf"));
		assertArrayEquals(content, ftpBytes(filepath));

		String noDot = R.UU32();
		bean(FileService.class).upload(tempFile("README", content), noDot, "/upload/test/");
		assertEquals(0, bean(Dao.class).count("sys_file", Cnd.where("reid", "=", noDot)));
	}

	@Test
	public void deleteRemovesTheRowByIdOrElseByFilepath() {
		Dao dao = bean(Dao.class);
		String byId = R.UU32(), byPath = R.UU32();
		dao.insert("sys_file", Chain.make("id", byId).add("reid", "r").add("filename", "a.txt").add("filepath", "/d/" + byId));
		dao.insert("sys_file", Chain.make("id", byPath).add("reid", "r").add("filename", "b.txt").add("filepath", "/d/" + byPath));

		bean(FileService.class).delete(byId, null);
		assertNull(dao.fetch("sys_file", Cnd.where("id", "=", byId)));
		assertNotNull(dao.fetch("sys_file", Cnd.where("id", "=", byPath)));

		bean(FileService.class).delete(null, "/d/" + byPath);
		assertNull(dao.fetch("sys_file", Cnd.where("id", "=", byPath)));
	}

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

		assertThrows(NullPointerException.class, () -> bean(OfficeTemplateUtil.class).getPath(" "));
		assertThrows(RuntimeException.class, () -> bean(OfficeTemplateUtil.class).getPath("no-such-code"));
	}

	@Test
	public void getInputStreamReadsTheTemplate() throws Exception {
		byte[] content = "streamed template".getBytes(StandardCharsets.UTF_8);
		try (InputStream in = bean(OfficeTemplateUtil.class).getInputStream(template(content))) {
			assertArrayEquals(content, Streams.readBytes(in));
		}
	}
}

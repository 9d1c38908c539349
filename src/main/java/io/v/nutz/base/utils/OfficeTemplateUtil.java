/*
 * Looks up an office template row by its templateCode and fetches the template file from FTP. The
 * file comes back either as a local temporary file whose path is returned or as a stream read
 * straight from the FTP connection, which closing the stream ends. Both methods reject a blank code
 * with NullPointerException and an unknown code with RuntimeException.
 */
package io.v.nutz.base.utils;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.StrUtil;

import io.v.nutz.sys.models.Sys_office_template;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.net.ftp.FTPClient;
import org.nutz.boot.starter.ftp.FtpService;
import org.nutz.dao.Cnd;
import org.nutz.dao.Dao;
import org.nutz.ioc.loader.annotation.Inject;
import org.nutz.ioc.loader.annotation.IocBean;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@IocBean
public class OfficeTemplateUtil {
	private static final Logger log = LoggerFactory.getLogger(OfficeTemplateUtil.class);
	@Inject
	private FtpService ftpService;
	@Inject
	private Dao dao;

	public String getPath(String templateCode) throws IOException {
		if (StrUtil.isBlank(templateCode)) {
			throw new NullPointerException("templateCode is null");
		}
		if (StrUtil.isNotBlank(templateCode)) {
			Sys_office_template officeTemplate = dao.fetch(Sys_office_template.class, Cnd.where("templateCode", "=", templateCode));
			if (null == officeTemplate) {
				throw new RuntimeException("officeTemplate is null,please check [templateCode] is right?");
			}

			String templatePath = officeTemplate.getTemplatePath();
			String templateName = officeTemplate.getTemplateName();
			String extName = FileUtil.extName(templateName);

			// The temp file keeps the template's extension, so a templateName of "report.docx"
			// gives a file ending in ".docx" that tools judging type by suffix can open.
			Path localTempFilePath = Files.createTempFile(null, "." + extName);

			File localTempFile = localTempFilePath.toFile();
			FileOutputStream outputStream = new FileOutputStream(localTempFile);
			// 下载模板文件
			ftpService.download(templatePath, outputStream);
			// 异步删除临时文件
			new Thread(() -> {
				try {
					// The copy is deleted 60 seconds (1000 * 60 ms) after the path is returned, so
					// the caller must finish using it within that minute.
					Thread.sleep(1000 * 60);
					FileUtil.del(localTempFile);
					log.info(">>>>>>>>>>>>临时文件删除成功");
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}, "OfficeTemplateUtil_deleteTemp").start();
			return localTempFilePath.toString();
		}

		return null;
	}

	public InputStream getInputStream(String templateCode) throws IOException {
		if (StrUtil.isBlank(templateCode)) {
			throw new NullPointerException("templateCode is null");
		}
		if (StrUtil.isNotBlank(templateCode)) {
			Sys_office_template officeTemplate = dao.fetch(Sys_office_template.class, Cnd.where("templateCode", "=", templateCode));

			if (null == officeTemplate) {
				throw new RuntimeException("officeTemplate is null,please check [templateCode] is right?");
			}
			// Nothing is written to local disk here; the caller reads the template from the
			// returned stream and closes it, which ends the FTP session.
			FTPClient ftpClient = ftpService.connect();
			InputStream inputStream = ftpClient.retrieveFileStream(officeTemplate.getTemplatePath());
			if (null == inputStream) {
				ftpClient.disconnect();
				return null;
			}
			return new FilterInputStream(inputStream) {
				@Override
				public void close() throws IOException {
					super.close();
					ftpClient.completePendingCommand();
					ftpClient.logout();
					ftpClient.disconnect();
				}
			};
		}

		return null;
	}
}

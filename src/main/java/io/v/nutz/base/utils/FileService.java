/*
 * Puts uploaded files on FTP under a timestamp name and records each in sys_file against an owner
 * id, and delete removes those records. Both methods hand any failure on to the caller as a
 * RuntimeException.
 */
package io.v.nutz.base.utils;

import cn.wizzer.framework.base.service.BaseService;

import java.io.IOException;

import org.nutz.boot.starter.ftp.FtpService;
import org.nutz.dao.Chain;
import org.nutz.dao.Cnd;
import org.nutz.dao.entity.Record;
import org.nutz.ioc.loader.annotation.Inject;
import org.nutz.ioc.loader.annotation.IocBean;
import org.nutz.lang.random.R;
import org.nutz.mvc.upload.TempFile;

@IocBean
public class FileService {
    @Inject
    private BaseService baseService;
    @Inject
    private FtpService ftpService;

    public void upload(TempFile file, String id, String filePath) {
        try {
            String submittedFileName = file.getSubmittedFileName();
            // The extension runs from the last dot and is lower-cased, so "Report.PDF" gives
            // ".pdf". A name without a dot makes substring throw, and then nothing is uploaded or
            // recorded and the caller gets the exception.
            String fileType = submittedFileName.substring(submittedFileName.lastIndexOf("."))
                    .toLowerCase();
            String fileName = System.currentTimeMillis() + "_" + R.UU32() + fileType;
            if (!ftpService.upload(filePath, fileName, file.getInputStream())) {
                throw new IOException("FTP upload failed: " + filePath + fileName);
            }

            Chain fileChain = Chain.make("id", R.UU32())
                    .add("reid", id)
                    .add("filename", submittedFileName)
                    .add("filepath", filePath + fileName);
            // filepath is a plain concatenation, so filePath must end with its separator.
            baseService.insert("sys_file", fileChain);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void delete(String fileid, String filePath) {
        try {
            Record filedata = baseService.dao().fetch("sys_file", Cnd.where("id", "=", fileid).or(
                    "filepath", "=", filePath));
            // If no row matched, filedata is null and the next call throws on to the caller.
            if (null==fileid) {
                baseService.clear("sys_file", Cnd.where("filepath", "=", filedata.getString("filepath")));
            } else {
                baseService.clear("sys_file", Cnd.where("id", "=", filedata.getString("id")));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

/*
 * An office template row: the code it is looked up by, the file's name and its path on FTP.
 */
package io.v.nutz.sys.models;

import org.nutz.dao.entity.annotation.Column;
import org.nutz.dao.entity.annotation.Table;

@Table("sys_office_template")
public class Sys_office_template {
	@Column
	private String templateCode;
	@Column
	private String templateName;
	@Column
	private String templatePath;

	public String getTemplateName() {
		return templateName;
	}

	public String getTemplatePath() {
		return templatePath;
	}
}

package com.milatec.pay.common.bean;

import java.io.Serializable;

/**
 * A generated export file: its name and its text content.
 */
public class FileBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String filename;

	private String filecontent;

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFilecontent() {
		return filecontent;
	}

	public void setFilecontent(String filecontent) {
		this.filecontent = filecontent;
	}
}

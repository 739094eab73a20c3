package com.sellalio.app.hzr.image;

import com.sellalio.app.hzr.m.app.Cst;

import java.io.File;

/**
 * The picker's working copies, kept apart from the pictures themselves.
 */
public class FileUtils {

	public static final String SDPATH = Cst.APP_PATH + "temp" + File.separator;

	/**
	 * Deletes the working copy of the picture at path; the picture itself stays.
	 */
	public static void delFile(String path) {
		File file = new File(SDPATH, new File(path).getName());
		if (file.isFile()) {
			file.delete();
		}
	}

	public static void deleteDir() {
		File[] files = new File(SDPATH).listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}

/*
 * Contract for a request that gathers named string fields and named files for a multipart upload
 * and exposes both as maps keyed by part name.
 */
package com.sellalio.app.hzr.http;

import java.io.File;
import java.util.Map;

public interface MultiPartRequest {
	public void addStringUpload(String name, String late);

	public void addFileUpload(String param, File file);

	public Map<String, File> getFileUploads();

	public Map<String, String> getStringUploads();

}

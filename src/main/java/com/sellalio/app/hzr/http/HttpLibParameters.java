package com.sellalio.app.hzr.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Form fields of a Volley request; toString() is the url-encoded body. A key may repeat.
 */
public class HttpLibParameters {

	private final StringBuilder body = new StringBuilder();

	public void add(String key, String value) {
		if (body.length() > 0) {
			body.append('&');
		}
		try {
			body.append(URLEncoder.encode(key, "UTF-8")).append('=')
					.append(value == null ? "" : URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public void add(String key, int value) {
		add(key, String.valueOf(value));
	}

	@Override
	public String toString() {
		return body.toString();
	}
}

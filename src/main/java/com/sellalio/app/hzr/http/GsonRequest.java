/*
 * Volley calls getBody and getBodyContentType to send the string as UTF-8 form bytes, then
 * parseNetworkResponse to turn the reply bytes into a T, then deliverResponse to hand that T to
 * the listener. Any exception while decoding or parsing becomes a ParseError for the error
 * listener. The parsed result keeps the reply's cache headers, so Volley's cache rules apply to
 * it.
 */
package com.sellalio.app.hzr.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

/**
 * Posts requestBody as a form and reads the JSON reply into clazz with Gson.
 */
public class GsonRequest<T> extends Request<T> {

	private final Gson gson = new Gson();
	private final Class<T> clazz;
	private final String requestBody;
	private final Response.Listener<T> listener;

	public GsonRequest(int method, String url, Class<T> clazz, String requestBody,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.clazz = clazz;
		this.requestBody = requestBody;
		this.listener = listener;
	}

	@Override
	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	@Override
	public byte[] getBody() {
		try {
			return requestBody == null ? null : requestBody.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			// Decodes with the charset named in the Content-Type header and falls back to UTF-8
			// when the header names none.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}
}

/*
 * Asks an update server for the latest published release of a product and turns the reply into a
 * PublishProductInfomation. queryProduct posts form parameters built by buildParams and
 * addCommonParams, which combine the request's UUID with device and app details from the AppInfo
 * given at construction, then hands the body to parseResponse. Every failure reaches the caller as
 * an UpdateQueryException.
 */
package com.lanrobex.common.update;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateClient {

	public UpdateClient(AppInfo appInfo) {
		this.appInfo = appInfo;
	}

	/**
	 * Each call opens its own DefaultHttpClient and shuts it down in finally, on success or
	 * failure. A non-200 status such as 404 raises an IllegalStateException, which the catch below
	 * wraps. An UpdateQueryException from parseResponse is rethrown as it is, so it is not nested
	 * twice.
	 */
	public PublishProductInfomation queryProduct(QueryRequest request)
			throws UpdateQueryException {
		HttpClient client = null;
		try {
			HttpPost httpPost = new HttpPost(request.getUri());
			httpPost.addHeader("Accept-Language", "zh-CN,zh;q=0.8");
			List<NameValuePair> params = buildParams(request);
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

			client = new DefaultHttpClient();
			HttpResponse response = client.execute(httpPost);

			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new IllegalStateException("Illegal http status : "
						+ response.getStatusLine().getStatusCode());
			}

			return parseResponse(EntityUtils.toString(response.getEntity()));
		} catch (Exception e) {
			if (UpdateQueryException.class.isInstance(e)) {
				throw (UpdateQueryException) e;
			}

			throw new UpdateQueryException(e);
		} finally {
			// client is still null if building the request or its entity failed before execute.
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * productId is the UUID's string form. A null UUID throws here, and queryProduct wraps that
	 * exception.
	 */
	protected List<NameValuePair> buildParams(QueryRequest request) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("productId", request.getUuid()
				.toString()));
		params.add(new BasicNameValuePair("format", "json"));
		addCommonParams(params);
		return params;
	}

	/**
	 * The version code is sent as decimal text, so 12 becomes "12".
	 */
	protected void addCommonParams(List<NameValuePair> params) {
		params.add(new BasicNameValuePair("locale", appInfo.getLocale()
				.toString()));
		params.add(new BasicNameValuePair("package", appInfo.getPackageName()));
		params.add(new BasicNameValuePair("os", appInfo.getPlatform()
				.getPlatformName()));
		params.add(new BasicNameValuePair("osVersion", appInfo.getOsVersion()));
		params.add(new BasicNameValuePair("appVersion", Integer
				.toString(appInfo.getVersionCode())));
	}

	/**
	 * Accepts only a body whose resultCode is 0 and whose result holds VersionName, VersionCode,
	 * ForceUpdate and UpdateURL. Missing or mistyped keys and a bad URL become
	 * UpdateQueryException here. The IllegalStateException for a non-zero code escapes unchecked
	 * and is wrapped only by queryProduct.
	 */
	protected PublishProductInfomation parseResponse(String rawResponse)
			throws UpdateQueryException {
		try {
			JSONObject response = new JSONObject(rawResponse);

			int resultCode = response.getInt("resultCode");
			if (resultCode != 0) {
				throw new IllegalStateException("Server return error code : "
						+ resultCode);
			}

			JSONObject result = requireNonNull(response.getJSONObject("result"));
			String versionName = requireNonNull(result.getString("VersionName"));
			int versionCode = result.getInt("VersionCode");
			boolean forceUpdate = result.getBoolean("ForceUpdate");
			URL updateURL = new URL(requireNonNull(result
					.getString("UpdateURL")));

			return new PublishProductInfomation(versionName, versionCode,
					forceUpdate, updateURL);
		} catch (JSONException e) {
			throw new UpdateQueryException(e);
		} catch (MalformedURLException e) {
			throw new UpdateQueryException(e);
		}
	}

	private static <T> T requireNonNull(T obj) {
		if (obj == null) {
			throw new NullPointerException();
		}

		return obj;
	}

	private AppInfo appInfo;
}

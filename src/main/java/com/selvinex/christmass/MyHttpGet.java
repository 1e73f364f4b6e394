/*
 * Performs one blocking HTTP GET, using the Apache client, on the URI given to the constructor,
 * and returns the response body as bytes.
 */
package com.selvinex.christmass;

import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

//GET방식의 HTTP통신이다
public class MyHttpGet {
	private String uri;

	public MyHttpGet(String uri){
		this.uri = uri;
	}
	/**
	 * Returns the body only for status 200. Any other status, or any exception, gives null, and
	 * exceptions are logged. It blocks the calling thread, so it must run off the Android main
	 * thread.
	 */
	public byte[] httpGet(){
		byte[] result = null;

		HttpParams httpParameters = new BasicHttpParams();

		//연결 제한시간, 대기시간 설정
		int timeoutConnection = 10000;
		// Both limits are in milliseconds: 10000 allows 10 seconds to connect and 10 seconds of
		// waiting for data.
		int timeoutSocket = 10000;

		//Creat Params

		httpParameters.setIntParameter("http.socket.timeout", timeoutSocket)
		.setIntParameter("http.connection.timeout", timeoutConnection)
		.setBooleanParameter("http.connection.stalecheck", true);

		DefaultHttpClient httpclient = new DefaultHttpClient();

		// Prepare a request object
		HttpGet httpRequest = new HttpGet(uri);

		// The Referer header is set to the requested URI itself.
		httpRequest.setHeader("Referer", uri);

		httpclient.setParams(httpParameters);

		try {
			// Execute the request
			HttpResponse httpResponse = httpclient.execute(httpRequest);

			// Get hold of the response entity
			HttpEntity entity = httpResponse.getEntity();

			// read the content as bytes
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toByteArray(entity);
			}
		} catch (ClientProtocolException e)  {
			Log.e("updateWebSite", e.getMessage(), e);
		} catch (IOException e) {
			Log.e("updateWebSite", e.getMessage(), e);
		} catch (Exception e) {
			Log.e("updateWebSite", e.getMessage(), e);
		} finally {
			// Runs on every path, releasing the connections; a new client is made on each call, so
			// none is reused.
			httpclient.getConnectionManager().shutdown();
		}

		return result;
	}
}

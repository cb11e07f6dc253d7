package com.calnotro.publish.common.util;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.log4j.Logger;

/**
 * Static helpers that share one MultiThreadedHttpConnectionManager. Each call builds a new
 * HttpClient on it, so the connection limits below apply across all callers and threads together.
 */
public class HttpClientUtil {
	
	private static Logger log = Logger.getLogger(HttpClientUtil.class);
	//Create an HttpClient with the MultiThreadedHttpConnectionManager. 
	//This connection manager must be used if more than one thread will be using the HttpClient.
	private static  MultiThreadedHttpConnectionManager manager = new MultiThreadedHttpConnectionManager();
	
	/**
	 * Values are in milliseconds: 20 s to open a connection and 10 s of read silence. They reach
	 * the manager only through init().
	 */
	private static int connectionTimeOut  = 20000;
	private static int socketTimeOut = 10000;
	/**
	 * At most 5 pooled connections per host and 40 in total. Any further request waits until a
	 * connection is released.
	 */
	private static int maxConnectionPerHost = 5;
	private static int maxTotalConnections = 40;	
	private static boolean initialed = false;

	/**
	 * Copies the limits onto the shared manager and sets the default retry handler. Every request
	 * method calls it lazily while initialed is false; running it again only sets the same values.
	 */
	public static void init() {
		manager.getParams().setConnectionTimeout(connectionTimeOut);
		manager.getParams().setSoTimeout(socketTimeOut);
		manager.getParams().setDefaultMaxConnectionsPerHost(maxConnectionPerHost);
		manager.getParams().setMaxTotalConnections(maxTotalConnections);
		manager.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
				new DefaultHttpMethodRetryHandler());
		initialed = true;

	}

	/**
	 * send a get request and store the page into a file
	 * 
	 * @param url,
	 *            request url
	 * @param saveFilePath,
	 *            file path to store the response
	 * @return true for success, otherwise false
	 * */
	public static boolean saveGetResponse(String url, String saveFilePath) {
		if (initialed == false)
			init();
		// get method with manager for multi-thread
		HttpClient client = new HttpClient(manager);
		//set url
		GetMethod get = new GetMethod(url);
		// Redirects are followed, so only a final 200 after them is treated as success.
		get.setFollowRedirects(true);
		try {
			int statusCode = client.executeMethod(get);
			// Any other status is logged and returns false before the file is opened, so no file
			// is created or truncated.
			if (statusCode != HttpStatus.SC_OK) {
				log.error("get failed: " + get.getStatusLine());
				return false;
			}
			// Opening the stream creates or truncates saveFilePath. A failure after this point
			// returns false and may leave a partial file.
			FileOutputStream fout = new FileOutputStream(saveFilePath);
    	    InputStream in = get.getResponseBodyAsStream();
    	    
			FileUtil.pipeTransform(in, fout);
			
			//close stream
			in.close();
			fout.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			log.error("get failed: " + e);
			return false;
		} finally {
			// Runs on every path, including early returns, so the connection goes back to the
			// shared pool. Otherwise the 5-per-host limit would fill up.
			get.releaseConnection();
		}
	}

	/**
	 * execute get request and return response
	 * 
	 * @param url
	 *            request url
	 * @param encode:
	 *            response encode
	 * @return response body
	 * @throws Exception 
	 * */
	
	public static String getGetResponse(String url, String encode) throws Exception {
		// Unlike saveGetResponse, a non-200 status is only logged, and that response body is still
		// read and returned. Exceptions are logged and rethrown.
		if (initialed == false)
			init();
		// get method with manager for multi-thread
		HttpClient client = new HttpClient(manager);
		//set url
		GetMethod get = new GetMethod(url);
		get.setFollowRedirects(true);
		
		String result = null;
		StringBuffer resultBuffer = new StringBuffer();
		BufferedReader in = null;
		try {
			
			int statusCode = client.executeMethod(get);
			if (statusCode != HttpStatus.SC_OK) {
				
				log.error("get failed: " + get.getStatusLine());
			}
	
			in = new BufferedReader(new InputStreamReader(
					get.getResponseBodyAsStream(), get.getResponseCharSet()));
	
			// The reader decodes with the charset the response reports. readLine drops line
			// endings and "\n" is added to every line, so CRLF becomes LF and the text always ends
			// with "\n".
			String inputLine = null;
	
			while ((inputLine = in.readLine()) != null) {
				resultBuffer.append(inputLine).append("\n");
			}
			in.close();
			
			result = resultBuffer.toString();
		    // The text is encoded back to bytes with the response charset, and those bytes are
		    // read as encode. For example, UTF-8 bytes labelled ISO-8859-1 come out correctly with
		    // encode "UTF-8". An unknown charset name gives "".
		    if(encode !=null) 
		        result = convertString(result,get.getResponseCharSet(),encode);
		
			
		
		} catch (Exception e) {
			e.printStackTrace();
			log.error("get failed: " + e);
			throw e;
		} finally {
			get.releaseConnection();
		}
		
		return result;
	}

	/**
	 * send a post request and store the page into a file
	 * 
	 * @param url,
	 *            request url
	 * @param saveFilePath
	 *            file path to store the response
	 * @return true for success, otherwise false
	 * */
	public static boolean savePostResponse(String url, String saveFilePath) {
		// The cast picks the NameValuePair[] overload; a bare null would match the String[]
		// overload as well.
		return savePostResponse(url, (NameValuePair[]) null, saveFilePath);
	}

	/**
	 * send a post request with parameters and store the page into a file
	 * 
	 * @param url
	 *            request url
	 * @param paramters
	 *            post parameters, names and values alternating
	 * @param saveFilePath
	 *            file path to store the response
	 * @return true for success, otherwise false
	 * 
	 * */
	public static boolean savePostResponse(String url, String[] paramters,
			String saveFilePath) {
		NameValuePair[] pair = null;
		if (paramters != null && paramters.length > 0) {
			// Parameters alternate name, value. length / 2 pairs are built, so an odd last element
			// is dropped: {"a","1","b"} posts only a=1.
			pair = new NameValuePair[paramters.length / 2];
			for (int i = 0; i < pair.length; i++) {
				pair[i] = new NameValuePair(paramters[i * 2], paramters[i * 2 + 1]);
			}
		}
		return savePostResponse(url, pair, saveFilePath);

	}

	/**
	 * send a post request and store the page into a file
	 * 
	 * @param url
	 *            request url
	 * @param nameValuePair
	 *            name value pairs to post
	 * @param saveFilePath
	 *            file path to store the response
	 * @return true for success, otherwise false
	 * 
	 * */

	public static boolean savePostResponse(String url, NameValuePair[] nameValuePair, String saveFilePath) {
		if (initialed == false)
			init();

		HttpClient client = new HttpClient(manager);
		PostMethod post = new PostMethod(url);
		if (nameValuePair != null) {
			post.setRequestBody(nameValuePair);
		}
		post.setFollowRedirects(false);

		try {
			int statusCode = client.executeMethod(post);

			// A 301 or 302 reply is not followed and counts as failure; nothing is written.
			if (statusCode == HttpStatus.SC_MOVED_PERMANENTLY
					|| statusCode == HttpStatus.SC_MOVED_TEMPORARILY) {
				Header locationHeader = post.getResponseHeader("location");

				String location = null;
				if (locationHeader != null) {
					location = locationHeader.getValue();
				}

				return false;
			} else if (statusCode != HttpStatus.SC_OK) {
				log.error("Post failed: " + post.getStatusLine());
				return false;
			}

			FileOutputStream fout = new FileOutputStream(saveFilePath);
			InputStream in =post.getResponseBodyAsStream();

			FileUtil.pipeTransform(in, fout);

			// close stream
			in.close();
			fout.close();
			return true;

		} catch (Exception e) {
			e.printStackTrace();
			log.error("get failed: " + e);
			return false;

		} finally {
			// Returns the connection to the shared pool on every path, including the early returns
			// above.
			post.releaseConnection();
		}

	}

	/**
	 * execute post request and return response
	 * 
	 * @param url
	 *            request url
	 * @param encode
	 *            response encode
	 * @return response body
	 * 
	 * */
	public static String getPostResponse(String url, String encode) {
		// Resolves to the (String, String, NameValuePair[]) overload because the second argument
		// is a String.
		return getPostResponse(url, encode, null);
	}

	/**
	 * execute post request and return response
	 * 
	 * @param url
	 *            request url
	 * @param paramters
	 *            post parameters, names and values alternating
	 * @param encode
	 *            response encode
	 * @return response body
	 * 
	 * */
	public static String getPostResponse(String url, String[] paramters,
			String encode) {

		NameValuePair[] pair = null;
		if (paramters != null && paramters.length > 0) {
			pair = new NameValuePair[paramters.length / 2];
			for (int i = 0; i < pair.length; i++) {
				pair[i] = new NameValuePair(paramters[i * 2], paramters[i * 2 + 1]);
			}
		}

		return getPostResponse(url, encode, pair);

	}

	/**
	 * execute post request and return response
	 * 
	 * @param url
	 *            request url
	 * @param encode
	 *            response encode
	 * @param nameValuePair
	 *            name value pairs to post
	 * @return response body
	 * 
	 * */

	public static String getPostResponse(String url,
			String encode, NameValuePair[] nameValuePair) {
		// Never throws. Any exception is printed and "" is returned, and a 301 or 302 reply also
		// gives "". Other non-200 statuses are logged, and their body is returned.
		if (initialed == false)
			init();

		HttpClient client = new HttpClient(manager);
		PostMethod post = new PostMethod(url);
		if (nameValuePair != null) {
			post.setRequestBody(nameValuePair);
		}
		post.setFollowRedirects(false);
		BufferedReader in = null;
		String result = null;
		StringBuffer resultBuffer = new StringBuffer();

		try {
			int statusCode = client.executeMethod(post);

			if (statusCode == HttpStatus.SC_MOVED_PERMANENTLY
					|| statusCode == HttpStatus.SC_MOVED_TEMPORARILY) {
				Header locationHeader = post.getResponseHeader("location");

				String location = null;
				if (locationHeader != null) {
					location = locationHeader.getValue();
				}

				return "";
			} else if (statusCode != HttpStatus.SC_OK) {
				log.error("Post failed: " + post.getStatusLine());
			}

			in = new BufferedReader(new InputStreamReader(
					post.getResponseBodyAsStream(), post.getResponseCharSet()));

			String inputLine = null;

			while ((inputLine = in.readLine()) != null) {
				resultBuffer.append(inputLine).append("\n");
			}
			in.close();

			result = resultBuffer.toString();

		     if(encode !=null) 
		        result = convertString(result, post.getResponseCharSet(), encode);
			

		} catch (Exception e) {
			e.printStackTrace();
			result = "";
			return result;
		} finally {
			post.releaseConnection();
		}
		
		return result;

	}

	/**
	 * Returns "" when either charset name is unsupported, so an unknown encode empties the whole
	 * result.
	 */
	private static String convertString(String src, String srcEncode,
			String destEncode) {
		try {
			return new String(src.getBytes(srcEncode), destEncode);
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e);
			return "";
		}

	}

}

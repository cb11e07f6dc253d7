/*
 * Sends cache refresh requests over a plain socket, and also offers a form POST helper and a
 * classpath properties loader. The constructor splits the api text at its first slash into domain,
 * a host with an optional port, and parameter, the path and query; when api is null it reads
 * cdn_api from system.properties. If there is no slash, both stay null and startRefresh returns
 * "Connection error" at once. startRefresh writes a bare HEAD request, reads the whole reply and
 * turns the first known marker line into a short status word.
 */
package com.calnotro.publish.common.util;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.lang.StringUtils;

/**
 * CDN缓存刷新,以及向门户发请求。api为CDN接口"域名[:端口]/路径?参数",为空时取system.properties的cdn_api
 */
public class CDNUtil {
    String domain = null; 
    String parameter = null;  
    
	public CDNUtil(String api) {
		if(api == null) {
			api = loadProperties("/system.properties").getProperty("cdn_api");
		}
		if(api != null) {
			int i = api.indexOf("/");
			if(i != -1) {
				// For "host:8080/api?x=1", domain becomes "host:8080" and parameter "/api?x=1";
				// the Host header below sends the domain with its port.
				domain = api.substring(0, i);	
				parameter = api.substring(i);	
			}
		}
	}
	
    public String startRefresh(String ref_urls) {
    	if(domain == null || parameter == null) return "Connection error"; 
    	
    	String result = "";    	 
    	Socket socket_telnet = null; 
		DataInputStream in = null;
		BufferedWriter out = null;
    	int port = 80;
    	String host = domain;
    	if(domain.indexOf(":") > 0) {
    		host = domain.substring(0, domain.indexOf(":"));
    		// This runs before the try, so a non-numeric port throws NumberFormatException to the
    		// caller instead of returning a status.
    		port = Integer.parseInt(domain.substring(domain.indexOf(":") + 1));
    	}
		try {
			socket_telnet = new Socket();
			InetSocketAddress isa = new InetSocketAddress(host, port);
			// Reads wait at most 5 seconds and the connect at most 1 second; a timeout falls into
			// the catch and returns the empty result.
			socket_telnet.setSoTimeout(5000); 
			socket_telnet.connect(isa, 1000);
			// 连接上后，获取对应的输入流和输出流
			if (socket_telnet.isConnected()) {
				in = new DataInputStream(socket_telnet.getInputStream());
				out = new BufferedWriter(new OutputStreamWriter(socket_telnet.getOutputStream()));
				// 发送HEAD请求，然后读取响应
				String strGET="HEAD " + parameter + "&" + ref_urls+ " HTTP/1.0\r\n";
				String strHost = "Host: " + domain + "\r\n\r\n";
				out.write(strGET);
				out.write(strHost);
				out.flush();
				
				StringBuilder sb = new StringBuilder();
				byte b_in[] = new byte[200];
				// The loop ends only when the server closes its side and read returns -1.
				int count = in.read(b_in);
				while(count != -1) {
					sb.append(new String(b_in,0,count));
					count = in.read(b_in);				
				}
				String strIn =sb.toString();
				String[] retList = strIn.split("\r\n");
				// Marker lines are checked in order; a reply with none of them gives the empty
				// string.
				for(String s : retList){
					if(s.indexOf("whatsup: content=\"succeed\"") > -1) return "succeed";
					else if(s.indexOf("urlexceed: ") > -1) {
						s.substring(11);
						return "urlexceed";
					}
					else if(s.indexOf("direxceed: ") > -1) {
						s.substring(11);
						return "direxceed";
					} 
				}
				return result;
			}
			else {
				result = "Connection error" ;
				return result;
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
			return result;
		} finally {
			try {
				socket_telnet.close();
			} catch (Exception ex) {
			}
		}
    }
       
    /**
     * 刷新一组网址和一组目录,各自以换行分隔后作为urls和dirs参数
     */
    public String startRefresh(List<String> urls, List<String> dirs) throws UnsupportedEncodingException {
    	// Each list is joined with CRLF and then UTF-8 URL-encoded, so urls [a, b] with no dirs
    	// sends urls=a%0D%0Ab&dirs=.
    	return startRefresh("urls=" + URLEncoder.encode(StringUtils.join(urls, "\r\n"), "UTF-8")
    			+ "&dirs=" + URLEncoder.encode(StringUtils.join(dirs, "\r\n"), "UTF-8"));
    }

    /**
     * POST表单,返回应答内容;出错时返回空串
     */
    public String httpPost(String url, Map<String, String> params, String charset) {
    	PostMethod post = new PostMethod(url);
    	try {
    		post.getParams().setContentCharset(charset);
    		for (Map.Entry<String, String> e : params.entrySet()) {
    			post.addParameter(e.getKey(), e.getValue());
    		}
    		new HttpClient().executeMethod(post);
    		return post.getResponseBodyAsString();
    	} catch (Exception ex) {
    		ex.printStackTrace();
    		return "";
    	} finally {
    		post.releaseConnection();
    	}
    }

    /**
     * 读取classpath下的属性文件,读不到时为空的Properties
     */
    public static Properties loadProperties(String resource) {
    	Properties props = new Properties();
    	try {
    		InputStream in = CDNUtil.class.getResourceAsStream(resource);
    		// A missing resource gives a null stream, so load throws, the exception is caught, and
    		// an empty Properties is returned.
    		props.load(in);
    		in.close();
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    	return props;
    }

	public static void main(String args[]) {				
		CDNUtil ref = new CDNUtil("ccms.chinacache.com/index.jsp?user=USERNAME&pswd=PASSWORD&ok=ok");
		System.out.println(ref.startRefresh("urls=http://www.shop.example/webapp/wcs/stores/servlet/Product2_10151_11051_437178_-7_16501_16501_16501_ProductDisplayErrorView"));
	}
}

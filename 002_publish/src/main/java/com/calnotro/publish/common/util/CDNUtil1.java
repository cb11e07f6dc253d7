package com.calnotro.publish.common.util;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

public class CDNUtil1 {
    String domain = null; 
    String parameter = null;  
    
	public CDNUtil1(String api) {
		if(api != null) {
			int i = api.indexOf("/");
			if(i != -1) {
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
		try {
			socket_telnet = new Socket();
			InetSocketAddress isa = new InetSocketAddress(domain, port);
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
				int count = in.read(b_in);
				while(count != -1) {
					sb.append(new String(b_in,0,count));
					count = in.read(b_in);				
				}
				String strIn =sb.toString();
				String[] retList = strIn.split("\r\n");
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
		}
    }
       
	public static void main(String args[]) {				
		CDNUtil1 ref = new CDNUtil1("ccms.chinacache.com/index.jsp?user=USERNAME&pswd=PASSWORD&ok=ok");
		System.out.println(ref.startRefresh("urls=http://www.shop.example/webapp/wcs/stores/servlet/Product2_10151_11051_437178_-7_16501_16501_16501_ProductDisplayErrorView"));
	}
}

/*
 * Spring MVC request helpers: saving uploaded files, looking up messages and beans from the
 * DispatcherServlet's context, joining ids with commas, and reading texts from the exception
 * bundle.
 */
package com.calnotro.publish.common.util;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.servlet.DispatcherServlet;

public class SimpleUtil
{
	

	static Logger logger = Logger.getLogger(SimpleUtil.class.getName());
	

	
	/**
	 * 解析上传文件，并转换保存到文件系统中，同时，把文件名称传到业务层。
	 * 多个文件之间用*分隔
	 */
	public static String tranFiles(MultipartHttpServletRequest mreq,String filePath)
	throws Exception
	{
		//获取上传控件的值 
		Map fileMap = mreq.getFileMap();
		// 获取文件值 
		MultipartFile file = null;
		//文件名称(无路径)
		String fileName = "";
		//文件对象
		File tempFile = null;
		
		//获取迭代器
		Iterator it = fileMap.values().iterator();
		// Saved names are joined by '*', but the separator depends on position among all entries,
		// skipped ones included, so a trailing '*' appears when the last entries were skipped.
		StringBuffer sb = new StringBuffer();
		int isize = fileMap.size();
		int icount = 0;
		//循环判断文件有没有值，即可有无上传文件，有的话进行写入
		while(it.hasNext())
		{
			icount++;
			file = (MultipartFile)it.next();
			//获取文件名称
			fileName = file.getOriginalFilename();
			//文件大小为0时，不写入
			if(fileName != null && fileName.length() > 0 && file.getBytes().length > 0)
			{
				//去掉客户端传来的路径部分
				fileName = new File(fileName).getName();
				// Only the bare name is kept, so each file lands directly in filePath under its
				// client-side name.
				tempFile = new File(filePath + File.separator + fileName);
				//写入磁盘
				file.transferTo(tempFile);		
				sb.append(fileName);
				//保留文件名称，以[*]作为分割 
				if(icount < isize)
					sb.append("*");
			}
		}    
		return sb.toString();	    	  
	}	
	
	/**
	 * 获取资源信息
	 * @param req HttpServletRequest
	 * @param messageKey 资源文件主键
	 * @return String 资源文件信息
	 */
	public static String getMessage(HttpServletRequest req,String messageKey){
		// Uses the context DispatcherServlet puts on the request; outside such a request the
		// attribute is null and this throws NullPointerException.
		ApplicationContext acx = (ApplicationContext)
			req.getAttribute(DispatcherServlet.WEB_APPLICATION_CONTEXT_ATTRIBUTE);
		return acx.getMessage(messageKey,null,req.getLocale());
	}
	
	/**
	 * 获取用户自定义的object
	 * @param req HttpServletRequest
	 * @param objName 
	 * @return Object 
	 */
	public static Object getBean(HttpServletRequest req,String objName){
		ApplicationContext acx = (ApplicationContext)
			req.getAttribute(DispatcherServlet.WEB_APPLICATION_CONTEXT_ATTRIBUTE);
		return acx.getBean(objName);
	}
	
	public static String convertArray(String[] delIds){
		StringBuffer sb = new StringBuffer();
		// Null gives an empty string; {"3","7"} gives "3,7".
		if(null!=delIds){
			int iLength = delIds.length; 
			for(int i = 0; i<iLength; i++){
				if(iLength-1 >i){
					sb.append(delIds[i]);
					sb.append(",");
				}else{
					sb.append(delIds[i]);
				}				
			}
		}
		return sb.toString();
	}
	
	/**
	 * Loaded once at class load; a missing bundle fails class initialization, and an unknown key
	 * makes getString throw MissingResourceException.
	 */
	private static ResourceBundle rs = ResourceBundle.getBundle("exception");
	
	public static String getExceptionMessage(String keyId){
		
		return rs.getString(keyId);
	}
	
	
	

}

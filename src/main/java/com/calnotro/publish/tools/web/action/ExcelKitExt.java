/*
 * Writes a workbook to the response and swallows any exception after logging it with the file
 * name. The caller therefore cannot tell from the call whether the workbook was written.
 */
package com.calnotro.publish.tools.web.action;

import com.calnotro.fw.common.bean.WriteExcelBean;
import com.calnotro.fw.common.util.ExcelKit;

import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * ExcelKit.outputExcel的包装:调用方不处理异常,出错只记录日志
 */
public class ExcelKitExt {
	private static final Logger LOGGER = Logger.getLogger(ExcelKitExt.class);

	public static void outputExcel(WriteExcelBean bean, HttpServletResponse response) {
		try {
			ExcelKit.outputExcel(bean, response);
		} catch (Exception e) {
			LOGGER.error("output excel failed: " + bean.getFileName(), e);
		}
	}
}

/*
 * Serves a pool of codes: looks codes up and counts them through the injected DAO, streams rows to
 * the HTTP response as a downloadable CSV, and labels status rows as used or unused. Status rows
 * for a code come back from the DAO, and getPxCdpoolStatusByCode rewrites each row in place before
 * returning the same list. The DAO must be set through its setter before any query method is
 * called, since every lookup delegates to it.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import au.com.bytecode.opencsv.CSVWriter;

import com.calnotro.fw.common.util.EncodeKit;
import com.calnotro.publish.plant.merchandise.dao.PxCdpoolDao;
import com.calnotro.publish.plant.merchandise.entity.PxCdpool;
import com.calnotro.publish.plant.merchandise.service.PxCdpoolService;
import com.calnotro.publish.plant.merchandise.web.form.PxCdpoolStatusForm;

import java.io.OutputStreamWriter;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public class PxCdpoolServiceImpl implements PxCdpoolService {


	private PxCdpoolDao pxCdpoolDao;

	public void setPxCdpoolDao(PxCdpoolDao pxCdpoolDao) {
		this.pxCdpoolDao = pxCdpoolDao;
	}

	public List<String[]> getPxCdpoolListByCode(String code) {
		return pxCdpoolDao.getPxCdpoolListByCode(code);
	}

	public int getPxCdpoolCountByCode(String code) {
		return pxCdpoolDao.getPxCdpoolCountByCode(code);
	}
	
	/**
	 * filePath is used only as the download file name in the Content-disposition header, not as a
	 * filesystem path; the default comma separator and double-quote character apply.
	 */
	public void exportPxCdpool(List<String[]> list, String filePath, HttpServletResponse response) {
		outputCsv(list, filePath, response); 
	}
	
	public void outputCsv(List list, String fileName,
			HttpServletResponse response) {
		outputCsv(list, fileName, DEFAULT_SEPARATOR, DEFAULT_QUOTE_CHARACTER,
				response);
	}
	
	/**
	 * Any exception is printed and not rethrown, so the caller cannot tell whether the download
	 * was written.
	 */
	public void outputCsv(List list, String fileName, char separator,
			char quoteCharater, HttpServletResponse response) {
		try {
			// reset clears any buffered body and headers first, so only the content type and
			// disposition set below go out with the CSV.
			response.reset();
			response.setContentType("text/csv;charset=UTF-8");
			response.setHeader("Content-disposition", "attachment;filename="
					+ EncodeKit.toIso(fileName));
			CSVWriter csvWriter = new CSVWriter(new OutputStreamWriter(response
					.getOutputStream()), separator, quoteCharater);
			// writeAll treats each element as a String[] and writes it as one CSV row, quoting
			// fields with quoteCharater.
			csvWriter.writeAll(list);
			// Closing the writer flushes its buffered text into the response stream before
			// flushBuffer commits the response.
			csvWriter.close();
			response.flushBuffer();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static defaults used by the three-argument outputCsv overload.
	 */
	private static char DEFAULT_SEPARATOR = ',';

	private static char DEFAULT_QUOTE_CHARACTER = '\"';

	public List<PxCdpool> getPxCdpoolList(Integer page, Integer pagesize) {
		return pxCdpoolDao.getPxCdpoolList(page, pagesize);
	}
	
	/**
	 * 查询此码是否已使用及对应的订单状态
	 */
	public List<PxCdpoolStatusForm> getPxCdpoolStatusByCode(String code){
		List<PxCdpoolStatusForm>list=pxCdpoolDao.getPxCdpoolStatusByCode(code);
		// A null or empty result is returned unchanged, so callers may receive null.
		if(list==null||list.size()==0){
			return list;
		}
		for(PxCdpoolStatusForm bean:list){
			// A code counts as used only when its orders id is non-null, non-empty and not the
			// literal text "null"; anything else takes the unused branch at the end.
			if(bean.getOrdersId()!=null && !bean.getOrdersId().equals("") && !bean.getOrdersId().equals("null")){
				bean.setCodeStatus("已使用");
				
				String status=bean.getOrdersStatus();
				// Codes are compared case-sensitively, so "d" and "D" or "x" and "X" get different
				// labels; an unrecognised code falls to the last branch and keeps its original
				// value.
				if(status.equals("a")){
					status="已审核";
				}else if(status.equals("b")){
					status="已打单";
				}else if(status.equals("c")){
					status="已拣货";
				}else if(status.equals("d")){
					status="已打包";
				}else if(status.equals("D")){
					status="已发货";
				}else if(status.equals("e")){
					status="已送达";
				}else if(status.equals("p")){
					status="挂起";
				}else if(status.equals("x")){
					status="申请取消";
				}else if(status.equals("X")){
					status="已取消";
				}else if(status.equals("l")){
					status="申请退款";
				}else if(status.equals("g")){
					status="退款中";
				}else if(status.equals("n")){
					status="已退款";
				}else if(status.equals("L")){
					status="缺货";
				}else if(status.equals("M")){
					status="未支付";
				}else if(status.equals("C")){
					status="已支付";
				}else if(status.equals("f")){
					status="审核挂起";
				}else if(status.equals("E")){
					status="正在处理订单";
				}else if(status.equals("J")){
					status="废弃订单";
				}else if(status.equals("P")){
					status="订单挂起";
				}else if(status.equals("h")){
					status="超卖异常订单";
				}else{
					status=bean.getOrdersStatus();
				}
				bean.setOrdersStatus(status);
				
			}else{
				// Unused codes get only a code-status label; their orders status is left as the
				// DAO returned it.
				bean.setCodeStatus("未使用");
			}
			
		}
		return list;
	}

}

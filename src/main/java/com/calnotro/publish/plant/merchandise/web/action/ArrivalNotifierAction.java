/*
 * Backs the arrival-notifier screens: it lists sign-up records a page at a time, exports the same
 * filtered set as an xls workbook, and stores new sign-ups posted in a request. The list and
 * export handlers build the same filter map from the form and differ only in calling the paged or
 * the unpaged service listing. Export passes the rows to genDoc, which writes the workbook
 * straight into the response. The service arrives through the setter and must be set before any
 * handler runs.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import com.calnotro.fw.common.bean.WriteExcelBean;
import com.calnotro.fw.common.util.ExcelKit;
import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.common.util.CommonUtil;
import com.calnotro.publish.plant.merchandise.entity.ArrivalNotifier;
import com.calnotro.publish.plant.merchandise.service.ArrivalNotifierService;
import com.calnotro.publish.plant.merchandise.web.form.ArrivalNotifierForm;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ArrivalNotifierAction extends BaseAction {
	/**
	 * Injected via setArrivalNotifierService; every handler except toArrivalNotifier dereferences
	 * it.
	 */
	private ArrivalNotifierService arrivalNotifierService = null;
	
	/**
	 * Only shows the export page, with no list attribute set.
	 */
	public ActionForward toArrivalNotifier(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		return mapping.findForward("arrivalnotifier.export");
	}

	public ActionForward listArrivalNotifier(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ArrivalNotifierForm arrivalNotifierForm = (ArrivalNotifierForm) form;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		// Only non-empty criteria become keys (createTimeBegin, createTimeEnd, sku); the time
		// bounds are formatted as yyyy-MM-dd HH:mm:ss text, so an empty form yields an empty map.
		Map map = new HashMap();
		if (arrivalNotifierForm.getCreateTimeBegin() != null && !arrivalNotifierForm.getCreateTimeBegin().equals("")) {
			map.put("createTimeBegin", df.format(arrivalNotifierForm.getCreateTimeBegin()));
		}
		if (arrivalNotifierForm.getCreateTimeEnd() != null && !arrivalNotifierForm.getCreateTimeEnd().equals("")) {
			map.put("createTimeEnd", df.format(arrivalNotifierForm.getCreateTimeEnd()));
		}
		if (arrivalNotifierForm.getSku() != null && !arrivalNotifierForm.getSku().equals("")) {
			map.put("sku", arrivalNotifierForm.getSku());
		}
		
		// No pageNum parameter means page 1, and pageNum=3 gives 3; a non-numeric value makes
		// Integer.parseInt throw.
		int page = request.getParameter("pageNum") == null ? 1 : Integer.parseInt(request.getParameter("pageNum"));
		// The page size comes from Config.PAGE_SIZE_DEFAULT rather than from the request.
		List list = arrivalNotifierService.listArrivalNotifier(map, new Integer(page), Config.PAGE_SIZE_DEFAULT);
		request.setAttribute("list", list);
		return mapping.findForward("arrivalnotifier.export");
	}
	
	/**
	 * Builds the filter map exactly as listArrivalNotifier does, so the export matches the listed
	 * records except for paging.
	 */
	public ActionForward exportArrivalNotifier(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception{
		ArrivalNotifierForm arrivalNotifierForm = (ArrivalNotifierForm) form;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		Map map = new HashMap();
		if (arrivalNotifierForm.getCreateTimeBegin() != null && !arrivalNotifierForm.getCreateTimeBegin().equals("")) {
			map.put("createTimeBegin", df.format(arrivalNotifierForm.getCreateTimeBegin()));
		}
		if (arrivalNotifierForm.getCreateTimeEnd() != null && !arrivalNotifierForm.getCreateTimeEnd().equals("")) {
			map.put("createTimeEnd", df.format(arrivalNotifierForm.getCreateTimeEnd()));
		}
		if (arrivalNotifierForm.getSku() != null && !arrivalNotifierForm.getSku().equals("")) {
			map.put("sku", arrivalNotifierForm.getSku());
		}
		List list = arrivalNotifierService.listArrivalNotifier(map);
		
		genDoc(list,response);
		// Returning null tells Struts not to forward, because genDoc has already written the file
		// into the response.
		return null;
	}
	
	public ActionForward addArrivalNotifier(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ArrivalNotifier arrivalNotifier = new ArrivalNotifier();
		// BeanUtils.populate copies each request parameter whose name matches a writable property,
		// converting the text to the property type.
		BeanUtils.populate(arrivalNotifier, request.getParameterMap());
		// Set after populate so that the server-derived address replaces any ipAddress request
		// parameter.
		arrivalNotifier.setIpAddress(CommonUtil.getIp(request));
		arrivalNotifierService.addNotifier(arrivalNotifier);
		return null;
	}
	
	/**
	 * Turns the records into one sheet of nine text columns and hands them to ExcelKit for output.
	 */
	public void genDoc(List<ArrivalNotifier> list,HttpServletResponse response ) throws IOException{
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			WriteExcelBean bean = new WriteExcelBean();
			String fileType = "xls";
			String sheetName = "ArrivalNotifier";
			/**表头*/
			List<String> headerList = new ArrayList<String>();
			headerList.add("userName");
			headerList.add("sku");
			headerList.add("userMobile");
			headerList.add("userEmail");
			headerList.add("ipAddress");
			headerList.add("status");
			headerList.add("createTime");
			headerList.add("modifyTime");
			headerList.add("memo");

			/**内容*/
			List<List<String>> contentLineList = new ArrayList<List<String>>();
			List<String> contentRowList = null;
			// Each row is filled in the same order as headerList; userName and sku are
			// concatenated with "" so a null shows as the text "null".
			for(int i = 0;i < list.size(); i++){
				ArrivalNotifier arrivalNotifier = list.get(i);
				contentRowList = new ArrayList<String>();
				contentRowList.add(arrivalNotifier.getUserName()+"");
				contentRowList.add(arrivalNotifier.getSku()+"");
				contentRowList.add(arrivalNotifier.getUserMobile());
				contentRowList.add(arrivalNotifier.getUserEmail());
				contentRowList.add(arrivalNotifier.getIpAddress());
				// Status codes 0, 1 and 2 map to three fixed labels; any other value leaves the
				// cell empty.
				String status = "";
				if(arrivalNotifier.getStatus() == 0){
					status = "无效";
				}else if(arrivalNotifier.getStatus() == 1){
					status = "未通知";
				}else if(arrivalNotifier.getStatus() == 2){
					status = "已通知";
				}
				
				contentRowList.add(status);
				// Both timestamps use the same yyyy-MM-dd HH:mm:ss pattern as the filter.
				contentRowList.add(df.format(arrivalNotifier.getCreateTime()));
				contentRowList.add(df.format(arrivalNotifier.getModifyTime()));
				contentRowList.add(arrivalNotifier.getMemo());
				contentLineList.add(contentRowList);
			}
			bean.setFileName("ArrivalNotifier");
			bean.setFileType(fileType);
			bean.setSheetName(sheetName);
			bean.setHeaderList(headerList);
			bean.setContentList(contentLineList);
			ExcelKit.outputExcel(bean, response);
		} catch (Exception e) {
			// Any failure while building or writing is printed here and not rethrown, so the
			// export handler still returns normally.
			e.printStackTrace();
		}
	}
	
	public void setArrivalNotifierService(ArrivalNotifierService arrivalNotifierService) {
		this.arrivalNotifierService = arrivalNotifierService;
	}

	
}

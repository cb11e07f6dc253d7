/*
 * Exports WXUser records as .xls downloads. Each export action turns the optional creation-time
 * range on WxUserForm into filter strings, adds a fixed source value and fetches the matching
 * users through WxUserService. It then hands them to a sheet builder that writes straight to the
 * response. The two exports differ in the source value and in the columns their builders emit;
 * toFivePlusWxUser only returns the fivePlusWxUser.export forward.
 */
package com.calnotro.publish.app.web.action;

import com.calnotro.fw.common.bean.WriteExcelBean;
import com.calnotro.fw.common.util.ExcelKit;
import com.calnotro.publish.app.entity.WXUser;
import com.calnotro.publish.app.service.WxUserService;
import com.calnotro.publish.app.web.form.WxUserForm;
import com.calnotro.publish.common.base.BaseAction;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class WxUserAction extends BaseAction {

	private WxUserService wxUserService;
	
	public ActionForward toFivePlusWxUser(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		return mapping.findForward("fivePlusWxUser.export");
	}
	
	public ActionForward exportFivePlusWxUser(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		WxUserForm wxUserForm = (WxUserForm)form;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Map map = new HashMap();
		// Each bound is sent only when present, as yyyy-MM-dd HH:mm:ss text; with neither set,
		// only source filters the list.
		if (wxUserForm.getCreateTimeBegin() != null && !wxUserForm.getCreateTimeBegin().equals("")) {
			map.put("createTimeBegin", df.format(wxUserForm.getCreateTimeBegin()));
		}
		
		if (wxUserForm.getCreateTimeEnd() != null && !wxUserForm.getCreateTimeEnd().equals("")) {
			map.put("createTimeEnd", df.format(wxUserForm.getCreateTimeEnd()));
		}
		// A fixed source value selects which users are exported; exportWxUserFPRedEnvelope uses a
		// different one.
		map.put("source", "201504");
		List<WXUser> list = wxUserService.findWXUserList(map);
		
		genDoc(list, response);
		// Returning null tells Struts the response is already written, so no forward is followed.
		return null;
	}
	
	public ActionForward exportWxUserFPRedEnvelope(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		WxUserForm wxUserForm = (WxUserForm)form;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Map map = new HashMap();
		if (wxUserForm.getCreateTimeBegin() != null && !wxUserForm.getCreateTimeBegin().equals("")) {
			map.put("createTimeBegin", df.format(wxUserForm.getCreateTimeBegin()));
		}
		
		if (wxUserForm.getCreateTimeEnd() != null && !wxUserForm.getCreateTimeEnd().equals("")) {
			map.put("createTimeEnd", df.format(wxUserForm.getCreateTimeEnd()));
		}
		map.put("source", "20150401");
		List<WXUser> list = wxUserService.findWXUserList(map);
		
		// Same filtering as exportFivePlusWxUser, but the rows go through genRedEnvelopeDoc and
		// its nine-column layout.
		genRedEnvelopeDoc(list, response);
		return null;
	}
	
	/**
	 * Builds a seven-column sheet named WXUser, in an xls file named WXUser followed by today's
	 * date as yyyyMMdd digits. Any exception while building or writing, such as one from
	 * formatting a null created time, is printed and not rethrown, so the calling action still
	 * returns normally.
	 */
	public void genDoc(List<WXUser> list,HttpServletResponse response) throws IOException{  
        try {  
        	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        	SimpleDateFormat df1 = new SimpleDateFormat("yyyyMMdd");
    		WriteExcelBean bean = new WriteExcelBean();
    		// 文件名称
    		String fileName = "WXUser" + df1.format(new Date());
    		// 文件类型
    		String fileType = "xls";
    		// 文件Sheet工作表名称
    		String sheetName = "WXUser";
    		List<String> headerList = new ArrayList<String>();
    		headerList.add("微信ID");
    		headerList.add("姓名");
    		headerList.add("手机");
    		headerList.add("卡号");
    		headerList.add("兑换码");
    		headerList.add("标记");
    		headerList.add("时间");
    		// An empty list leaves contentLineList empty; a null list throws on size() and is
    		// caught below.
    		List<List<String>> contentLineList = new ArrayList<List<String>>();
    		List<String> contentRowList = null;
    		// Cells are added in the same order as headerList, so the fourth header is filled from
    		// remark, the fifth from remark1 and the sixth from remark3; reordering either list
    		// misaligns the columns.
    		for(int i = 0; i < list.size(); i++){
    			WXUser wxUser = list.get(i);
    			contentRowList = new ArrayList<String>();
    			contentRowList.add(wxUser.getOpenId());
    			contentRowList.add(wxUser.getName());
    			contentRowList.add(wxUser.getMobile());
    			contentRowList.add(wxUser.getRemark());
    			contentRowList.add(wxUser.getRemark1());
    			contentRowList.add(wxUser.getRemark3());
    			contentRowList.add(df.format(wxUser.getCreatedTime()));
    			contentLineList.add(contentRowList);
    		}
    		bean.setFileName(fileName);
    		bean.setFileType(fileType);
    		bean.setSheetName(sheetName);
    		bean.setHeaderList(headerList);
    		bean.setContentList(contentLineList);
    		ExcelKit.outputExcel(bean, response);
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
    }  
	
	/**
	 * Writes the same file and sheet names as genDoc but with nine columns; a failure is likewise
	 * printed and swallowed.
	 */
	public void genRedEnvelopeDoc(List<WXUser> list,HttpServletResponse response) throws IOException{  
        try {  
        	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        	SimpleDateFormat df1 = new SimpleDateFormat("yyyyMMdd");
    		WriteExcelBean bean = new WriteExcelBean();
    		// 文件名称
    		String fileName = "WXUser" + df1.format(new Date());
    		// 文件类型
    		String fileType = "xls";
    		// 文件Sheet工作表名称
    		String sheetName = "WXUser";
    		List<String> headerList = new ArrayList<String>();
    		headerList.add("微信ID");
    		headerList.add("姓名");
    		headerList.add("手机");
    		headerList.add("卡号");
    		headerList.add("标记");
    		headerList.add("电影券兑换码");
    		headerList.add("现金券兑换码");
    		headerList.add("实体现金券");
    		headerList.add("时间");
    		List<List<String>> contentLineList = new ArrayList<List<String>>();
    		List<String> contentRowList = null;
    		// Row order matches headerList: remark fills the fourth column, remark3 the fifth,
    		// then store, remark1 and remark2, and the created time the ninth.
    		for(int i = 0; i < list.size(); i++){
    			WXUser wxUser = list.get(i);
    			contentRowList = new ArrayList<String>();
    			contentRowList.add(wxUser.getOpenId());
    			contentRowList.add(wxUser.getName());
    			contentRowList.add(wxUser.getMobile());
    			contentRowList.add(wxUser.getRemark());
    			contentRowList.add(wxUser.getRemark3());
    			contentRowList.add(wxUser.getStore());
    			contentRowList.add(wxUser.getRemark1());
    			contentRowList.add(wxUser.getRemark2());
    			contentRowList.add(df.format(wxUser.getCreatedTime()));
    			contentLineList.add(contentRowList);
    		}
    		bean.setFileName(fileName);
    		bean.setFileType(fileType);
    		bean.setSheetName(sheetName);
    		bean.setHeaderList(headerList);
    		bean.setContentList(contentLineList);
    		ExcelKit.outputExcel(bean, response);
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
    }  
		
	public void setWxUserService(WxUserService wxUserService) {
		this.wxUserService = wxUserService;
	}
}

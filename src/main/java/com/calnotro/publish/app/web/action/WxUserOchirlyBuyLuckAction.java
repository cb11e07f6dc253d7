/*
 * Exports WXUser records with one fixed source value as an .xls download. The export action builds
 * a filter from the optional creation-time range on WxUserForm and fetches users through
 * WxUserService. It passes them to genDoc, which lays out a seven-column sheet and writes it to
 * the response. toWxUserOchirlyBuyLuck only returns the wxUserOchirlyBuyLuck.export forward, and
 * wxUserService must be injected before the export runs.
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

public class WxUserOchirlyBuyLuckAction extends BaseAction {

	private WxUserService wxUserService;
	
	public ActionForward toWxUserOchirlyBuyLuck(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		return mapping.findForward("wxUserOchirlyBuyLuck.export");
	}
	
	public ActionForward exportWxUserOchirlyBuyLuck(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		WxUserForm wxUserForm = (WxUserForm)form;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Map map = new HashMap();
		// Each bound goes into the filter only when present, as yyyy-MM-dd HH:mm:ss text; without
		// either, only source narrows the list.
		if (wxUserForm.getCreateTimeBegin() != null && !wxUserForm.getCreateTimeBegin().equals("")) {
			map.put("createTimeBegin", df.format(wxUserForm.getCreateTimeBegin()));
		}
		
		if (wxUserForm.getCreateTimeEnd() != null && !wxUserForm.getCreateTimeEnd().equals("")) {
			map.put("createTimeEnd", df.format(wxUserForm.getCreateTimeEnd()));
		}
		// This fixed source value limits the export to one group of users and differs from the
		// values used in WxUserAction.
		map.put("source", "20150402");
		List<WXUser> list = wxUserService.findWXUserList(map);
		
		genDoc(list, response);
		// Null tells Struts the response has been written directly and no forward follows.
		return null;
	}
	
	/**
	 * The file is named WXUser plus today's date as yyyyMMdd, with type xls. Any exception, such
	 * as from formatting a null created time or reading a null list, is printed and not rethrown.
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
    		List<List<String>> contentLineList = new ArrayList<List<String>>();
    		List<String> contentRowList = null;
    		// Cells follow headerList order: remark fills the fourth column, remark1 the fifth,
    		// remark3 the sixth and the created time the seventh.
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
	
	public void setWxUserService(WxUserService wxUserService) {
		this.wxUserService = wxUserService;
	}
}

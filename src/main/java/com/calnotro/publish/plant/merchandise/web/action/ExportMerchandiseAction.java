/*
 * Exports a store catalog's merchandise as an xls workbook named after the store. listMerchandise
 * parses the STORE_TO_CATALOG property into name/id pairs for the selection page.
 * exportMerchandise loads either the whole catalog or only the entered part numbers, finds the
 * store title in the same property, and asks the service to build the rows. outPut then sends
 * those rows to the response, treating the first row as the header.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import com.calnotro.fw.common.bean.WriteExcelBean;
import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.plant.merchandise.entity.Merchandise;
import com.calnotro.publish.plant.merchandise.service.MerchandiseService;
import com.calnotro.publish.plant.merchandise.web.form.MerchandiseForm;
import com.calnotro.publish.system.client.SystemFacade;
import com.calnotro.publish.tools.web.action.ExcelKitExt;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ExportMerchandiseAction extends BaseAction {
	
	private MerchandiseService merchandiseService;
	
	public void setMerchandiseService(MerchandiseService merchandiseService) {
		this.merchandiseService = merchandiseService;
	}
	
	public ActionForward listMerchandise(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		MerchandiseForm merchandiseForm = (MerchandiseForm) form;		
		List list = new ArrayList();
		// The property holds entries separated by ';', each of the form name=id;
		// "StoreA=101;StoreB=202" becomes the pairs [StoreA,101] and [StoreB,202].
		String [] catelogArr = SystemFacade.getInstance().findPropertyById("STORE_TO_CATALOG").split(";");
		for (String c : catelogArr) {
			String [] arr = new String[2];
			arr[0] = c.substring(0, c.indexOf("="));
			arr[1] = c.substring(c.indexOf("=") + 1);
			list.add(arr);
		}
		request.setAttribute("list", list);
		return mapping.findForward("bundle.export");
	}
	
	public ActionForward exportMerchandise(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		MerchandiseForm merchandiseForm = (MerchandiseForm) form;
		List<Merchandise> list;
		// A blank part-number field exports the whole catalog.
		if (merchandiseForm.getPartnumber() != null && !(merchandiseForm.getPartnumber() + "").equals("")) {
			StringBuffer str = new StringBuffer();
			// Each line of the text area is one part number; the pieces are joined as 'a','b', and
			// the substring below drops the trailing comma.
			String [] partnumberArr = merchandiseForm.getPartnumber().split("\\r\\n");
			for (String partnumber : partnumberArr) {
				// escape quotes so a part number cannot break out of the quoted SQL list
				str.append("'" + partnumber.replace("'", "''") + "',");
			}
			list = merchandiseService.getMerchandise(merchandiseForm.getCatalogId(), str.substring(0, str.length() - 1));
		} else {
			list = merchandiseService.getMerchandise(merchandiseForm.getCatalogId());
		}
		String catalog = SystemFacade.getInstance().findPropertyById("STORE_TO_CATALOG");
		// The title is the name just before the catalog id: with "StoreA=101;StoreB=202" and id
		// 202, s is "StoreA=101;StoreB=" and the title is "StoreB".
		String s = catalog.substring(0, catalog.indexOf(merchandiseForm.getCatalogId() + ""));
		String title = "";
		if (s.contains(";")) {
			title = s.substring(s.lastIndexOf(";") + 1, s.lastIndexOf("="));
		} else {
			// With no ';' before the id, the id belongs to the first entry, so everything before
			// the last '=' is the name: for id 101, s is "StoreA=" and the title is "StoreA".
			title = s.substring(0, s.lastIndexOf("="));
		}
		// The path under the web root is handed to the service along with the rows.
		String filePath = request.getRealPath("/") + title + ".xls";
		List<List<String>> content = merchandiseService.exportMerchandise(list, filePath);
		outPut(response, content, title);
		return null;
	}
	
	public void outPut(HttpServletResponse response, List<List<String>> content, String title) {
		WriteExcelBean bean = new WriteExcelBean();
		String fileName = title;
		String fileType = "xls";
		String sheetName = title;
		// The first row is taken as the header and removed from content, so it is not written
		// twice; the caller's list is changed in place.
		List<String> headerList = content.get(0);
		content.remove(0);
		bean.setFileName(fileName);
		bean.setFileType(fileType);
		bean.setSheetName(sheetName);
		bean.setHeaderList(headerList);
		bean.setContentList(content);
		ExcelKitExt.outputExcel(bean, response);
	}
}

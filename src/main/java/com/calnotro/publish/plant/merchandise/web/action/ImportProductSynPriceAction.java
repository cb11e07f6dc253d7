/*
 * Handles uploading a spreadsheet of synchronized product prices and listing the stored price
 * records. uploadPrice only forwards to the upload page. savePrice checks the uploaded file's
 * extension and size, then passes its stream, the form's synchronization date and the extension to
 * the price service, and exposes how many entries were updated and which were missed.
 * queryPriceByCondition turns the form's filters into a condition map and shows one page of
 * matches on that same upload page. The service must be injected through the setter before either
 * savePrice or queryPriceByCondition runs.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.plant.merchandise.service.impl.ProductSynPriceServiceImpl;
import com.calnotro.publish.plant.merchandise.web.form.ProductSynPriceForm;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class ImportProductSynPriceAction extends BaseAction{
	private ProductSynPriceServiceImpl productSynPriceService;

	
	public void setProductSynPriceService(
			ProductSynPriceServiceImpl productSynPriceService) {
		this.productSynPriceService = productSynPriceService;
	}

	/**
	 * Only forwards to the upload view and sets no request attributes, so the list appears only
	 * after a query.
	 */
	public ActionForward uploadPrice(ActionMapping mapping, ActionForm form,
    		HttpServletRequest request, HttpServletResponse response) throws Exception {
		return mapping.findForward("price.upload");
	}
	
	public ActionForward savePrice(ActionMapping mapping, ActionForm form,
    		HttpServletRequest request, HttpServletResponse response)throws Exception {
		ProductSynPriceForm pf = (ProductSynPriceForm) form;
		FormFile templateFile = pf.getTemplate();
		String fileName = templateFile.getFileName();
		// The suffix is taken from the last dot, so "prices.v2.xlsx" gives ".xlsx"; a name with no
		// dot is rejected with the same format error.
		String suffix = "";
		if(fileName.lastIndexOf(".") != -1)
			suffix = fileName.substring(fileName.lastIndexOf("."));
		else
			throw new BusinessException("error.material.file.format", ".xls,.xlsx");
		// The prefix test accepts both ".xls" and ".xlsx" and is case-sensitive, so ".XLS" is
		// rejected.
		if(!suffix.startsWith(".xls"))
			throw new BusinessException("error.material.file.format",
					".xls,.xlsx");
		// The size check runs after the name checks, so an empty file with a valid name gets the
		// zero-size error rather than the format error.
		if (templateFile.getFileSize() <= 0) {
			throw new BusinessException("error.material.upload.size.zero");
		}
		InputStream streamIn = templateFile.getInputStream();
		// The service returns two lists: index 0 holds the updated entries, of which only the
		// count is shown, and index 1 holds the missed entries, which are passed whole to the
		// view.
		List<String>[] result = productSynPriceService.importPriceExcel(streamIn,pf.getSynchronizationDate(),suffix);
		List<String> update = result[0];
		List<String> miss = result[1];
		request.setAttribute("update", update.size());
		request.setAttribute("miss", miss);
		return mapping.findForward("price.import");
		
	}
	
	public ActionForward queryPriceByCondition(ActionMapping mapping, ActionForm form,
    		HttpServletRequest request, HttpServletResponse response) throws Exception {
		ProductSynPriceForm priceForm = (ProductSynPriceForm) form;
		// This one pattern formats every time bound put into the map, both the current time and
		// the form's dates.
		SimpleDateFormat  df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Map map = new HashMap();
		
		if(priceForm.getPartNumber()!= null && !priceForm.getPartNumber().equals(""))
			map.put("partNumber",priceForm.getPartNumber());
		// Status must be non-null here, and -1 means no status filter. Status 2 is queried as
		// status 0 with an end bound of now, and status 0 with a begin bound of now. For example,
		// status 2 submitted at 10:00:00 gives status 0 with synTimeEnd at that time.
		if(priceForm.getStatus().intValue()!= -1){
			if(priceForm.getStatus().intValue() == 2){
				map.put("status",0);
		        map.put("synTimeEnd",df.format(new Date()));
			}
			else if(priceForm.getStatus().intValue() == 0){
				map.put("status",priceForm.getStatus());
		        map.put("synTimeBegin",df.format(new Date()));
			}
			else{
				map.put("status", priceForm.getStatus());
			}
			
		}
		if(priceForm.getCreateUser()!=null && !priceForm.getCreateUser().equals(""))
			map.put("userName",priceForm.getCreateUser());
		// The form's begin time is ignored for status 0, so it cannot overwrite the "now" bound
		// set above; the end time below is ignored for status 2 for the same reason.
		if(priceForm.getSynTimeBegin()!=null  && !priceForm.getSynTimeBegin().equals("") && priceForm.getStatus().intValue() != 0){
			map.put("synTimeBegin",df.format(priceForm.getSynTimeBegin()));
		}
		if(priceForm.getSynTimeEnd()!=null  && !priceForm.getSynTimeEnd().equals("") && priceForm.getStatus().intValue() != 2){
			map.put("synTimeEnd",df.format(priceForm.getSynTimeEnd()));
		}
		if(priceForm.getCreateUser()!=null  && !priceForm.getCreateUser().equals(""))
			map.put("userName",priceForm.getCreateUser());
		// pageNum defaults to 1; a non-numeric value throws NumberFormatException.
		int page = (request.getParameter("pageNum")) == null ? 1 : Integer
			.parseInt(request.getParameter("pageNum"));
		List list = productSynPriceService.getPriceListByCondition(map,
				new Integer(page), Config.PAGE_SIZE_DEFAULT);
		request.setAttribute("nowTime", new Date());
		request.setAttribute("list", list);
		return mapping.findForward("price.upload");
	}
}

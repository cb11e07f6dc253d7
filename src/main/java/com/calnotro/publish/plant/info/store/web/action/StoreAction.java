/*
 * Handles the store pages: list, edit, save, soft delete, the upload page and spreadsheet import.
 * Each handler reads request parameters or the form bean, calls StoreService and forwards to a
 * named mapping. Save creates a store when the form has no storeId and otherwise updates the
 * loaded one. Import validates the file name and size before passing the stream to the service.
 */
package com.calnotro.publish.plant.info.store.web.action;

import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.util.CommonUtil;
import com.calnotro.publish.plant.info.store.entity.Store;
import com.calnotro.publish.plant.info.store.service.StoreService;
import com.calnotro.publish.plant.info.store.web.form.StoreEditForm;
import com.calnotro.publish.plant.info.store.web.form.StoreUploadForm;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class StoreAction extends BaseAction
{
	private StoreService storeService;
	
	public ActionForward listStore(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		Map map = new HashMap();
		// Only stores that are not soft deleted are listed.
		map.put("deleted", new Integer(0));
		// A missing pageNum means page 1. A non-numeric value throws NumberFormatException out of
		// the handler.
		int page = (request.getParameter("pageNum") == null) ? 1:Integer.parseInt(request.getParameter("pageNum"));
		List list = this.storeService.findStoreList(map, page, Config.PAGE_SIZE_DEFAULT);
		request.setAttribute("list",list);
		return mapping.findForward("store.list");
	}
	
	public ActionForward editStore(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		StoreEditForm storeEditForm = (StoreEditForm) form;
		
		if (request.getParameter("id") != null)
		{
			Store store = this.storeService.findStoreById(new Integer(request.getParameter("id")));
			
			if (store != null)
			{
				// Copies the store into the form bean for the edit page. With no id, or an unknown
				// one, nothing is copied and the same forward is used.
				CommonUtil.copyProperties(storeEditForm, store);
				request.setAttribute("store", store);
			}
		}
		
		return mapping.findForward("store.edit");
	}
	
	public ActionForward saveStore(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		StoreEditForm editForm = (StoreEditForm) form;
		
		if (editForm.getStoreId() != null)
		{
			Store store = this.storeService.findStoreById(editForm.getStoreId());
			
			// An id that matches no store saves nothing but still forwards to store.save.
			if (store != null)
			{
				store.setName(editForm.getName());
				store.setCity(editForm.getCity());
				store.setBrand(editForm.getBrand());
				store.setAddress(editForm.getAddress());
				store.setXpoint(editForm.getXpoint());
				store.setYpoint(editForm.getYpoint());
				
				this.storeService.updateStore(store);
			}
		}
		else
		{
			// A new store gets only these six fields here, and the service adds the update time.
			Store store = new Store();
			store.setName(editForm.getName());
			store.setCity(editForm.getCity());
			store.setBrand(editForm.getBrand());
			store.setAddress(editForm.getAddress());
			store.setXpoint(editForm.getXpoint());
			store.setYpoint(editForm.getYpoint());
			
			this.storeService.createStore(store);
		}
		return mapping.findForward("store.save");
	}
	
	public ActionForward deleteStore(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		if (request.getParameter("id") != null)
		{
			// Soft delete through the service. An absent id parameter just forwards.
			this.storeService.deleteStore(new Integer(request.getParameter("id")));
		}
		
		return mapping.findForward("store.delete");
	}
	
	public ActionForward uploadStore(ActionMapping mapping,
							ActionForm form,
							HttpServletRequest request,
							HttpServletResponse response) throws Exception
	{
		return mapping.findForward("store.upload");
	}
	
	public ActionForward importStore(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		StoreUploadForm storeUploadForm = (StoreUploadForm) form;
		FormFile templateFile = storeUploadForm.getTemplate();
		String fileName = templateFile.getFileName();
		String suffix = "";
		// A name without a dot is rejected before reading. Otherwise the suffix is everything from
		// the last dot, for example ".xlsx" from "stores.v2.xlsx".
		if(fileName.lastIndexOf(".") == -1){
			throw new BusinessException("error.material.file.format",".xls,.xlsx");
		}else{
			suffix = fileName.substring(fileName.lastIndexOf("."));
			// The check is case-sensitive and matches by prefix, so ".xls" and ".xlsx" pass while
			// ".XLS" is rejected. The service reads only an exact ".xlsx" as the newer format.
			if(!suffix.startsWith(".xls"))throw new BusinessException("error.material.file.format",".xls,.xlsx");
		}
		// Empty uploads are rejected before the stream is opened.
		if(templateFile.getFileSize() <= 0) throw new BusinessException("error.material.upload.size.zero");
		
		InputStream streamIn = templateFile.getInputStream();
		List<String>[] result = storeService.importStoreExcel(streamIn, storeUploadForm.getIsIncrement(),suffix);
		List<String> update = result[0];
		List<String> miss = result[1];
		// Only the count of inserted rows is exposed, while miss is passed on as the full message
		// list.
		request.setAttribute("update", update.size());
		request.setAttribute("miss", miss);
		return mapping.findForward("store.import");
	}

	public void setStoreService(StoreService storeService) {
		this.storeService = storeService;
	}
}

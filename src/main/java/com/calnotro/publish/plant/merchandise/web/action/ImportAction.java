/*
 * Imports merchandise priority values from an uploaded Excel file. uploadPriority shows the form.
 * savePriority checks permission, the file name and the size, then passes the stream to the
 * service and shows how many rows were updated and which were missing.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.plant.merchandise.service.PriorityService;
import com.calnotro.publish.plant.merchandise.web.form.PriorityForm;
import com.calnotro.publish.system.user.auth.UUMSHelper;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class ImportAction extends BaseAction {
	private PriorityService priorityService = null;
	
	public void setPriorityService(PriorityService priorityService) {
		this.priorityService = priorityService;
	}
	
	/**
	 * 上传文件消息
	 */
	public ActionForward uploadPriority(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		return mapping.findForward("priority.upload");
	}
	
	/**
	 * 保存文件 
	 */
	public ActionForward savePriority(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		UUMSHelper.validPermission("上传", "商品信息");		
		PriorityForm pf = (PriorityForm) form;
		FormFile templateFile =pf.getTemplate();
		String fileName = templateFile.getFileName();
		// A name with no dot is rejected with the same message as a wrong extension.
		if (fileName.lastIndexOf(".") == -1) {
			throw new BusinessException("error.material.file.format", ".xls,.xlsx");
		}
		String suffix = fileName.substring(fileName.lastIndexOf("."));
		// The prefix test accepts both ".xls" and ".xlsx"; it is case-sensitive, so ".XLS" is
		// rejected.
		if (!suffix.startsWith(".xls")) {
			throw new BusinessException("error.material.file.format", ".xls,.xlsx");
		}
		// Runs after the name checks, so an empty file with a valid name is rejected here before
		// the service is called.
		if(templateFile.getFileSize() <= 0){
			throw new BusinessException("error.material.upload.size.zero");
		}
		InputStream streamIn = templateFile.getInputStream();
		Map <List<String>, List<String>> map = priorityService.importPriorityExcel(streamIn);
		// Only the first map entry is read: its key list gives the update count and its value list
		// the missing entries, so the service must return at least one entry.
		List<String> update = map.keySet().iterator().next();
		List<String> miss = map.values().iterator().next();
		request.setAttribute("update", update.size());
		request.setAttribute("miss", miss);
		return mapping.findForward("priority.import");
	}
	
}

/*
 * Imports distributor-channel prices from an uploaded Excel file. The upload is written to a temp
 * folder under the web root under a time-stamped name, and the saved path is passed to the
 * service. The page then shows the message the service returns. It extends DispatchAction directly
 * and is given the service through setImportFenxiaoPriceService.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.plant.merchandise.web.form.FenxiaoForm;
import com.calnotro.publish.system.user.auth.UUMSHelper;
import com.calnotro.publish.tools.service.ImportFenxiaoPriceService;

import java.io.File;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;
import org.apache.struts.upload.FormFile;

/**
 * 导入分销渠道的商品价格
 *
 */
public class ImportFenxiaoPriceAction extends DispatchAction {

	/**
	 * Set through setImportFenxiaoPriceService; importPrice uses it.
	 */
	private ImportFenxiaoPriceService service;

	public void setImportFenxiaoPriceService(ImportFenxiaoPriceService service) {
		this.service = service;
	}

	/**
	 * 进入到上传页面
	 */
	public ActionForward uploadExcel(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		return mapping.findForward("fenxiao.import");
	}

	/**
	 * 保存上传
	 */
	public ActionForward importPrice(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		UUMSHelper.validPermission("上传", "商品信息");
		FenxiaoForm fenxiaoForm = (FenxiaoForm) form;
		FormFile formFile = fenxiaoForm.getTemplate();
		String fileName = fenxiaoForm.getTemplate().getFileName();
		if (fileName.lastIndexOf(".") == -1) {
			throw new BusinessException("error.material.file.format", ".xls;.xlsx");
		}
		String suffix = fileName.substring(fileName.lastIndexOf("."));
		if (!suffix.startsWith(".xls")) {
			throw new BusinessException("error.material.file.format", ".xls;.xlsx");
		}

		// The temp folder is created on first use, so the write below has a directory to go into.
		String path = getServlet().getServletConfig().getServletContext().getRealPath("/") + "temp";
		File f = new File(path);
		if (!f.exists()) {
			f.mkdirs();
		}

		fileName = path + "/" + new Date().getTime() + "_" + FilenameUtils.getName(fileName);
		FileUtils.writeByteArrayToFile(new File(fileName), formFile.getFileData());
		// The service gets only the saved file path, not the upload itself, and its returned text
		// is shown as the result.
		String msg = service.importPrice(fileName);
		request.setAttribute("msg", msg);
		return mapping.findForward("fenxiao.import");
	}
}

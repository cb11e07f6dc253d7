/*
 * Struts dispatch actions that manage a section's page templates. They list the templates with
 * preview links, upload a new HTML template, switch or delete one, and render a preview. Each
 * entry point first calls UUMSHelper.validPermission, then works through the injected
 * TemplateService and SectService; only reviewTemplate uses PageGenerator. saveTemplate and
 * handleTemplate end by redirecting to the template.upload forward with the section's typeId in
 * the query string, so the browser returns through uploadTemplate to the refreshed list.
 */
package com.calnotro.publish.plant.info.template.web.action;

import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.util.CommonUtil;
import com.calnotro.publish.plant.PlantConfig;
import com.calnotro.publish.plant.info.sect.entity.Sect;
import com.calnotro.publish.plant.info.sect.service.SectService;
import com.calnotro.publish.plant.info.template.entity.Template;
import com.calnotro.publish.plant.info.template.gen.PageGenerator;
import com.calnotro.publish.plant.info.template.service.TemplateService;
import com.calnotro.publish.plant.info.template.web.form.TemplateForm;
import com.calnotro.publish.system.user.auth.UUMSHelper;

import java.io.ByteArrayOutputStream;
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

/**
 * 模板管理Action类
 */
public class TemplateAction extends BaseAction {

	/**
	 * These three collaborators are assigned only through the setters below and must be set before
	 * any action method runs.
	 */
	protected TemplateService templateService;
	protected SectService sectService;
	protected PageGenerator pageGenerator;

	public void setTemplateService(TemplateService templateService) {
		this.templateService = templateService;
	}

	public void setSectService(SectService sectService) {
		this.sectService = sectService;
	}

	public void setPageGenerator(PageGenerator pageGenerator) {
		this.pageGenerator = pageGenerator;
	}

	public ActionForward uploadTemplate(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		UUMSHelper.validPermission("查看", "模板");
		String typeId = request.getParameter("typeId");
		// new Integer throws NumberFormatException when typeId is missing or not numeric; an id
		// with no section raises the template.typeId.error business exception.
		Sect sect = sectService.findSectById(new Integer(typeId));
		if (sect == null)
			throw new BusinessException("template.typeId.error");
		Map map = new HashMap();
		// A superId of 0 marks a top-level section; its first child found by superId supplies
		// reviewEcId as a string, and with no children the attribute stays unset.
		if (sect.getSuperId().intValue() == 0) {
			map.put("superId", sect.getTypeId());
			List children = sectService.findSectList(map);
			if (children != null && children.size() > 0) {
				Sect _sect = (Sect) children.get(0);
				request.setAttribute("reviewEcId", String.valueOf(_sect
						.getEcId().intValue()));
			}
		}

		// pageNum defaults to 1 when absent; for example pageNum=3 asks the service for the third
		// page of TEMPLATE_PAGE_SIZE rows.
		int page = (request.getParameter("pageNum") == null) ? 1 : Integer
				.parseInt(request.getParameter("pageNum"));
		// The map is reused, so it is cleared first; otherwise the superId key set above would
		// also filter the template query.
		map.clear();
		map.put("typeId", typeId);
		map.put("isValid", Config.DATA_VALID);
		List list = templateService.findTemplateList(map, new Integer(page),
				PlantConfig.TEMPLATE_PAGE_SIZE);

		request.setAttribute("list", list);
		
		// Preview URLs are looked up by the section's storeId, once each for the index, list and
		// content template types.
		List indexReviewUrls = PlantConfig.getTemplateReviewUrl(sect.getStoreId(), PlantConfig.TEMPLATE_TYPE_INDEX);
		List listReviewUrls = PlantConfig.getTemplateReviewUrl(sect.getStoreId(), PlantConfig.TEMPLATE_TYPE_LIST);
		List contentReviewUrls = PlantConfig.getTemplateReviewUrl(sect.getStoreId(), PlantConfig.TEMPLATE_TYPE_CONTENT);
		
		request.setAttribute("indexReviewUrls", indexReviewUrls);
		request.setAttribute("listReviewUrls", listReviewUrls);
		request.setAttribute("contentReviewUrls", contentReviewUrls);
		
		request.setAttribute("supertId", String.valueOf(sect.getSuperId().intValue()));
		return mapping.findForward("template.upload");
	}

	public ActionForward saveTemplate(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		UUMSHelper.validPermission("上传", "模板");
		TemplateForm templateForm = (TemplateForm) form;
		// Null or negative typeId is rejected, while 0 passes.
		if (templateForm.getTypeId() == null
				|| templateForm.getTypeId().intValue() < 0)
			throw new BusinessException("template.typeId.error");

		FormFile templateFile = templateForm.getTemplate();
		if (templateFile.getFileSize() <= 0)
			throw new BusinessException("template.upload.size.zero");
		String fileName = templateFile.getFileName();

		try {
			// The suffix runs from the last dot and is compared case-insensitively: 'a.tar.HTML'
			// gives '.HTML' and passes. 'readme' has no dot, so substring(-1) throws and the catch
			// reports the same format error.
			String saveFileName_suffix = fileName.substring(fileName
					.lastIndexOf("."));
			if (!saveFileName_suffix.equalsIgnoreCase(".htm")
					&& !saveFileName_suffix.equalsIgnoreCase(".html")
					&& !saveFileName_suffix.equalsIgnoreCase(".shtml")) {
				throw new BusinessException("template.file.format.error");
			}
		} catch (Exception ex) {
			throw new BusinessException("template.file.format.error");
		}

		// collect all bytes first so multi-byte characters are not split between reads
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int bytesRead = 0;
		byte[] buffer = new byte[2048];
		InputStream streamIn = templateFile.getInputStream();
		while ((bytesRead = streamIn.read(buffer, 0, 2048)) != -1) {
			bytes.write(buffer, 0, bytesRead);
		}
		streamIn.close();

		// The upload is released only after its stream has been fully read and closed.
		templateFile.destroy();
		// Bytes are decoded with the platform default charset, and content.getBytes() below
		// re-encodes them with the same default before storage.
		String content = new String(bytes.toByteArray());

		// When the os.name property contains the lowercase text 'win', the decoded text is also
		// passed through CommonUtil.gb2utf8.
		if (System.getProperty("os.name").indexOf("win") != -1)
			content = CommonUtil.gb2utf8(content);

		Sect sect = sectService.findSectById(templateForm.getTypeId());

		Template template = new Template();
		template.setTypeId(templateForm.getTypeId());
		template.setTemplateDesc(templateForm.getTemplateDesc());
		// New templates are stored as not default, and their ecId comes from the section's
		// storeId.
		template.setIsDefault(PlantConfig.TEMPLATE_IS_NOT_DEFAULT);
		template.setTemplateType(templateForm.getTemplateType());
		template.setFileName(fileName);
		template.setEcId(sect.getStoreId());
		template.setContent(content.getBytes());
		templateService.createTemplate(template);
		
		// A redirect rather than a forward makes the browser issue a fresh GET of the list page
		// for this typeId.
		String path = mapping.findForward("template.upload").getPath();
		path = path + "?typeId=" + templateForm.getTypeId();
		
		ActionForward af = new ActionForward();
		af.setPath(path);
		af.setRedirect(true);
		
		return af;
	}

	public ActionForward handleTemplate(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		UUMSHelper.validPermission("上传", "模板");
		Template template = null;
		String actionType = request.getParameter("actionType");
		// templateId must be numeric, or new Integer throws NumberFormatException.
		Integer templateId = new Integer(request.getParameter("templateId"));
		// For the two update actions the template and its section are loaded first, and the loaded
		// template is then replaced by the update's return value.
		if (actionType.equals("2") || actionType.equals("3")) {
			template = templateService.findTemplateById(templateId);
			sectService.findSectById(template.getTypeId());
		}
		// actionType 2 calls updateTemplate with true, 3 with false, and 4 deletes; the template
		// returned by the service supplies the typeId for the redirect.
		if (actionType.equals("2"))
			template = templateService.updateTemplate(templateId, new Boolean(
					true));
		else if (actionType.equals("3"))
			template = templateService.updateTemplate(templateId, new Boolean(
					false));
		else if (actionType.equals("4")) {
			template = templateService.deleteTemplate(templateId);
		}
		
		String path = mapping.findForward("template.upload").getPath();
		path = path + "?typeId=" + template.getTypeId();
		
		ActionForward af = new ActionForward();
		af.setPath(path);
		af.setRedirect(true);
		
		return af;
	}

	public ActionForward reviewTemplate(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		UUMSHelper.validPermission("上传", "模板");
		Integer templateId = new Integer(request.getParameter("templateId"));

		String content = templateService.findTemplateContentById(templateId);
		content = pageGenerator.generatorReview(content);

		// The preview is written straight to the response as UTF-8, and returning null tells
		// Struts the response is complete, so no forward follows.
		response.setCharacterEncoding("utf8");
		response.getWriter().write(content);
		response.getWriter().flush();
		return null;
	}
}

/*
 * Works with the promotion-code pool. It shows the query page, returns a count for a code as plain
 * text, streams the matching codes as a CSV download, and looks up the status of several codes
 * entered one per line. The count and export handlers write directly to the response and return
 * null, so Struts does not forward.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.plant.merchandise.service.PxCdpoolService;
import com.calnotro.publish.plant.merchandise.web.form.PxCdpoolStatusForm;

import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ExportPxCdpoolAction extends BaseAction {
	
	private PxCdpoolService pxCdpoolService;

	public void setPxCdpoolService(PxCdpoolService pxCdpoolService) {
		this.pxCdpoolService = pxCdpoolService;
	}
	
	public ActionForward toExportPxCdpool(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		return mapping.findForward("bundle.calcode");
	}
	
	public ActionForward listPxCdpool(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Writes only the count as UTF-8 text, with no page around it, for a caller that reads the
		// raw body.
		response.setContentType("text/html;charset=utf-8");
		PrintWriter pw = response.getWriter();
		pw.print(pxCdpoolService.getPxCdpoolCountByCode(request.getParameter("code")));
		pw.close();
		return null;
	}
	
	public ActionForward exportPxCdpool(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		List<String[]> list = pxCdpoolService.getPxCdpoolListByCode(request.getParameter("code"));
		// A null or empty result writes nothing, leaving an empty response.
		if (list != null && list.size() != 0) {
			// The file path under the web root is passed to the service together with the response
			// that receives the export.
			String filePath = request.getRealPath("/") + "PromotionCode.csv";
			pxCdpoolService.exportPxCdpool(list, filePath, response);
		}
		return null;
	}
	
	public ActionForward pxCdpoolStatus(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		PxCdpoolStatusForm pform = (PxCdpoolStatusForm) form;
		if (pform != null && pform.getCode() != null && !pform.getCode().equals("")) {
			// escape quotes so a code cannot break out of the quoted SQL list
			String code = "'" + pform.getCode().replace("'", "''").replaceAll("\\r\\n", "','") + "'";
			List<PxCdpoolStatusForm> cdpoolList = pxCdpoolService.getPxCdpoolStatusByCode(code);
			request.setAttribute("cdpoolList", cdpoolList);
		}
		// With an empty code, no cdpoolList attribute is set and the detail page renders without
		// results.
		return mapping.findForward("pxCdpoolStatus.detail");
	}
}

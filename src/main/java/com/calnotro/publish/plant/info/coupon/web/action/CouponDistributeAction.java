/*
 * Struts actions for coupon distribution records: one shows the upload page, one imports an
 * uploaded spreadsheet, and one lists records with an optional export. toUploadCoupon passes the
 * functionId and couponType request values on to the upload page. uploadCoupon checks the file's
 * name and size, then hands its stream to the injected service, which returns two string lists
 * that the import page displays. listCouponDistribute builds a filter map and loads one page of
 * records. If an "export" parameter is present, it queries every matching record instead. export
 * then calls genTargetFile to write a spreadsheet into a temp folder under the web root, streams
 * that file to the client and deletes it.
 */
package com.calnotro.publish.plant.info.coupon.web.action;

import com.calnotro.fw.common.util.StringKit;
import com.calnotro.fw.common.web.ParamKit;
import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.common.util.XLSUtil;
import com.calnotro.publish.plant.info.coupon.entity.CouponDistribute;
import com.calnotro.publish.plant.info.coupon.service.CouponDistributeService;
import com.calnotro.publish.plant.info.coupon.web.form.CouponDistributeForm;
import com.calnotro.publish.plant.info.coupon.web.form.CouponDistributeSearchForm;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class CouponDistributeAction extends BaseAction{
	private CouponDistributeService couponDistributeService;
	
	public CouponDistributeService getCouponDistributeService() {
		return couponDistributeService;
	}
	public void setCouponDistributeService(
			CouponDistributeService couponDistributeService) {
		this.couponDistributeService = couponDistributeService;
	}
	public ActionForward toUploadCoupon(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// functionId falls back to "1" when the parameter is missing, while couponType falls back
		// to an empty string.
		request.setAttribute("functionId", ParamKit.getParameter(request, "functionId", "1"));
		request.setAttribute("couponType", ParamKit.getParameter(request, "couponType", ""));
		return mapping.findForward("coupon.upload");
	}
	
	public ActionForward uploadCoupon(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
			HttpServletResponse response) throws Exception {
		CouponDistributeForm pf = (CouponDistributeForm)form;
		FormFile templateFile = pf.getTemplate();
		String fileName = templateFile.getFileName();
		String suffix = "";
		if(fileName.lastIndexOf(".") == -1){
			throw new BusinessException("error.material.file.format", ".xls,.xlsx");
		}
		suffix = fileName.substring(fileName.lastIndexOf("."));
		// Any suffix that starts with ".xls" passes, so both ".xls" and ".xlsx" are accepted; the
		// comparison is case-sensitive, so ".XLS" throws.
		if(!suffix.startsWith(".xls")){
			throw new BusinessException("error.material.file.format", ".xls,.xlsx");
		}
		// The size check only runs after the name has passed both format checks.
		if(templateFile.getFileSize() <= 0) {
			throw new BusinessException("error.material.upload.size.zero");
		}
		InputStream streamIn = templateFile.getInputStream();
		// Element 0 of the returned array only has its size shown, while element 1 is passed whole
		// to the page as "miss".
		List<String>[] result = couponDistributeService.importCouponExcel(streamIn, pf.getCouponType(), pf.getFunctionId());
		
		List<String> update = result[0];
		List<String> miss = result[1];
		
		request.setAttribute("update", update.size());
		request.setAttribute("miss", miss);
		
		return mapping.findForward("coupon.import");
	}
	
	
	public ActionForward listCouponDistribute(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		CouponDistributeSearchForm actionForm = (CouponDistributeSearchForm)form;
		// A missing pageNum means page 1; a non-numeric value throws NumberFormatException.
		int page = request.getParameter("pageNum") == null ? 1 : Integer.parseInt(request.getParameter("pageNum"));
		Map map = new HashMap();
		// A filter goes into the map only when it is set: numbers must be positive, and strings
		// must be non-blank. userId and userIP are trimmed, but couponNumber is used as given.
		if(actionForm.getFunctionId() != null && actionForm.getFunctionId() > 0){
			map.put("functionId", actionForm.getFunctionId());
		}
		if(actionForm.getCouponType() != null && actionForm.getCouponType() > 0){
			map.put("couponType", actionForm.getCouponType());
		}
		if(actionForm.getUserId() != null && actionForm.getUserId().trim().length() > 0){
			map.put("userId", actionForm.getUserId().trim());
		}
		if(actionForm.getUserIP() != null && actionForm.getUserIP().trim().length() > 0){
			map.put("userIP", actionForm.getUserIP().trim());
		}
		if(actionForm.getCouponNumber() != null && actionForm.getCouponNumber().length() > 0){
			map.put("couponNumber", actionForm.getCouponNumber());
		}
		// The paged list is fetched even when the request will end in an export.
		List list = couponDistributeService.findCouponDistributeList(map,new Integer(page),Config.PAGE_SIZE_DEFAULT);
		request.setAttribute("list",list);
		request.setAttribute("page","CouponDistribute");
		
		if(StringKit.isValid(request.getParameter("export"))) {
			// Page 1 with Integer.MAX_VALUE as the page size returns every record that matches the
			// same filters.
			return export(couponDistributeService.findCouponDistributeList(map, 1, Integer.MAX_VALUE), request, response);
		}
		return mapping.findForward("couponDistribute.list");
	}
	
	public ActionForward export(List list, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String folder = getServlet().getServletConfig().getServletContext()
				.getRealPath("/") + "/download/temp";
		if(new File(folder).exists() == false) {
			new File(folder).mkdirs();
		}
		String output = "";
		// If generation fails, output holds the exception text instead of a path, so the exists
		// check fails and that text ends up in the alert.
		try{
			output = genTargetFile(folder, list);
		}catch(Exception e){
			e.printStackTrace();
			output = e.toString();
		}
		if(output != null && (new File(output)).exists()) {
			response.setContentType("application/vnd.ms-excel");
			response.setHeader("Content-Disposition", "attachment; filename=CouponNumber_" + System.currentTimeMillis()
					+ ".xlsx");
			OutputStream os = response.getOutputStream();
			InputStream is = new FileInputStream(new File(output));
			byte[] b = new byte[1024];
			int len = -1;
			while((len = is.read(b, 0, b.length)) != -1) {
				os.write(b, 0, len);
			}
			is.close();
			os.close();
			os.flush();
			// The temp file is removed only after it has been fully copied to the response.
			new File(output).delete();
		}else{
			response.setContentType("text/html");
			response.getWriter().write("<script>alert('Export Error! " + output + "');</script>");
		}
		// Returning null tells Struts that the response has already been written, so no forward
		// happens.
		return null;
	}
	
	public String genTargetFile(String folder, List list) throws DAOException {
	    // The file is named by timestamp alone, with no extension, inside the given folder.
	    String output = folder + "/" + System.currentTimeMillis() + "";
	    String defaultTitle = "优惠券ID,优惠码,优惠券类型,用户ID,用户IP,状态";
	    List<List<String>> data = new LinkedList<List<String>>();
	    List<String> title = new LinkedList<String>();
	    // Duplicate headings are dropped while the first-seen order is kept.
	    String[] deft = defaultTitle.split(",");
	    for (String s : deft) {
	      if (!title.contains(s)) {
	        title.add(s);
	      }
	    }
	    data.add(title);
	    List<String> row = null;
	    for(Object o : list) {
	      try {
	    	// If the cast or a getter fails, the stack trace is printed and only that row is
	    	// skipped.
	    	CouponDistribute it = (CouponDistribute)o;
	    	row = new LinkedList<String>();
	        // The first column, headed as the coupon ID, takes the record's functionId.
	        row.add(String.valueOf(it.getFunctionId()));
	        row.add(String.valueOf(it.getCouponNumber()));
	        row.add(String.valueOf(it.getCouponType()));
	        row.add(String.valueOf(it.getUserId()));
	        row.add(String.valueOf(it.getUserIP()));
	        row.add(String.valueOf(it.getStatus()));
	        // String.valueOf turns a null field into "null", which is blanked here; a real value
	        // spelled "null" in any case is blanked as well.
	        for (int i = 0; i < row.size(); i++) {
	          if ("null".equalsIgnoreCase(row.get(i))) {
	            row.set(i, "");
	          }
	        }
	        data.add(row);
	      } catch (Exception e) {
	        e.printStackTrace();
	      }
	    }
	    // Each pair gives a column index and its width for XLSUtil; there are seven pairs for the
	    // six data columns.
	    int[][] col_width = {
	      {0, 5000},
	      {1, 5000},
	      {2, 5000},
	      {3, 5000},
	      {4, 5000},
	      {5, 5000},
	      {6, 5000},
	      
	    };
	    try {
	      XLSUtil.writeExcel(output, new Object[]{data}, col_width);
	    } catch (Exception e) {
	      // Only the message of the write failure survives in the DAOException.
	      throw new DAOException(e.getMessage());
	    }
	    return output;
    }
}

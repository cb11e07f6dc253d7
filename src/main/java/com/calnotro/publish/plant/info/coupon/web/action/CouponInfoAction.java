/*
 * Struts actions for store coupon records: a filtered paged list, loading one record for editing
 * or viewing, saving it, and deleting by id. Each action calls UUMSHelper.validPermission with an
 * operation label and the coupon resource name. In saveCouponInfo, the presence of the form's
 * functionId decides between updating an existing record and creating a new one. Both services are
 * set by injection.
 */
package com.calnotro.publish.plant.info.coupon.web.action;

import com.calnotro.fw.common.web.ParamKit;
import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.plant.info.coupon.entity.CouponInfo;
import com.calnotro.publish.plant.info.coupon.service.CouponDistributeService;
import com.calnotro.publish.plant.info.coupon.service.CouponInfoService;
import com.calnotro.publish.plant.info.coupon.web.form.CouponInfoForm;
import com.calnotro.publish.system.user.auth.UUMSHelper;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CouponInfoAction extends BaseAction{
	private CouponInfoService couponInfoService;
	private CouponDistributeService couponDistributeService;
	
	public CouponInfoService getCouponInfoService() {
		return couponInfoService;
	}
	public CouponDistributeService getCouponDistributeService() {
		return couponDistributeService;
	}
	public void setCouponDistributeService(
			CouponDistributeService couponDistributeService) {
		this.couponDistributeService = couponDistributeService;
	}
	public void setCouponInfoService(CouponInfoService couponInfoService) {
		this.couponInfoService = couponInfoService;
	}
	
	public ActionForward listCouponInfo(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		CouponInfoForm actionForm = (CouponInfoForm)form;
		// The permission check runs before any request parameter is read.
		UUMSHelper.validPermission("查看", "门店优惠券");
		int page = request.getParameter("pageNum") == null ? 1 : Integer.parseInt(request.getParameter("pageNum"));
		Map map = new HashMap();
		if(actionForm.getFunctionId() != null && actionForm.getFunctionId() > 0){
			map.put("functionId", actionForm.getFunctionId());
		}

		if(actionForm.getCouponName() != null && actionForm.getCouponName().trim().length() > 0){

			// The name is URL-decoded as GBK and written back into the form, so the page shows the
			// decoded text; the map gets a trimmed copy.
			actionForm.setCouponName(URLDecoder.decode(actionForm.getCouponName(),"GBK"));

			map.put("couponName", actionForm.getCouponName().trim());

		}

		if(actionForm.getCouponType() != null && actionForm.getCouponType() > 0){
			map.put("couponType", actionForm.getCouponType());
		}
		if(actionForm.getCouponLocale() != null && actionForm.getCouponLocale() > 0){
			map.put("couponLocale", actionForm.getCouponLocale());
		}
		List list = couponInfoService.findCouponInfoList(map,new Integer(page),Config.PAGE_SIZE_DEFAULT);
		request.setAttribute("list",list);
		request.setAttribute("page","CouponInfo");
		return mapping.findForward("couponInfo.list");
	}
	
	public ActionForward editCouponInfo(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		// "id" is preferred; if it is absent, the functionId parameter is used, and if both are
		// missing the result is null.
		String functionId = ParamKit.getParameter(request, "id", ParamKit.getParameter(request, "functionId"));
		if(functionId != null){
			// Permission is checked only when an existing record is loaded; the blank-record
			// branch has no check.
			UUMSHelper.validPermission("查看", "门店优惠券");
			CouponInfo couponInfo = couponInfoService.findCouponInfoByFunctionId(new Integer(functionId));
			if(couponInfo == null){
				throw new BusinessException("error.user.couponInfo.not.exists");
			}
			// The loaded record is stored as "couponInfoForm", while the blank one below goes
			// under "couponInfo".
			request.setAttribute("couponInfoForm", couponInfo);
		}else{
			request.setAttribute("couponInfo", new CouponInfo());
		}
		// Any QRCode value, even an empty one, selects the view page instead of the edit page.
		if (request.getParameter("QRCode")!=null) {
			return mapping.findForward("couponInfo.view");
		}
		return mapping.findForward("couponInfo.edit");
	}
	
	public ActionForward saveCouponInfo(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		CouponInfoForm actionForm = (CouponInfoForm)form;
		// With functionId present, the stored record is loaded and overwritten; without it, a new
		// record is built.
		if(actionForm.getFunctionId() != null){
			UUMSHelper.validPermission("修改", "门店优惠券");
			CouponInfo couponInfo = couponInfoService.findCouponInfoByFunctionId(actionForm.getFunctionId());
			// copyProperties copies matching readable form properties onto the loaded entity,
			// replacing its stored values.
			PropertyUtils.copyProperties(couponInfo, actionForm);
			// An update records only the updating user, while a create below records the user as
			// both creator and updater.
			couponInfo.setUpdateUser(UUMSHelper.getCurrentUser().getUserId());
			couponInfoService.updateCouponInfo(couponInfo);
		}else{
			UUMSHelper.validPermission("新增", "门店优惠券");
			CouponInfo couponInfo = new CouponInfo();
			PropertyUtils.copyProperties(couponInfo, actionForm);
			couponInfo.setCreateUser(UUMSHelper.getCurrentUser().getUserId());
			couponInfo.setUpdateUser(UUMSHelper.getCurrentUser().getUserId());
			couponInfoService.createCouponInfo(couponInfo);
		}
		return mapping.findForward("couponInfo.save");
	}
	
	public ActionForward deleteCouponInfo(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		UUMSHelper.validPermission("删除", "门店优惠券");
		// A missing id skips deletion but still forwards normally.
		if(request.getParameter("id") != null){
			String idstr = request.getParameter("id");
			// "3,7" deletes record 3 and then record 7 through separate calls; a non-numeric part
			// throws partway through, after the earlier deletes have already been issued.
			String[] ids = idstr.split(",");
			for(String id : ids){
				couponInfoService.deleteCouponInfo(new Integer(id));
			}
		}
		return mapping.findForward("couponInfo.delete");
	}
}

/*
 * Manages per-product "like" scores. summarizeLikeAction asks the service to aggregate like
 * details. listlikeAction reads the store and paging parameters, resolves a search index path for
 * the store, copies product entries into forms carrying the show and sum scores found for their
 * entry ids, and renders them as a Pagination. updateLikeAction sets a manual show score for one
 * entry and store, updating the existing summary record or creating a new one. The service is
 * reached through a public field that its setter fills.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import com.calnotro.ec.search.model.Product;
import com.calnotro.ec.search.service.impl.ProductSearchServiceImpl;
import com.calnotro.framework.util.PageList;
import com.calnotro.framework.util.PageTurn;
import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.common.tag.page.Pagination;
import com.calnotro.publish.plant.PlantConfig;
import com.calnotro.publish.plant.merchandise.entity.CatentryLikeSum;
import com.calnotro.publish.plant.merchandise.service.CatentryLikeSumService;
import com.calnotro.publish.plant.merchandise.web.form.ProductForm;
import com.calnotro.publish.system.user.auth.UUMSHelper;
import com.calnotro.publish.system.user.auth.model.UUMSUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LikeAction extends BaseAction {

    public CatentryLikeSumService catentryLikeSumService;

    public void setCatentryLikeSumService(
            CatentryLikeSumService catentryLikeSumService) {
        this.catentryLikeSumService = catentryLikeSumService;
    }

    /**
     * Returns null, so no forward follows and the action writes nothing to the response.
     */
    public ActionForward summarizeLikeAction(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        System.out.println("summarize....");
        catentryLikeSumService.summarizeLikeDetail();
        return null;
    }

    public ActionForward listlikeAction(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        String pageSize = request.getParameter("pageSize");
        int ipageSize = pageSize != null ? Integer.parseInt(pageSize) : 10;

        String pageNum = request.getParameter("pageNum");

        int ipageNum = pageNum != null ? Integer.parseInt(pageNum) : 1;

        String name = request.getParameter("name");
        // The search name is echoed back only when present, so the view can redisplay it.
        if (name != null)
            request.setAttribute("name", name);

        request.getParameter("ecsid");
        request.getParameter("beginPrice");
        request.getParameter("endPrice");
        request.getParameter("endPrice");
        request.getParameter("size");
        request.getParameter("orderBy");

        String storeId = request.getParameter("storeId");
        // Falls back to the fixed store id 10153 when absent; the parsed number is exposed to the
        // view and used to resolve the index path.
        int iStoreId = storeId != null ? Integer.parseInt(storeId) : 10153;
        request.setAttribute("storeId", iStoreId);
        String indexPath = PlantConfig.findIndexPathByStoreId(iStoreId);
        System.out.println("indexPath>>>>>>>>>>>>>>>>>>>>>>>>>>>>:" + indexPath);
        new ProductSearchServiceImpl(indexPath);
		PageList<Product> list= new PageList<Product>();
		List<Integer> productIdList = new ArrayList<Integer>();
		for (Product product: list) {
			productIdList.add(Integer.parseInt(product.getEntryId()));
		}
		
		// The Pagination mirrors the list's PageTurn. The current page and size go to the
		// constructor, then the first, next and previous pages, the page count and the row count
		// are copied over.
		PageTurn pageTurn = list.getPageTurn();
		Pagination pagination = new Pagination(pageTurn.getCurrentPage(), pageTurn.getPageSize());
		pagination.setFirstPage(pageTurn.getFirstPage());
		pagination.setNextPage(pageTurn.getNextPage());
		pagination.setPageCount(pageTurn.getPageCount());
		pagination.setPageSize(pageTurn.getPageSize());
		pagination.setPrePage(pageTurn.getPrevPage());
		pagination.setTotalRecord(pageTurn.getRowCount());

		// The score lookup runs only when there are ids. Its params use the keys "inIdList" and
		// "eqStoreId", and the result is keyed by integer entry id.
		if(productIdList.size()>0){
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("inIdList", productIdList);
			params.put("eqStoreId",storeId);
			Map<Integer,CatentryLikeSum> map = catentryLikeSumService.findCatentryLike(params);
			ProductForm productForm = null;
			for (Product product : list) {
				productForm = new ProductForm();
				// Matching bean properties are copied from the product; the entry id is then
				// parsed back to an int for the lookup. For example, entry "1001" with a summary
				// whose showScore is 5 gets 5. Entries without a summary keep the form's default
				// scores but are still added.
				PropertyUtils.copyProperties(productForm, product);
				int entryId = Integer.parseInt(productForm.getEntryId());
				if (map.get(entryId) != null) {
					CatentryLikeSum catentryLikeSum = map.get(entryId);
					productForm.setShowScore(catentryLikeSum.getShowScore());
					productForm.setSumScore(catentryLikeSum.getSumScore());
				}
				pagination.add(productForm);
			}
		}
		request.setAttribute("list", pagination);

        return mapping.findForward("list.like");
    }

	/**
	 * Builds a Pagination from only the current page and page size; links, counts and items are
	 * left unset.
	 */
	public Pagination chgPageList2Pagination(PageList<Product> productList) {
		PageTurn pageTurn = productList.getPageTurn();
		return new Pagination(pageTurn.getCurrentPage(),pageTurn.getPageSize());
	}

    public ActionForward updateLikeAction(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        // The current user is recorded as the person who set the manual score.
        UUMSUser user = UUMSHelper.getCurrentUser();
        String entryId = request.getParameter("entryId");
        String showScore = request.getParameter("showScore");

        String storeId = request.getParameter("storeId");

        // Nothing changes unless entryId and showScore are both present. storeId must then be
        // numeric too, because Integer.parseInt throws NumberFormatException on null or on text.
        if (entryId != null && showScore != null) {
            CatentryLikeSum catentryLikeSum = catentryLikeSumService
                    .findCatentryLikeSum(Integer.parseInt(entryId), Integer
                            .parseInt(storeId));
            // An existing record gets the new score, the cheat time and user, an update time and
            // the store id; its create time is left alone. A new record instead gets the entry id
            // and a create time.
            if (catentryLikeSum != null) {
                catentryLikeSum.setShowScore(Integer.parseInt(showScore));
                catentryLikeSum.setCheattime(new Date());
                catentryLikeSum.setCheateUserId(user.getUserId());
                catentryLikeSum.setUpdatetime(new Date());
                catentryLikeSum.setStoreId(Integer.parseInt(storeId));

                catentryLikeSumService
                        .updateCatentryLikeSum(catentryLikeSum);
            } else {
                catentryLikeSum = new CatentryLikeSum();
                catentryLikeSum.setShowScore(Integer.parseInt(showScore));
                catentryLikeSum.setCheattime(new Date());
                catentryLikeSum.setCheateUserId(user.getUserId());
                catentryLikeSum.setCatentryId(Integer.parseInt(entryId));
                catentryLikeSum.setCreatetime(new Date());
                catentryLikeSum.setStoreId(Integer.parseInt(storeId));
                catentryLikeSumService
                        .createCatentryLikeSum(catentryLikeSum);
            }
        }

        return null;
    }

}

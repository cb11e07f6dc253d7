/*
 * Struts actions that manage a tree of sects (each has a parent id, with 0 meaning top level) and
 * publish generated pages for them. Listing builds an ancestor breadcrumb and limits results to
 * the user's groups unless the user is an admin or names a group. Saving packs up to four keyword
 * slots from the form into one JSON string, and editing unpacks that string back into the same
 * slots. Generation renders a template to a page, wraps the page in a script file, and uploads
 * both files to the server found for the group's host. The services are injected through the
 * setters and shared by all actions.
 */
package com.calnotro.publish.plant.info.sect.web.action;

import com.calnotro.fw.common.util.JsonKit;
import com.calnotro.fw.common.util.StringKit;
import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.tag.page.Pagination;
import com.calnotro.publish.common.util.CommonUtil;
import com.calnotro.publish.common.util.FileUtil;
import com.calnotro.publish.plant.PlantConfig;
import com.calnotro.publish.plant.info.GenResult;
import com.calnotro.publish.plant.info.sect.entity.KeywordInfo;
import com.calnotro.publish.plant.info.sect.entity.Sect;
import com.calnotro.publish.plant.info.sect.service.SectService;
import com.calnotro.publish.plant.info.sect.web.form.SectEditForm;
import com.calnotro.publish.plant.info.sect.web.form.SectSearchForm;
import com.calnotro.publish.plant.info.template.gen.PageGenerator;
import com.calnotro.publish.plant.info.template.service.TemplateService;
import com.calnotro.publish.plant.publish.PublishConfig;
import com.calnotro.publish.plant.publish.ServerUtil;
import com.calnotro.publish.plant.publish.entity.Publish;
import com.calnotro.publish.plant.publish.entity.Server;
import com.calnotro.publish.plant.publish.service.PublishService;
import com.calnotro.publish.system.user.auth.UUMSHelper;
import com.calnotro.publish.system.user.auth.model.UUMSUser;
import com.calnotro.publish.system.user.service.GroupService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Each public method that takes mapping, form, request and response is an action entry point, and
 * all of them assume the service fields below were set before they run.
 */
public class SectAction extends BaseAction
{
    private SectService sectService;

    protected TemplateService templateService;

    /**
     * Only genSect uses this, together with templateService, and it reuses the content returned by
     * the generator to build the script file.
     */
    protected PageGenerator pageGenerator;

    /**
     * genSect uses this only to look up the host of the sect's group; that host becomes the prefix
     * of every generated file name and picks the target server.
     */
    private GroupService groupService;

    private PublishService publishService;

    /**
     * Shows one page of sects that match the search form, with the ancestor chain of the searched
     * parent stored as "parents" for the breadcrumb.
     */
    public ActionForward listSect(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                  HttpServletResponse response)
                                                               throws Exception
    {
        SectSearchForm sectSearchForm = (SectSearchForm) form;

        List navigator = new ArrayList();

        // 获取导航
        if (sectSearchForm.getSuperId() != null && sectSearchForm.getSuperId().intValue() >= 0)
        {
            List parent = this.sectService.findParentSectByTypeId(sectSearchForm
                                                                                .getSuperId());
            // Copies the service result in reverse, so [C, B, A] becomes [A, B, C] on the page.
            for (int j = parent.size() - 1; j > -1; j--)
            {
                Sect s = (Sect) parent.get(j);
                navigator.add(s);
            }
        }
        request.setAttribute("parents", navigator);

        UUMSUser user = UUMSHelper.getCurrentUser();

        // 分组为空的情况
        if (user.getGroups().size() == 0 && !user.isAdmin())
        {
            // A one-row placeholder pagination and empty lists let the list page render without
            // running a query.
            Pagination aList = new Pagination(1, 1);
            request.setAttribute("list", aList);
            request.setAttribute("groups", new ArrayList());
            request.setAttribute("listdd", new ArrayList());
            return mapping.findForward("sect.list");
        }

        Map map = new HashMap();
        // A positive group id from the form takes precedence. Without one, non-admins are limited
        // to the ids from getGroupsId, and admins get no group filter at all.
        if (sectSearchForm.getGroupId() != null && sectSearchForm.getGroupId().intValue() > 0)
        {
            String groupId = String.valueOf(sectSearchForm.getGroupId().intValue());
            map.put("groupId", groupId);
        }
        else if (!user.isAdmin())
        {
            String groupId = user.getGroupsId();
            map.put("groupId", groupId);
        }

        // 商品分类Id
        if (sectSearchForm.getTypeId() != null)
        {
            map.put("typeId", sectSearchForm.getTypeId());
        }
        // 名称
        if (sectSearchForm.getTypeName() != null)
        {
            map.put("typeName", sectSearchForm.getTypeName());
        }
        // 产品大类
        if (sectSearchForm.getEcId() != null)
        {
            map.put("ecId", sectSearchForm.getEcId());
        }
        // 层级
        if (sectSearchForm.getLayer() != null)
        {
            map.put("layer", sectSearchForm.getLayer());
        }
        else
        {
            // A missing layer is only logged, and the search runs without a layer filter.
            logger.error("layer is null when search sect");
        }
        // 上级Id
        if (sectSearchForm.getSuperId() != null)
        {
            map.put("superId", sectSearchForm.getSuperId());
        }
        // 商品分类Id和名称都为空
        else if (map.get("typeId") == null && map.get("typeName") == null)
        {
            map.put("superId", new Integer(0));
        }

        // A missing pageNum means page 1, and a non-numeric value throws NumberFormatException.
        int page = request.getParameter("pageNum") == null
                ? 1
                : Integer.parseInt(request.getParameter("pageNum"));

        List sects = this.sectService.findSectList(map, new Integer(page), Config.PAGE_SIZE_DEFAULT);

        request.setAttribute("list", sects);
        request.setAttribute("groups", user.getDataGroups());

        return mapping.findForward("sect.list");
    }

    /**
     * A positive typeId updates that sect, and anything else creates one. Both paths store the
     * packed keyword JSON and end with a redirect instead of a forward.
     */
    public ActionForward updateSect(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request, HttpServletResponse response)
                                                                                             throws Exception
    {
        SectEditForm sectEditForm = (SectEditForm) form;
        // The JSON is computed before branching because both the update and create paths store it.
        String focusKeywords = getKeywordsInfo(sectEditForm);
        if (sectEditForm.getTypeId() != null && sectEditForm.getTypeId().intValue() > 0)
        {
            // The update and create branches check different permissions before touching data.
            UUMSHelper.validPermission("\u4fee\u6539",
                                       "\u5546\u54c1\u5206\u7c7b");
            Sect sect = this.sectService.findSectById(sectEditForm.getTypeId());
            // The old parent and English name are kept because copyProperties overwrites them, and
            // they are needed to detect a rename or a move.
            Integer oldSupperId = sect.getSuperId();
            String oldTypeEName = sect.getTypeEName();
            CommonUtil.copyProperties(sect, sectEditForm);
            // On update, duplicates are checked only for non-root sects whose English name
            // changed. The sect being edited still has its old name stored, so any match found is
            // a different sect.
            if (sect.getSuperId().intValue() != 0 && !sect.getTypeEName().equals(oldTypeEName))
            {
                // 检查同一上级下 typeEName 是否重复
                Map map = new HashMap();
                map.put("typeEName", sectEditForm.getTypeEName());
                map.put("superId", sectEditForm.getSuperId());
                List sects = this.sectService.findSectList(map);
                if (sects != null && sects.size() > 0)
                {
                    // The message receives the display name of the first clashing sect.
                    throw new BusinessException("error.sect.ename.exists",
                                                ((Sect) sects.get(0)).getTypeName());
                }
            }

            // storeId is recomputed only when the parent changes. A root sect takes its ecId, and
            // a child inherits the parent's storeId; moving under a parent whose storeId is 5
            // gives this sect 5.
            if (oldSupperId.intValue() != sect.getSuperId().intValue())
            {
                if (sect.getSuperId().intValue() == 0)
                {
                    sect.setStoreId(sect.getEcId());
                }
                else
                {
                    Sect parent = this.sectService.findSectById(sect.getSuperId());
                    sect.setStoreId(parent.getStoreId());
                }
            }

            sect.setFocusKeywords(StringKit.toDBC(focusKeywords));

            this.sectService.updateSect(sect);
            // The log takes the id from the raw request parameter, not from the form.
            this.logger.warn("update sect:" + request.getParameter("typeId") + " by user "
                    + UUMSHelper.getCurrentUser().getUserId());
        }
        else
        {
            // 检查权限
            UUMSHelper.validPermission("\u65b0\u589e",
                                       "\u5546\u54c1\u5206\u7c7b");
            // 检查同一上级下 typeEName 是否重复

            Map map = new HashMap();
            // On create, the check runs at every level, roots included, against the target parent.
            map.put("typeEName", sectEditForm.getTypeEName());
            map.put("superId", sectEditForm.getSuperId());
            List sects = this.sectService.findSectList(map);
            if (sects != null && sects.size() > 0)
            {
                throw new BusinessException("error.sect.ename.exists",
                                            ((Sect) sects.get(0)).getTypeName());
            }

            Sect sect = new Sect();
            CommonUtil.copyProperties(sect, sectEditForm);

            // New sects follow the same store rule as a move: roots use ecId and children copy the
            // parent's storeId, which needs the parent to exist.
            if (sect.getSuperId().intValue() == 0)
            {
                sect.setStoreId(sect.getEcId());
            }
            else
            {
                Sect parent = this.sectService.findSectById(sect.getSuperId());
                sect.setStoreId(parent.getStoreId());
            }

            sect.setFocusKeywords(StringKit.toDBC(focusKeywords));

            this.sectService.createSect(sect);
        }
        // The redirect returns to the list at the form's layer and parent, for example
        // "?layer=2&superId=7", so refreshing the browser repeats the listing rather than the
        // save.
        String path = mapping.findForward("sect.update").getPath();
        path += "?layer=" + sectEditForm.getLayer() + "&superId=" + sectEditForm.getSuperId();
        ActionForward af = new ActionForward();
        af.setPath(path);
        af.setRedirect(true);
        return af;
    }

    /**
     * 将表单中的关注关键词组装为 JSON 字符串
     * 
     * @param form
     * @return
     */
    private String getKeywordsInfo(SectEditForm form)
    {
        // Each of the four slots is added only when its type name is not blank, and a null keyword
        // text becomes "". Skipped slots are not kept as gaps: if only slot 1 is filled, the JSON
        // holds a single element, and editSect later loads it into slot 0.
        List<KeywordInfo> list = new ArrayList<KeywordInfo>();
        if (form.getFocusKeywordsType() != null
                && !form.getFocusKeywordsType().trim().equals(""))
        {
            KeywordInfo bean = new KeywordInfo();
            bean.setTypeName(form.getFocusKeywordsType());
            bean
                    .setCommon((form.getFocusKeywords() == null ? "" : form.getFocusKeywords()));
            list.add(bean);
        }
        if (form.getFocusKeywordsType1() != null
                && !form.getFocusKeywordsType1().trim().equals(""))
        {
            KeywordInfo bean = new KeywordInfo();
            bean.setTypeName(form.getFocusKeywordsType1());
            bean.setCommon((form.getFocusKeywords1() == null ? "" : form.getFocusKeywords1()));
            list.add(bean);
        }
        if (form.getFocusKeywordsType2() != null
                && !form.getFocusKeywordsType2().trim().equals(""))
        {
            KeywordInfo bean = new KeywordInfo();
            bean.setTypeName(form.getFocusKeywordsType2());
            bean.setCommon((form.getFocusKeywords2() == null ? "" : form.getFocusKeywords2()));
            list.add(bean);
        }
        if (form.getFocusKeywordsType3() != null
                && !form.getFocusKeywordsType3().trim().equals(""))
        {
            KeywordInfo bean = new KeywordInfo();
            bean.setTypeName(form.getFocusKeywordsType3());
            bean.setCommon((form.getFocusKeywords3() == null ? "" : form.getFocusKeywords3()));
            list.add(bean);
        }
        // When every slot is blank the result is "" rather than an empty JSON array, and editSect
        // skips parsing on "".
        String result = "";
        if (list.size() > 0)
        {
            result = JsonKit.toJson(list);
        }
        return result;
    }

    private String getJsonString(String strO, String strF)
    {
        String jsonString = "";
        if ((strO != null && !strO.trim().equals("")) || (strF != null && !strF.trim().equals("")))
        {
            List<KeywordInfo> list = new ArrayList<KeywordInfo>();
            KeywordInfo key = new KeywordInfo();
            key.setOchirly(strO);
            key.setFiveplus(strF);
            list.add(key);
            jsonString = JsonKit.toJson(list);
        }
        return StringKit.toDBC(jsonString);
    }

    /**
     * The permission check runs before the typeId is examined. A missing or empty typeId skips the
     * delete but still redirects, and a non-numeric one throws NumberFormatException.
     */
    public ActionForward deleteSect(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request, HttpServletResponse response)
                                                                                             throws Exception
    {
        UUMSHelper.validPermission("\u5220\u9664", "\u5546\u54c1\u5206\u7c7b");
        if (request.getParameter("typeId") != null
                && request.getParameter("typeId").length() > 0)
        {
            this.logger.warn("delete sect:" + request.getParameter("typeId") + " by user "
                    + UUMSHelper.getCurrentUser().getUserId());
            this.sectService.deleteSect(new Integer(request.getParameter("typeId")));
        }
        String path = mapping.findForward("sect.delete").getPath();
        // Only layer is passed back, so the list reloads without a parent filter and shows
        // top-level sects.
        path += "?layer=" + request.getParameter("layer");
        ActionForward af = new ActionForward();
        af.setPath(path);
        af.setRedirect(true);
        return af;
    }

    /**
     * For a positive typeId, fills the form from the stored sect and splits its keyword JSON into
     * the four slots; otherwise it leaves the form blank for a new sect.
     */
    public ActionForward editSect(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                  HttpServletResponse response)
                                                               throws Exception
    {
        SectEditForm sectEditForm = (SectEditForm) form;
        if (sectEditForm.getTypeId() != null && sectEditForm.getTypeId().intValue() > 0)
        {
            Sect sect = this.sectService.findSectById(sectEditForm.getTypeId());
            // The arguments are in the opposite order from updateSect, so here the stored sect is
            // copied into the form.
            CommonUtil.copyProperties(sectEditForm, sect);
            List<KeywordInfo> list = null;
            if (sectEditForm.getFocusKeywords() != null
                    && !"".equals(sectEditForm.getFocusKeywords()))
            {
                // Array elements map to slots by position, and elements past the fourth are
                // ignored. Filling slot 0 replaces the raw JSON in focusKeywords with that slot's
                // plain keyword text.
                list = JsonKit.toList(sectEditForm.getFocusKeywords(), KeywordInfo.class);
                for (int i = 0; i < list.size(); i++)
                {
                    switch (i)
                    {
                    case 0:
                        sectEditForm.setFocusKeywordsType(list.get(i).getTypeName());
                        sectEditForm.setFocusKeywords(list.get(i).getCommon());
                        break;
                    case 1:
                        sectEditForm.setFocusKeywordsType1(list.get(i).getTypeName());
                        sectEditForm.setFocusKeywords1(list.get(i).getCommon());
                        break;
                    case 2:
                        sectEditForm.setFocusKeywordsType2(list.get(i).getTypeName());
                        sectEditForm.setFocusKeywords2(list.get(i).getCommon());
                        break;
                    case 3:
                        sectEditForm.setFocusKeywordsType3(list.get(i).getTypeName());
                        sectEditForm.setFocusKeywords3(list.get(i).getCommon());
                        break;
                    default:
                        break;
                    }
                }
            }
            // Title, keywords and description that start with "[" are blanked, so the editor shows
            // those fields empty.
            if (sectEditForm.getTitle() != null && !"".equals(sectEditForm.getTitle())
                    && sectEditForm.getTitle().startsWith("["))
            {
                sectEditForm.setTitle("");
            }
            if (sectEditForm.getKeywords() != null && !"".equals(sectEditForm.getKeywords())
                    && sectEditForm.getKeywords().startsWith("["))
            {
                sectEditForm.setKeywords("");
            }
            if (sectEditForm.getDescription() != null
                    && !"".equals(sectEditForm.getDescription())
                    && sectEditForm.getDescription().startsWith("["))
            {
                sectEditForm.setDescription("");
            }
        }
        UUMSUser user = UUMSHelper.getCurrentUser();
        // The data groups are loaded for both new and existing sects, so the group selector is
        // always available.
        request.setAttribute("groups", user.getDataGroups());

        return mapping.findForward("sect.edit");
    }

    /**
     * Generates the sect page from the default template of the sect's store, uploads it, writes a
     * script file that embeds the same markup, uploads that too, and returns one result entry.
     */
    public ActionForward genSect(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
    		HttpServletResponse response)
            throws Exception
    {
        //检查页面权限
        UUMSHelper.validPermission("\u751f\u6210", "\u9875\u9762");
        UUMSUser user = UUMSHelper.getCurrentUser();

        //根据分类的门店id查找模板
        Integer typeId = new Integer(request.getParameter("typeId"));
        Sect sect = this.sectService.findSectById(typeId);
        String content = this.templateService.findDefaultTemplateForSect(sect.getStoreId());
        // A missing template aborts the action before any file is written or published.
        if (content == null || content.length() == 0)
        {
            throw new BusinessException("error.page.gen.sect.template.not.find");
        }
        String domain = this.groupService.findGroupById(sect.getGroupId()).getHost();
        //生成页面
        String rootPath = PlantConfig.getGenPagePath();
        // With group host H and configured sect page P, the file name is H followed by P, and the
        // local path is the root path followed by that name.
        String fileName = domain + PlantConfig.getSectPage();

        // The returned content is kept because the script file is built from it rather than from
        // the raw template.
        content = this.pageGenerator.generatorFile(content, rootPath + fileName);
        //发布
        Server toServer = ServerUtil.getDomainServer(domain);

        Publish publish = new Publish();
        publish.setSourceRoot(rootPath);
        publish.setFile(fileName);
        publish.setDestIp(toServer.getHost());
        publish.setDestRoot(toServer.getRootPath());
        publish.setPubType(PublishConfig.PUBLISH_TYPE_NOW);
        publish.setFileType(PublishConfig.PUBLISH_FILE_SECT);
        publish.setInfoId(typeId);
        publish.setApplyer(user.getUserName());

        this.publishService.upload(publish);

        //生成js
        String jsContent = content.replaceAll("[\r\n]", "");
        jsContent = jsContent.replaceAll("\"", "'");
        jsContent = "document.write(\"" + jsContent + "\");";

        String jsFile = null;
        // Only the last extension is replaced: "sect.html" gives "sect.js", and a name without a
        // dot just gets ".js" appended.
        int p = fileName.lastIndexOf(".");
        if (p > 0)
        {
            jsFile = fileName.substring(0, p) + ".js";
        }
        else
        {
            jsFile = fileName + ".js";
        }
        try
        {
            // If the script write fails, the error is logged and rethrown. The page has already
            // been uploaded at that point, but the script file has not.
            FileUtil.write(rootPath + jsFile, jsContent);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            logger.error(ex.getMessage());
            throw ex;
        }

        //发布js
        Publish publishJs = new Publish();
        publishJs.setSourceRoot(rootPath);
        publishJs.setFile(jsFile);
        publishJs.setDestIp(toServer.getHost());
        publishJs.setDestRoot(toServer.getRootPath());
        publishJs.setPubType(PublishConfig.PUBLISH_TYPE_NOW);
        publishJs.setFileType(PublishConfig.PUBLISH_FILE_SECT);
        publishJs.setInfoId(typeId);
        publishJs.setApplyer(user.getUserName());

        this.publishService.upload(publishJs);

        List aList = new ArrayList();
        GenResult result = new GenResult();
        result.setUrl("http://" + jsFile);
        result.setId(typeId);
        result.setPublish(publish);
        aList.add(result);
        request.setAttribute("list", aList);

        return mapping.findForward("sect.gen");
    }

    /**
     * With all=1, returns every sect, filtered by layer only when one is given. Otherwise it
     * returns the current user's sects for that layer, which then must be a numeric parameter.
     */
    public ActionForward listMySect(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request, HttpServletResponse response)
                                                                                             throws Exception
    {
        List sects = null;

        String layer = request.getParameter("layer");
        UUMSUser user = UUMSHelper.getCurrentUser();

        if ("1".equals(request.getParameter("all")))
        {
            Map map = new HashMap();
            if (layer != null)
            {
                map.put("layer", new Integer(layer));
            }
            sects = this.sectService.findSectList(map);
        }
        else
        {
            sects = this.sectService.findSectList(new Integer(layer), user);
        }
        request.setAttribute("list", sects);

        return mapping.findForward("sect.tree");
    }

    /**
     * @param sectService The sectService to set.
     */
    public void setSectService(SectService sectService)
    {
        this.sectService = sectService;
    }

    /**
     * @param templateService the templateService to set
     */
    public void setTemplateService(TemplateService templateService)
    {
        this.templateService = templateService;
    }

    /**
     * @param pageGenerator the pageGenerator to set
     */
    public void setPageGenerator(PageGenerator pageGenerator)
    {
        this.pageGenerator = pageGenerator;
    }

    /**
     * @param groupService the groupService to set
     */
    public void setGroupService(GroupService groupService)
    {
        this.groupService = groupService;
    }

    /**
     * @param publishService the publishService to set
     */
    public void setPublishService(PublishService publishService)
    {
        this.publishService = publishService;
    }
}

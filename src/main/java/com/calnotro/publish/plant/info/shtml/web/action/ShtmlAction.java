/*
 * Struts actions that list, edit, save and delete embedded page fragments, each kept as a record
 * plus two generated files. listShtml builds a filter map for ShtmlService, and editShtml loads a
 * record into ShtmlEditForm. saveShtml creates or updates the record, writes an .shtml file and a
 * document.write .js twin under PlantConfig.getGenPagePath(), then uploads both through
 * PublishService to the server for the group's host. delShtml deletes records and reruns saveShtml
 * with blank content for each one. Access follows UUMSHelper permissions plus validGroup, which
 * keeps non-admins to their own groups.
 */
package com.calnotro.publish.plant.info.shtml.web.action;

import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.tag.page.Pagination;
import com.calnotro.publish.common.util.CommonUtil;
import com.calnotro.publish.common.util.FileUtil;
import com.calnotro.publish.common.util.StringUtil;
import com.calnotro.publish.plant.PlantConfig;
import com.calnotro.publish.plant.info.GenResult;
import com.calnotro.publish.plant.info.shtml.entity.Shtml;
import com.calnotro.publish.plant.info.shtml.service.ShtmlService;
import com.calnotro.publish.plant.info.shtml.web.form.ShtmlEditForm;
import com.calnotro.publish.plant.info.shtml.web.form.ShtmlSearchForm;
import com.calnotro.publish.plant.publish.PublishConfig;
import com.calnotro.publish.plant.publish.ServerUtil;
import com.calnotro.publish.plant.publish.entity.Publish;
import com.calnotro.publish.plant.publish.entity.Server;
import com.calnotro.publish.plant.publish.service.PublishService;
import com.calnotro.publish.system.user.auth.UUMSHelper;
import com.calnotro.publish.system.user.auth.model.UUMSUser;
import com.calnotro.publish.system.user.service.GroupService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The three services are injected through setters and are used without null checks, so each must
 * be set before an action method is called.
 */
public class ShtmlAction extends BaseAction
{
	private ShtmlService	shtmlService;
    private PublishService  publishService;
	private GroupService    groupService;

	public void setShtmlService(ShtmlService shtmlService)
	{
		this.shtmlService = shtmlService;
	}

    public void setPublishService(PublishService publishService)
    {
        this.publishService = publishService;
    }

    public ActionForward listShtml(ActionMapping mapping,ActionForm form,
                                   HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {

        UUMSHelper.validPermission("查看","嵌套页");

	    ShtmlSearchForm shtmlForm = (ShtmlSearchForm)form;

	    Map map = new HashMap();
		UUMSUser uumsuser = UUMSHelper.getCurrentUser();
		// A non-admin with no groups gets a Pagination(1,1) and an empty group list, and no query
		// is run.
		if (uumsuser.getGroups().size() == 0 && !uumsuser.isAdmin()){
			Pagination aList = new Pagination(1,1);
			request.setAttribute("list",aList);
			request.setAttribute("groups",new ArrayList());
			return mapping.findForward("shtml.list");
		}
		// pageNum defaults to 1 when absent; a non-numeric value throws NumberFormatException.
		int page = request.getParameter("pageNum") == null ? 1: Integer.parseInt(request.getParameter("pageNum"));

	    // A group chosen in the form (id above zero) wins, and a non-admin may only choose one of
	    // their own groups. Otherwise non-admins are limited to their own group ids, and admins
	    // get no group filter.
	    if(shtmlForm.getGroupId() != null && shtmlForm.getGroupId().intValue()>0){
			validGroup(uumsuser, shtmlForm.getGroupId());
		    map.put("groupId",String.valueOf(shtmlForm.getGroupId().intValue()));
	    }else{
		    if(!uumsuser.isAdmin()){
			    // getGroupsId is the same comma-separated id string that validGroup searches.
			    map.put("groupId",uumsuser.getGroupsId());
		    }
	    }

	    // Each of these filters removes groupId, so a search by id, name, description or time is
	    // not limited to the chosen group. Non-admins stay limited to their own group ids.
	    if (shtmlForm.getShtmlId()!=null && shtmlForm.getShtmlId().intValue()>0) {
		    map.put("shtmlId", shtmlForm.getShtmlId());
		    map.remove("groupId");
	    }
	    if (shtmlForm.getFileName()!= null && shtmlForm.getFileName().length()>0) {
		    map.put("fileName", shtmlForm.getFileName());
		    map.remove("groupId");
	    }
	    if (shtmlForm.getShtmlDesc()!= null && !shtmlForm.getShtmlDesc().equals("")) {
		    map.put("shtmlDesc", shtmlForm.getShtmlDesc());
		    map.remove("groupId");
	    }
	    if (shtmlForm.getStartTime()!= null) {
		    map.put("startTime", shtmlForm.getStartTime());
		    map.remove("groupId");
	    }
	    if (shtmlForm.getEndTime()!= null) {
		    map.put("endTime", shtmlForm.getEndTime());
		    map.remove("groupId");
	    }
	    if(!uumsuser.isAdmin() && map.get("groupId") == null){
		    map.put("groupId",uumsuser.getGroupsId());
	    }
	    // Only records flagged Config.DATA_VALID are listed.
	    map.put("isValid", Config.DATA_VALID);
        // 嵌套页列表
        List list = shtmlService.findShtmlList(map,new Integer(page),Config.PAGE_SIZE_DEFAULT);
	    // The scheme is stripped for display only; these entities are not saved in this method.
	    for(int i = 0;i<list.size();i++){
		    Shtml shtml = (Shtml)list.get(i);
		    String url = shtml.getShtmlURL();
		    shtml.setShtmlURL(url.replaceFirst("http://",""));
	    }
	    request.setAttribute("list",list);
	    request.setAttribute("groups",uumsuser.getDataGroups());

	    return mapping.findForward("shtml.list");
    }

    public ActionForward editShtml(ActionMapping mapping,ActionForm form,
                                   HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
	    UUMSHelper.validPermission("查看","嵌套页");
	    ShtmlEditForm shtmlForm = (ShtmlEditForm)form;
	    UUMSUser uumsuser = UUMSHelper.getCurrentUser();
		request.setAttribute("groups",uumsuser.getDataGroups());
        // A missing or non-positive id opens an empty form for a new page.
        if (shtmlForm.getShtmlId() != null && shtmlForm.getShtmlId().intValue() > 0){
            Shtml shtml = shtmlService.findShtmlById(shtmlForm.getShtmlId());
	        validGroup(uumsuser, shtml.getGroupId());
	        CommonUtil.copyProperties(shtmlForm,shtml);
	        // Content is stored as bytes; new String here and getBytes in saveShtml both use the
	        // platform default charset, so the text round-trips on one JVM.
	        shtmlForm.setContent( new String(shtml.getShtmlContent()));
        }
        return mapping.findForward("shtml.edit");
    }

    public ActionForward saveShtml(ActionMapping mapping,ActionForm form,
                                   HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
	    logger.warn("-----------into save action");
	    ShtmlEditForm shtmlForm = (ShtmlEditForm)form;
	    UUMSUser uumsuser = UUMSHelper.getCurrentUser();
	    Shtml shtml = null;
	    // The form's target group is checked first, and its host becomes both the domain in a new
	    // page's URL and the key for choosing the publish server.
	    validGroup(uumsuser, shtmlForm.getGroupId());
	    String shtmlDomain = groupService.findGroupById(shtmlForm.getGroupId()).getHost();
	    if (shtmlForm.getShtmlId() != null && shtmlForm.getShtmlId().intValue() > 0){
		    UUMSHelper.validPermission("修改","嵌套页");
            shtml = shtmlService.findShtmlById(shtmlForm.getShtmlId());
		    // The stored group is checked as well, so moving a page needs membership in both the
		    // old and the new group. The URL set at creation is kept, so the files stay at their
		    // first path even if the group changes.
		    validGroup(uumsuser, shtml.getGroupId());
		    shtml.setFileName(shtmlForm.getFileName());
		    shtml.setGroupId(shtmlForm.getGroupId());
		    shtml.setShtmlContent(shtmlForm.getContent().getBytes());
            shtml.setShtmlDesc(shtmlForm.getShtmlDesc());
		    try{
			    shtmlService.updateShtml(shtml);
		    }catch(Exception ex){
			    request.setAttribute("groups",uumsuser.getGroups());
			    throw ex;
		    }
    	}
        else
        {
			UUMSHelper.validPermission("新增","嵌套页");
        	shtml = new Shtml();
            CommonUtil.copyProperties(shtml,shtmlForm);
            shtml.setShtmlContent(shtmlForm.getContent().getBytes());
            String urlDir = "http://"+shtmlDomain+"/shtml/"+CommonUtil.parseDate(new Date(),2)+"/";
            String url = urlDir+shtml.getFileName();
            String genRoot = PlantConfig.getGenPagePath();
            // Rejects a file name that resolves outside the dated directory, for example
            // ../x.shtml, before any record is created.
            if (!isInsideDir(genRoot + urlDir.replaceFirst("http://",""), genRoot + url.replaceFirst("http://",""))) {
                request.setAttribute("groups",uumsuser.getGroups());
                throw new IllegalArgumentException("Invalid file name: " + shtml.getFileName());
            }
            shtml.setShtmlURL(url);
            shtml.setUserId(uumsuser.getUserId());
            try{
	            shtmlService.createShtml(shtml);
            }catch(Exception ex){
				request.setAttribute("groups",uumsuser.getGroups());
	            throw ex;
            }
        }

		// With null content both strings stay empty, so the .shtml gets only the meta tag and the
		// .js is written empty.
		String tempContent = "";

		String jsContent = "";

		if (shtmlForm.getContent() != null)
        {
        	tempContent = tempContent + shtmlForm.getContent();
            // Line breaks (CR and LF) are removed and double quotes become single quotes. For
            // example, <a href="x"> becomes document.write("<a href='x'>");
            jsContent = tempContent.replaceAll("[\r\n]","");
			jsContent = jsContent.replaceAll("\"","'");
            jsContent = "document.write(\"" + jsContent + "\");";
        }

        // 写js
        String rootPath = PlantConfig.getGenPagePath();
        String shtmlFile = shtml.getShtmlURL().replaceFirst("http://","");
        String jsFile = null;
	    int lastSlash = shtmlFile.lastIndexOf("/");
	    int lastDot = shtmlFile.lastIndexOf(".");
	    if(lastDot>0 && lastDot>lastSlash){
		    jsFile = shtmlFile.substring(0,lastDot)+".js";
	    }else{
		    jsFile = shtmlFile + ".js";
	    }

		//处理中文乱码问题
		tempContent="<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">"+tempContent;
	    logger.warn("ready write to file");
		try
        {
	        // The .shtml is written before the .js; if either write fails the exception is
	        // rethrown and nothing is published, even though the record is already saved.
	        FileUtil.write(rootPath + shtmlFile, tempContent);

	        FileUtil.write(rootPath + jsFile, jsContent);
	        logger.warn("write to "+rootPath + shtmlFile);
	        logger.warn("write conten: "+tempContent);
        }
		catch (Exception ex)
        {
        	ex.printStackTrace();
        	logger.error(ex.getMessage());
            throw ex;
        }
//发布shtml
        Server toServer = ServerUtil.getDomainServer(shtmlDomain);

        Publish publish = new Publish();
        publish.setSourceRoot(rootPath);
        publish.setFile(shtmlFile);
        publish.setDestIp(toServer.getHost());
        publish.setDestRoot(toServer.getRootPath());
        publish.setPubType(PublishConfig.PUBLISH_TYPE_NOW);
        publish.setFileType(PublishConfig.PUBLISH_FILE_SHTML);
        publish.setInfoId(shtml.getShtmlId());
        publish.setApplyer(uumsuser.getUserName());

        publishService.upload(publish);

        //发布js
        Publish publishJs = new Publish();
        publishJs.setSourceRoot(rootPath);
        publishJs.setFile(jsFile);
        publishJs.setDestIp(toServer.getHost());
        publishJs.setDestRoot(toServer.getRootPath());
        publishJs.setPubType(PublishConfig.PUBLISH_TYPE_NOW);
        publishJs.setFileType(PublishConfig.PUBLISH_FILE_SHTML);
        publishJs.setInfoId(shtml.getShtmlId());
        publishJs.setApplyer(uumsuser.getUserName());

        publishService.upload(publishJs);

        // Only the .shtml publish is reported on the result page.
        List aList = new ArrayList();
        GenResult result = new GenResult();
        result.setUrl(shtml.getShtmlURL());
        result.setId(shtml.getShtmlId());
        result.setPublish(publish);
        aList.add(result);
        request.setAttribute("list", aList);

        // 转到静态生成提示页
        return mapping.findForward("shtml.gen");
    }

    public ActionForward delShtml(ActionMapping mapping,ActionForm form,
                                  HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
	    UUMSHelper.validPermission("删除","嵌套页");
        if (request.getParameter("shtmlId") != null)
        {
            // shtmlId may be a comma-separated list, and each id must parse as an integer.
            String[] ids = StringUtil.split(request.getParameter("shtmlId"),",",false);
	        // One form is reused for every id; each copy overwrites its fields.
	        ShtmlEditForm shtmlForm = new ShtmlEditForm();
            for (int i = 0; i < ids.length; i++)
            {
                // Each id is checked against the user's groups just before its deletion, so ids
                // ahead of a failing one are already deleted.
                validGroup(UUMSHelper.getCurrentUser(), shtmlService.findShtmlById(new Integer(ids[i])).getGroupId());
                Shtml shtml = shtmlService.deleteShtml(new Integer(ids[i]));
	            // The deleted record is copied into the form with content set to a single space
	            // and passed to saveShtml, which writes and republishes its files with that
	            // content. When the copied id is positive, saveShtml takes its update path and
	            // also demands the 修改 permission.
	            CommonUtil.copyProperties(shtmlForm,shtml);
				shtmlForm.setContent(" ");
	            saveShtml(mapping,shtmlForm,request,response);
            }
        }
        return mapping.findForward("shtml.delete");
    }

	public void setGroupService(GroupService groupService) {
		this.groupService = groupService;
	}

	/**
	 * 非管理员只能查看和修改所属组的嵌套页
	 */
	private static void validGroup(UUMSUser user, Integer groupId) throws BusinessException {
		// Ids are wrapped in commas so that only whole ids match. With groupsId "3,12", group 12
		// passes but group 1 fails, because ",1," is not in ",3,12,". A null groupId becomes
		// ",null," and fails for non-admins.
		if (!user.isAdmin() && ("," + user.getGroupsId() + ",").indexOf("," + groupId + ",") < 0) {
			throw new BusinessException("error.not.permission");
		}
	}

	/**
	 * Compares canonical paths, which resolve .. segments and symbolic links. The trailing
	 * separator stops /a/b from accepting /a/bc, and the length check rejects the directory
	 * itself; getCanonicalPath may throw IOException.
	 */
	private static boolean isInsideDir(String dir, String path) throws IOException {
		String dirPath = new File(dir).getCanonicalPath();
		if (!dirPath.endsWith(File.separator)) {
			dirPath = dirPath + File.separator;
		}
		String filePath = new File(path).getCanonicalPath();
		return filePath.startsWith(dirPath) && filePath.length() > dirPath.length();
	}
}

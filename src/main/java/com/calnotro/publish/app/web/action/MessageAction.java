/*
 * Struts dispatch actions for app messages: each method reads request parameters or the
 * MessageEditForm, calls the injected AppMessageService and returns a named forward. editMessage
 * copies a stored message into the form. saveMessage either updates that message or creates a new
 * one. deleteMessage and pushMessage act on the message whose id is given. messageService must be
 * set through setMessageService before any request.
 */
package com.calnotro.publish.app.web.action;

import com.calnotro.publish.app.entity.AppMessage;
import com.calnotro.publish.app.service.AppMessageService;
import com.calnotro.publish.app.web.form.MessageEditForm;
import com.calnotro.publish.common.Config;
import com.calnotro.publish.common.base.BaseAction;
import com.calnotro.publish.common.util.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MessageAction extends BaseAction {

	AppMessageService messageService;

	@SuppressWarnings("unchecked")
	public ActionForward listMessage(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		// A missing pageNum means page 1; a non-numeric value makes parseInt throw
		// NumberFormatException.
		int cpage = request.getParameter("pageNum") == null ? 1 : Integer.parseInt(request.getParameter("pageNum"));
		// The map stays empty, so the list is not filtered and only paging by
		// Config.PAGE_SIZE_DEFAULT applies.
		Map map = new HashMap();
		List list = messageService.findAppMessageList(map, cpage, Config.PAGE_SIZE_DEFAULT);
		request.setAttribute("list", list);
		return mapping.findForward("msg.list");
	}

	public ActionForward editMessage(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		MessageEditForm editForm = (MessageEditForm)form;
		// Without an id, or with an id that finds no message, nothing is loaded and the form
		// reaches msg.edit as it came in.
		if (request.getParameter("id")!= null) {
			AppMessage message = messageService.findAppMessageById(new Integer(request.getParameter("id")));
			if(message != null){
				request.setAttribute("message", message);
				CommonUtil.copyProperties(editForm, message);
			}
		}
		return mapping.findForward("msg.edit");
	}
	
	public ActionForward saveMessage(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		MessageEditForm editForm = (MessageEditForm)form;
		if(editForm.getMessageId() != null){
			AppMessage message = messageService.findAppMessageById(editForm.getMessageId());
			// An id with no stored message saves nothing and still forwards to msg.save.
			if(message != null){
				// Once a message has a push time, its text, users and flag stay as they are; url
				// and brand below are updated either way.
				if(message.getPushTime() == null ){
					message.setMessage(editForm.getMessage());
					message.setUsers(editForm.getUsers());
					message.setFlag(editForm.getFlag());
				}
				message.setUrl(editForm.getUrl());
				message.setBrand(editForm.getBrand());
				this.messageService.updateAppMessage(message);
			}
		}else{
			// No messageId means a new message is built from the form; pushTime is not set here.
			AppMessage message = new AppMessage();
			message.setMessage(editForm.getMessage());
			message.setUsers(editForm.getUsers());
			message.setUrl(editForm.getUrl());
			message.setFlag(editForm.getFlag());
			message.setBrand(editForm.getBrand());
			this.messageService.createAppMessage(message);
		}
		return mapping.findForward("msg.save");
	}
	
	public ActionForward deleteMessage(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		if (request.getParameter("id")!= null) {
			messageService.deleteAppMessage(new Integer(request.getParameter("id")));
		}
		return mapping.findForward("msg.delete");
	}
	
	public ActionForward pushMessage(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		if (request.getParameter("id")!= null){
			AppMessage message = messageService.findAppMessageById(new Integer(request.getParameter("id")));
			if(message != null){
				messageService.pushMessage(message);
			}
		}
		// Returns the same msg.list forward name as listMessage, whether or not a push happened.
		return mapping.findForward("msg.list");
	}
	
	public void setMessageService(AppMessageService messageService) {
		this.messageService = messageService;
	}
}

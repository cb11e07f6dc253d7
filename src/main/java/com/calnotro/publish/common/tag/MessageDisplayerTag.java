/*
 * Renders the Struts messages and errors stored for the current request as one HTML block at the
 * tag's position. doStartTag reads both collections through TagUtils and builds a buffer with a
 * green section for messages and a red section for errors. It then writes a styled div around that
 * buffer to the page. Nothing is written when both collections are empty.
 */
package com.calnotro.publish.common.tag;

import java.util.Iterator;

import javax.servlet.jsp.JspException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.html.MessagesTag;

public class MessageDisplayerTag extends MessagesTag {

	protected Log log = LogFactory.getLog(MessageDisplayerTag.class);

	public MessageDisplayerTag() {
	}

	public int doStartTag() throws JspException {
		StringBuffer results = new StringBuffer(100);
		ActionMessages errors = null;
		ActionMessages messages = null;
		messages = TagUtils.getInstance().getActionMessages(pageContext,
				Globals.MESSAGE_KEY);
		errors = TagUtils.getInstance().getActionMessages(pageContext,
				Globals.ERROR_KEY);
		// With both collections empty the tag returns SKIP_BODY, so neither the wrapper div nor
		// the tag body is output.
		if (messages.isEmpty() && errors.isEmpty()) {
			// if there are no errors or messages, we have nothing to do
			return SKIP_BODY;
		}

		String msg = null;
		// Entries inside a section follow a fixed label and are appended back to back with no
		// separator between them.
		if (!messages.isEmpty()) {
			results.append("<font color='#009100'>" + "提示信息：");
			for (Iterator msgIterator = messages.get(); msgIterator.hasNext();) {
				ActionMessage message = (ActionMessage) msgIterator.next();
				// A resource entry is looked up by key in the tag's bundle and locale, with the
				// entry's values filled into the text. Any other entry prints its key as literal
				// text.
				if (message.isResource()) {
					msg = TagUtils.getInstance().message(this.pageContext,
							this.bundle, this.locale, message.getKey(),
							message.getValues());
					results.append(msg);
				} else {
					// this is the case where the client has programmatically
					// created a message and you just want to display it as opposed
					// to grabbing
					// from a resource.
					results.append(message.getKey());
				}
			}
			results.append("</font>");
		}

		if (!errors.isEmpty()) {
			// The break goes in only when a message section already comes before the error
			// section.
			if (!messages.isEmpty())
				results.append("</br>");
			results.append("<font color='red'>" + "出错信息：");
			for (Iterator errorIterator = errors.get(); errorIterator.hasNext();) {
				ActionMessage error = (ActionMessage) errorIterator.next();
				if (error.isResource()) {
					msg = TagUtils.getInstance().message(this.pageContext,
							this.bundle, this.locale, error.getKey(),
							error.getValues());
					results.append(msg);
				} else {
					results.append(error.getKey());
				}
			}
			results.append("</font>");
		}

		// write the build Stringbuffer out to the jspwriter
		TagUtils.getInstance().write(this.pageContext, getTextBeforeResults());
		TagUtils.getInstance().write(this.pageContext, results.toString());
		TagUtils.getInstance().write(this.pageContext, getTextAfterResults());

		// Returning EVAL_BODY_INCLUDE lets the tag body run after the block has been written.
		return EVAL_BODY_INCLUDE;
	}

	private String getTextBeforeResults() {
		return "<div style=\"width:100%;background-color:#E0F4FF;border:#000000 solid 1px;font-size:12px;" + "padding: 5px;" + "line-height:18px" + "\">";
	}

	private String getTextAfterResults() {
		return "</div>";
	}

	public void release() {
		super.release();

	}

}

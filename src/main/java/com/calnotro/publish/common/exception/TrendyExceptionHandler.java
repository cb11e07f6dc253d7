/*
 * Struts exception handler that turns a thrown exception into an ActionMessage under the request's
 * standard error attribute, then returns the page to show. Business exceptions go back to the
 * action's input page when one is configured. DAO, data-integrity and all other exceptions go to
 * the path from the exception config. Every exception except business ones is first logged with
 * its full stack trace.
 */
package com.calnotro.publish.common.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.ExceptionHandler;
import org.apache.struts.config.ExceptionConfig;
import org.springframework.dao.DataIntegrityViolationException;

public final class TrendyExceptionHandler extends ExceptionHandler {

    private final transient Logger log = Logger.getLogger(TrendyExceptionHandler.class);

    public TrendyExceptionHandler() {

    }

    public ActionForward execute(Exception ex, ExceptionConfig ae, ActionMapping mapping, ActionForm formInstance,
            HttpServletRequest request, HttpServletResponse response) throws ServletException {

        logException(ex);

        ActionForward forward = null;
        ActionMessage actionError = null;

        if (ex instanceof BusinessException) {
            BusinessException bEx = (BusinessException) ex;

            String errorKey = bEx.getErrorKey();
            // With no key, the fallback key error.business.unknown is shown.
            if (errorKey == null) {
                errorKey = "error.business.unknown";
            }


            forward = mapping.getInputForward();
            // An input forward that is missing, or has a null or empty path, falls back to the
            // exception config's path.
            if (forward == null || forward.getPath() == null || "".equals(forward.getPath())) {
                forward = new ActionForward(ae.getPath());
            }

            actionError = new ActionMessage(errorKey, bEx.getArgs());

        } else if (ex instanceof DAOException) {

            DAOException daox = (DAOException) ex;

            String errorKey = daox.getErrorKey();
            if (errorKey == null) {
                errorKey = "error.dao.unknown";
            }

            forward = new ActionForward(ae.getPath());

            actionError = new ActionMessage(errorKey, daox.getArgs());

        } else if (ex instanceof DataIntegrityViolationException) {
            // Spring integrity violations all map to the fixed key error.database.delete, with no
            // arguments.
            actionError = new ActionMessage("error.database.delete");
            forward = new ActionForward(ae.getPath());
        }else {
            actionError = new ActionMessage("error.system.unknown");
            forward = new ActionForward(ae.getPath());
        }
        // The message key doubles as the property name, so messages with the same key are grouped
        // together in ActionMessages.
        storeException(request, actionError.getKey(), actionError, forward);

        return forward;
    }

    protected void storeException(HttpServletRequest request, String property, ActionMessage error,
            ActionForward forward) {
        // Reusing an existing messages object keeps errors that other code already put on this
        // request.
        ActionMessages errors = (ActionMessages) request.getAttribute("org.apache.struts.action.ERROR");

        if (errors == null) {
            errors = new ActionMessages();
        }

        errors.add(property, error);
        request.setAttribute("org.apache.struts.action.ERROR", errors);
    }

    protected void logException(Exception ex) {
        if (ex instanceof BusinessException) {
            return;
        }

        // Prints the trace to standard error, then logs the same trace as one log4j error entry.
        ex.printStackTrace();

        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));

        log.error(sw.toString());
    }

}

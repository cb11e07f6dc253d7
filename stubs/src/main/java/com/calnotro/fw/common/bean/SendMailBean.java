// Stand-in for the vendor framework's SendMailBean (not served by any registry): only the members this project calls.
package com.calnotro.fw.common.bean;

import java.util.List;

/**
 * Holds the mail fields without any checks: each setter stores its argument as given, and each
 * getter returns null until set.
 */
public class SendMailBean {

    private String smtpServer;
    private String sendUserName;
    private String sendUserPwd;
    private String sendFrom;
    private List<String> toUserList;
    private String subject;
    private String content;

    public String getSmtpServer() {
        return smtpServer;
    }

    public void setSmtpServer(String smtpServer) {
        this.smtpServer = smtpServer;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSendUserPwd() {
        return sendUserPwd;
    }

    public void setSendUserPwd(String sendUserPwd) {
        this.sendUserPwd = sendUserPwd;
    }

    public String getSendFrom() {
        return sendFrom;
    }

    public void setSendFrom(String sendFrom) {
        this.sendFrom = sendFrom;
    }

    public List<String> getToUserList() {
        return toUserList;
    }

    public void setToUserList(List<String> toUserList) {
        this.toUserList = toUserList;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

// Stand-in for the vendor framework's MailKit (not served by any registry): only the members this project calls.
package com.calnotro.fw.common.web;

import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;

import com.calnotro.fw.common.bean.SendMailBean;

public class MailKit {

    private static final Logger LOGGER = Logger.getLogger(MailKit.class);

    /**
     * Sends a plain-text mail over SMTP (server "host" or "host:port"), authenticating when a user name is set.
     * Failures are logged.
     */
    public static void sendMail(final SendMailBean bean) {
        try {
            Properties props = new Properties();
            String[] server = bean.getSmtpServer().split(":");
            props.put("mail.smtp.host", server[0]);
            if (server.length > 1) {
                props.put("mail.smtp.port", server[1]);
            }
            Authenticator authenticator = null;
            if (bean.getSendUserName() != null && bean.getSendUserName().trim().length() > 0) {
                props.put("mail.smtp.auth", "true");
                authenticator = new Authenticator() {
                    protected PasswordAuthentication getPasswordAuthentication() {
                        return new PasswordAuthentication(bean.getSendUserName(), bean.getSendUserPwd());
                    }
                };
            }
            Session session = Session.getInstance(props, authenticator);
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(bean.getSendFrom()));
            for (String to : bean.getToUserList()) {
                message.addRecipient(Message.RecipientType.TO, new InternetAddress(to.trim()));
            }
            message.setSubject(bean.getSubject(), "UTF-8");
            message.setText(bean.getContent(), "UTF-8");
            message.setSentDate(new Date());
            Transport.send(message);
        } catch (MessagingException e) {
            LOGGER.error("send mail failed: " + bean.getSubject(), e);
        }
    }
}

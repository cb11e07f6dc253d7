/*
 * Sends one text message per call as a UTF-8 form post of number and content. When isResult() on
 * the reply is false, it throws an IOException that names the number.
 */
package com.calnotro.publish.system.sms.web.listener;

import com.calnotro.fw.common.transfer.HttpClientKit;
import com.calnotro.publish.system.client.Configuration;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 发送短信:把号码和内容POST到短信网关(configuration.properties的sms.gateway.url)
 */
public class SmsProcessor {

	public void sendSms(String number, String content) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("number", number);
		params.put("content", content);
		if (!new HttpClientKit().postContent(Configuration.get("sms.gateway.url"), params, "UTF-8").isResult()) {
			throw new IOException("send sms failed: " + number);
		}
	}
}

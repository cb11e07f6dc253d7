/*
 * Turns form values into Date for BeanUtils. Dates and null pass through unchanged and blank text
 * becomes null; other text is tried strictly against each pattern in turn, and a
 * ConversionException is thrown if none fits.
 */
package com.calnotro.publish.common.base;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;

/**
 * 表单日期转换:空值为null,接受"yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm"和"yyyy-MM-dd"
 */
public class DateConvert implements Converter {

	private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" };

	public Object convert(Class type, Object value) {
		if (value == null || value instanceof Date) {
			return value;
		}
		String text = value.toString().trim();
		if (text.length() == 0) {
			return null;
		}
		// Longer patterns come first because parse may stop after a matching prefix, so a
		// date-only pattern would accept text with a time and drop the time.
		for (int i = 0; i < PATTERNS.length; i++) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(PATTERNS[i]);
				sdf.setLenient(false);
				return sdf.parse(text);
			} catch (ParseException e) {
				// 试下一个格式
			}
		}
		throw new ConversionException("日期格式错误:" + text);
	}
}

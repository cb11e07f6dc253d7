/*
 * String helpers for plain-character splitting, literal replacement, random digit strings and
 * regex group extraction.
 */
package com.calnotro.publish.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil
{

	private StringUtil()
	{

	}

	public static String[] split(String s, String splitChar, boolean keepNull)
	{
		if (s == null || "".equals(s))
			return new String[0];
		int len = s.length();
		StringBuffer sb = new StringBuffer();
		List aList = new ArrayList();
		for (int i = 0; i < len; i++)
		{
			char c = s.charAt(i);
			// Each character is compared as a one-char string, so a longer splitChar never matches
			// and the whole input comes back as one token.
			if (String.valueOf(c).equals(splitChar))
			{
				// With keepNull false empty tokens are dropped, so "a,,b" gives [a, b]; with it
				// true the result is [a, , b], and a trailing comma adds a final "".
				if (!keepNull)
				{
					if (sb.toString().equals(""))
						continue;
					aList.add(sb.toString());
					sb.setLength(0);
				}
				else
				{
					aList.add(sb.toString());
					sb.setLength(0);
				}
			}
			else
			{
				sb.append(c);
			}
		}

		if (sb.toString().equals(""))
		{
			if (keepNull)
				aList.add(sb.toString());
		}
		else
		{
			aList.add(sb.toString());
		}
		String result[] = new String[aList.size()];
		aList.toArray(result);
		return result;
	}

	public static String[] split(String string, char separator)
	{
		if (string == null || string.length() == 0)
			return new String[0];
		int tokenCount = CommonUtil.charCount(string, separator);
		// One slot more than CommonUtil.charCount reports; each pass takes the text up to the next
		// separator or the end.
		String result[] = new String[tokenCount + 1];
		int start = 0;
		int end = 0;
		for (int i = 0; i < result.length; i++)
		{
			end = string.indexOf(separator, start);
			if (end == -1)
				end = string.length();
			result[i] = string.substring(start, end);
			start = end + 1;
		}

		return result;
	}

	public static String replace(String str, String pattern, String replace)
	{
		int s = 0;
		int e = 0;
		StringBuffer result = new StringBuffer();
		// Literal, non-overlapping, left to right: replacing "aa" in "aaa" with "b" gives "ba".
		while ((e = str.indexOf(pattern, s)) >= 0)
		{
			result.append(str.substring(s, e));
			result.append(replace);
			s = e + pattern.length();
		}
		result.append(str.substring(s));
		return result.toString();
	}

	public static String getRandomStr(int bit)
	{
		String sResult = "";
		try
		{
			if (bit > 0)
			{
				double dR;
				// Retries until the draw is above zero, then keeps bit digits after the point:
				// 0.4839 with bit 3 gives "483"; too few digits lands in the catch and yields "".
				for (dR = Math.random(); dR <= 0; dR = Math.random()) ;
				String temp = String.valueOf(dR);
				int start = temp.indexOf(".") + 1;
				sResult = temp.substring(start, start + bit);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return sResult;
	}

	/**
	 * text中regex的每个匹配,按顺序取出其全部捕获组(第1组起)为一个String[]
	 */
	public static List<String[]> getGroups(String text, String regex)
	{
		List<String[]> list = new ArrayList<String[]>();
		Matcher m = Pattern.compile(regex).matcher(text);
		while (m.find())
		{
			// Groups that took no part in a match are null.
			String[] groups = new String[m.groupCount()];
			for (int i = 0; i < groups.length; i++)
			{
				groups[i] = m.group(i + 1);
			}
			list.add(groups);
		}
		return list;
	}

}

package com.calnotro.publish.common.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.Clob;
import java.util.Base64;
import java.util.Vector;

public class StringKit {

	public static String leftSubstring(String str, String strSeperator) {
		return leftSubstring(str, strSeperator, 1);
	}

	/**
	 * Returns the text before the iOccurrence-th separator, or before the last one when
	 * iOccurrence < 1. ("a.b.c", ".", 2) gives "a.b". If there are too few separators, the whole
	 * string is returned.
	 */
	public static String leftSubstring(String str, String strSeperator, int iOccurrence) {
		int iStart;
		if (iOccurrence >= 1) {
			iStart = -1;
			boolean bFirst = true;
			// bFirst lets the first search run while iStart is still -1. After that, a failed
			// search stops the loop with -1.
			while ((bFirst || iStart > -1) && iOccurrence > 0) {
				if (bFirst)
					bFirst = false;
				iStart = str.indexOf(strSeperator, iStart + 1);
				iOccurrence--;
			}
		}
		else
			iStart = str.lastIndexOf(strSeperator);

		if (iStart > -1)
			return str.substring(0, iStart);
		else
			return str;
	}

	public static String rightSubstring(String str, String strSeperator) {
		return rightSubstring(str, strSeperator, 1);
	}

	/**
	 * Returns the text after the chosen separator: ("a.b.c", ".", 1) gives "b.c", and occurrence 0
	 * or 2 gives "c". If there are too few separators, the whole string is returned.
	 */
	public static String rightSubstring(String str, String strSeperator, int iOccurrence) {
		int iStart;
		if (iOccurrence >= 1) {
			iStart = -1;
			boolean bFirst = true;
			while ((bFirst || iStart > -1) && iOccurrence > 0) {
				if (bFirst)
					bFirst = false;
				iStart = str.indexOf(strSeperator, iStart + 1);
				iOccurrence--;
			}
		}
		else
			iStart = str.lastIndexOf(strSeperator);

		if (iStart > -1)
			return str.substring(iStart + strSeperator.length(), str.length());
		else
			return str;
	}


	/**
	 * 字符串是否为有效字符。
	 *
	 * @param str
	 *            原始文本
	 * @return boolean 如果字符串比较结果是空或空串（null或""），则返回false，否则返回true
	 */
	public static boolean isValuedString(String str) {
		// Whitespace-only strings count as not valued.
		return !(str == null || str.trim().equals(""));
	}
	/**
	 * 字符串截取，没有越界的异常
	 *
	 * @param str
	 *            原始文本
	 * @param beginIndex
	 *            开始位置
	 * @param endIndex
	 *            结束位置
	 * @return String
	 */
	public static String substring(String str, int beginIndex, int endIndex) {
		// Clamps the indexes instead of throwing. ("abc", -2, 10) gives "abc" and ("abc", 5, 9)
		// gives "". A null str still throws.
		int length = str.length();


		if (beginIndex < 0)
			beginIndex = 0;

		if (endIndex > length)
			endIndex = length;

		if (beginIndex > endIndex)
			return "";

		return str.substring(beginIndex, endIndex);
	}


	/**
	 * 字符替换
	 * @param strScr 原始文本
	 * @param strOld 需要被替换的文本
	 * @param strNew 要替换成的文本
	 * @return 如果strSrc为空或空串，strOld为空或空串，strNew为空串，则返回原始文本strSrc；否则返回被处理后的文本。
	 */
	public static String replace(String strScr, String strOld, String strNew) {
		String strRst = strScr;
		// replaceAll treats strOld as a regex and strNew as a replacement pattern, so "." matches
		// every character and "$" in strNew is special. An empty strNew deletes matches; only a
		// null strNew leaves the text unchanged.
		if (isValuedString(strScr) && isValuedString(strOld) && strNew != null)
			strRst = strScr.replaceAll(strOld, strNew);
		return strRst;
	}

	/**
	 * 正则表达式把字符串按字符分割成数组
	 * @param strSrc 原始文本
	 * @param regex 正则表达式
	 * @return 如果strSrc为空或空串，regex为空或空串，则返回null；否则返回被处理后的数组。
	 */
	public static String[] tokenizeByRegex(String strSrc, String regex) {
		String[] strRst = null;
		if (isValuedString(strSrc) && isValuedString(regex))
			strRst = strSrc.split(regex);
		return strRst;
	}

	/**
	 * 按字符长度分割字符串为数组
	 * @param strSrc 原始文本
	 * @param len	每段长度
	 * @return 如果strSrc为null或者len为0，则返回null；否则返回被处理后的数组。
	 */
	public static String[] tokenizeByLen(String strSrc, int len) {
		if (strSrc == null || len == 0)
			return null;
		Vector vector = new Vector();
		int k = 0;
		// The remainder is always appended, so ("abcd", 2) gives {"ab","cd",""} and ("abcde", 2)
		// gives {"ab","cd","e"}.
		for (int j = len; j <= strSrc.length(); j += len) {
			String s1 = strSrc.substring(k, j);
			k = j;
			vector.addElement(s1);
		}

		vector.addElement(strSrc.substring(k));
		String[] strRst = new String[vector.size()];
		for (int i = 0; i < strRst.length; i++)
			strRst[i] = (String)vector.get(i);

		vector = null;
		return strRst;
	}

	/**
	 * 以十六进制（基数 16）形式返回字节数组的字符串表示形式。
	 *
	 * @param byteData
	 *            字节数组
	 * @return 返回十六进制字符串
	 */
	public static final String toHex(byte byteData[]) {
		StringBuffer buf = new StringBuffer(byteData.length * 2);

		for (int i = 0; i < byteData.length; i++) {
			// & 0xff maps negative bytes to 128–255, and values under 0x10 get a leading "0". -1
			// gives "ff" and 10 gives "0a".
			if (((int) byteData[i] & 0xff) < 0x10)
				buf.append("0");

			buf.append(Long.toString((int) byteData[i] & 0xff, 16));
		}

		return buf.toString();
	}

	/**
	 * 文本格式化，换行转换为<br>，连续两个空格转换为&nbsp;加空格。
	 *
	 * @param html
	 *            原始文本
	 * @return String 如果字符串参数是空或空串（null或""），则返回空串，否则返回被处理后的文本。
	 */
	public String toBb(String html) {
		if (html == null || html.trim().length() == 0) {
			html = "";
		} else {
			html = replace(html, "\n", "<br>");
			// Pairs are replaced left to right: three spaces become "&nbsp;  " and four become
			// "&nbsp; &nbsp; ".
			html = replace(html, "  ", "&nbsp; ");
		}

		return html;
	}

	/**
	 * sql语句格式化，语句中的“'”替换成“''”。
	 *
	 * @param strsql
	 *            原始语句
	 * @return String 如果字符串参数是空或空串（null或""），则返回空串，否则返回被处理后的文本
	 */
	public String toSql(String strsql) {
		// Only doubles single quotes: O'Neil becomes O''Neil. Whitespace-only input gives "".
		if (strsql == null || strsql.trim().length() == 0)
			strsql = "";
		else
			strsql = replace(strsql, "'", "''");

		return strsql;

	}

	/**
	 * 取实clob字段的值
	 *
	 * @param clobobject
	 *            原始文本
	 * @return clob字段内容
	 */
	public String getClobString(Clob clobobject) {
		String temp = "";
		if (clobobject != null) {
			try {
				long pos = 1;
				// Clob positions start at 1. Any failure is swallowed and "" is returned.
				int endnum = (int) clobobject.length();
				temp = clobobject.getSubString(pos, endnum);
			} catch (Exception e) {
			}
		}

		return temp;
	}

	public static String getInputString(InputStream in, String charset){
		String strRst = "";
		int length = 4096;
		char[] chars = new char[length];
		int count = 0;
		try {
			// The stream is not closed here. On a read error the exception is printed and the text
			// read so far is returned.
			Reader reader = new InputStreamReader(in, charset);
			while ((count = reader.read(chars, 0, length)) != -1) {
				strRst += new String(chars, 0, count);
			}
		} catch (Exception  e) {
			e.printStackTrace();
		}
		return strRst;
	}

	/**
	 * True when any listed character appears. Null or blank input gives false.
	 */
	public static boolean isBaleful(String str){
		if (!isValuedString(str)){
			return false;
		}
		String[] err = new String[] { "'", "\"", "\\", "/",	",", ":", "?", "<", ">", "=" };
		for (int i = 0; i < err.length; ++i)
			if (str.indexOf(err[i]) != -1)
				return true;

		return false;
	}

	/**
	 * Splits on rex as literal text by rewriting it to ";;" and then calling String.split.
	 * ("a--b--", "--") gives {"a","b"}. Input that already contains ";;" is also split there, and
	 * trailing empty parts are dropped.
	 */
	public static String[] splitStr(String str, String rex){
		String[] array = null;
		String strResult = "";
		int iLength = rex.length();
		String strString = str;
		int index = -1;
		while(strString.length() > 0){
			index = strString.indexOf(rex);
			if(index == -1){
				strResult += strString;
				break;
			}
			strResult += strString.substring(0, index) + ";;";
			strString = strString.substring(index+iLength, strString.length());
		}
		array = strResult.split(";;");
		return array;
	}

	public static void main(String[] args) {
	}

	/**
	 *
	 * 字符串转换为编码格式为ISO-8859-1的字符串。
	 * @param str 原始数据
	 * @return String
	 */
	public static String toISO(String str) {
		if (str == null || str.trim().length() == 0) {
			str = "";
		} else {
			try {
				// getBytes() without a charset uses the platform default, so the result depends on
				// the JVM's default encoding.
				str = new String(str.getBytes(), "ISO-8859-1");
			}
			catch (Exception e) {
				System.err.println("StringUtils.java:toISO():" + e);
			}
		}

		return str;
	}

	/**
	 * 字符串转换为编码格式为GBK的字符串
	 *
	 * @param str 原始数据
	 * @return String
	 */
	public static String toGB2312(String str) {
		if (str == null || str.trim().length() == 0) {
			str = "";
		} else {
			try {
				str = new String(str.getBytes(), "gbk");
			}
			catch (Exception e) {
				System.err.println("StringUtils.java:toGB():" + e);
			}
		}

		return str;
	}

	/**
	 * 将ISO-8859-1编码格式的字符串转换成UNICODE编码格式的字符串。
	 *
	 * @param str 原始数据
	 * @return String
	 */
	public static String ISOtoUNICODE(String str) {
		if (str == null || str.trim().length() == 0) {
			str = "";
		} else {
			try {
				// These converters reinterpret bytes: encode with the first charset, decode with
				// the second. "Ã©" from UTF-8 bytes read as ISO-8859-1 becomes "é". Blank input
				// gives "", and an unsupported charset keeps the input.
				str = new String(str.getBytes("ISO-8859-1"), "UTF-8");
			}
			catch (Exception e) {
				System.err.println("StringUtils.java:ISOtoUNICODE():" + e);
			}
		}

		return str;
	}

	/**
	 * 将UNICODE编码格式的字符串转换成ISO-8859-1编码格式的字符串。
	 *
	 * @param str 原始数据
	 * @return String
	 */
	public static String UNICODEtoISO(String str) {
		if (str == null || str.trim().length() == 0) {
			str = "";
		} else {
			try {
				str = new String(str.getBytes("UTF-8"), "ISO-8859-1");
			}
			catch (Exception e) {
				System.err.println("StringUtils.java:UNICODEtoISO():" + e);
			}
		}

		return str;
	}

	/**
	 * 将ISO-8859-1编码格式的字符串转换成GBK编码格式的字符串。
	 *
	 * @param str 原始数据
	 * @return String
	 */
	public static String ISOtoGB2312(String str) {
		if (str == null || str.trim().length() == 0) {
			str = "";
		} else {
			try {
				str = new String(str.getBytes("ISO-8859-1"), "gbk");
			}
			catch (Exception e) {
				System.err.println("StringUtils.java:ISOtoGB():" + e);
			}
		}

		return str;
	}

	/**
	 * 将GBK编码格式的字符串转换成ISO-8859-1编码格式的字符串。
	 *
	 * @param str 原始数据
	 * @return String
	 */
	public static String GB2312toISO(String str) {
		if (str == null || str.trim().length() == 0) {
			str = "";
		} else {
			try {
				str = new String(str.getBytes("gbk"), "ISO-8859-1");
			}
			catch (Exception e) {
				System.err.println("StringUtils.java:GBtoISO():" + e);
			}
		}

		return str;
	}

	/**
	 * UNICODE格式编码的字符串转换成GBK格式编码的字符串
	 *
	 * @param str 原始数据
	 * @return String
	 */
	public static String UNICODEtoGB2312(String str) {
		if (str == null || str.trim().length() == 0) {
			str = "";
		} else {
			try {
				str = new String(str.getBytes("UTF-8"), "gbk");
			}
			catch (Exception e) {
				System.err.println("StringUtils.java:ISOtoGB():" + e);
			}
		}

		return str;
	}

	/**
	 * GBK格式编码的字符串转换成UNICODE格式编码的字符串
	 *
	 * @param str
	 *            原始数据
	 * @return String
	 */
	public static String GB2312toUNICODE(String str) {
		if (str == null || str.trim().length() == 0) {
			str = "";
		} else {
			try {
				str = new String(str.getBytes("gbk"), "UTF-8");
			}
			catch (Exception e) {
				System.err.println("StringUtils.java:GBtoUNICODE():" + e);
			}
		}

		return str;
	}

	/**
	 * Return a string of the specified length, initialized with the specified
	 * character, prepended to this string as needed to reach that length.
	 * @param str The string to pad
	 * @param pad The character to pad it with
	 * @param length The length of the desired string
	 * @return 数字填充补齐
	 */
	public static String leftPadString(String str, char pad, int length) {
	      // ("7", '0', 3) gives "007". Longer strings come back unchanged, never truncated.
	      if (str.length() >= length)
	          return str;
	      StringBuffer sb = new StringBuffer();
	      while (sb.length() < length - str.length())
	          sb.append(pad);
	      sb.append(str);
	      return sb.toString();
	}

	/**
	 * Return a string of the specified length, initialized with the specified
	 * character, appended to this string as needed to reach that length.
	 * @param str The string to pad
	 * @param pad The character to pad it with
	 * @param length The length of the desired string
	 * @return 数字填充补齐
	 */
	public static String rightPadString(String str, char pad, int length) {
	      if (str.length() >= length)
	          return str;
	      StringBuffer sb = new StringBuffer(str);
	      while (sb.length() < length)
	          sb.append(pad);
	      return sb.toString();
	}

	public static String base64Encode(String s) {
		if (s == null) {
			return null;
		}
		// Encodes with the platform default charset while base64Decode reads UTF-8, so a round
		// trip matches only when the default is UTF-8.
		return Base64.getEncoder().encodeToString(s.getBytes());
	}

	/**
	 * base64Decode
	 */
	public static String base64Decode(String s) {
		if (s == null) {
			return null;
		}
		// Undecodable input returns null.
		try {
			byte[] b = Base64.getMimeDecoder().decode(s);
			return new String(b, "utf-8");
		} catch (Exception e) {
			return null;
		}
	}

}

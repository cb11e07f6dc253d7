/*
 * Number formatting helpers: two-decimal text with optional thousands commas, zero-padded low
 * digits, half-up rounding and bounded random numbers.
 */
package com.calnotro.publish.common.util;

import java.math.BigDecimal;

public class NumberKit {

	/**
	 * Private format codes, so callers pass 1, 2 or 3; any other code falls to the plain
	 * String.valueOf form.
	 */
	private static final int FMT_NUM_NORMAL = 1;
	private static final int FMT_NUM_NODELIMA = 2;
	private static final int FMT_NUM_COMMADELIMA = 3;

	/**
	 * @param dfValue 需要格式化的数据
	 * @param nFmt 格式 如上
	 * @return
	 */
	public static String formatDouble(double dfValue, int nFmt) {
		String strResult = "";
		int    nDecimalLen = 2;

		switch(nFmt) {
		default:
		case FMT_NUM_NORMAL:
			strResult = String.valueOf(dfValue);
			break;
		case FMT_NUM_NODELIMA:
		case FMT_NUM_COMMADELIMA:
			// Adding just over 0.005 and then truncating to two decimals rounds half up: 1234.567
			// becomes 1234.5720001, cut to 1234.57.
			dfValue += 0.005+0.0000001;
			strResult = BigDecimal.valueOf(dfValue).toPlainString();
			strResult = strResult.substring(0, strResult.indexOf('.') + nDecimalLen + 1);

			if(nFmt == FMT_NUM_COMMADELIMA) {
				int nLen = strResult.length() - nDecimalLen - 1;
				// For 1234.57 the integer part has 4 digits, so '1' leads, then ',234' and '.57'
				// follow.
				int nIndex = nLen % 3 == 0 ? 3 : nLen % 3;
				StringBuffer sbResult = new StringBuffer(40);
				sbResult.append(strResult.substring(0, nIndex));
				for( ; nIndex < nLen ; nIndex += 3) {
					sbResult.append(',');
					sbResult.append(strResult.substring(nIndex, nIndex + 3));
				}

				sbResult.append('.');
				sbResult.append( strResult.substring(nLen + 1));
				strResult = sbResult.toString();
			}
			break;

		}

		return strResult;
	}

	//int 取低howBits位，不足前补0
	public static String intLimitBits(int num, int howBits) {
		if(howBits <= 0)
			return "";
		if(num < 0)
			num = Math.abs(num);

		// The 10^howBits prefix zero-pads the result: 42 with 4 bits gives 1000042, whose last
		// four characters are 0042.
		String sNum = String.valueOf((long) Math.pow(10,howBits)) + String.valueOf(num);
		int sNumLen = sNum.length();
		return sNum.substring(sNumLen - howBits);
	}

	/**
	 *
	 * @param v
	 * @param scale
	 * @return
	 */
	public static double round(double v, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		if (new Double(v).isNaN()) return 0.00;
		// Rounds the exact binary value of the double, so a decimal stored just below a half
		// rounds down.
		BigDecimal b = new BigDecimal(v);
		BigDecimal one = new BigDecimal("1");
		return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	/**
	 * @param digit 随机数位数
	 * @return 返回几位随机数
	 */
	public static long getRandom(int digit) {
		long random = 0;
		long span = 1;
		for(int i = 0; i < digit; i++) {
			span = span * 10;
		}
		random = (long) (Math.random() * span);
		// Draws below 100000 get 100000 added; with 6 digits the result spans 100000 to 999999.
		if(random < 100000){
			random = random + 100000;
		}
		return random;
	}
}

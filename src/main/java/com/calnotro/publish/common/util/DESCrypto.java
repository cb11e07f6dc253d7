/*
 * Encrypts strings with DES, returns the result as uppercase hex, and turns such hex back into
 * plain text. The key is the first eight characters of a salt that is either passed in or read
 * from the key property of /key.properties on the classpath. With an IV the cipher runs
 * DES/CBC/PKCS5Padding; without one it uses the plain DES transformation and no parameters. Any
 * failure inside encrypt or decrypt returns null rather than throwing.
 */
package com.calnotro.publish.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 
 * <p>
 * Description: DES 加密解密
 */
public class DESCrypto {

	private byte[] secretkey = null;
	private IvParameterSpec desparamspec = null;
	private String iv;

	public DESCrypto() {
		//从配置文件中读取密钥salt
		String salt = getKey();
		if (salt != null) {
			// Only the first eight characters are kept. A salt that yields fewer than eight bytes
			// makes cipher init fail, so encrypt and decrypt return null.
			if (salt.length() > 8) {
				secretkey = salt.substring(0, 8).getBytes();
			} else {
				secretkey = salt.getBytes();
			}
		}
	}

	public DESCrypto(String salt) {
		if (salt != null) {
			if (salt.length() > 8) {
				secretkey = salt.substring(0, 8).getBytes();
			} else {
				secretkey = salt.getBytes();
			}
		}
	}

	public DESCrypto(String salt, String iv) {
		if (salt != null) {
			if (salt.length() > 8) {
				secretkey = salt.substring(0, 8).getBytes();
			} else {
				secretkey = salt.getBytes();
			}
		}

		if (iv != null) {
			this.iv = iv;
		}
	}

	/**
	 * A null iv makes getBytes throw, which is caught here. The result is then null and the cipher
	 * is initialized without parameters.
	 */
	public IvParameterSpec getSpec(String iv) {
		try {
			byte[] myIv = iv.getBytes("8859_1");
			desparamspec = new IvParameterSpec(myIv);
			return desparamspec;
		} catch (Exception e) {
			return null;
		}
	}

	public String encrypt(String source) {
		if (source == null || secretkey == null)
			return null;
		try {
			SecretKeySpec desKey = new SecretKeySpec(secretkey, "DES");
			Cipher desCipher = Cipher.getInstance(iv == null ? "DES" : "DES/CBC/PKCS5Padding");
			desCipher.init(Cipher.ENCRYPT_MODE, desKey, getSpec(iv));
			byte[] ciphertext = desCipher.doFinal(source.getBytes());
			return convert(ciphertext);
		} catch (Exception e) {
			return null;
		}
	}

	public String decrypt(String target) {
		if (target == null || secretkey == null)
			return null;
		try {
			SecretKeySpec desKey = new SecretKeySpec(secretkey, "DES");
			Cipher desCipher = Cipher.getInstance(iv == null ? "DES" : "DES/CBC/PKCS5Padding");
			desCipher.init(Cipher.DECRYPT_MODE, desKey, getSpec(iv));
			// Lowercasing does not change the parsed bytes, because base-16 parsing accepts both
			// cases. If hexToBytes returns null, doFinal fails and null is returned.
			target = target.toLowerCase();
			byte[] desttext = desCipher.doFinal(hexToBytes(target));
			if (desttext == null)
				return null;

			return new String(desttext);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Reads two hex digits per byte: "0aff" gives 10 and 255, and 255 is stored as the byte -1.
	 * With an odd length the last digit is ignored, because the loop count is s.length() / 2.
	 */
	public static byte[] hexToBytes(String s) { // 16--->10
		byte[] b = new byte[s.length() / 2];
		try {
			for (int i = 0, j = 0; i < s.length() / 2; j++, i++) {
				int k = Integer.parseInt(s.substring(j * 2, j * 2 + 2), 16);
				k &= 0xff;
				b[i] = (byte) k;
			}
			return b;
		} catch (NumberFormatException e) {
			System.err.println("hexToBytes(): Illegal hex value");
			return null;
		} catch (ArrayIndexOutOfBoundsException e) {
			System.err.println("Array index bad");
			return null;
		}
	}

	private String convert(byte[] b) { // 10--->16
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			// Writes the high nibble, then the low nibble. The byte -93 (0xA3) shifts to -6, which
			// masks to 10 and gives 'A'; its low bits give '3'.
			buffer.append("0123456789ABCDEF".charAt(0xf & b[i] >> 4)).append(
					"0123456789ABCDEF".charAt(b[i] & 0xf));
		}
		return buffer.toString();
	}

	/**
	 * 从配置文件中取密钥
	 */
	private String getKey(){
		String key="";
		InputStream is = getClass().getResourceAsStream("/key.properties");
	    Properties prop = new Properties();
		try {
			prop.load(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
		key=prop.getProperty("key");
		
		return key;
	}

	public static void main(String[] args) {
		DESCrypto des = new DESCrypto("CHANGEME");
		String strEncode = "sampletext2012";
		String encry = des.encrypt(strEncode);
		String decry = des.decrypt(encry);
		System.out.println("encry=" + encry);
		System.out.println("decry=" + decry);
	}
}

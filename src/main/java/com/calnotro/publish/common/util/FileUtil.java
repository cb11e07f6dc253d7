/*
 * Two IO helpers. One copies a stream through an 8 KB buffer and flushes it without closing either
 * stream. The other writes text to a path as UTF-8 through Commons IO, replacing any existing
 * content.
 */
package com.calnotro.publish.common.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.FileUtils;

public class FileUtil {

	/**
	 * 把输入流全部写到输出流,两个流由调用者关闭
	 */
	public static void pipeTransform(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int len;
		while ((len = in.read(buf)) != -1) {
			out.write(buf, 0, len);
		}
		out.flush();
	}

	/**
	 * 以UTF-8写文件,目录不存在时先建
	 */
	public static void write(String path, String content) throws IOException {
		FileUtils.writeStringToFile(new File(path), content, "UTF-8");
	}
}

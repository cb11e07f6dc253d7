/*
 * Renders Velocity templates, or inline template text, against one context that put fills, and
 * either returns the output or also writes it to a file as UTF-8. Call init first: it sets up
 * Velocity's static engine, so its settings apply to every instance in the process. Context
 * entries stay from one merge to the next, and putting a key again replaces its value. The encode
 * argument is only the encoding used to read the template.
 */
package com.calnotro.publish.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

/**
 * Keeps one Velocity context and one StringWriter for the life of the instance. The writer is
 * emptied before each merge, so a preview or file holds only that merge's output.
 */
public class VGenerator {

	/**
	 * Passed to Velocity.evaluate as the log tag, so it names the inline content in Velocity's
	 * error and log messages.
	 */
	private String type = null;
	private String PROPERTY_PATH = "";
	/**
	 * Shared by every merge of this instance; nothing removes entries.
	 */
	private VelocityContext context = new VelocityContext();
	private StringWriter writer = new StringWriter();

	public VGenerator(String type) {
		this.type = type;
	}

	/**
	 * Velocity.init is static, so a second call with another path sets up the same engine that
	 * every other instance uses.
	 */
	public void init(String propertyPath) throws Exception {
		PROPERTY_PATH = propertyPath;
		Velocity.init(PROPERTY_PATH);
	}

	public void put(String key, Object value) {
		context.put(key, value);
	}

	/**
	 * The template is read in encode, but the file is written as UTF-8 whatever encode is.
	 */
	public void mergeByTemplate(String templateName, String fileName, String encode) throws ResourceNotFoundException, ParseErrorException, MethodInvocationException, Exception {
		mergeTemplate(templateName, encode);
		writer(fileName);
	}

	public String mergeByTemplate(String templateName, String encode) throws ResourceNotFoundException, ParseErrorException, MethodInvocationException, Exception {
		mergeTemplate(templateName, encode);
		return previewWriter();
	}

	/**
	 * Returns the same text that was written to the file.
	 */
	public String mergeByContent(String content, String fileName) throws ResourceNotFoundException, ParseErrorException, MethodInvocationException, Exception {
		mergeContent(content);
		return writer(fileName);
	}

	public String mergeByContent(String content) throws ResourceNotFoundException, ParseErrorException, MethodInvocationException, Exception {
		mergeContent(content);
		return previewWriter();
	}

	private void mergeTemplate(String templateName, String encode) throws ResourceNotFoundException, ParseErrorException, MethodInvocationException, Exception {
		// Empties the shared buffer, so the result holds only this merge and not earlier output.
		writer.getBuffer().setLength(0);
		Velocity.mergeTemplate(templateName, encode, context, writer);
	}

	private void mergeContent(String content) throws ResourceNotFoundException, ParseErrorException, MethodInvocationException, Exception {
		writer.getBuffer().setLength(0);
		Velocity.evaluate(context, writer, type, content);
	}

	/**
	 * Creates any missing parent folders first. A bare file name has no parent, so it is written
	 * to the working directory. An existing file is truncated and overwritten.
	 */
	private String writer(String fileName) throws Exception {
		File theFile = new File(fileName);
		File parent = theFile.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		String content = writer.toString();
		OutputStreamWriter of = new OutputStreamWriter(new FileOutputStream(theFile), "UTF-8");
		try {
			of.write(content);
			of.flush();
		} finally {
			// Closing in finally releases the file handle even when the write throws.
			of.close();
		}
		return content;
	}

	private String previewWriter() throws Exception {
		return writer.toString();
	}

}

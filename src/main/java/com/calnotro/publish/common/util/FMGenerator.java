/*
 * Renders a FreeMarker template given as a string against a map of values filled through put. It
 * returns the rendered text and can also save it to a file. Each merge builds a new Configuration,
 * registers the content in a StringTemplateLoader and processes it into one StringWriter, which is
 * emptied first. The context map and the writer are kept between calls, so earlier values stay
 * visible to later templates and all calls on one instance share the writer.
 */
package com.calnotro.publish.common.util;

import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class FMGenerator 
{
    /**
     * Entries stay until they are overwritten with the same key; nothing clears the map.
     */
    private Map<String,Object> context = new HashMap<String,Object>();

    private StringWriter writer = new StringWriter();

    public void put(String key, Object value) {
        this.context.put(key, value);
    }

    public String mergeByContent(String content, String fileName) throws IOException, TemplateException {
        this.mergeContent(content);
        return writer(fileName);
    }
    
    public String mergeByContent(String content) throws IOException, TemplateException {
        this.mergeContent(content);
        return previewWriter();
    }

    private void mergeContent(String content) throws IOException, TemplateException {
    	Configuration cfg = getFreemarkConfiguration();
        StringTemplateLoader stringTemplateLoader = new StringTemplateLoader();
        stringTemplateLoader.putTemplate("stringTemp", content);
        cfg.setTemplateLoader(stringTemplateLoader);
        Template template = cfg.getTemplate("stringTemp");
        // Clearing the buffer before processing keeps output from an earlier merge out of this
        // result.
        this.writer.getBuffer().setLength(0);
        template.process(this.context, this.writer);
    }

    private String writer(String fileName)
            throws IOException
    {
        File theFile = new File(fileName);
        File parent = theFile.getParentFile();

        // Missing parent directories are created before the file is opened. An existing file is
        // overwritten, and the text is written in UTF-8.
        if (!parent.exists()) {
            parent.mkdirs();
        }
        String content=this.writer.toString();
        OutputStreamWriter of = new OutputStreamWriter(new FileOutputStream(theFile), "UTF-8");
        try {
            of.write(content);
            of.flush();
        } finally {
            of.close();
        }

        return content;
    }
    
    private String previewWriter()
    {
    	return this.writer.toString();
    }

    private Configuration getFreemarkConfiguration(){
    	Configuration cfg = new Configuration();
        cfg.setObjectWrapper(new DefaultObjectWrapper());
        // Numbers print without grouping and with up to ten decimals, so 1234567.5 renders as
        // 1234567.5, not 1,234,567.5.
        cfg.setNumberFormat("0.##########");
        return cfg;
    }
}

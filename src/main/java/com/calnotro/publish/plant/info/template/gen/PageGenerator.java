/*
 * Renders template content into page text with FMGenerator, a FreeMarker-based merger. Each public
 * render method creates a fresh generator, puts the injected CatalogData under the name "data",
 * and merges the given content. FreeMarker template errors become a BusinessException with key
 * error.page.gen.parse, and any other failure becomes error.page.gen.other. setCatalogData must be
 * called before rendering templates that use data; otherwise null is what they see.
 */
package com.calnotro.publish.plant.info.template.gen;

import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.util.FMGenerator;
import com.calnotro.publish.plant.PlantConfig;
import com.calnotro.publish.plant.publish.PublishConfig;
import com.calnotro.publish.plant.publish.ServerUtil;
import com.calnotro.publish.plant.publish.entity.Publish;
import com.calnotro.publish.plant.publish.entity.Server;
import com.calnotro.publish.system.user.auth.UUMSHelper;
import com.calnotro.publish.system.user.auth.model.UUMSUser;

import freemarker.template.TemplateException;

import org.apache.log4j.Logger;

public class PageGenerator {

    private static Logger logger = Logger.getLogger(PageGenerator.class);

    private CatalogData catalogData = null;

    /**
     * 生成文件
     * @param content String
     * @param fileName String
     * @return String
     */
    public String generatorFile(String content, String fileName)
            throws BusinessException {
        FMGenerator generator = new FMGenerator();
        // The context is filled before merging because the merge reads the variables already put
        // into this generator.
        updateContext(generator);
        try {
            return generator.mergeByContent(content, fileName);
        } catch (TemplateException ex) {
            logger.error(ex.getMessage());
            throw new BusinessException("error.page.gen.parse");
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new BusinessException("error.page.gen.other");
        }
    }

    /**
     * 生成预览内容
     * @param content String
     * @return String
     */
    public String generatorReview(String content) throws BusinessException {
        FMGenerator generator = new FMGenerator();
        updateContext(generator);
        try {
            // Preview merging takes no file name, and only the merged text is returned.
            return generator.mergeByContent(content);
        } catch (TemplateException ex) {
            logger.error(ex.getMessage());
            throw new BusinessException("error.page.gen.parse");
        } catch (Exception ex) {
            // In this path the trace goes to standard error rather than the logger.
            ex.printStackTrace();
            throw new BusinessException("error.page.gen.other");
        }
    }

    private Publish createPublish(String fileName) {
        UUMSUser user = UUMSHelper.getCurrentUser();
        Publish publish = new Publish();
        publish.setSourceRoot(PlantConfig.getGenPagePath());
        String domain = "";

        Server toServer = ServerUtil.getDomainServer(domain);

        publish.setDestIp(toServer.getHost());
        publish.setDestRoot(toServer.getRootPath());
        publish.setPubType(PublishConfig.PUBLISH_TYPE_NOW);
        if (fileName.equals("index.shtml")) {
            publish.setFileType(PublishConfig.PUBLISH_FILE_INDEX);
        } else {
            publish.setFileType(PublishConfig.PUBLISH_FILE_LIST);
        }
        publish.setApplyer(user != null ? user.getUserName() : "");
        return publish;
    }

    /**
     * 设置模板数据
     * @param catalogData CatalogData
     */
    public void setCatalogData(CatalogData catalogData) {
        this.catalogData = catalogData;
    }

    /**
     * Both render paths call this, so any variable added here becomes visible to every template
     * rendered by this class.
     */
    private void updateContext(FMGenerator generator) {
        generator.put("data", catalogData);
    }

}

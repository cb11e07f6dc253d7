package com.calnotro.publish.plant.info.sect.entity;

/**
 * Plain holder of keyword text for one single-item type name. Every field stays null until its
 * setter runs, and setters store the given reference with no checks.
 */
public class KeywordInfo {
    private String typeName; //单品分类名称
    private String ochirly;
    private String fiveplus;
    private String common; //品牌共享关键字

    /**
     * @return Returns the typeName.
     */
    public String getTypeName() {
        return typeName;
    }

    /**
     * @param typeName The typeName to set.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * @return Returns the ochirly.
     */
    public String getOchirly() {
        return ochirly;
    }

    /**
     * @param ochirly The ochirly to set.
     */
    public void setOchirly(String ochirly) {
        this.ochirly = ochirly;
    }

    /**
     * @return Returns the fiveplus.
     */
    public String getFiveplus() {
        return fiveplus;
    }

    /**
     * @param fiveplus The fiveplus to set.
     */
    public void setFiveplus(String fiveplus) {
        this.fiveplus = fiveplus;
    }

    /**
     * @return Returns the common.
     */
    public String getCommon() {
        return common;
    }

    /**
     * @param common The common to set.
     */
    public void setCommon(String common) {
        this.common = common;
    }
}

/*
 * Plain serializable bean for one group row, filled by GROUP_MAPPER in SystemServiceImpl. Because
 * that mapper reads numbers with getInt, groupId and isFunctionGroup come back 0 rather than null
 * for NULL columns, while groupName and host can be null.
 */
package com.calnotro.publish.system.user.auth.model;

import java.io.Serializable;

/**
 * 用户组:功能组(isFunctionGroup 1)或数据组(0),数据组带发布域名host
 */
public class UUMSGroup implements Serializable {
    private Integer groupId;
    private String groupName;
    private Integer isFunctionGroup;
    private String host;

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getIsFunctionGroup() {
        return isFunctionGroup;
    }

    public void setIsFunctionGroup(Integer isFunctionGroup) {
        this.isFunctionGroup = isFunctionGroup;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}

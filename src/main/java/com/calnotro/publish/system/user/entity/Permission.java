/*
 * Holds one privilege record as four integer ids: its own id plus the ids of the role, resource
 * and operation it ties together. The accessors only read and write fields, with no checks, so any
 * id may be null.
 */
package com.calnotro.publish.system.user.entity;

import java.io.Serializable;

public class Permission implements Serializable {
    private Integer priviId;        // 权限id
    private Integer resoId;         // 资源id
    private Integer operId;         // 操作id
    private Integer roleId;         // 角色id
    
    public Integer getOperId() {
        return operId;
    }
    
    public Integer getPriviId() {
        return priviId;
    }
    
    public Integer getResoId() {
        return resoId;
    }
    
    public Integer getRoleId() {
        return roleId;
    }
    
    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }
    
    public void setResoId(Integer resoId) {
        this.resoId = resoId;
    }
    
    public void setOperId(Integer operId) {
        this.operId = operId;
    }
    
    public void setPriviId(Integer priviId) {
        this.priviId = priviId;
    }
}

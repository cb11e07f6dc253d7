/*
 * Holds a resource as an integer id and a name, with plain accessors and no validation, so either
 * may be null.
 */
package com.calnotro.publish.system.user.entity;

import java.io.Serializable;

public class Resource implements Serializable {
    private Integer resoId;
    private String resoName;
    
    public Integer getResoId() {
        return resoId;
    }
    
    public void setResoId(Integer resoId) {
        this.resoId = resoId;
    }
    
    public String getResoName() {
        return resoName;
    }
    
    public void setResoName(String resoName) {
        this.resoName = resoName;
    }
    
}

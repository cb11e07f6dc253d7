/*
 * Carries one permission as two plain strings, an operation and the resource it applies to, read
 * and written through bean accessors.
 */
package com.calnotro.publish.system.user.auth.model;

import java.io.Serializable;

public class UUMSPermission implements Serializable {
    private String operate;
    private String resource;
    
    public String getOperate() {
        return operate;
    }
    
    public String getResource() {
        return resource;
    }
    
    public void setOperate(String operate) {
        this.operate = operate;
    }
    
    public void setResource(String resource) {
        this.resource = resource;
    }
}

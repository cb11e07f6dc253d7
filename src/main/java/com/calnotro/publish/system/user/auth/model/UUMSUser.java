/*
 * Represents a logged-in user as kept in the session, with identity fixed at construction and ip
 * address and load time set later by the auth filter. Permissions, groups and same-group users are
 * loaded from SystemFacade on first access and cached in fields, so later calls reuse that list.
 * Administrators get every group and every user instead of their own memberships. The group id
 * string and the data-group list both go through getGroups and so share its cache.
 */
package com.calnotro.publish.system.user.auth.model;

import com.calnotro.publish.system.client.SystemFacade;
import com.calnotro.publish.system.user.UUMSConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户的抽象对象 
 * 
 */
public class UUMSUser implements Serializable {
    private Integer userId;         // 用户id
    private String userName;        // 用户name(可能是带@后缀的name)
    private String realName;
    private Integer type;               // 用户类别(0:普通用户；1：省分公司管理用户; 2: 管理用户)
    private String  ipAddress;
    private String  loadTime; 
    
    private List permissions;
    
    private List groups;
    
    private List brother;
    
    public UUMSUser(Integer userId, String userName, String realName, Integer type) {
        this.userId = userId;
        this.userName = userName;
        this.realName = realName;
        this.type = type;
    }
    
    public String getRealName() {
        return realName;
    }
    
    public Integer getUserId() {
        return userId;
    }
    
    public String getUserName() {
        return userName;
    }
    
    public boolean isAdmin() {
        return type == UUMSConfig.USER_TYPE_ADMIN;
    }
    
    /**
     * 返回本对象用户的Permission对象集合
     * @return  userPermissionList
     */
    public List getPermissions() {
        // A null field is first swapped for an empty list so the size check cannot fail; any empty
        // list, including an empty earlier result, triggers a fresh lookup by userId.
        if (this.permissions == null) {
            this.permissions = new ArrayList();
        }
        if (this.permissions.size() == 0) {
            this.permissions = SystemFacade.getInstance().findUserPermissionByUserId(userId);
        }
        
        return this.permissions;
    }
    
    public String getGroupsId(){
        StringBuffer sb=new StringBuffer();
        
        List groupList=getGroups();
        
        // Adds the comma only once something is written: ids 3 and 7 give "3,7", and no groups
        // give an empty string.
        for (int i = 0; i < groupList.size(); i++) {
            if (sb.length()>0) {
                sb.append(",");
            }           
            sb.append(((UUMSGroup)groupList.get(i)).getGroupId());
        }
        return sb.toString();
    }
    
    /**
     * 获取用户的所属组（管理员返回所有组(权限组+数据组)）
     * @return
     */
    public List getGroups(){
        if(this.groups==null){
            this.groups=new ArrayList();
        }
        if(this.groups.size()==0){
            // Non-admins get only their own groups, while admins get all groups, function and data
            // groups alike.
            if(!isAdmin())
                this.groups=SystemFacade.getInstance().findGroupByUserId(userId); 
            else
                this.groups=SystemFacade.getInstance().findAllGroups();                      
        }                  
        return this.groups;        
    }
    
    /**
     * 获取用户的数据组
     * @return
     */
     public List getDataGroups(){      
        List result=new ArrayList();
        
        List groupList=getGroups();
        
        for (int i = 0; i < groupList.size(); i++) {
            // Works on the shared group list, so an admin sees every data group; any group whose
            // flag is not 0 is left out.
            UUMSGroup group=(UUMSGroup)groupList.get(i);
            // 0 表示数据组
            if(group.getIsFunctionGroup().intValue()==0)
                result.add(group);
        }               
        
        return result;
     }
    
    /**
     * 返回与用户同组的其他用户
     * @return
     */
    public List getBrother(){
        if(this.brother==null){
            this.brother=new ArrayList();
        }
        // Uses the same lazy rule as getGroups, except that admins get all users.
        if(this.brother.size()==0){
            if(!isAdmin())
                this.brother=SystemFacade.getInstance().findGroupUserByUserId(userId); 
            else
                this.brother=SystemFacade.getInstance().findAllUsers(); 
        }             
        return this.brother;        
    }
    
    public String getIpAddress() {
        return ipAddress;
    }
    
    public String getLoadTime() {
        return loadTime;
    }
    
    /**
     * 用户登录用户名后面可能还有@开头的后缀，这个方法将后缀去掉，用于显示在页面Title上面
     * e.g. username = someuser@mail.example returns username = someuser
     * @return
     */
    public String getTinyUserName() {
        // Only an @ after the first character cuts the name: "@x", or a name without @, is
        // returned whole.
        int atIndex = userName.indexOf("@");
        if (atIndex > 0) {
            return userName.substring(0, atIndex);
        }
        
        return userName;
    }
    
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
    
    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }
}

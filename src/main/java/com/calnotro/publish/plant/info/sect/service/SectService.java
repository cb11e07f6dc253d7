/*
 * Declares the operations on Sect categories: create and update (which may raise
 * BusinessException), delete and look-up by type id, look-ups by store id or by store id plus
 * path, list queries by parameter map (optionally paged), by an array of type ids or by layer and
 * user, and walks to a type's parents or all its children.
 */
package com.calnotro.publish.plant.info.sect.service;

import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.common.exception.RemoteException;
import com.calnotro.publish.plant.info.sect.entity.Sect;
import com.calnotro.publish.system.user.auth.model.UUMSUser;

import java.util.List;
import java.util.Map;

public interface SectService extends BaseService {
    public void createSect(Sect entity) throws DAOException, BusinessException;

    public void updateSect(Sect entity) throws DAOException, BusinessException;

    public void deleteSect(Integer typeId) throws DAOException;

    public Sect findSectById(Integer typeId) throws DAOException;

    /**
     * SectCacheManager calls this with the keys isShow and storeId to load the shown categories of
     * one store.
     */
    public List findSectList(Map paramsMap) throws DAOException;

    public List findSectList(Map paramsMap, Integer pageNo, Integer pageSize)
            throws DAOException;

    public List findParentSectByTypeId(Integer typeId) throws DAOException;

    public List findAllChildrenByTypeId(Integer typeId) throws DAOException;
    
    /**
     * 
     * 方法名称：findSectList<br>
     * 方法描述：抽取系统菜单用, 取出所有 sect 表里的信息 <br>
     */
    public List findSectList(Integer layer,UUMSUser user) throws DAOException,RemoteException;
    
    public List findSectList(Integer[] typeId) throws DAOException;
    
    public Sect findSectByStoreId(Integer store_id) throws DAOException;
    
    public void updateSectShowType() throws DAOException;
    
    public Sect findSectByPath(Integer storeId,String path) throws DAOException;
}

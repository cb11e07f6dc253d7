/*
 * Generic CRUD contract keyed by Integer id, with lookups filtered by a parameter map and
 * optionally paged. Every method may throw DAOException, and the sort-order constants are
 * inherited.
 */
package com.calnotro.publish.common.base;

import com.calnotro.publish.common.exception.DAOException;

import java.util.List;
import java.util.Map;

public interface BaseDaoIbatisInterface extends BaseDAO {

    public void doCreateObject(Object po) throws DAOException;

    public void doUpdateObject(Object po) throws DAOException;

    public void doDeleteObject(Integer id) throws DAOException;

    public Object doFindObjectById(Integer id) throws DAOException;

    public List doObjectList(Map map, Integer page, Integer pagesize) throws DAOException;

    public List doObjectList(Map map) throws DAOException;
    
}

/*
 * Implements the generic DAO contract over iBATIS by building every statement id from the
 * subclass's model name. For example, model User maps to createUser, getUserById, getUserList and
 * getAllUserList. Paged listing first runs a count statement, then the list query with a
 * Pagination in the parameter map, and returns that Pagination filled with the rows.
 */
package com.calnotro.publish.common.base;

import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.common.tag.page.Pagination;

import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public abstract class BaseDaoIbatisSupport extends SqlMapClientDaoSupport implements BaseDaoIbatisInterface {

    /**
     * Suffix for every statement id. It must match the names in the iBATIS mapping, case included.
     */
    protected abstract String getModelName();

    public void doCreateObject(Object po) throws DAOException {
        this.getSqlMapClientTemplate().insert("create" + getModelName(), po);
    }

    public void doUpdateObject(Object po) throws DAOException {
        this.getSqlMapClientTemplate().update("update" + getModelName(), po);
    }

    public void doDeleteObject(Integer id) throws DAOException {
        this.getSqlMapClientTemplate().delete("delete" + getModelName(), id);
    }

    public Object doFindObjectById(Integer id) throws DAOException {
        return this.getSqlMapClientTemplate().queryForObject("get" + getModelName() + "ById", id);
    }

    @SuppressWarnings("unchecked")
    public List doObjectList(Map map, Integer page, Integer pagesize) throws DAOException {
        return this.queryForPagination("get" + getModelName() + "List", map, page, pagesize);
    }

    @SuppressWarnings("unchecked")
    public List doObjectList(Map map) throws DAOException {
        // The unpaged list uses its own getAll…List statement, so no count statement is needed.
        return this.getSqlMapClientTemplate().queryForList("getAll" + getModelName() + "List", map);
    }

    @SuppressWarnings("unchecked")
    protected List queryForPagination(String sqlmapid, Map params, Integer page, Integer pagesize) throws DAOException {
        Pagination pagination = new Pagination(page, pagesize);
        int total = 0;
        try {
            // This count id ends in _Count with a capital C, unlike the one in BaseDaoIbatis. A
            // failed or null count is only logged and leaves total at 0, so an empty Pagination
            // comes back.
            total = (Integer) this.getSqlMapClientTemplate().queryForObject(sqlmapid + "_Count", params);
            pagination.setTotalRecord(total);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("queryForPagination count error:" + e.getMessage());
        }

        if (total > 0) {
            // The list statement reads its page and size from the pagination key, so the caller's
            // map is modified.
            params.put("pagination", pagination);
            try {
                List list = this.getSqlMapClientTemplate().queryForList(sqlmapid, params);
                pagination.addAll(list);
            } catch (Exception e) {
                // Query errors are logged and thrown, so the caller does not take an empty page for
                // the data.
                e.printStackTrace();
                logger.error("queryForPagination error:" + e.getMessage());
                throw new DAOException(e.getMessage());
            }
        }

        return pagination;
    }
}

package com.calnotro.publish.common.base;

import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.common.tag.page.Pagination;

import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * Statement ids are built from getModelName(). For model "Message" the sql map must define
 * createMessage, updateMessage, deleteMessage, getMessageById, getMessageList,
 * getMessageList_Count and getAllMessageList.
 */
public abstract class BaseDaoIbatisSupport extends SqlMapClientDaoSupport implements BaseDaoIbatisInterface {

    protected abstract String getModelName();

    public void doCreateObject(Object po) throws DAOException {
        getSqlMapClientTemplate().insert("create" + getModelName(), po);
    }

    public void doUpdateObject(Object po) throws DAOException {
        getSqlMapClientTemplate().update("update" + getModelName(), po);
    }

    public void doDeleteObject(Integer id) throws DAOException {
        getSqlMapClientTemplate().delete("delete" + getModelName(), id);
    }

    public Object doFindObjectById(Integer id) throws DAOException {
        return getSqlMapClientTemplate().queryForObject("get" + this.getModelName() + "ById", id);
    }

    public List doObjectList(Map map, Integer page, Integer pagesize) throws DAOException {
        return queryForPagination("get" + this.getModelName() + "List", map, page, pagesize);
    }

    public List doObjectList(Map map) throws DAOException {
        return getSqlMapClientTemplate().queryForList("getAll" + this.getModelName() + "List", map);
    }

    /**
     * Runs the "_Count" statement first and only loads the page when records exist.
     */
    protected List queryForPagination(String sqlmapid, Map params, Integer page, Integer pagesize) throws DAOException {
        Pagination pagination = new Pagination(page, pagesize);
        int total = 0;
        try {
            // A null count fails on unboxing. That failure is caught below, total stays 0, and an
            // empty Pagination is returned instead of an exception.
            total = (Integer) getSqlMapClientTemplate().queryForObject(sqlmapid + "_Count", params);
            pagination.setTotalRecord(total);
        }
        catch (Exception e) {
            e.printStackTrace();
            logger.error("queryForPagination count error:" + e.getMessage());
        }
        if (total > 0) {
            // This writes into the caller's map, so params must be non-null and mutable.
            params.put("pagination", pagination);
            try {
                List list = (List) getSqlMapClientTemplate().queryForList(sqlmapid, params);
                // If the list query fails, the result keeps its total record count but holds no
                // rows.
                pagination.addAll(list);
            }
            catch (Exception e) {
                e.printStackTrace();
                logger.error("queryForPagination error:" + e.getMessage());
            }
        }
        return pagination;
    }
}

/*
 * iBATIS DAO base that pages a query in two steps. First a count statement named by the query id
 * plus _count runs, then the query itself runs with a PageTurn in the parameter map. Errors in
 * either step are logged and swallowed, so callers get an empty PageList instead of an exception.
 * It also wraps plain SQL in Oracle ROWNUM paging.
 */
package com.calnotro.publish.common.base;

import com.calnotro.publish.common.util.PageList;
import com.calnotro.publish.common.util.PageTurn;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class BaseDaoIbatis extends SqlMapClientDaoSupport {

    /**
     * Empty by default. It is only stored and returned here and never joins a statement id.
     */
    private String nameSpace = "";

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    @SuppressWarnings("unchecked")
    protected PageList queryforPageList(String sqlmapid, Map params, Integer page, Integer pagesize) {
        Logger log = Logger.getLogger(BaseDaoIbatis.class);
        int total = 0;
        try {
            // The count must come back as an Integer. A null result fails when unboxed, lands in
            // the catch and leaves total at 0.
            total = (Integer) this.getSqlMapClientTemplate().queryForObject(sqlmapid + "_count", params);

        } catch (Exception e) {
            log.error("queryforPageList count error:" + e.getMessage());
        }
        PageList pagelist = new PageList();
        PageTurn turn = new PageTurn();
        pagelist.setPageTurn(turn);
        if (total > 0) {
            int temp = pagesize;
            // a non-positive page size shows everything on one page, up to 1000 rows
            if (temp <= 0 && total <= 1000) {
                temp = total;
            }
            turn.initWithPage(page, temp, total);
            // The list statement reads its window from the pageturn key, so the caller's map is
            // changed in place.
            params.put("pageturn", turn);
            try {
                List list = this.getSqlMapClientTemplate().queryForList(sqlmapid, params);
                pagelist.addAll(list);
            } catch (Exception e) {
                log.error("queryforPageList error:" + e.getMessage());
            }
        }
        return pagelist;
    }

    public String getOraclePageSql(String sql, int pageId, int pageSize) {
        StringBuffer pageSql = new StringBuffer("SELECT * FROM ( ");
        pageSql.append(" SELECT A.*, ROWNUM RN FROM ( ");
        pageSql.append(sql);
        pageSql.append(" ) A WHERE ROWNUM <= ");
        // Example: pageId 2 with pageSize 10 keeps rows 21 to 30. ROWNUM is capped at 30 and rows
        // with RN up to 20 are dropped, so pageId counts from 0.
        pageSql.append((pageId + 1) * pageSize);
        pageSql.append(") WHERE RN > ");
        pageSql.append(pageId * pageSize);
        return pageSql.toString();
    }

}

/*
 * Implements SectProductDAO over iBatis statements whose names are built from the "SectProduct"
 * model name, such as "getSectProductById". Single-row writes stamp times before saving. The two
 * batch methods send every element in one JDBC batch through a callback and wrap failures in
 * DAOException. The ordering moves load one entry and all entries of its type id, pick a partner
 * from that list's order, and swap the two priorities through exchangeSort, which stores both with
 * the sort update statement.
 */
package com.calnotro.publish.plant.info.sect.dao.ibatis;

import com.ibatis.sqlmap.client.SqlMapExecutor;
import com.calnotro.publish.common.base.BaseDaoIbatisSupport;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.info.sect.dao.SectProductDAO;
import com.calnotro.publish.plant.info.sect.entity.SectProduct;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientCallback;

public class SectProductDAOIbatis extends BaseDaoIbatisSupport implements SectProductDAO
{

    protected String getModelName()
    {
        return "SectProduct";
    }

    public int doCreateObject(SectProduct sp) throws DAOException
    {
        // Both times are set here even when the pair already exists and the update path is taken.
        sp.setCreateTime(new Date());
        sp.setModifyTime(new Date());
        // Looking up the sku and type id pair first turns this into an upsert: an existing row is
        // overwritten and the update count returned.
        SectProduct bean = (SectProduct) doFindObjectById(sp.getSku(), sp.getTypeId());
        if (bean != null)
        {
            return this.getSqlMapClientTemplate().update("update" + getModelName(), sp);
        }
        Object rs = this.getSqlMapClientTemplate().insert("create" + getModelName(), sp);
        if (rs != null)
        {
            // A non-null insert result is cast to Integer and returned; a null result is reported
            // as 1.
            return ((Integer) rs).intValue();
        }
        return 1;
    }

    public void doCreateBatch(final List<SectProduct> list) throws DAOException
    {
        final String statementName = "create" + getModelName();
        try
        {
            // A null or empty list sends nothing to the database.
            if (list != null && list.size() > 0)
            {
                this.getSqlMapClientTemplate().execute(new SqlMapClientCallback()
                {
                    public Object doInSqlMapClient(SqlMapExecutor executor) throws SQLException
                    {
                        // Batching queues each insert and sends them together at executeBatch;
                        // unlike doCreateObject, no timestamps are set and existing pairs are not
                        // checked.
                        executor.startBatch();
                        int n = list.size();
                        for (int i = 0; i < n; i++)
                        {
                            executor.insert(statementName, list.get(i));
                        }
                        executor.executeBatch();
                        return null;
                    }
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.error("doCreateBatchSort error:" + e.getMessage());
            // Only the message is carried into the DAOException, after the stack trace is printed
            // and the message logged.
            throw new DAOException(e.getMessage());
        }
    }

    public int doUpdateObject(SectProduct sp) throws DAOException
    {
        sp.setModifyTime(new Date());
        return this.getSqlMapClientTemplate().update("update" + getModelName(), sp);
    }

    public void doUpdateBatchSort(final List<SectProduct> list) throws DAOException
    {
        // Same statement as doUpdateObjectSort, applied to every element in one batch.
        final String statementName = "update" + getModelName() + "Sort";
        try
        {
            if (list != null && list.size() > 0)
            {
                this.getSqlMapClientTemplate().execute(new SqlMapClientCallback()
                {
                    public Object doInSqlMapClient(SqlMapExecutor executor) throws SQLException
                    {
                        executor.startBatch();
                        int n = list.size();
                        for (int i = 0; i < n; i++)
                        {
                            executor.update(statementName, list.get(i));
                        }
                        executor.executeBatch();
                        return null;
                    }
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.error("doUpdateBatchSort error:" + e.getMessage());
            throw new DAOException(e.getMessage());
        }
    }
    
    public int deleteObjectBySku(String sku) throws DAOException
    {
        return this.getSqlMapClientTemplate().delete(
                "delete" + getModelName() + "BySku", sku);
    }

    public int deleteObjectByTypeId(Integer typeId) throws DAOException
    {
        return this.getSqlMapClientTemplate().delete(
                "delete" + getModelName() + "ByTypeId", typeId);
    }

    public int deleteObjectByTypeId(Integer typeId,String brand)throws DAOException
    {
    	SectProduct sp = new SectProduct();
    	sp.setTypeId(typeId);
    	// brand is matched as a prefix
    	sp.setBrand(brand + (brand.endsWith("%")?"":"%"));
        return this.getSqlMapClientTemplate().delete(
                "delete" + getModelName() + "ByTypeIdBrand", sp);
    }
    
	public List doFindObjectByTypeId(Integer typeId,String brand)throws DAOException
	{
    	SectProduct sp = new SectProduct();
    	sp.setTypeId(typeId);
    	// brand is matched as a prefix
    	sp.setBrand(brand + (brand.endsWith("%")?"":"%"));
        return this.getSqlMapClientTemplate().queryForList(
                "get" + getModelName() + "ByTypeIdBrand", sp);
	}

    public int deleteObjectById(String sku, Integer typeId) throws DAOException
    {
        // The two key parts travel to the statement inside a fresh SectProduct.
        SectProduct sp = new SectProduct();
        sp.setSku(sku);
        sp.setTypeId(typeId);
        return this.getSqlMapClientTemplate().delete(
                "delete" + getModelName() + "ById", sp);
    }

    public List doFindObjectBySku(String sku) throws DAOException
    {
        return this.getSqlMapClientTemplate().queryForList("get" + getModelName() + "BySku", sku);
    }

    public List doFindObjectByTypeId(Integer typeId) throws DAOException
    {
        return this.getSqlMapClientTemplate().queryForList("get" + getModelName() + "ByTypeId",
                typeId);
    }

    public Object doFindObjectById(String sku, Integer typeId) throws DAOException
    {
        SectProduct sp = new SectProduct();
        sp.setSku(sku);
        sp.setTypeId(typeId);
        return this.getSqlMapClientTemplate().queryForObject("get" + getModelName() + "ById", sp);
    }

    public int doSortUp(String sku, Integer typeId) throws DAOException
    {
        Object left = doFindObjectById(sku, typeId);
        // The neighbour is chosen by this list's order, so the move depends on how
        // "getSectProductByTypeId" orders its rows.
        List list = doFindObjectByTypeId(typeId);
        if (left != null && list != null && list.size() > 0)
        {
            SectProduct a = (SectProduct) left;
            Object right = left;
            for (Object o : list)
            {
                SectProduct b = (SectProduct) o;
                // Entries match on sku and type id, not by identity, since the list holds objects
                // loaded by a separate query.
                if (a.getSku().equals(b.getSku()) && a.getTypeId().intValue() == b.getTypeId().intValue())
                {
                    break;
                }
                // Right ends as the entry just before the match; for [X, Y, Z] moving Y picks X,
                // and moving X leaves right equal to left, so exchangeSort changes nothing. If the
                // entry is not in the list, right ends as the last element.
                right = o;
            }
            return exchangeSort(left, right);
        }
        return 0;
    }

    public int doSortDown(String sku, Integer typeId) throws DAOException
    {
        Object left = doFindObjectById(sku, typeId);
        List list = doFindObjectByTypeId(typeId);
        if (left != null && list != null && list.size() > 0)
        {
            SectProduct a = (SectProduct) left;
            boolean isfind = false;
            Object right = left;
            for (Object o : list)
            {
                if (isfind)
                {
                    // Right becomes the entry just after the match; for [X, Y, Z] moving Y picks
                    // Z, while moving Z or an entry not in the list keeps right equal to left.
                    right = o;
                    break;
                }
                SectProduct b = (SectProduct) o;
                if (a.getSku().equals(b.getSku()) && a.getTypeId().intValue() == b.getTypeId().intValue())
                {
                    isfind = true;
                }
            }
            return exchangeSort(left, right);
        }
        return 0;
    }

    public int doSortTop(String sku, Integer typeId) throws DAOException
    {
        Object left = doFindObjectById(sku, typeId);
        List list = doFindObjectByTypeId(typeId);
        // A missing entry leaves left null, so exchangeSort returns 0 with no write.
        if (list != null && list.size() > 0)
        {
            // Only the first entry and this one trade priorities; for [X, Y, Z] moving Z gives Z
            // the priority of X and X that of Z, leaving Y in between.
            Object right = list.get(0);
            return exchangeSort(left, right);
        }
        return 0;
    }

    public int doSortBottom(String sku, Integer typeId) throws DAOException
    {
        Object left = doFindObjectById(sku, typeId);
        List list = doFindObjectByTypeId(typeId);
        if (list != null && list.size() > 0)
        {
            // Mirrors doSortTop with the last entry, so in [X, Y, Z] moving X swaps it with Z
            // only.
            Object right = list.get(list.size() - 1);
            return exchangeSort(left, right);
        }
        return 0;
    }

    // swaps the priorities of the two entries and stores both
    private int exchangeSort(Object left, Object right) throws DAOException
    {
        if (left == null || right == null)
        {
            // A missing entry on either side means nothing to swap, reported as 0.
            return 0;
        }
        SectProduct a = (SectProduct) left;
        SectProduct b = (SectProduct) right;
        if (a.getSku().equals(b.getSku()) && a.getTypeId().intValue() == b.getTypeId().intValue())
        {
            // The same pair on both sides counts as done, returning 1 without writing.
            return 1;
        }
        Integer temp = a.getPriority();
        a.setPriority(b.getPriority());
        b.setPriority(temp);
        // Both sides are stored by separate sort updates, each passing the whole object to the
        // statement.
        doUpdateObjectSort(a);
        doUpdateObjectSort(b);
        return 1;
    }

    public int doUpdateObjectSort(SectProduct sp) throws DAOException
    {
        return this.getSqlMapClientTemplate().update(
                "update" + getModelName() + "Sort", sp);
    }

    public int getMaxSortValue() throws DAOException
    {
        try
        {
            // A null result fails at intValue and a failing query throws; both are swallowed and
            // reported as -1.
            return ((Integer) this.getSqlMapClientTemplate().queryForObject(
                    "get" + getModelName() + "MaxSortValue", null)).intValue();
        }
        catch (Exception e)
        {
        }
        return -1;
    }
}

/*
 * Data access for ProductTagCond records through iBATIS statements whose ids are built from the
 * model name, for example getProductTagCondByProductType or deleteProductTagCondById. Creation
 * first looks up an existing record by product type and inserts only when none is found, so at
 * this layer product type behaves as a unique key.
 */
package com.calnotro.publish.plant.merchandise.dao.ibatis;

import com.calnotro.publish.common.base.BaseDaoIbatisSupport;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.ProductTagCondDAO;
import com.calnotro.publish.plant.merchandise.entity.ProductTagCond;

public class ProductTagCondDAOIbatis extends BaseDaoIbatisSupport implements
		ProductTagCondDAO {

	@Override
	protected String getModelName() {
		return "ProductTagCond";
	}

	@Override
	public int doCreateObject(ProductTagCond bean) throws DAOException {
		// Returns 0 and inserts nothing when a record with this product type already exists.
		// Otherwise it runs the inherited insert and returns 1. The lookup and the insert are two
		// separate statements.
		ProductTagCond old = (ProductTagCond) doFindObjectByProductType(bean
				.getProductType());
		if (old != null)  {
			return 0;
		}
		super.doCreateObject(bean);
		return 1;
	}

	@Override
	public int deleteObjectById(Integer id) throws DAOException {
		return this.getSqlMapClientTemplate()
				.delete("delete" + getModelName() + "ById", id);
	}
	/**
	 * 通过productType 删除标签条件
	 */
	@Override
	public int deleteObjectByProductType(String productType) throws DAOException {
		return this.getSqlMapClientTemplate()
				.delete("delete" + getModelName() + "ByProductType", productType);

	}

	@Override
	public Object doFindObjectByProductType(String productType) throws DAOException{
		return this.getSqlMapClientTemplate().queryForObject(
				"get" + getModelName() + "ByProductType", productType);
	}

	@Override
	public Object doFindObjectById(Integer id) throws DAOException {
		return this.getSqlMapClientTemplate().queryForObject(
				"get" + getModelName() + "ById", id);
	}

}

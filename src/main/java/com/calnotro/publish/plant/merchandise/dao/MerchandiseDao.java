package com.calnotro.publish.plant.merchandise.dao;

import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.entity.Merchandise;

import java.util.List;

/**
 * Unlike most DAOs here, this does not extend BaseDaoIbatisInterface. Both overloads key on a long
 * id.
 */
public interface MerchandiseDao {

	List<Merchandise> getMerchandise(long id) throws DAOException;
	
	List<Merchandise> getMerchandise(long id, String sku) throws DAOException;

}

package com.calnotro.publish.plant.merchandise.dao;

import com.calnotro.publish.common.base.BaseDaoIbatisInterface;
import com.calnotro.publish.common.exception.DAOException;

import java.util.List;

/** 
 * Entity属性Name别名设置
 */
public interface PropertyAliasDao extends BaseDaoIbatisInterface {
	
	/**
	 * 取得所有cid(已配置别名的)
	 * @return List<String>
	 * @throws DAOException 
	 */
	List<String> getAllCid() throws DAOException;
	
}

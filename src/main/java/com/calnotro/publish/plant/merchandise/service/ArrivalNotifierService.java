package com.calnotro.publish.plant.merchandise.service;

import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.entity.ArrivalNotifier;

import java.util.List;
import java.util.Map;

/**
 * ClassName：ArrivalNotifierService.java<br>
 * Description：<br>(商品库存到货提醒业务逻辑层接口)
 */
public interface ArrivalNotifierService {
	
	/**
	 * @description 根据关键字动态查询补货提醒数据
	 * @param arrivalMap
	 * @return
	 */
	public List<ArrivalNotifier> listArrivalNotifier(Map arrivalMap);
	
	/**
	 * @description 获取指定页的数据列表 <f>(根据关键字动态查询补货提醒数据,分页)</f>
	 * @param arrivalMap
	 * @param pageNo
	 * @param pageSize
	 * @return 数据列表
	 */
	public List<ArrivalNotifier> listArrivalNotifier(Map arrivalMap, Integer pageNo, Integer pageSize) throws DAOException;
	
	
	/**
	 * <p>Description:新增到货提醒<p>
	 * @param arrivalNotifier
	 */
	public void addNotifier(ArrivalNotifier arrivalNotifier) throws DAOException;
	
	/**
	 * <p>Description:修改到货提醒<p>
	 * @param arrivalNotifier
	 */
	public void updateNotifier(ArrivalNotifier arrivalNotifier) throws DAOException;
}

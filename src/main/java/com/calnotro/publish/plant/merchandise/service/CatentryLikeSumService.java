package com.calnotro.publish.plant.merchandise.service;

import com.calnotro.publish.common.base.BaseService;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.entity.CatentryLikeSum;

import java.util.Map;

/**
 * CatentryLikeSumService.java <br>
 * Description:<br>
 * (商品点赞统计表服务层接口)
 */
public interface CatentryLikeSumService extends BaseService {
    /**
     * 汇总value_add_info表中的点赞数据
     */
    public void summarizeLikeDetail();

    /**
     * 分页查询商品点赞数据
     * @param condition 查询纬度
     * @return Map<Page,List>
     * @throws DAOException
     */
    public Map findCatentryLike(Map condition) throws DAOException;

    /**
     * 修改商品点赞汇总信息
     * @param catentryLikeSum 实体对象
     * @throws DAOException
     */
    public void updateCatentryLikeSum(CatentryLikeSum catentryLikeSum) throws DAOException;

    /**
     * 查询是否存在商品点赞消息记录
     * @param catentryId 商品ID
     * @param storeId 站点ID
     * @return CatentryLikeSum 实体对象
     * @throws DAOException
     */
    public CatentryLikeSum findCatentryLikeSum(int catentryId, int storeId) throws DAOException;

    /**
     * 添加商品点赞汇总信息
     * @param catentryLikeSum 实体对象
     * @throws DAOException
     */
    public void createCatentryLikeSum(CatentryLikeSum catentryLikeSum) throws DAOException;
}

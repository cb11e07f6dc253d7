/*
 * Creates, updates and looks up sections, which form a tree through superId and store their depth
 * in orders. Create and update check that the parent exists and that no valid sibling already has
 * the same name, and then derive orders from the parent. Every list query goes through
 * findSectList, which always adds the valid-only filter. A batch method copies each section's
 * pending show flag into its live show flag.
 */
package com.calnotro.publish.plant.info.sect.service.impl;

import com.calnotro.publish.common.base.BaseServiceImpl;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.common.exception.RemoteException;
import com.calnotro.publish.plant.info.sect.dao.SectDAO;
import com.calnotro.publish.plant.info.sect.entity.Sect;
import com.calnotro.publish.plant.info.sect.service.SectService;
import com.calnotro.publish.system.user.auth.model.UUMSUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectServiceImpl extends BaseServiceImpl implements SectService {

	private SectDAO sectDAO;

	public void createSect(Sect sect) throws DAOException, BusinessException {
		// 查询上级栏目是否存在
		Sect parent = this.findSectById(sect.getSuperId());
		if (parent == null) {
			throw new BusinessException("error.sect.parent.not.exists", String
					.valueOf(sect.getSuperId()));
		}
		
		// Looks for a valid sibling with exactly the same name under the same parent.
		Map map = new HashMap();
		map.put("isValid", SectDAO.SECT_IS_VALID);
		map.put("superId", sect.getSuperId());
		map.put("equal_typeName", sect.getTypeName());
		List list = this.findSectList(map);
		if(list.size() > 0) {
			throw new BusinessException("error.sect.name.exists", sect.getTypeName());
		}
		
		// A child sits one level below its parent: a parent with orders 2 gives 3. A parent with
		// typeId 0 gives 1, and any other parent without a valid depth gives -1.
		if (parent.getOrders() != null && parent.getOrders().intValue() > -1) {
			sect.setOrders(new Integer(parent.getOrders().intValue() + 1));
		} else if (parent.getTypeId().intValue() == 0) {
			sect.setOrders(new Integer(1));
		} else {
			sect.setOrders(new Integer(-1));
		}

		sect.setIsValid(SectDAO.SECT_IS_VALID);
		sect.setCreateTime(new Date());
		this.sectDAO.doCreateObject(sect);
	}

	public void updateSect(Sect sect) throws DAOException, BusinessException {
		// 查询上级栏目是否存在
		if (sect.getSuperId().equals(sect.getTypeId())) {
			throw new BusinessException("error.sect.parent");
		}
		Sect parent = this.findSectById(sect.getSuperId());
		
		if (parent == null) {
			throw new BusinessException("error.sect.parent.not.exists", String
					.valueOf(sect.getSuperId()));
		}
		
		Map map = new HashMap();
		map.put("isValid", SectDAO.SECT_IS_VALID);
		map.put("superId", sect.getSuperId());
		map.put("equal_typeName", sect.getTypeName());
		List list = this.findSectList(map);
		if(list.size() > 0) {
			// Only the first match is compared; a match with the same typeId is the section
			// itself, so keeping its name is allowed.
			Sect s = (Sect) list.get(0);
			if(!s.getTypeId().equals(sect.getTypeId())) {
				throw new BusinessException("error.sect.name.exists", sect.getTypeName());
			}
		}
		// Unlike create, there is no -1 fallback, so the section keeps the orders it arrived with.
		if (parent.getOrders() != null && parent.getOrders().intValue() > -1) {
			sect.setOrders(new Integer(parent.getOrders().intValue() + 1));
		} else if (parent.getTypeId().intValue() == 0) {
			sect.setOrders(new Integer(1));
		}
		
		
		this.sectDAO.doUpdateObject(sect);
	}

	public void deleteSect(Integer id) throws DAOException {
		this.sectDAO.deleteSect(id);
	}

	public Sect findSectById(Integer id) throws DAOException {
		return (Sect) this.sectDAO.doFindObjectById(id);
	}
	
	/**
	 * Loads all valid sections of the store whose English name appears in the path, then walks the
	 * path one segment at a time. Segment i must have orders i+2, and after the first it must be a
	 * child of the previous match: for "a/b", a needs orders 2 and b needs orders 3 under a.
	 * Returns null at the first segment with no match.
	 */
	public Sect findSectByPath(Integer storeId, String path) throws DAOException {
		List<String> list = new ArrayList<String>();
		String[] paths = path.split("/");
		for(String p:paths) {
			list.add(p);
		}
		Map<String,Object> queryparams = new HashMap<String, Object>();
		queryparams.put("inTypeENameList", list);
		queryparams.put("storeId", storeId);
		List sect = this.findSectList(queryparams);
		
		Sect parent = null;
		for(int i = 0 ; i < paths.length; i ++) {
			Sect last = parent;
			for(int j = 0 ; j < sect.size(); j ++) {
				Sect s = (Sect) sect.get(j);
				if(parent == null) {
					if(s.getOrders().intValue() == i + 2  
							&& s.getTypeEName().equals(paths[i])) {
						parent = s;
						break;
					}
				} else {
					if(s.getOrders().intValue() == i + 2
							&& s.getTypeEName().equals(paths[i]) 
							&& s.getSuperId().intValue() == parent.getTypeId().intValue()) {
						parent = s;
						break;
					}
				}
			}
			// parent did not change, so nothing matched this segment.
			if(parent == last) {
				return null;
			}
		}
		
		return parent;
	}

	public List findSectList(Map map) throws DAOException {
		// Adds isValid to the caller's map, so the map passed in is changed.
		map.put("isValid", SectDAO.SECT_IS_VALID);
		return this.sectDAO.doObjectList(map);
	}

	public List findSectList(Map map, Integer pageNum, Integer pageSize)
			throws DAOException {
		map.put("isValid", SectDAO.SECT_IS_VALID);
		return this.sectDAO.doObjectList(map, pageNum, pageSize);
	}

	public void setSectDAO(SectDAO sectDAO) {
		this.sectDAO = sectDAO;
	}
	
	public List findParentSectByTypeId(Integer id) throws DAOException {
		return this.sectDAO.getParentSectByTypeId(id);
	}
	
	public List findAllChildrenByTypeId(Integer id) throws DAOException {
		return this.sectDAO.getAllChildrenByTypeId(id);
	}
	
	public List findSectList(Integer layer, UUMSUser user) throws DAOException, RemoteException{
		List sects = null;
		// A null user gets null rather than an empty list.
		if (user == null) {
			return sects;
		}

		Map map = new HashMap();
		if (layer != null && layer.intValue() > 0)
			map.put("layer", layer);

		// 当不是管理员时，数据需要根据用户所属的分组
		if (!user.isAdmin()) {
			map.put("groupId", user.getGroupsId());
		}
		sects = findSectList(map);
		return sects;
	}
	
	/**
	 * Returns null for null or empty input; otherwise the ids are joined into one string such as
	 * "1,2,3" for the typeIds filter.
	 */
	public List findSectList(Integer[] ids) throws DAOException {
		if(ids == null || ids.length == 0) return null;
		
		Map map = new HashMap();
		map.put("isValid", SectDAO.SECT_IS_VALID);
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < ids.length; i ++) {
			if(i > 0) sb.append(",");
			sb.append(String.valueOf(ids[i].intValue()));
		}
		map.put("typeIds",sb.toString());
		return this.findSectList(map);
	}
	
	public Sect findSectByStoreId(Integer storeId) throws DAOException {
		return this.sectDAO.getSectByStoreId(storeId);
	}

	/**
	 * Applies the pending show value to every section flagged for it, resets the pending value to
	 * SECT_IS_NOTHING and saves each section, even one whose show value did not change.
	 */
	public void updateSectShowType() throws DAOException {
		Map map = new HashMap();
		map.put("doReadyShow", "true");
		List list = this.findSectList(map);
		System.out.println("there are " + list.size() + " sects to update show status.");
		for(int i = 0; i < list.size(); i ++) {
			Sect sect = (Sect) list.get(i);
			if(sect.getIsShow().intValue() != sect.getReadyShow().intValue()) {
				System.out.println("update show from " + sect.getIsShow().intValue() + " to " + sect.getReadyShow().intValue() + " for sect:" + sect.getTypeId());
				sect.setIsShow(sect.getReadyShow());
			}
			sect.setReadyShow(SectDAO.SECT_IS_NOTHING);
			
			this.sectDAO.doUpdateObject(sect);
		}
	}
}

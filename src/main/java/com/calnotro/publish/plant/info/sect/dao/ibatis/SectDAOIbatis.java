/*
 * Implements SectDAO over iBatis statements named under the "Sect" model, walking the tree with
 * one query per node. Ancestor lookups follow super ids upward until a negative one. Descendant
 * lookups query the children of each node recursively, and deletion reuses that descendant list.
 */
package com.calnotro.publish.plant.info.sect.dao.ibatis;

import com.calnotro.publish.common.base.BaseDaoIbatisSupport;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.info.sect.dao.SectDAO;
import com.calnotro.publish.plant.info.sect.entity.Sect;

import java.util.ArrayList;
import java.util.List;

public class SectDAOIbatis extends BaseDaoIbatisSupport implements SectDAO
{

    protected String getModelName()
    {
        return "Sect";
    }
    
    @SuppressWarnings("unchecked")
	public List getParentSectByTypeId(Integer id) throws DAOException{
    	List types = new ArrayList();
    	Sect sect = (Sect)doFindObjectById(id);
    	while(sect != null){
    		types.add(sect);
    		// A negative super id marks the root, so the walk stops after adding it.
    		if(sect.getSuperId().intValue() < 0) break;
    		sect = (Sect)doFindObjectById(sect.getSuperId());
    	}
    	return types;
    }
    
    public void deleteSect(Integer id) throws DAOException{
    	// The list starts with the given Sect itself, so it is deleted along with its subtree,
    	// each node by its own "deleteSect" call.
    	List types = getAllChildrenByTypeId(id);
    	for(int i=0;i<types.size();i++){
    		Sect sect = (Sect)types.get(i);
    		this.getSqlMapClientTemplate().update("deleteSect",sect.getTypeId());
    	}
    }
    
    public List getAllChildrenByTypeId(Integer id) throws DAOException{
    	List types = new ArrayList();
    	Sect sect = (Sect)doFindObjectById(id);
        if (sect != null)
        {
            types.add(sect);
            // Order is the node, then all its children, then each child's subtree in turn; for
            // root R with children A and B and A's child C this gives R, A, B, C.
            getAllChildrenByTypeId(types, id);
        }
    	return types;
    }
    
    
    @SuppressWarnings("unchecked")
	private void getAllChildrenByTypeId(List result,Integer id) throws DAOException {
        List children = getChildrenByTypeId(id);
        if (children != null && children.size() > 0)
        {
            result.addAll(children);
            for (int i = 0; i < children.size(); i++)
            {
               Sect sect = (Sect)children.get(i);
               getAllChildrenByTypeId(result,sect.getTypeId());
            }
        }
    }
    
    @SuppressWarnings("unchecked")
	private List getChildrenByTypeId(Integer id) throws DAOException {
		return this.getSqlMapClientTemplate().queryForList(
				"getChildrenByTypeId", id);
	}
    
    public Sect getSectByStoreId(Integer id) throws DAOException {
		return (Sect)this.getSqlMapClientTemplate().queryForObject("getSectByECId",id);
	}
}

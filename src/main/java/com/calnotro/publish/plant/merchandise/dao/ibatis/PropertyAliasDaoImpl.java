/*
 * Stores property alias mappings in the xpvaluemap table with plain JDBC through an injected
 * JdbcTemplate, which must be set before any call. Each row links a category id and a standard
 * property name and value to a category attribute name, value and alias. New ids come from getSeq
 * as the current maximum map_id plus one, and lookup by id reuses the filtered list query.
 */
package com.calnotro.publish.plant.merchandise.dao.ibatis;

import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.PropertyAliasDao;
import com.calnotro.publish.plant.merchandise.entity.PropertyAlias;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

public class PropertyAliasDaoImpl implements PropertyAliasDao {
	/**
	 * Positional insert of all eight columns in table order, with the last column always written
	 * as 0.
	 */
	private static final String SQL_INSERT = "insert into xpvaluemap values(?,?,?,?,?,?,?,0)";
	private static final String SQL_SEQ = "select max(map_id)+1 from xpvaluemap";
	private static final String SQL_UPDATE = "update xpvaluemap set cid=?,tpropname=?,tpropvalue=?,cattrname=?,cattrvalue=?,cattralias=? where map_id=?";
	private static final String SQL_DELETE = "delete from xpvaluemap where map_id=?";
	private JdbcTemplate jdbcTemplate;
	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
	@Override
	public void doCreateObject(Object po) throws DAOException {
		PropertyAlias pa = (PropertyAlias) po;
		// Argument order must follow SQL_INSERT: the sequence id first, then the six bean fields.
		jdbcTemplate.update(SQL_INSERT, new Object[] {
				getSeq(),
				pa.getCid(),
				pa.getTpropName(),
				pa.getTpropValue(),
				pa.getCattrName(),
				pa.getCattrValue(),
				pa.getCattrAlias()
		});
	}

	@Override
	public void doUpdateObject(Object po) throws DAOException {
		PropertyAlias pa = (PropertyAlias) po;
		// Parameters follow SQL_UPDATE: the six data columns first, then mapId for the where
		// clause. Every data column is overwritten, so a null bean field writes null.
		jdbcTemplate.update(SQL_UPDATE, new Object[] {
				pa.getCid(),
				pa.getTpropName(),
				pa.getTpropValue(),
				pa.getCattrName(),
				pa.getCattrValue(),
				pa.getCattrAlias(),
				pa.getMapId()
		});
	}

	@Override
	public void doDeleteObject(Integer mapId) throws DAOException {
		jdbcTemplate.update(SQL_DELETE, new Object[] {mapId});
	}

	@Override
	public Object doFindObjectById(Integer mapId) throws DAOException {
		// Filters only by map_id and returns the first row, or null when nothing matches.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("map_id", mapId);
		List result = doObjectList(map);
		if (result != null && result.size() > 0) {
			return result.get(0);
		}
		return null;
	}

	@Override
	public List doObjectList(Map param, Integer page, Integer pageSize)
			throws DAOException {
		// Page and pageSize are not applied, so the result is the same full filtered list as the
		// one-argument form.
		return doObjectList(param);
	}

	@Override
	public List doObjectList(Map map) throws DAOException {
		String sql = "select * from xpvaluemap";
		Object[] param = null;
		Object map_id = map.get("map_id");
		Object cid = map.get("cid");
		// Builds the where clause from whichever of map_id and cid are present. For example, a map
		// holding only cid gives "where cid=? order by cid asc", and a map with neither key
		// returns every row.
		if (map_id != null && cid != null) {
			sql += " where map_id=? and cid=?";
			param = new Object[] {map_id, cid};
		} else if (map_id != null) {
			sql += " where map_id=?";
			param = new Object[] {map_id};
		} else if (cid != null) {
			sql += " where cid=?";
			param = new Object[] {cid};
		}
		sql += " order by cid asc";
		return jdbcTemplate.query(sql, param, new RowMapper(){

			@Override
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				PropertyAlias pa = new PropertyAlias();
				pa.setMapId(rs.getLong("map_id"));
				pa.setCid(rs.getString("cid"));
				pa.setTpropName(rs.getString("tpropname"));
				pa.setTpropValue(rs.getString("tpropvalue"));
				pa.setCattrName(rs.getString("cattrname"));
				pa.setCattrValue(rs.getString("cattrvalue"));
				pa.setCattrAlias(rs.getString("cattralias"));
				return pa;
			}});
	}

	private Long getSeq(){
		return jdbcTemplate.queryForLong(SQL_SEQ);
	}
	@Override
	public List<String> getAllCid() throws DAOException {
		return jdbcTemplate.queryForList("select distinct cid from xpvaluemap",String.class);
	}

}

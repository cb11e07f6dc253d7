/*
 * Reads product catalog entries with hand-written SQL through a Spring JdbcTemplate and turns each
 * row into a Merchandise that carries a catalog id, a name and a part number. Both public queries
 * join catgpenrel, catentry and CATGRPDESC for one catalog id, keep only ProductBean entries and
 * sort by part number. The second query also narrows the result to part numbers parsed out of a
 * comma-separated string, and it binds them as parameters. ecJdbcTemplate must be injected through
 * its setter before any query runs.
 */
package com.calnotro.publish.plant.merchandise.dao.ibatis;

import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.MerchandiseDao;
import com.calnotro.publish.plant.merchandise.entity.Merchandise;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;

public class MerchandiseDaoImpl implements MerchandiseDao {

	private JdbcTemplate ecJdbcTemplate;

	public JdbcTemplate getEcJdbcTemplate() {
		return ecJdbcTemplate;
	}

	public void setEcJdbcTemplate(JdbcTemplate ecJdbcTemplate) {
		this.ecJdbcTemplate = ecJdbcTemplate;
	}

	/**
	 * Overload for SQL with no bind parameters, which passes an empty argument array.
	 */
	private List<Merchandise> getMerchandiseBySql(String sql) throws DAOException {
		return getMerchandiseBySql(sql, new Object[0]);
	}

	@SuppressWarnings("unchecked")
	private List<Merchandise> getMerchandiseBySql(String sql, Object[] args) throws DAOException {
		List<Merchandise> result = new ArrayList<Merchandise>();
		List<Map> list = ecJdbcTemplate.queryForList(sql, args);
		for (Map m : list) {
			Merchandise merchandise = new Merchandise();
			merchandise.setCatalogId((Long) m.get("catalog_Id"));
			merchandise.setName((String) m.get("name"));
			merchandise.setPartnumber((String) m.get("partnumber"));
			result.add(merchandise);
		}

		return result;
	}

	public List<Merchandise> getMerchandise(long id)throws DAOException {
        // The id is a primitive long, so concatenating it can only add digits and a sign to the
        // SQL text.
        String sql = "select c.partnumber,gd.name,cg.catalog_id from catgpenrel cg,catentry c, CATGRPDESC gd where cg.catentry_id=c.catentry_id and cg.CATGROUP_ID=gd.CATGROUP_ID and cg.catalog_id=" + id + " and c.CATENTTYPE_ID='ProductBean' order by c.partnumber";
        return getMerchandiseBySql(sql);
	}

	public List<Merchandise> getMerchandise(long id, String sku)throws DAOException {
		// A null or blank sku string, or one made only of commas, parses to an empty list, and the
		// method then returns an empty list without running any query.
		List<String> skus = splitSkuList(sku);
		if (skus.isEmpty()) {
			return new ArrayList<Merchandise>();
		}
		// Builds one placeholder per part number, so three skus give ?,?,? and the values are
		// bound through args instead of being pasted into the SQL.
		StringBuilder placeholders = new StringBuilder();
		for (int i = 0; i < skus.size(); i++) {
			placeholders.append(i == 0 ? "?" : ",?");
		}
		String sql = "select c.partnumber,gd.name,cg.catalog_id from catgpenrel cg,catentry c, CATGRPDESC gd where cg.catentry_id=c.catentry_id and cg.CATGROUP_ID=gd.CATGROUP_ID and cg.catalog_id="
				+ id
				+ " "
				+ "and c.CATENTTYPE_ID='ProductBean' "
				+ "and c.partnumber in ("
				+ placeholders
				+ ") order by c.partnumber";
		return getMerchandiseBySql(sql, skus.toArray());
	}

	/**
	 * Splits a comma-separated list in which an item may be wrapped in single quotes, with two
	 * quotes inside meaning one. For example, 'a''b' , c ,, 'd'x gives [a'b, c, d].
	 */
	private static List<String> splitSkuList(String sku) {
		List<String> values = new ArrayList<String>();
		if (sku == null) {
			return values;
		}
		int i = 0;
		int n = sku.length();
		while (i < n) {
			while (i < n && Character.isWhitespace(sku.charAt(i))) {
				i++;
			}
			StringBuilder value = new StringBuilder();
			// Quoted item: the text inside the quotes is kept exactly, including spaces, and an
			// unterminated quote takes the rest of the string.
			if (i < n && sku.charAt(i) == '\'') {
				i++;
				while (i < n) {
					char ch = sku.charAt(i++);
					if (ch == '\'') {
						// A doubled quote is an escaped quote; any other quote closes the item.
						if (i < n && sku.charAt(i) == '\'') {
							value.append('\'');
							i++;
						} else {
							break;
						}
					} else {
						value.append(ch);
					}
				}
				// Anything after the closing quote and before the next comma is skipped, and a
				// quoted empty item '' is still added as an empty string.
				while (i < n && sku.charAt(i) != ',') {
					i++;
				}
				values.add(value.toString());
			} else {
				while (i < n && sku.charAt(i) != ',') {
					value.append(sku.charAt(i++));
				}
				// A bare item is trimmed, and it is dropped when empty, so ,, or a trailing comma
				// adds nothing.
				String bare = value.toString().trim();
				if (bare.length() > 0) {
					values.add(bare);
				}
			}
			// Steps over the comma that ended the item, or past the end of the string.
			i++;
		}
		return values;
	}
}

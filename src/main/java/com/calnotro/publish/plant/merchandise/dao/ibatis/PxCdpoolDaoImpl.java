/*
 * Reads code records from px_cdpool and its joined usage, order and user tables through
 * ecJdbcTemplate, which must be set before use. Prefix lookups count or list codes, a row-window
 * query fills PxCdpool beans, and the status lookup turns a comma list of codes into bind
 * parameters.
 */
package com.calnotro.publish.plant.merchandise.dao.ibatis;

import com.calnotro.publish.plant.merchandise.dao.PxCdpoolDao;
import com.calnotro.publish.plant.merchandise.entity.PxCdpool;
import com.calnotro.publish.plant.merchandise.web.form.PxCdpoolStatusForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;

public class PxCdpoolDaoImpl implements PxCdpoolDao {
	private JdbcTemplate ecJdbcTemplate;
	
	public JdbcTemplate getEcJdbcTemplate() {
		return ecJdbcTemplate;
	}

	public void setEcJdbcTemplate(JdbcTemplate ecJdbcTemplate) {
		this.ecJdbcTemplate = ecJdbcTemplate;
	}

	@Override
	public int getPxCdpoolCountByCode(String code) {
		String sql = "select count(*) from px_cdpool p where p.code like ?";
		// The appended % makes this a prefix match, so "AB" counts AB1 and ABC. Any % or _ inside
		// code also acts as a wildcard.
		return ecJdbcTemplate.queryForInt(sql, new Object[] {code + "%"});
	}

	@Override
	public List<String[]> getPxCdpoolListByCode(String code) {
		List<String[]> result  = new ArrayList<String[]>();
		String sql = "select p.code from px_cdpool p where p.code like ? order by p.code ";
		List<Map> list = ecJdbcTemplate.queryForList(sql, new Object[] {code + "%"});
		for (Map map : list) {
			String[] codeStr = new String[1];
			codeStr[0] = (String)map.get("code");
			result.add(codeStr);
		}
		return result;
	}

	@Override
	public List<PxCdpool> getPxCdpoolList(Integer page,Integer pagesize) {
		List<PxCdpool> result  = new ArrayList<PxCdpool>();
		// page and pagesize are concatenated as inclusive bounds on the row number, not as a page
		// index and size. For example, 1 and 20 return rows 1 to 20, and 21 and 40 return rows 21
		// to 40.
		String sql = "select * from (select a.*,rownumber() over() as rowid from (select * from PX_CDPOOL) a) tmp where tmp.rowid >="+page+" and tmp.rowid <="+pagesize;
		List<Map> list = ecJdbcTemplate.queryForList(sql);
		for (Map map : list) {
			PxCdpool pxCdpool = new PxCdpool();
			pxCdpool.setCode((String)map.get("code"));
			result.add(pxCdpool);
		}
		return result;
	}

	@Override
	public List<PxCdpoolStatusForm> getPxCdpoolStatusByCode(String code) {
		List<String> codes = splitCodes(code);
		if (codes.size() == 0) {
			return new ArrayList<PxCdpoolStatusForm>();
		}
		// One ? per code keeps the values as bind parameters, so three codes give in(?,?,?).
		StringBuilder placeholders = new StringBuilder();
		for (int i = 0; i < codes.size(); i++) {
			if (i > 0) {
				placeholders.append(",");
			}
			placeholders.append("?");
		}
		String sql = "SELECT c.code,c.status as cdpool_status,u.orders_id,u.status,o.member_id,o.status as orders_status,r.logonid "
					+"FROM px_cdpool c "
					+"LEFT JOIN px_cdusage u ON c.px_cdpool_id= u.px_cdpool_id "
					+"LEFT JOIN orders o ON u.orders_id= o.orders_id "
					+"LEFT JOIN userreg r ON o.member_id= r.users_id "
					+"WHERE c.code in("+placeholders+")";
		List<Map> list = ecJdbcTemplate.queryForList(sql, codes.toArray());
		List<PxCdpoolStatusForm> cdpoolStatusList = new ArrayList<PxCdpoolStatusForm>();
		if(list != null && list.size() > 0){
			for(Map map : list){
				PxCdpoolStatusForm bean = new PxCdpoolStatusForm();
				// Concatenating with "" turns a missing value into the text "null". Left joins
				// give such values for a code with no usage or order.
				bean.setCode(map.get("code")+"");
				bean.setCodeStatus(map.get("cdpool_status")+"");
				bean.setOrdersId(map.get("orders_id")+"");
				bean.setOrdersStatus(map.get("orders_status")+"");
				bean.setLogonid(map.get("logonid")+"");
				cdpoolStatusList.add(bean);
			}
		}
		return cdpoolStatusList;
	}

	private static List<String> splitCodes(String code) {
		List<String> codes = new ArrayList<String>();
		if (code == null) {
			return codes;
		}
		for (String item : code.split(",")) {
			String value = item.trim();
			// Surrounding single quotes are stripped and doubled quotes collapsed. For example,
			// "'A1', 'B''2',," yields A1 and B'2. Empty items are dropped, and null input gives an
			// empty list.
			if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
				value = value.substring(1, value.length() - 1).replace("''", "'");
			}
			if (value.length() > 0) {
				codes.add(value);
			}
		}
		return codes;
	}
}

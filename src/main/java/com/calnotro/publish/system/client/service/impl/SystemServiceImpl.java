/*
 * Answers user, group, permission, configuration-item and system-property lookups with plain SQL
 * through one JdbcTemplate, which must be set with setSystemJdbcTemplate before any call. Two
 * shared row mappers turn UUMS_USER and UUMS_GROUP rows into UUMSUser and UUMSGroup. The
 * single-object lookups run the list query and take its first row. The class implements both
 * SystemService and GroupService, so findGroupById can be reached through either one.
 */
package com.calnotro.publish.system.client.service.impl;

import com.calnotro.publish.system.client.service.SystemService;
import com.calnotro.publish.system.conf.entity.ConfigItem;
import com.calnotro.publish.system.user.auth.model.UUMSGroup;
import com.calnotro.publish.system.user.auth.model.UUMSPermission;
import com.calnotro.publish.system.user.auth.model.UUMSUser;
import com.calnotro.publish.system.user.service.GroupService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * 本地的系统服务(publish.remote.url为空时SystemFacade使用):从本系统的用户、组、权限、系统参数和配置表读取
 */
public class SystemServiceImpl implements SystemService, GroupService {

	/**
	 * Shared column lists without a WHERE; several queries append their own WHERE clause, so these
	 * must stay bare SELECTs.
	 */
	private static final String USER_SQL = "SELECT USER_ID, LOGIN_ID, REAL_NAME, TYPE FROM UUMS_USER";
	private static final String GROUP_SQL = "SELECT GROUP_ID, GROUP_NAME, IS_FUNCTION_GROUP, HOST FROM UUMS_GROUP";

	private JdbcTemplate systemJdbcTemplate;

	/**
	 * getInt returns 0 for a NULL column, so a NULL USER_ID or TYPE becomes Integer 0, never null.
	 */
	private static final RowMapper USER_MAPPER = new RowMapper() {
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new UUMSUser(new Integer(rs.getInt("USER_ID")), rs.getString("LOGIN_ID"), rs.getString("REAL_NAME"),
					new Integer(rs.getInt("TYPE")));
		}
	};

	/**
	 * Same getInt rule: a NULL IS_FUNCTION_GROUP maps to 0, the value UUMSGroup uses for a data
	 * group.
	 */
	private static final RowMapper GROUP_MAPPER = new RowMapper() {
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			UUMSGroup group = new UUMSGroup();
			group.setGroupId(new Integer(rs.getInt("GROUP_ID")));
			group.setGroupName(rs.getString("GROUP_NAME"));
			group.setIsFunctionGroup(new Integer(rs.getInt("IS_FUNCTION_GROUP")));
			group.setHost(rs.getString("HOST"));
			return group;
		}
	};

	public void setSystemJdbcTemplate(JdbcTemplate systemJdbcTemplate) {
		this.systemJdbcTemplate = systemJdbcTemplate;
	}

	/**
	 * Items come back in ITEM_ID order; an infoId with no rows gives an empty list.
	 */
	public List findConfig(int infoId) {
		return systemJdbcTemplate.query(
				"SELECT INFO_ID, ITEM_ID, ITEM_NAME, ITEM_PROPERTY, REMARK, IS_VALID FROM CONFIG_ITEM WHERE INFO_ID = ? ORDER BY ITEM_ID",
				new Object[] { new Integer(infoId) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						ConfigItem item = new ConfigItem();
						item.setInfoId(new Integer(rs.getInt("INFO_ID")));
						item.setItemId(new Integer(rs.getInt("ITEM_ID")));
						item.setItemName(rs.getString("ITEM_NAME"));
						item.setItemProperty(rs.getString("ITEM_PROPERTY"));
						item.setRemark(rs.getString("REMARK"));
						item.setIsValid(new Integer(rs.getInt("IS_VALID")));
						return item;
					}
				});
	}

	/**
	 * Each row is stored by the mapper itself, which returns null, so the list the query builds is
	 * discarded. If a PROPERTY_ID appears twice, the row read later wins.
	 */
	public Map findSystemConfig() {
		final Map result = new HashMap();
		systemJdbcTemplate.query("SELECT PROPERTY_ID, PROPERTY_VALUE FROM SYSTEM_PROPERTY", new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				result.put(rs.getString("PROPERTY_ID"), rs.getString("PROPERTY_VALUE"));
				return null;
			}
		});
		return result;
	}

	/**
	 * 用户经其角色得到的权限,操作名+资源名
	 */
	public List findUserPermissionByUserId(int userId) {
		// DISTINCT collapses a permission reached through several roles: two roles that both allow
		// one operation on one resource give a single UUMSPermission.
		return systemJdbcTemplate.query("SELECT DISTINCT o.OPER_NAME, r.RESO_NAME FROM UUMS_PERMISSION p"
				+ " JOIN UUMS_USER_ROLE ur ON ur.ROLE_ID = p.ROLE_ID"
				+ " JOIN UUMS_OPERATION o ON o.OPER_ID = p.OPER_ID"
				+ " JOIN UUMS_RESOURCE r ON r.RESO_ID = p.RESO_ID WHERE ur.USER_ID = ?",
				new Object[] { new Integer(userId) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						UUMSPermission permission = new UUMSPermission();
						permission.setOperate(rs.getString("OPER_NAME"));
						permission.setResource(rs.getString("RESO_NAME"));
						return permission;
					}
				});
	}

	public List findGroupByUserId(int userId) {
		// A user in no group gets an empty list, and IN lists each group once even if the
		// membership table repeats it.
		return systemJdbcTemplate.query(GROUP_SQL + " WHERE GROUP_ID IN (SELECT GROUP_ID FROM UUMS_GROUP_USER WHERE USER_ID = ?)",
				new Object[] { new Integer(userId) }, GROUP_MAPPER);
	}

	public List findGroupUserByUserId(int userId) {
		// Returns the other members of every group the user belongs to, never the user; IN keeps
		// someone who shares two groups from appearing twice.
		return systemJdbcTemplate.query(USER_SQL + " WHERE USER_ID IN (SELECT gu.USER_ID FROM UUMS_GROUP_USER gu"
				+ " JOIN UUMS_GROUP_USER mine ON mine.GROUP_ID = gu.GROUP_ID WHERE mine.USER_ID = ? AND gu.USER_ID <> mine.USER_ID)",
				new Object[] { new Integer(userId) }, USER_MAPPER);
	}

	public List findAllUsers() {
		return systemJdbcTemplate.query(USER_SQL, USER_MAPPER);
	}

	public List findAllGroups() {
		return systemJdbcTemplate.query(GROUP_SQL, GROUP_MAPPER);
	}

	public UUMSUser findUserByLoginId(String loginId) {
		// Only the first matching row is used, and no match gives null; the user-id and group-id
		// lookups below follow the same rule.
		List list = systemJdbcTemplate.query(USER_SQL + " WHERE LOGIN_ID = ?", new Object[] { loginId }, USER_MAPPER);
		return list.isEmpty() ? null : (UUMSUser) list.get(0);
	}

	public UUMSUser findUserByUserId(Integer userId) {
		List list = systemJdbcTemplate.query(USER_SQL + " WHERE USER_ID = ?", new Object[] { userId }, USER_MAPPER);
		return list.isEmpty() ? null : (UUMSUser) list.get(0);
	}

	public boolean checkUserByLoginId(String loginId) {
		// True only when a user row with that login exists; it runs the full user query to decide.
		return findUserByLoginId(loginId) != null;
	}

	public UUMSGroup findGroupById(Integer groupId) {
		List list = systemJdbcTemplate.query(GROUP_SQL + " WHERE GROUP_ID = ?", new Object[] { groupId }, GROUP_MAPPER);
		return list.isEmpty() ? null : (UUMSGroup) list.get(0);
	}
}

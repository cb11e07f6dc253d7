/*
 * Calls the local system service directly against the test database's seed rows, without the
 * webapp. It checks user lookup, permissions gathered from roles and groups, groups by user and by
 * id, system properties, and config items, including the empty results for unknown ids.
 */
package com.calnotro.publish.system.client.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.system.conf.entity.ConfigItem;
import com.calnotro.publish.system.user.auth.model.UUMSGroup;
import com.calnotro.publish.system.user.auth.model.UUMSPermission;
import com.calnotro.publish.system.user.auth.model.UUMSUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * The local system service over the seed rows of the test database.
 */
public class SystemServiceImplTest {

    private final SystemServiceImpl service = new SystemServiceImpl();

    /**
     * Each test instance connects with its own data source, built from db.port and db.name with
     * defaults 3307 and publish.
     */
    public SystemServiceImplTest() {
        DriverManagerDataSource ds = new DriverManagerDataSource();
        ds.setDriverClassName("org.mariadb.jdbc.Driver");
        ds.setUrl("jdbc:mariadb://127.0.0.1:" + System.getProperty("db.port", "3307") + "/" + System.getProperty("db.name", "publish"));
        ds.setUsername("publish");
        ds.setPassword("publish");
        service.setSystemJdbcTemplate(new JdbcTemplate(ds));
    }

    @Test
    public void userWithPermissionsFromRolesAndGroups() {
        UUMSUser staff = service.findUserByLoginId("staff");
        assertEquals("员工", staff.getRealName());
        assertTrue(!staff.isAdmin() && service.findUserByLoginId("admin").isAdmin());
        // An unknown login id gives null rather than an exception.
        assertNull(service.findUserByLoginId("nobody"));

        List<String> granted = new ArrayList<String>();
        // The service returns an untyped list, so each element is cast to a permission and
        // recorded as "operate/resource".
        for (Object o : service.findUserPermissionByUserId(staff.getUserId())) {
            UUMSPermission p = (UUMSPermission) o;
            granted.add(p.getOperate() + "/" + p.getResource());
        }
        assertEquals(2, granted.size());
        assertTrue(granted.toString(), granted.contains("查看/门店优惠券") && granted.contains("查看/商品信息"));
        // User id 1 has no permissions and no groups in the seed data, so both lookups return
        // empty lists, not null.
        assertTrue(service.findUserPermissionByUserId(1).isEmpty());

        List groups = service.findGroupByUserId(staff.getUserId());
        assertEquals(2, groups.size());
        assertTrue(service.findGroupByUserId(1).isEmpty());
        // Group 2 is a data group, with isFunctionGroup 0, and carries a host.
        UUMSGroup data = service.findGroupById(2);
        assertEquals(Integer.valueOf(0), data.getIsFunctionGroup());
        assertEquals("localhost", data.getHost());
    }

    @Test
    public void systemPropertiesAndConfigItems() {
        // System properties come back as a map keyed by property name.
        assertEquals(".data/page/", service.findSystemConfig().get("S_PAGE_DIR"));
        // Config items are looked up by a numeric id; 10 has one item, and 99 has none.
        List items = service.findConfig(10);
        assertEquals(1, items.size());
        assertEquals("localhost", ((ConfigItem) items.get(0)).getItemProperty());
        assertTrue(service.findConfig(99).isEmpty());
    }
}

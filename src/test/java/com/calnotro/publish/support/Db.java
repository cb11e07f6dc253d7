package com.calnotro.publish.support;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/** The webapp's own database under test (db.name on db.port), for rows that no screen writes. */
public class Db {

    public static JdbcTemplate publish() {
        return new JdbcTemplate(new DriverManagerDataSource("org.mariadb.jdbc.Driver", "jdbc:mariadb://127.0.0.1:"
                + System.getProperty("db.port", "3307") + "/" + System.getProperty("db.name", "publish"), "publish", "publish"));
    }
}

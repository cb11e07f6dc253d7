/*
 * Declares one import that reads from an input stream, can fail with I/O or SQL errors, and
 * returns a map from string lists to string lists.
 */
package com.calnotro.publish.plant.merchandise.service;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface PriorityService {
	Map<List<String>, List<String>> importPriorityExcel(InputStream inputStream) throws IOException, SQLException;
}

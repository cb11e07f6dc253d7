/*
 * Uploads an XLSX of category id, part number and sort priority to the priority import. Only rows
 * whose part number belongs to the given category are imported; the others are listed with their
 * category id.
 */
package com.calnotro.publish.plant.merchandise.web.action;

import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;
import com.calnotro.publish.support.Workbooks;

import org.junit.Test;

public class ImportActionTest {

    private final WebClient admin = new WebClient("admin");

    @Test
    public void importsPrioritiesAndReportsRowsNotInTheirCategory() throws Exception {
        // The first argument of Workbooks.make is true wherever the file name ends in .xlsx and
        // false for .xls. The header row comes first, then four data rows.
        admin.upload("/merchandise/savePriority.do", "priority.xlsx", Workbooks.make(true, new Object[] { "分类ID", "货号", "排序" },
                new Object[] { 30001, "1001000000001", 5 }, new Object[] { 30001, "1001000000002", 3 },
                new Object[] { 30002, "9001000000009", 2 }, new Object[] { 30003, "1001000000001", 4 }));
        // Only the first two rows are imported. The third has a part number the store lacks, and
        // the fourth puts ...001 under category 30003.
        assertTrue(admin.body, admin.body.contains("成功导入 2 条"));
        assertTrue(admin.body.contains("<li>9001000000009 (分类ID:30002)</li>") && admin.body.contains("<li>1001000000001 (分类ID:30003)</li>"));
    }
}

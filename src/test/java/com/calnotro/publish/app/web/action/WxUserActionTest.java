/*
 * Posts the same creation-time window to three export actions and reads back the first sheet of
 * each returned old-format Excel workbook. Each test checks the header or the first data row, plus
 * a row count that includes the header, so 3 means two users.
 */
package com.calnotro.publish.app.web.action;

import static org.junit.Assert.assertEquals;

import com.calnotro.publish.support.WebClient;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Test;

/** the three WeChat campaign exports, each for April 2015 (seed users of data.sql) */
public class WxUserActionTest {

    private final WebClient admin = new WebClient("admin");

    /** rows of the downloaded workbook, header first */
    private List<List<String>> export(String path) throws Exception {
        // The end bound is the last second of the final day, so rows from that whole day fall
        // inside the window.
        admin.post(path, "createTimeBegin", "2015-04-01", "createTimeEnd", "2015-04-30 23:59:59");
        List<List<String>> rows = new ArrayList<List<String>>();
        for (Row row : new HSSFWorkbook(new ByteArrayInputStream(admin.bytes)).getSheetAt(0)) {
            List<String> cells = new ArrayList<String>();
            for (Cell cell : row) {
                // Every cell is read as text, so a numeric cell in an export makes POI throw
                // IllegalStateException and fails the test.
                cells.add(cell.getStringCellValue());
            }
            rows.add(cells);
        }
        return rows;
    }

    @Test
    public void fivePlusUsers() throws Exception {
        List<List<String>> rows = export("/app/exportFivePlusWxUser.do");
        assertEquals(Arrays.asList("微信ID", "姓名", "手机", "卡号", "兑换码", "标记", "时间"), rows.get(0));
        assertEquals(Arrays.asList("fp-open-1", "张三", "13800000001", "card-1", "code-1", "1", "2015-04-02 10:00:00"), rows.get(1));
        assertEquals("fp-open-2", rows.get(2).get(0));
        assertEquals(3, rows.size());
    }

    @Test
    public void fivePlusRedEnvelopeUsers() throws Exception {
        List<List<String>> rows = export("/app/exportWxUserFPRedEnvelope.do");
        assertEquals(Arrays.asList("rp-open-1", "赵六", "13800000004", "card-4", "1", "movie-4", "cash-4", "paper-4",
                "2015-04-05 12:00:00"), rows.get(1));
        assertEquals(2, rows.size());
    }

    @Test
    public void ochirlyBuyLuckUsers() throws Exception {
        List<List<String>> rows = export("/app/exportWxUserOchirlyBuyLuck.do");
        assertEquals("oc-open-1", rows.get(1).get(0));
        assertEquals(2, rows.size());
    }
}

package com.calnotro.publish.support;

import java.io.ByteArrayOutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Excel files for the import tests: one sheet, a cell a value (numbers as numeric cells, text starting with "=" as
 * formulas, null as no cell), a null row as no row.
 */
public class Workbooks {

    public static byte[] make(boolean xlsx, Object[]... rows) throws Exception {
        return sheets(xlsx, rows);
    }

    /** one sheet per array of rows */
    public static byte[] sheets(boolean xlsx, Object[][]... sheets) throws Exception {
        Workbook wb = xlsx ? new XSSFWorkbook() : new HSSFWorkbook();
        for (Object[][] rows : sheets) {
            Sheet sheet = wb.createSheet();
            for (int r = 0; r < rows.length; r++) {
                if (rows[r] == null) {
                    continue;
                }
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    if (rows[r][c] instanceof Number) {
                        row.createCell(c).setCellValue(((Number) rows[r][c]).doubleValue());
                    } else if (rows[r][c] != null && ((String) rows[r][c]).startsWith("=")) {
                        row.createCell(c).setCellFormula(((String) rows[r][c]).substring(1));
                    } else if (rows[r][c] != null) {
                        row.createCell(c).setCellValue((String) rows[r][c]);
                    }
                }
            }
        }
        wb.getCreationHelper().createFormulaEvaluator().evaluateAll();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        return out.toByteArray();
    }
}

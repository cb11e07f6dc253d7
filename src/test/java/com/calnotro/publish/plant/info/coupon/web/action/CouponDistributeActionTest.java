/*
 * Exercises coupon code upload, listing and export as admin, each scenario under its own function
 * id so that scenarios never see each other's codes. The first test imports both Excel formats,
 * checks that held codes are skipped, filters the list by coupon type and checks that the export
 * is not paged. The second checks that a non-workbook and an empty file are refused.
 */
package com.calnotro.publish.plant.info.coupon.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnotro.publish.support.WebClient;
import com.calnotro.publish.support.Workbooks;

import java.io.ByteArrayInputStream;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class CouponDistributeActionTest {

    private final WebClient admin = new WebClient("admin");

    @Test
    public void importsXlsThenXlsxSkippingHeldCodesAndListsAndExports() throws Exception {
        admin.get("/coupon/toUploadCoupon.do?functionId=5&couponType=3");
        // The upload page echoes functionId into its form, and the uploads below post it again.
        assertTrue(admin.body.contains("name=\"functionId\" value=\"5\""));

        admin.upload("/coupon/uploadCoupon.do", "codes.xls", Workbooks.make(false, new Object[] { 5001 }, new Object[] { 5002, "s2" }),
                "functionId", "5", "couponType", "3");
        // Both codes are new, one without a secret and one with s2.
        assertTrue(admin.body, admin.body.contains("成功导入 2 条"));
        // 5001 is held, 5002 is held with its secret; only 5003 is new
        admin.upload("/coupon/uploadCoupon.do", "codes.xlsx", Workbooks.make(true, new Object[] { 5001 }, new Object[] { 5002 },
                new Object[] { "5003" }), "functionId", "5", "couponType", "3");
        assertTrue(admin.body, admin.body.contains("成功导入 1 条"));

        admin.get("/coupon/listCouponDistribute.do?functionId=5&couponType=3");
        // Three codes in total; a code stored with a secret is listed as code;secret.
        assertTrue(admin.body, admin.body.contains("共 3 条") && admin.body.contains("5002;s2") && admin.body.contains("5003"));
        admin.get("/coupon/listCouponDistribute.do?functionId=5&couponType=4");
        // couponType filters the list: this function holds no type 4 codes.
        assertTrue(admin.body.contains("共 0 条"));

        admin.get("/coupon/listCouponDistribute.do?functionId=5&couponType=3&export=1");
        Sheet sheet = new XSSFWorkbook(new ByteArrayInputStream(admin.bytes)).getSheetAt(0);
        // getLastRowNum is zero-based, so 3 means the header row plus three codes.
        assertEquals(3, sheet.getLastRowNum());
        assertEquals("优惠码", sheet.getRow(0).getCell(1).getStringCellValue());

        // the export holds every matching row, not only the first page of 20
        Object[][] many = new Object[21][];
        for (int i = 0; i < many.length; i++) {
            many[i] = new Object[] { 5200 + i };
        }
        admin.upload("/coupon/uploadCoupon.do", "many.xlsx", Workbooks.make(true, many), "functionId", "6", "couponType", "3");
        admin.get("/coupon/listCouponDistribute.do?functionId=6&export=1");
        // Twenty-one codes, 5200 to 5220, so an export cut at one page would fall one short.
        assertEquals(21, new XSSFWorkbook(new ByteArrayInputStream(admin.bytes)).getSheetAt(0).getLastRowNum());

        // a code too long for its column rolls the whole file back, so none counts as imported
        admin.upload("/coupon/uploadCoupon.do", "codes.xlsx", Workbooks.make(true, new Object[] { 5301 }, new Object[] { String.format("%0200d", 0) }),
                "functionId", "7", "couponType", "3");
        assertTrue(admin.body, admin.body.contains("成功导入 0 条"));
    }

    @Test
    public void uploadThatIsNoWorkbookIsRefused() throws Exception {
        admin.upload("/coupon/uploadCoupon.do", "codes.txt", "5009".getBytes(), "functionId", "5", "couponType", "3");
        assertTrue(admin.body, admin.body.contains("文件格式不正确"));
        admin.upload("/coupon/uploadCoupon.do", "codes.xls", new byte[0], "functionId", "5", "couponType", "3");
        assertTrue(admin.body, admin.body.contains("上传的文件为空"));
        // Neither refused upload reports any import.
        assertFalse(admin.body.contains("成功导入"));
    }
}

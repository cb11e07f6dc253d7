/*
 * Manages coupon distribution records. Simple create, update and lookup calls delegate to the DAO.
 * Random hand-out draws from an in-memory list per function, loaded from the DAO, and reloads it
 * when the cache window has passed or the list is empty. Each drawn entry is removed from that
 * list and then checked against the database, so an entry whose stored userId is set is skipped.
 * Spreadsheet import reads coupon strings from the first sheet and inserts those not already
 * stored for the same type and function, in one JDBC transaction on a connection taken from the
 * system JdbcTemplate's data source. The two hand-out methods are synchronized on the instance and
 * share the cache map and its timestamp.
 */
package com.calnotro.publish.plant.info.coupon.service.impl;

import com.calnotro.publish.common.base.BaseServiceImpl;
import com.calnotro.publish.common.exception.BusinessException;
import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.info.coupon.dao.CouponDistributeDAO;
import com.calnotro.publish.plant.info.coupon.entity.CouponDistribute;
import com.calnotro.publish.plant.info.coupon.service.CouponDistributeService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.io.IOUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.jdbc.core.JdbcTemplate;

public class CouponDistributeServiceImpl extends BaseServiceImpl implements CouponDistributeService {

    private CouponDistributeDAO couponDistributeDAO;
    /**
     * Used only by addCoupon, which takes a raw connection from its data source and manages commit
     * and close itself instead of going through the DAO.
     */
    private JdbcTemplate systemJdbcTemplate;

    public CouponDistributeDAO getCouponDistributeDAO() {
        return couponDistributeDAO;
    }

    public void setCouponDistributeDAO(CouponDistributeDAO couponDistributeDAO) {
        this.couponDistributeDAO = couponDistributeDAO;
    }

    public JdbcTemplate getSystemJdbcTemplate() {
        return systemJdbcTemplate;
    }

    public void setSystemJdbcTemplate(JdbcTemplate systemJdbcTemplate) {
        this.systemJdbcTemplate = systemJdbcTemplate;
    }

    @Override
    public void createCouponDistribute(CouponDistribute couponDistribute) throws DAOException, BusinessException {
        couponDistributeDAO.doCreateObject(couponDistribute);
    }

    @Override
    public void updateCouponDistribute(CouponDistribute couponDistribute) throws DAOException, BusinessException {
        couponDistributeDAO.doUpdateObject(couponDistribute);
    }

    @Override
    public int updateOnceCouponDistribute(CouponDistribute couponDistribute) throws DAOException, BusinessException {
        return couponDistributeDAO.doUpdateOnceCouponDistribute(couponDistribute);
    }

    @Override
    public CouponDistribute findCouponDistributeByUserId(Integer userId) throws DAOException {
        return couponDistributeDAO.getCouponDistributeByUserId(userId);
    }

    /**
     * Returns the first record the DAO lists for function "1", the given type and a null userIdN.
     * It returns null when nothing matches or when the lookup throws; the map values are strings,
     * unlike the Integer values used elsewhere.
     */
    @Override
    public CouponDistribute getCouponByExcel(String couponType) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("functionId", "1");
            map.put("couponType", couponType);
            map.put("userIdN", null);
            CouponDistribute coupon = null;
            List<CouponDistribute> list = couponDistributeDAO.doObjectList(map);
            if (list != null && list.size() > 0) {
                coupon = list.get(0);
            }
            return coupon;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Any exception from the DAO is printed and turned into a null result.
     */
    @Override
    public List<CouponDistribute> getCouponByFunctionId(Integer functionId) {
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("functionId", functionId);
            return couponDistributeDAO.doObjectList(map);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the cached list object itself, not a copy, so a caller that removes from it changes
     * the cache. A reload asks the DAO for entries of this function with status 1 and a null
     * userIdN. On failure the old entry and the timestamp stay as they were, so the next call
     * tries again.
     */
    private List<CouponDistribute> getCacheCouponListByFunctionId(Integer functionId) {
        Long nowUpdateTime = System.currentTimeMillis();
        // One timestamp serves every function id. For example, if function 1 loads at t=0 and
        // function 2 loads at t=200 s, lastUpdateTime becomes 200 s, and function 1 is not
        // reloaded before t>500 s unless its list empties first.
        if (nowUpdateTime - lastUpdateTime > dataCacheTime
                || functionIdCouponMap.get(functionId) == null
                || functionIdCouponMap.get(functionId).size() <= 0) {
            try {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("functionId", functionId);
                map.put("userIdN", null);
                map.put("status", 1);
                List<CouponDistribute> newList = couponDistributeDAO.doObjectList(map);
                functionIdCouponMap.put(functionId, newList);
                lastUpdateTime = nowUpdateTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return functionIdCouponMap.get(functionId);
    }

    /**
     * Picks a random cached entry and removes it whether or not it turns out valid, so stale
     * entries leave the cache as they are found. The loop test tryTimes++ < 20 runs after each
     * draw with values 0 through 20, so there are up to 21 draws before null. Null also comes back
     * when the list is empty or an exception occurs. Being synchronized keeps two callers from
     * drawing the same entry from the shared list.
     */
    @Override
    public synchronized CouponDistribute getWaifCouponByFunctionId(Integer functionId) {
        try {
            List<CouponDistribute> list = getCacheCouponListByFunctionId(functionId);
            int tryTimes = 0;
            do {
                if (list == null || list.size() <= 0) {
                    return null;
                }
                int randomId = new Random().nextInt(list.size());
                CouponDistribute couponDistribute = list.get(randomId);
                list.remove(randomId);
                // Keeps the map entry pointing at the shortened list.
                functionIdCouponMap.put(functionId, list);
                if (checkCouponDistributeValid(couponDistribute)) {
                    return couponDistribute;
                }
            } while (tryTimes++ < 20);
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A user for whom findCouponDistributeByUserId already returns a record gets null before any
     * draw. Otherwise the draw works like getWaifCouponByFunctionId. This method does not write
     * the userId onto the chosen coupon.
     */
    @Override
    public synchronized CouponDistribute getWaifCouponByUserId(Integer functionId, Integer userId) {
        try {
            CouponDistribute couponDistributeOld = findCouponDistributeByUserId(userId);
            if (couponDistributeOld != null) {
                return null;
            }
            List<CouponDistribute> list = getCacheCouponListByFunctionId(functionId);
            int tryTimes = 0;
            do {
                if (list == null || list.size() <= 0) {
                    return null;
                }
                int randomId = new Random().nextInt(list.size());
                CouponDistribute couponDistribute = list.get(randomId);
                list.remove(randomId);
                functionIdCouponMap.put(functionId, list);
                if (checkCouponDistributeValid(couponDistribute)) {
                    return couponDistribute;
                }
            } while (tryTimes++ < 20);
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rereads the record by cdId because the cached copy may be out of date. The coupon counts as
     * free only if the row still exists and its userId is null or blank after trimming. A lookup
     * exception counts as not free, so the caller discards that entry and draws again.
     */
    private boolean checkCouponDistributeValid(CouponDistribute couponDistributeOld) {
        try {
            if (couponDistributeOld == null) {
                return false;
            }
            CouponDistribute couponDistributeNew = couponDistributeDAO.getCouponDistributeById(couponDistributeOld.getCdId());
            if (couponDistributeNew == null
                    || (couponDistributeNew.getUserId() != null
                    && couponDistributeNew.getUserId().trim().length() > 0)) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
}

    @Override
    public List<CouponDistribute> getCouponByFunctionUserId(Integer functionId, Integer userId) {
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("functionId", functionId);
            map.put("userId", userId);
            return couponDistributeDAO.doObjectList(map);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null instead of throwing when the DAO call fails.
     */
    @Override
    public List<CouponDistribute> getCouponListByUserId(Integer userId) {
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("userId", userId);
            return couponDistributeDAO.doObjectList(map);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An empty spreadsheet returns both lists empty without opening a database connection.
     */
    @Override
    public List<String>[] importCouponExcel(InputStream inp, int couponType, int functionId) throws IOException, SQLException {
        List<String> update = new ArrayList<String>();
        List<String> miss = new ArrayList<String>();
        List<String>[] result = new ArrayList[2];
        result[0] = update;
        result[1] = miss;
        List<String> couponList = getCouponExcelData(inp, couponType, functionId);
        if (couponList.size() == 0) {
            return result;
        }
        return addCoupon(couponList, result, couponType, functionId);
    }

    /**
     * The stream is read fully into bytes so it can be parsed twice. The first attempt is XSSF
     * (.xlsx); on any failure it is parsed as HSSF (.xls) through POIFS. Only the first sheet is
     * read, and reading stops at the first row that has no cell in column 0, so rows after such a
     * gap are ignored.
     */
    private List<String> getCouponExcelData(InputStream inp, int couponType, int functionId) throws IOException {
        List<String> list = new ArrayList<String>();
        Workbook wb = null;
        byte[] data = IOUtils.toByteArray(inp);
        try {
            wb = new XSSFWorkbook(new ByteArrayInputStream(data));
            logger.debug("import file is a XSSF Workbook");
        } catch (Exception ex) {
            wb = new HSSFWorkbook(new POIFSFileSystem(new ByteArrayInputStream(data)));
            logger.debug("import file is a HSSF Workbook");
        }
        int line = 0;
        Sheet sheet1 = wb.getSheetAt(0);
        for (Row row : sheet1) {
            line++;
            Cell cell0 = row.getCell(0);
            if (cell0 == null) {
                logger.debug("the cell 0 of line " + line + " is null");
                break;
            }
            String couponNumber = null;
            try {
                // A numeric cell is cast to long, which drops any fraction: 1001.9 becomes "1001".
                // A text cell makes getNumericCellValue throw, and the code falls back to the
                // string value.
                couponNumber = String.valueOf((long) cell0.getNumericCellValue());
            } catch (Exception ex) {
                couponNumber = cell0.getStringCellValue();
            }
            try {
                Cell cell1 = row.getCell(1);
                String couponSecret = "";
                if (cell1 != null) {
                    try {
                        couponSecret = String.valueOf((long) cell1.getNumericCellValue());
                    } catch (Exception ex) {
                        couponSecret = cell1.getStringCellValue();
                    }
                }
                // When a secret is present the entry becomes "number;secret", for example
                // "1001;7788". A missing or empty second cell leaves just "1001".
                if (couponSecret != null && !couponSecret.equals("")) {
                    couponNumber = couponNumber + ";" + couponSecret;
                }
            } catch (Exception ex) {
            }
            // Empty strings are not collected, so a blank text cell in column 0 is skipped without
            // ending the scan.
            if (couponNumber != null && !couponNumber.equals("")) {
                list.add(couponNumber);
            }
        }
        return list;
    }

    /**
     * Loads every COUPON_NUMBER already stored for this type and function, then inserts each
     * incoming coupon that matches none of them. An insert whose row count is not 1 goes to
     * result[1], and the rest go to result[0]. Entries in couponList are not compared with one
     * another, because the existing list is read once before the loop.
     */
    public List<String>[] addCoupon(List<String> couponList, List<String>[] result, int couponType, int functionId) {
        // Inserted rows get a null USER_ID and USER_IP, STATUS 1, and creation and modification
        // times from the database's NOW().
        String sql = "INSERT INTO COUPON_DISTRIBUTE (USER_ID,FUNCTION_ID,COUPON_TYPE,COUPON_NUMBER,USER_IP,STATUS,CREATE_TIME,MODIFY_TIME) "
                + " VALUES (null,?,?,?,null,1,NOW(),NOW())";
        String querySql = "SELECT COUPON_NUMBER FROM COUPON_DISTRIBUTE WHERE COUPON_TYPE = ? AND FUNCTION_ID = ?";
        Connection conn = null;
        PreparedStatement pst = null;
        PreparedStatement qst = null;
        ResultSet rs = null;
        // The connection comes straight from the data source, so this method owns its transaction
        // and must close it.
        try {
            conn = systemJdbcTemplate.getDataSource().getConnection();
            // Inserts become visible only at commit. On any exception they are rolled back, and
            // the entries added so far move to the missed list together with the error.
            conn.setAutoCommit(false);
            // 获取已经存在的券
            List<String> list = new ArrayList<String>();
            qst = conn.prepareStatement(querySql);
            qst.setInt(1, couponType);
            qst.setInt(2, functionId);
            rs = qst.executeQuery();
            while (rs.next()) {
                list.add(rs.getString("COUPON_NUMBER"));
            }
            // 导入新券
            pst = conn.prepareStatement(sql);
            for (String coupon : couponList) {
                // With no stored coupons, every incoming entry is inserted.
                if (list == null || list.size() == 0) {
                    pst.setInt(1, functionId);
                    pst.setInt(2, couponType);
                    pst.setString(3, coupon);
                    pst.addBatch();
                    int ret = pst.executeUpdate();
                    if (ret != 1) {
                        result[1].add(coupon);
                    } else {
                        result[0].add(coupon);
                    }
                } else {
                    // An insert happens only when the scan reaches the last index without a match,
                    // because a match breaks out first. Existing "1001;7788" blocks incoming
                    // "1001" but not "1001;9999", since "1001;7788" does not start with
                    // "1001;9999;".
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals(coupon) || list.get(i).startsWith(coupon + ";")) {
                            break;
                        }
                        if (i == list.size() - 1) {
                            pst.setInt(1, functionId);
                            pst.setInt(2, couponType);
                            pst.setString(3, coupon);
                            pst.addBatch();
                            int ret = pst.executeUpdate();
                            if (ret != 1) {
                                result[1].add(coupon);
                            } else {
                                result[0].add(coupon);
                            }
                        }
                    }
                }
            }
            // The commit comes only after every entry has been tried, so a failure partway rolls
            // back all the inserts from this call.
            conn.commit();
        } catch (Exception e) {
            try {
                // The rollback and close run inside their own try, so an SQLException from either
                // is only printed and the result is still returned.
                conn.rollback();
                closeConn(conn, pst, null);
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            result[1].addAll(result[0]);
            result[0].clear();
            result[1].add(e.toString());
            e.printStackTrace();
            return result;
        } finally {
            closeConn(conn, pst, null);
        }
        return result;
    }


    /**
     * Closes the connection, then the statement, then the result set, each only if non-null. An
     * SQLException from one close is printed and skips the closes after it.
     */
    private void closeConn(Connection conn, PreparedStatement pst, ResultSet rs) {
        try {
            if (conn != null) {
                conn.close();
            }
            if (pst != null) {
                pst.close();
            }
            if (rs != null) {
                rs.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List findCouponDistributeList(Map map, Integer page, Integer pagesize) throws DAOException {
        return couponDistributeDAO.doObjectList(map, page, pagesize);
    }


    /**
     * The cache window is 300000 ms, which is five minutes.
     */
    private Long dataCacheTime = 300000L;
    /**
     * Starting at 0 makes the first cache lookup reload.
     */
    private Long lastUpdateTime = 0L;
    /**
     * The synchronized map makes each get and put atomic. The lists inside are plain ArrayLists,
     * changed only from the synchronized hand-out methods.
     */
    private Map<Integer, List<CouponDistribute>> functionIdCouponMap = Collections.synchronizedMap(new HashMap<Integer, List<CouponDistribute>>());
}

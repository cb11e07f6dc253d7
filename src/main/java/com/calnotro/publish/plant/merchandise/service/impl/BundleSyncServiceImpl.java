/*
 * Rebuilds the stored picture bundles of a store's products. syncBundles() resolves the store id
 * from the configured directory name, lists the published product skus of the store's default
 * sales catalog, and hands them to the per-sku sync. For each sku, the picture service is asked
 * over HTTP for its bundles. Each bundle's skus are then looked up as catalog entry ids, bundles
 * whose id sets contain one another are merged, and the rest are ordered and named before
 * saveBundles replaces the sku's rows in ISSU_BUNDLE. ecJdbcTemplate reads the catalog and
 * systemJdbcTemplate writes the bundles, while the store id and the loaded properties are cached
 * in fields after first use.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import com.calnotro.fw.common.transfer.HttpClientKit;
import com.calnotro.fw.common.transfer.HttpClientResultBean;
import com.calnotro.fw.common.util.JsonKit;
import com.calnotro.fw.common.util.StringKit;
import com.calnotro.publish.plant.merchandise.entity.ImportBundle;
import com.calnotro.publish.plant.merchandise.service.BundleSyncService;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Bundle同步服务
 * 
 */
public class BundleSyncServiceImpl implements BundleSyncService {
    private static final Logger LOGGER = Logger
            .getLogger(BundleSyncServiceImpl.class);

    /**
     * Separates skus within a bundle string, and catalog entry ids within the joined id string
     * that getCatentryIds builds.
     */
    private static final String SPLIT = ";";

    /**
     * Number of skus after which getCatentryIds closes a query batch; the check runs after
     * counting, so each full batch holds 501 skus.
     */
    private static int MAX_GET_ROWS = 500;

    /**
     * Reads the catalog side: store, xstore, catentry and the category tables.
     */
    private JdbcTemplate ecJdbcTemplate;

    /**
     * Holds ISSU_BUNDLE, where saveBundles counts, deletes and inserts rows.
     */
    private JdbcTemplate systemJdbcTemplate;

    /**
     * Classpath resource path read by getProperties; it supplies STORE_DIRECTORY, PIC_INVOKE_API
     * and CODE_UNICODE.
     */
    private String configFile;

    private Properties properties;

    /**
     * Cached by getStoreId only when a store matched; a miss returns 0 and leaves it null, so the
     * store table is read again on the next call.
     */
    private Integer storeId;

    /**
     * 执行同步Bundle
     */
    public int syncBundles() {
        // Falls back to 0 when no store directory matches the configured name, and the sync still
        // runs with that id.
        Integer storeId = getStoreId();

        // 所有商品sku列表
        List<String> skus = getEcSkuList(storeId);

        // The per-sku result map is thrown away here; forcedUpdate false lets saveBundles skip
        // skus whose stored row count already equals the new bundle count.
        int syncCount = syncBundles(storeId, skus, new HashMap<String, Integer>(), false);

        LOGGER.info("syncBundles() successCount:" + syncCount);
        return syncCount;
    }

    /**
     * 按SKU同步Bundle信息
     */
    public int syncBundles(Integer storeId, List<String> skus,
            Map<String, Integer> uptMap, boolean forcedUpdate) {
        // Each sku is handled on its own in a fixed chain: fetch, resolve ids, merge, name, save.
        // uptMap receives the number of rows inserted for each sku (0 when unchanged, empty or
        // failed), and the return value counts skus with at least one inserted row. A caller's map
        // is filled in place, and an existing entry for the same sku is overwritten.
        List<String> invalids = new ArrayList<String>();
        int syncCount = 0;
        for (int i = 0; i < skus.size(); i++) {
            String sku = skus.get(i);
            try {
                // Throws when the reply carries no dataList, which lands in the catch below with a
                // 0 result for this sku.
                List<String> bundles = getBundleList(sku);

                // Maps each bundle string to its ';'-joined catalog entry ids; bundles with no
                // known sku are absent from the map, and invalids is refilled with the unknown
                // skus.
                Map<String, String> catIdMap = getCatentryIds(bundles, invalids);

                // Drops bundles without ids, keeps one bundle per group whose id sets contain one
                // another, and orders the rest by id count.
                List<String> newBundles = getNewBundles(bundles, catIdMap);

                List<ImportBundle> importBundles = getImportBundles(sku,
                        newBundles, catIdMap, storeId);

                int result = saveBundles(sku, storeId, importBundles, forcedUpdate);

                uptMap.put(sku, result);

                if (result > 0) {
                    syncCount++;
                }
            } catch (Exception ex) {
                // A failure anywhere in this sku's chain records 0 and moves on to the next sku,
                // so one bad sku does not stop the run.
                uptMap.put(sku, 0);
                LOGGER.warn("syncBundles error, sku:" + sku, ex);
            }
        }
        return syncCount;
    }

    /**
     * Builds one ImportBundle per kept bundle, in list order: the priority is the 1-based
     * position, and the name is the sku followed by that number. For example, sku ABC with three
     * bundles gives ABC1, ABC2 and ABC3 at priorities 1 to 3; saveBundles finds earlier rows by
     * exactly this name rule.
     */
    private List<ImportBundle> getImportBundles(String sku, List<String> newBundles,
            Map<String, String> catIdMap, Integer storeId) {
        List<ImportBundle> importBundles = new ArrayList<ImportBundle>();
        // The pattern ## prints the integer without padding, so 1 becomes "1" and 12 becomes "12".
        DecimalFormat df = new DecimalFormat("##");
        for (int j = 0; j < newBundles.size(); j++) {
            String bundle = newBundles.get(j);
            String name = sku + df.format(j + 1);

            ImportBundle ib = new ImportBundle();
            // The ids keep the bundle's sku order from getCatentryIds; picNum is set to 0 for
            // every bundle built here.
            ib.setCatentryIds(catIdMap.get(bundle));
            ib.setName(name);
            ib.setPicNum(0);
            ib.setPriority(j + 1);
            ib.setSkus(bundle);
            ib.setStoreId(storeId);

            importBundles.add(ib);
        }

        return importBundles;
    }

    /**
     * Merges bundles by their catalog entry id sets and returns them ordered for naming. sameItems
     * is true when one set contains the other, so a bundle whose ids are a subset or superset of a
     * kept bundle competes for that bundle's slot instead of adding a new one.
     */
    private List<String> getNewBundles(List<String> bundles, Map<String, String> catIdMap) {
        List<String> newBundles = new LinkedList<String>();
        for (String bundle : bundles) {
            // catIdMap has no entry for a bundle whose skus are all unknown; formatItems turns
            // that null into an empty list, and the bundle is skipped.
            List<String> catIds = formatItems(catIdMap.get(bundle));

            if (catIds.size() <= 0) {
                continue;
            }

            // skip bundle to import.
            boolean matched = false;

            for (int i = 0; i < newBundles.size(); i++) {
                String newBundle = newBundles.get(i);
                List<String> newCatIds = formatItems(catIdMap.get(newBundle));

                // if bundle and newBundle are same, it's not to be imported.
                if (sameItems(catIds, newCatIds)) {

                    // The bundle with more ids takes the slot; otherwise a replacement still
                    // happens when the kept bundle's sku string is shorter. Kept ids [1,2] and new
                    // [1,2,3] replace the kept bundle, while kept [1,2,3] and new [1,2] replace it
                    // only when the kept string is the shorter one.
                    if (newCatIds.size() < catIds.size()) {
                        newBundles.set(i, bundle);
                    } else if (newBundle.length() < bundle.length()) {
                        newBundles.set(i, bundle);
                    }

                    matched = true;
                    break;
                }
            }

            if (!matched) {
                newBundles.add(bundle);
            }
        }

        // Orders by id count, largest first, and breaks ties by bundle string in descending order.
        // Strings "A;B;D" and "A;B;C" with three ids each come before any one-id bundle, and
        // "A;B;D" comes first; this order fixes the priorities and names.
        Collections.sort(newBundles, new Comparator<String>() {
            public int compare(String o1, String o2) {

                List<String> l1 = formatItems(catIdMap.get(o1));
                List<String> l2 = formatItems(catIdMap.get(o2));

                if (l1.size() != l2.size()) {
                    return new Integer(l2.size()).compareTo(new Integer(l1
                            .size()));
                }

                return o2.compareTo(o1);
            }
        });

        return newBundles;
    }

    /**
     * Resolves every bundle's skus to catalog entry ids with batched IN queries and returns a map
     * from bundle string to its ids joined by ';' in the bundle's sku order. Each distinct sku is
     * collected once across all bundles, and the sku text and its '?' placeholders grow side by
     * side, so each batch's parameter count equals its placeholder count.
     */
    private Map<String, String> getCatentryIds(List<String> bundles,
            List<String> invalids) {
        Map<String, String> catentryIdMap = new HashMap<String, String>();

        String sql = "select CATENTRY_ID,PARTNUMBER from catentry where PARTNUMBER in (";

        List<String> skus = new ArrayList<String>();
        List<String> skuParams = new ArrayList<String>();

        StringBuffer sb = new StringBuffer();
        StringBuffer sbParams = new StringBuffer();
        List<String> checkInSkus = new ArrayList<String>();

        // invalids is emptied first, so afterwards it lists only this call's skus that have no
        // catentry row, each once.
        invalids.clear();

        int index = 0;
        int total = 0;

        for (String b : bundles) {

            String[] skuArr = b.split(SPLIT);
            for (String sku : skuArr) {
                if (!checkInSkus.contains(sku)) {
                    if (sb.length() > 0) {
                        sb.append(",");
                        sbParams.append(",");
                    }
                    sb.append(sku);
                    sbParams.append("?");
                    checkInSkus.add(sku);
                    index++;
                    total++;

                    // The counter is checked after incrementing, so a batch closes at 501 skus;
                    // 1200 distinct skus give batches of 501, 501 and 198.
                    if (index > MAX_GET_ROWS) {
                        skus.add(sb.toString());
                        skuParams.add(sbParams.toString());
                        sb.setLength(0);
                        sbParams.setLength(0);
                        index = 0;
                    }
                }
            }
        }

        // Adds the last partial batch; when there are no skus at all, no query runs and the map is
        // returned empty.
        if (index > 0 && sb.length() > 0) {
            skus.add(sb.toString());
            skuParams.add(sbParams.toString());
        }

        if (skus.size() == 0) {
            return catentryIdMap;
        }

        Map<String, String> sku2id = new HashMap<String, String>(total);
        Object[] param = null;
        List results = null;
        for (int i = 0; i < skus.size(); i++) {
            String skuBatch = skus.get(i);
            String params = skuParams.get(i);

            // Splits the batch text on commas back into the query parameters, one for each
            // placeholder.
            param = skuBatch.split(",");

            String _sql = sql + params + ")";
            try {
                results = ecJdbcTemplate.queryForList(_sql, param);

                for (int j = 0; j < results.size(); j++) {
                    Map v = (Map) results.get(j);
                    // CATENTRY_ID is read as a Long and stored as its decimal text; a part number
                    // returned in several rows keeps the last row's id.
                    sku2id.put((String) v.get("PARTNUMBER"), String.valueOf(((Long) v
                            .get("CATENTRY_ID")).longValue()));
                }
            } catch (Exception e) {
                // A failed batch fails the whole sku, so its stored bundles are kept as they are.
                LOGGER.info(e);
                throw e;
            }
        }

        for (String b : bundles) {
            StringBuilder builder = new StringBuilder();
            String[] skuArr = b.split(SPLIT);
            for (String sku : skuArr) {
                // Skus without a catalog entry are left out of the id string and noted in
                // invalids; for example, bundle "A;B;C" with only A→11 and C→13 found maps to
                // "11;13".
                if (sku2id.get(sku) != null) {
                    builder.append(sku2id.get(sku)).append(SPLIT);
                } else {
                    if (!invalids.contains(sku)) {
                        invalids.add(sku);
                    }
                }
            }

            // Removes the trailing ';'; a bundle with no found sku gets no map entry at all.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
                catentryIdMap.put(b, builder.toString());
            }
        }

        return catentryIdMap;
    }

    /**
     * 获取商品sku列表
     */
    private List<String> getEcSkuList(Integer storeId) {
        // Returns the distinct non-blank part numbers of product entries under the store's default
        // sales catalog. The first xstore row gives the catalog id; when there is no row, the id
        // stays null and is still passed to the query.
        List<String> skuList = new ArrayList<String>();
        Long catalogId = null;
        String sql = "select DEFAULT_SALES_CATALOG_ID from xstore where STOREENT_ID = ?";
        List<Map> list = ecJdbcTemplate.queryForList(sql, new Object[] { storeId });
        for (Map map : list) {
            catalogId = (Long) map.get("DEFAULT_SALES_CATALOG_ID");
            break;
        }
        StringBuilder sb = new StringBuilder();
        // The recursive CTE starts from the catalog's top groups in CATTOGRP and follows CATGRPREL
        // links within the same catalog down to every descendant group. Entries of those groups
        // are then filtered to undeleted, published groups and ProductBean products. Because the
        // WHERE clause tests columns of the outer-joined tables, rows without a matching group,
        // description or entry are dropped.
        sb.append("	with cate (catgroup_id_child,catgroup_id_parent) as ( ");
        sb.append("			select catgroup_id,catalog_id from CATTOGRP where catalog_id= ? ");
        sb.append("			 union all ");
        sb.append("			select child.catgroup_id_child, child.catgroup_id_parent from cate parent,CATGRPREL child ");
        sb.append("			 where parent.catgroup_id_child=child.catgroup_id_parent and child.catalog_id= ? ) ");
        sb.append("			select  distinct en.PARTNUMBER ");
        sb.append("			from cate c ");
        sb.append("			LEFT OUTER JOIN CATGROUP g ON (c.catgroup_id_child=g.catgroup_id) ");
        sb.append("			LEFT OUTER JOIN CATGRPDESC gdesc ON (c.catgroup_id_child=gdesc.catgroup_id) ");
        sb.append("			LEFT OUTER JOIN CATGPENREL enr on (c.catgroup_id_child=enr.catgroup_id) ");
        sb.append("			LEFT OUTER JOIN CATENTRY en on (enr.catentry_id=en.catentry_id) ");
        sb.append("			LEFT OUTER JOIN CATENTDESC endesc on (en.catentry_id=endesc.catentry_id) ");
        sb.append("			LEFT OUTER JOIN XCATENTRY xen on (en.catentry_id=xen.catentry_id) ");
        sb.append("			where g.markfordelete = 0 and gdesc.language_id=-7 and gdesc.published=1 ");
        sb.append("			and en.catenttype_id='ProductBean' and en.markfordelete=0 and endesc.language_id=-7 and endesc.published=1 ");
        sb.append("			 ");
        List<Map> result = ecJdbcTemplate.queryForList(sb.toString(), new Object[] {
                catalogId, catalogId });
        for (Map map : result)
        {
            String sku = (String) map.get("PARTNUMBER");
            if (StringKit.isValid(sku)) {
                skuList.add(sku);
            }
        }
        return skuList;
    }

    /**
     * Normalizes a bundle text: split on ';' or ',', trim, drop empties, sort and join with ';',
     * so " b, a;c" becomes "a;b;c" and the same skus in any order give the same string.
     */
    private String formatContent(String imgContent) {
        return formatItems(formatItems(imgContent));
    }

    /**
     * Never returns null; null or blank input gives an empty list.
     */
    private List<String> formatItems(String imgContent) {
        List<String> list = new ArrayList<String>();

        if (imgContent != null && imgContent.trim().length() > 0) {
            imgContent = imgContent.replaceAll(";", ",");
            String[] arr = imgContent.split(",");

            for (String s : arr) {
                if (s.trim().length() > 0) {
                    list.add(s.trim());
                }
            }
        }

        return list;
    }

    /**
     * Sorts the given list in place before joining; the list's "[a, b]" form loses its brackets,
     * and its ", " separators become ';'.
     */
    private String formatItems(List<String> list) {
        if (list == null) {
            return "";
        }

        Collections.sort(list);

        return list.toString().replaceAll("\\[", "").replaceAll("\\]", "")
                .replaceAll(", ", ";");
    }

    /**
     * Returns false only when each list has an element missing from the other, so it is true when
     * either list contains the other. [1,2] and [1,2,3] match, [1,2] and [2,3] do not, and an
     * empty list matches anything.
     */
    private boolean sameItems(List<String> list1, List<String> list2) {
        for (String a : list1) {
            a = a.trim();
            if (!list2.contains(a)) {
                for (String b : list2) {
                    b = b.trim();
                    if (!list1.contains(b)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Any error, including a reply that is not JSON or has no dataList (postContent answers "{}"
     * when the call fails), is thrown, so the sku's stored bundles are kept. An empty dataList
     * means the sku has no bundles.
     */
    private List<String> getBundleList(String sku) {
        List<String> bundles = new ArrayList<String>();
        try {
            String result = postContent(sku);
            HashMap<String, Object> resultMap = (HashMap<String, Object>) JsonKit
                    .toBean(result, HashMap.class);
            // A null parse result returns an empty list, which the caller handles as a sku with no
            // bundles.
            if (resultMap != null) {
                List resultList = (List) resultMap.get("dataList");
                if (resultList != null) {
                    for (Object obj : resultList) {
                        Map map = (Map) obj;

                        String imgContent = (String) map.get("imgContent");

                        // Entries with a blank imgContent are skipped; the rest are normalized, so
                        // the same skus in another order give the same bundle string.
                        if (StringKit.isValid(imgContent)) {
                            imgContent = formatContent(imgContent);
                            bundles.add(imgContent);
                        }
                    }
                } else {
                    throw new IllegalStateException("no dataList in reply: " + result);
                }
            }
        } catch (Exception ex) {
            throw new IllegalStateException("get bundles error, sku:" + sku, ex);
        }
        return bundles;
    }

    private String postContent(String sku) {
        // Asks the picture service for up to 100 entries of this sku with fixed filter values,
        // using the URL and charset from the config file.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("viewPoint", "1");
        paramMap.put("imageType", "1");
        paramMap.put("status", "1");
        paramMap.put("pageSize", "100");
        paramMap.put("sku", sku);

        String apiUrl = getProperties().getProperty("PIC_INVOKE_API");
        String charSet = getProperties().getProperty("CODE_UNICODE");
        String result = "{}";

        // try 3 times
        int times = 1;
        // Only a thrown error leads to another attempt: times starts at 1, and times++ < 3 allows
        // retries after the first and second failures, so there are three attempts in all before
        // "{}" is returned. A reply that arrives but is unsuccessful or blank returns "{}" at once
        // without retrying.
        while (true) {
            try {
                HttpClientKit httpClientKit = new HttpClientKit();
                HttpClientResultBean resultBean = httpClientKit.postContent(apiUrl,
                        paramMap, charSet);
                result = resultBean.getResultContent();
                if (resultBean.isResult() && StringKit.isValid(result)) {
                    return result;
                } else {
                    result = "{}";
                    return result;
                }
            } catch (Throwable e) {
                LOGGER.error("try postContent again, times: " + times, e);
                if (times++ < 3) {
                    continue;
                } else {
                    return result;
                }
            }
        }
    }

    private Integer getStoreId() {
        if (storeId != null) {
            return storeId;
        }

        String storeName = getProperties().getProperty("STORE_DIRECTORY");
        Map<Integer, String> storesMap = getStores();

        // Compares the STORE_DIRECTORY setting case-insensitively with each directory; if several
        // match, the one HashMap iteration reaches last is kept, and a missing setting matches
        // nothing.
        for (Integer key : storesMap.keySet()) {
            String name = storesMap.get(key);
            if (StringKit.isValid(name) && name.equalsIgnoreCase(storeName)) {
                storeId = key;
            }
        }

        if (storeId != null) {
            return storeId;
        } else {
            return 0;
        }
    }

    public Map<Integer, String> getStores() {
        Map<Integer, String> result = new HashMap<Integer, String>();

        String sql = "select store_id,directory from store";
        List<Map> list = ecJdbcTemplate.queryForList(sql);

        for (Map map : list) {
            // Maps every store row's STORE_ID to its DIRECTORY.
            result.put((Integer) map.get("STORE_ID"), (String) map.get("DIRECTORY"));
        }

        return result;
    }

    private Properties getProperties() {
        // Loads the configFile resource on first use. When the resource is missing, null is
        // returned and the next call tries again; when reading fails partway, the partly filled
        // Properties is kept and never reloaded. Errors on close are ignored.
        if (properties == null) {
            InputStream is = BundleSyncServiceImpl.class
                    .getResourceAsStream(configFile);

            if (is != null) {
                try {
                    properties = new Properties();
                    properties.load(is);
                } catch (IOException e) {
                    LOGGER.error("read properties from file error! " + configFile, e);
                } finally {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        return properties;
    }

    /**
     * 存储Bundle信息到数据库
     */
    private int saveBundles(String sku, Integer storeId,
            List<ImportBundle> bundles, boolean forcedUpdate) {
        // A bundle of sku is named sku followed by its priority (getImportBundles), so names built
        // from longer skus that begin with the same characters do not match.
        String selectSql = "select count(1) from ISSU_BUNDLE where store_id=? and name = concat(?,priority) ";
        String deleteSql = "delete from ISSU_BUNDLE where store_id=? and name = concat(?,priority) ";

        String insertSql = "insert into ISSU_BUNDLE(Name,Priority,Pic_num,Skus,Catentry_ids,store_id,create_date) values(?,?,?,?,?,?,now()) ";

        int success = 0;
        int selectCount = 0;

        // Unless forced, the sku's stored rows are counted, and the sku is taken as unchanged when
        // that count equals the new bundle count, returning 0. Only the counts are compared: two
        // stored rows and two new bundles skip the sku. No stored rows and no new bundles also
        // return 0 here.
        if (!forcedUpdate) {
            selectCount = systemJdbcTemplate.queryForInt(selectSql, new Object[] {
                    storeId, sku });
            if (selectCount == bundles.size()) {
                LOGGER.info("import bundle:" + sku + " no changed. ");
                return success;
            }
        }

        try {
            // Old rows are deleted when forced or when some exist; a failing delete jumps to the
            // outer catch, so nothing is inserted and 0 is returned.
            if (forcedUpdate || (!forcedUpdate && selectCount > 0)) {
                int result = systemJdbcTemplate
                        .update(deleteSql, new Object[] { storeId, sku });
                LOGGER.debug("delete bundle:" + sku + ", count:" + result);
            }

            // One parameter array is refilled for each insert; create_date comes from the
            // database's now().
            Object[] param = new Object[6];

            for (ImportBundle b : bundles) {
                // A failing insert is logged and the remaining bundles are still inserted; the
                // return value counts only inserted rows, so a partly failed sku can still count
                // as synced.
                try {
                    param[0] = b.getName();
                    param[1] = b.getPriority();
                    param[2] = b.getPicNum();
                    param[3] = b.getSkus();
                    param[4] = b.getCatentryIds();
                    param[5] = b.getStoreId();

                    int result = systemJdbcTemplate.update(insertSql, param);

                    if (result > 0) {
                        success++;
                    }
                    LOGGER.debug("import bundle:" + b.getName() + " "
                            + (result > 0 ? "Success" : "Failed"));
                } catch (Exception ex) {
                    LOGGER.warn("import bundle:" + b.getName() + "Failed, ", ex);
                }
            }
        } catch (Exception ex) {
            LOGGER.warn("import bundle error: ", ex);
        }

        return success;
    }

    public void setConfigFile(String configFile) {
        this.configFile = configFile;
    }

    public void setEcJdbcTemplate(JdbcTemplate ecJdbcTemplate) {
        this.ecJdbcTemplate = ecJdbcTemplate;
    }

    public void setSystemJdbcTemplate(JdbcTemplate systemJdbcTemplate) {
        this.systemJdbcTemplate = systemJdbcTemplate;
    }
}

/*
 * Keeps an in-memory copy of the shown Sect categories for the configured store, keyed by type id,
 * and answers id, parent-chain, child-list and path look-ups from it. reload pulls the rows
 * through the injected SectService and replaces the whole map at once, then empties the two
 * derived caches, children by parent id and path results, which later look-ups fill lazily. One
 * instance is built in the static initializer and registered as a timer task whose run reloads, so
 * data is refreshed periodically and also on first use while the map is empty. setSectService must
 * be called before any reload can succeed.
 */
package com.calnotro.publish.plant.info.sect.service.impl;

import com.calnotro.publish.common.util.TimerTaskUtil;
import com.calnotro.publish.plant.info.sect.dao.SectDAO;
import com.calnotro.publish.plant.info.sect.entity.Sect;
import com.calnotro.publish.plant.info.sect.service.SectService;
import com.calnotro.publish.system.client.Configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class SectCacheManager extends TimerTask {
    private static SectCacheManager sectCacheManager;

    /* 存储所有一个品牌的显示分类 KEY为TYPE_ID , VALUE为SECT */
    private static volatile Map allSects = new HashMap(150);

    /* 存储所有子节点分类 */
    private static Map kids = new HashMap();

    /* 保存分类路径和分类对象的映射 */
    private static Map path2sect = new HashMap();

    /**
     * Static, but set through the instance setter; while it is null, reload throws inside its try,
     * prints the error and leaves all caches unchanged.
     */
    private static SectService sectService;

    static {
        sectCacheManager = new SectCacheManager();
        TimerTaskUtil.addTimerTasks(sectCacheManager, Configuration.get("sect.cache.time"));
    }

    private SectCacheManager() {
    }

    public static SectCacheManager getInstance() {
        return sectCacheManager;
    }

    public synchronized void reload() {
        Map params = new HashMap();
        params.put("isShow", SectDAO.SECT_IS_SHOW);
        // getStoreId must return a numeric string, since it is parsed here before the try block.
        params.put("storeId", new Integer(getStoreId()));

        try {
            List all = getSectService().findSectList(params);
            Map temp = new HashMap(150);

            for (Iterator iter = all.iterator(); iter.hasNext();) {
                Sect s = (Sect) iter.next();
                temp.put(s.getTypeId(), s);
            }

            // Type id 0 is added even when the store query did not return it, so parent walks that
            // reach 0 resolve.
            if (!temp.containsKey(new Integer(0))) {
                Sect tempSect = getSectService().findSectById(new Integer(0));
                temp.put(new Integer(0), tempSect);
            }
            System.out.println("---------------------------realod sect data from db.");
            allSects = temp;
            // Derived caches are cleared only after the swap. Their readers hold the same lock, so
            // none sees an entry built from the old data.
            kids.clear();
            path2sect.clear();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not synchronized; it reads the volatile map reference, so it sees either the old or the new
     * map. While loading keeps failing, the map stays empty and every call retries reload.
     */
    public Sect findSectById(Integer id) {
        /* 如果分类为空,则重新加载一遍 */
        if (allSects.size() == 0) {
            reload();
        }
        return (Sect) allSects.get(id);
    }

    public synchronized Sect findSectByPath(Integer topId, String path) {
        if (topId == null)
            return null;

        /* 如果分类为空,则重新加载一遍 */
        if (allSects.size() == 0) {
            reload();
        }


        // The key joins the id digits and the path, e.g. topId 5 and path "men/shirts" give
        // "5men/shirts".
        if (path2sect.containsKey(topId.intValue() + path)) {
            return (Sect) path2sect.get(topId.intValue() + path);
        }

        /* 取得path分类的分段 */
        String[] paths = path.split("/");

        /* 所有可能的分类段列表 */
        List sect = new ArrayList();

        /*
		 * 第一步筛选方案先找到所有类型为Paths中各项的段,这几个段必须属于TOPID下的节点,否则直接忽略
		 */
        for (String p : paths) {
            // The ancestor chain from findParentSectByTypeId starts with the node itself, so a
            // segment naming topId also counts as belonging.
            for (Iterator itr = allSects.values().iterator(); itr.hasNext();) {
                Sect s = (Sect) itr.next();
                if (p.equals(s.getTypeEName())) {
                    boolean belongTop = false;
                    List parent = findParentSectByTypeId(s.getTypeId());
                    for (Iterator ptr = parent.iterator(); ptr.hasNext();) {
                        Sect ps = (Sect) ptr.next();
                        if (ps.getTypeId().intValue() == topId.intValue()) {
                            belongTop = true;
                            break;
                        }
                    }

                    if (belongTop)
                        sect.add(s);
                }
            }
        }

        /*
		 * 第二步逐个筛折断,找出粗类型分类
		 */
        Sect parent = null;
        // Segment i must match a candidate whose orders value is i + 2: for "men/shirts", men
        // needs orders 2 and shirts orders 3 with men as its super.
        for (int i = 0; i < paths.length; i++) {
            Sect last = parent;
            for (int j = 0; j < sect.size(); j++) {
                Sect s = (Sect) sect.get(j);
                // Only the first segment is matched by level and name alone; each later one must
                // also be a direct child of the previous match.
                if (parent == null) {
                    if (s.getOrders().intValue() == i + 2)
                        if (s.getTypeEName().equals(paths[i])) {
                            parent = s;
                            break;
                        }
                } else if (s.getOrders().intValue() == i + 2)
                    if (s.getTypeEName().equals(paths[i]))
                        if (s.getSuperId().intValue() == parent.getTypeId().intValue()) {
                            parent = s;
                            break;
                        }
            }

            // A segment without a match ends the lookup. Misses are not cached, so an unknown path
            // is rescanned on every call.
            if (parent == last) {
                return null;
            }
        }

        path2sect.put(topId.intValue() + path, parent);
        return parent;
    }

    /**
     * Climbs through superId until it is negative or an id is not cached; e.g. 7 (super 3), 3
     * (super 0), 0 (super -1) gives [7, 3, 0].
     */
    public List<Sect> findParentSectByTypeId(Integer id) {
        /* 如果分类为空,则重新加载一遍 */
        if (allSects.size() == 0) {
            reload();
        }

        List types = new ArrayList();

        Sect sect = findSectById(id);
        while (sect != null) {
            types.add(sect);
            if (sect.getSuperId().intValue() < 0)
                break;
            sect = findSectById(sect.getSuperId());
        }

        return types;
    }

    /**
     * The list returned is the cached one itself, so every caller shares it until the next reload
     * clears kids.
     */
    public synchronized List<Sect> findChildrenSectByTypeId(Integer id) {
        /* 如果分类为空,则重新加载一遍 */
        if (allSects.size() == 0) {
            reload();
        }

        if (kids.containsKey(id))
            return (List) kids.get(id);

        List types = new ArrayList();
        for (Iterator iter = allSects.values().iterator(); iter.hasNext();) {
            Sect s = (Sect) iter.next();
            if (s.getSuperId().intValue() == id.intValue())
                types.add(s);
        }

        // Order comes from Sect's natural ordering; leaves get an empty list, which is cached too.
        Collections.sort(types);
        kids.put(id, types);
        return types;
    }

    /**
     * Returns the live map, not a copy; a caller holding it keeps the old map after a reload swaps
     * in a new one.
     */
    public Map<Integer, Sect> getAllSects() {
        /* 如果分类为空,则重新加载一遍 */
        if (allSects.size() == 0) {
            reload();
        }
        return allSects;
    }

    public SectService getSectService() {
        return sectService;
    }

    public void setSectService(SectService sectService) {
        SectCacheManager.sectService = sectService;
    }

    /**
     * Invoked on the timer thread at the interval read from sect.cache.time.
     */
    public void run() {
        reload();
    }

    public String getStoreId() {
        return Configuration.get("store.id");
    }
}

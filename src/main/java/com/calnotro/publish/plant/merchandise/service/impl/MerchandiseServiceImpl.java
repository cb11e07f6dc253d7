/*
 * Passes merchandise lookups by id, or by id and SKU, straight to MerchandiseDao. It also turns a
 * merchandise list into table rows: a header row, then one row per part number with the names of
 * every entry sharing that part number. uniteSameSkuData groups the entries first, and
 * exportMerchandise walks the original list so rows keep the order in which part numbers first
 * appear.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import com.calnotro.publish.common.exception.DAOException;
import com.calnotro.publish.plant.merchandise.dao.MerchandiseDao;
import com.calnotro.publish.plant.merchandise.entity.Merchandise;
import com.calnotro.publish.plant.merchandise.service.MerchandiseService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchandiseServiceImpl implements MerchandiseService {
	private MerchandiseDao merchandiseDao;

	public void setMerchandiseDao(MerchandiseDao merchandiseDao) {
		this.merchandiseDao = merchandiseDao;
	}

	@Override
	public List getMerchandise(long id) throws DAOException {
		return merchandiseDao.getMerchandise(id);
	}

	@Override
	public List getMerchandise(long id, String sku) throws DAOException {
		return merchandiseDao.getMerchandise(id, sku);
	}

	@Override
	public List<List<String>> exportMerchandise(List<Merchandise> list,
			String filePath) throws Exception {
		// Groups copies of the entries by part number, and exportMerchandise then uses the map to
		// tell whether a part number has already been written.
		Map<String, List<Merchandise>> merchandiseListMap = uniteSameSkuData(list);
		List<List<String>> result = new ArrayList<List<String>>();
		List<String> header = new ArrayList<String>();
		header.add("商品编号");
		header.add("类别");
		result.add(header);

		// one row per sku in the order of first appearance, followed by all its category names
		for (Merchandise item : list) {
			List<Merchandise> merchandiseList = merchandiseListMap.get(item
					.getPartnumber());
			if (merchandiseList != null) {
				List<String> datas = new ArrayList<String>();
				datas.add(item.getPartnumber());
				for (Merchandise bean : merchandiseList) {
					datas.add(bean.getName());
				}
				result.add(datas);
				// Removing the part number makes later entries with the same part number find
				// null, so each part number gets exactly one row.
				merchandiseListMap.remove(item.getPartnumber());
			}
		}

		return result;
	}

	/**
	 * Each list keeps its entries in input order, holding copies that carry only the part number,
	 * name and catalog id.
	 */
	private Map<String, List<Merchandise>> uniteSameSkuData(
			List<Merchandise> list) {
		Map<String, List<Merchandise>> merchandiseMap = new HashMap<String, List<Merchandise>>();
		for (Merchandise merchandise : list) {
			Merchandise bean = new Merchandise();
			String partnumber = merchandise.getPartnumber();
			bean.setPartnumber(partnumber);
			bean.setName(merchandise.getName());
			bean.setCatalogId(merchandise.getCatalogId());

			List<Merchandise> merchandiseList = merchandiseMap.get(partnumber);
			if (merchandiseList == null) {
				merchandiseList = new ArrayList<Merchandise>();
			}
			merchandiseList.add(bean);
			merchandiseMap.put(partnumber, merchandiseList);
		}
		return merchandiseMap;
	}
}

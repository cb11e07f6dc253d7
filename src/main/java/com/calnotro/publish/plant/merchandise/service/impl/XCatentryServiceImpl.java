/*
 * Lists catalog entries through the injected DAO using the given filter map and removes anchor
 * tags from each description, keeping the link text. A null description becomes an empty string,
 * and a null or empty list is returned unchanged.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import com.calnotro.publish.plant.merchandise.dao.XCatentryDAO;
import com.calnotro.publish.plant.merchandise.entity.XCatentry;
import com.calnotro.publish.plant.merchandise.service.XCatentryService;

import java.util.List;
import java.util.Map;

public class XCatentryServiceImpl implements XCatentryService {

	private XCatentryDAO xCatentryDAO;

	public XCatentryDAO getxCatentryDAO() {
		return xCatentryDAO;
	}

	public void setxCatentryDAO(XCatentryDAO xCatentryDAO) {
		this.xCatentryDAO = xCatentryDAO;
	}

	public List<XCatentry> getXCatentryList(Map map) {
		List<XCatentry> list = xCatentryDAO.listXCatentry(map);
		if (list != null && list.size() > 0) {
			for (XCatentry bean : list) {
				// The class [.[^<]] is the union of '.' and any non-'<' character, so the first
				// pattern removes "<a" through the next ">" and the second removes closing tags:
				// "<a href='x'>12</a>" becomes "12".
				bean.setTaocatdescription((bean.getTaocatdescription() == null ? "" : bean.getTaocatdescription()
						.replaceAll("<a[.[^<]]*>", "").replaceAll("</a>", "")));
			}
		}
		return list;
	}
	
	/**
	 * Prints the stripped form of a sample with two links, showing that only the link text
	 * remains.
	 */
	public static void main(String[] args) {
		String s =  "<a href='http://item.taobao.com/item.htm?id=1234'>12</a>and and and <a href='http://item.taobao.com/item.htm?id=6789'>23</a>or or or ";
		System.out.println(s.replaceAll("<a[.[^<]]*>", "").replaceAll("</a>", ""));
	}

}

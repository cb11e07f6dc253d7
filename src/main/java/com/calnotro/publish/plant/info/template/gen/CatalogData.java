/*
 * Holds a SectService reference that PageGenerator puts into every template context under the name
 * "data".
 */
package com.calnotro.publish.plant.info.template.gen;

import com.calnotro.publish.plant.info.sect.service.SectService;

public class CatalogData {
	private SectService sectService = null;

    public SectService getSectService() {
		return sectService;
	}

	public void setSectService(SectService sectService) {
		this.sectService = sectService;
	}

}

/*
 * Declares a lookup of stores by integer ID and an import that reads bundle data from a stream for
 * one store.
 */
package com.calnotro.publish.plant.merchandise.service;

import java.io.InputStream;
import java.util.Map;

public interface BundleService {

	public Map<Integer,String> getStores();
	
	public Map<String,String> saveImportBundle(InputStream inputStream, int storeId)throws Exception;
	
}

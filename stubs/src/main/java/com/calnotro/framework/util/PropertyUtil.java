// Stand-in for the vendor framework's PropertyUtil (not served by any registry): only the members this project calls.
package com.calnotro.framework.util;

import java.util.ResourceBundle;

public class PropertyUtil {

    /** The value of the key in the named resource bundle (e.g. "system" = system.properties on the classpath). */
    public static String getProperty(String bundle, String key) {
        return ResourceBundle.getBundle(bundle).getString(key);
    }
}

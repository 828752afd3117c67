/*
 * Reads one key from a classpath properties file, loading the file again on every call; after an
 * IOException the properties stay empty, so the lookup returns null.
 */
package util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtils {

	public static String getValue(String key, String fileName) {
		Properties properties=new Properties();
		try (InputStream is=PropertiesUtils.class.getClassLoader().getResourceAsStream(fileName)) {
			properties.load(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return properties.getProperty(key);
	}

}

/*
 * Loads the JDBC settings from the classpath resource on every call, with no caching.
 */
package Persistence.manager;

import Persistence.manager.exception.ManagerException;

import java.io.InputStream;
import java.util.Properties;

/**
 * Lit la configuration JDBC depuis jdbc.properties dans le classpath.
 */
public class CfgManager implements ICfgManager {

	@Override
	public Properties getCfg() throws ManagerException {
		// A missing resource gives a null stream; load then throws, and that failure is wrapped in
		// ManagerException like any other.
		try (InputStream in = CfgManager.class.getResourceAsStream("/jdbc.properties")) {
			Properties cfg = new Properties();
			cfg.load(in);
			return cfg;
		} catch (Exception e) {
			throw new ManagerException(e);
		}
	}
}

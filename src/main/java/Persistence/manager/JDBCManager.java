package Persistence.manager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

/**
 * Singleton holding one connection. Nested DAO calls share it: it is opened by the first open and
 * closed by the last matching close.
 */
public class JDBCManager {

	private static final JDBCManager instance = new JDBCManager();
	private final ICfgManager cfgManager = new CfgManager();
	private Connection cnx = null;
	private int opens = 0;

	private JDBCManager() {
	}

	public static JDBCManager getInstance() {
		return instance;
	}

	public Connection openConnection() throws Exception {
		if (opens == 0) {
			Properties cfg = cfgManager.getCfg();
			cnx = DriverManager.getConnection(cfg.getProperty("url"), cfg.getProperty("user"), cfg.getProperty("password"));
		}
		opens++;
		return cnx;
	}

	public void closeConnection() throws Exception {
		if (opens == 0)
			return;
		opens--;
		if (opens == 0)
			cnx.close();
	}
}

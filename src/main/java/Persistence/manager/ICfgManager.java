package Persistence.manager;

import Persistence.manager.exception.ManagerException;

import java.util.Properties;

/**
 * Contrat des gestionnaires de configuration
 */
public interface ICfgManager {
	
	Properties getCfg() throws ManagerException;
}

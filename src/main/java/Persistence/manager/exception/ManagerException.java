package Persistence.manager.exception;

/**
 * Wraps any failure of a configuration manager.
 */
public class ManagerException extends Exception {

	public ManagerException(Throwable cause) {
		super(cause);
	}
}

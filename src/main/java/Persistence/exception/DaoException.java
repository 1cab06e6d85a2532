package Persistence.exception;

/**
 * Wraps any failure of a DAO call.
 */
public class DaoException extends Exception {

	public DaoException(Throwable cause) {
		super(cause);
	}
}

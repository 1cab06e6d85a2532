/*
 * Calls the nb_personnes stored procedure on a connection from JDBCManager, prints its integer
 * result and wraps any failure in DaoException.
 */
package Persistence.dao;

import Persistence.exception.DaoException;
import Persistence.manager.JDBCManager;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Types;

//PROCEDURE

public class ProcedureDao{

	


	private static final String sqlNbPersonnes = "{call nb_personnes(?)}"; 
	Connection cnx = null;




	public void nbPersonnes() throws DaoException {

		try {
			cnx = JDBCManager.getInstance().openConnection();

			CallableStatement statement = cnx.prepareCall(sqlNbPersonnes);
			// The single placeholder is the out parameter, registered as an INTEGER under the name
			// nb before execution.
			statement.registerOutParameter("nb", Types.INTEGER);

			statement.execute();
			
			int resultat = statement.getInt(1);

			System.out.println("Nombre de personnes = " + resultat); 
		} catch (Exception e) {

			throw new DaoException(e);

		} finally {
			try {
				// Runs after success or failure; a closing error is also rethrown as DaoException.
				JDBCManager.getInstance().closeConnection();
			} catch (Exception e) {
				throw new DaoException(e);
			}

		}

	}

}

/*
 * Stores and reads users in the _users table over JDBC, hashing passwords with SHA-256 before
 * every insert and update. Each method opens a connection from the JDBCManager singleton, runs one
 * prepared statement, and closes the connection in its finally block. Any failure is wrapped in a
 * DaoException. createUser first calls findList to reject a name that already exists, then inserts
 * and copies the generated key back onto the given user.
 */
package Persistence.dao;

import Business.entitie.User;

import Persistence.exception.DaoException;
import Persistence.manager.JDBCManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pwd.Encoder;

public class UserDao implements IDao<User> {
	
	private User user = new User();
	
	Log log = LogFactory.getLog(UserDao.class);
	/**
	 * Holds the connection most recently opened by any method of this instance, so concurrent
	 * calls on one instance share it.
	 */
	Connection cnx = null;
	
	private static final String SELECT_ALL = "select * from _users";
	private static final String INSERT = "insert into _users (name, password, isAdmin) values (?,?,?)";
	private static final String UPDATE = "update _users set name = ?, password = ?, isAdmin = ? where id = ?";
	private static final String DELETE = "delete _users from _users where id = ?";
	private static final String SELECT_BY_ID = "select * from _users where id = ?";
	
	public User createUser(User user) throws DaoException {
		
		long id = 0;
		// findList opens and closes its own connection, so the duplicate check finishes before the
		// insert connection is opened.
		List<User> users = this.findList();
		boolean found = false;
		try {
			// check doublon
			for (User u : users) {
				// Uses a case-sensitive equals, so "Bob" and "bob" count as different names.
				if (user.getName().equals(u.getName())) found = true;
			}
			if (found == true) {
				log.warn("User non créé : doublon");
				// A duplicate name is reported by returning null rather than by throwing.
				user = null;
			} else {
				String hashedPassword = Encoder.getInstance().sha256Encoder(user.getPassword());
				cnx = JDBCManager.getInstance().openConnection();
				// RETURN_GENERATED_KEYS makes getGeneratedKeys below return the id assigned by the
				// database.
				final PreparedStatement pst = cnx.prepareStatement(INSERT, PreparedStatement.RETURN_GENERATED_KEYS);
				pst.setString(1, user.getName());
				pst.setString(2, hashedPassword);
				pst.setInt(3, user.getIsAdmin());
				pst.execute();
				ResultSet rs = pst.getGeneratedKeys();
				// If no key row comes back, id stays 0 and the user is given id 0.
				while(rs.next()) {
					id = rs.getLong("GENERATED_KEY");
					log.info("new key is :" + id);
				}
				user.setId(id);
				log.info("User créé : " + user.toString());
			}
		} catch (Exception e) {
			// If closing the connection in finally also throws, that exception replaces this one.
			throw new DaoException(e);
		} finally {
			try {
				JDBCManager.getInstance().closeConnection();
			} catch (Exception e) {
				throw new DaoException(e);
			}
		}
		return user;
	}

	@Override
	public User findById(long id) throws DaoException {
		// When no row matches, the method returns this empty User rather than null.
		User user = new User();
		try {
			cnx = JDBCManager.getInstance().openConnection();
			final PreparedStatement pst = cnx.prepareStatement(SELECT_BY_ID);
			pst.setLong(1, id);
			ResultSet rs = pst.executeQuery();
			while (rs.next()) {
				user.setId(rs.getLong("id"));
				user.setName(rs.getString("name"));
				user.setPassword(rs.getString("password"));
				user.setIsAdmin(rs.getInt("isAdmin"));
			}
			log.info("User trouvé : " + user.toString());
		} catch (Exception e) {
			throw new DaoException(e);
		} finally {
			try {
				JDBCManager.getInstance().closeConnection();
			} catch (Exception e) {
				throw new DaoException(e);
			}
		}
		return user;
	}

	@Override
	public List<User> findList() throws DaoException {
		User user = new User();
		List<User> userList = new ArrayList<>();
		try {
			cnx = JDBCManager.getInstance().openConnection();
			final PreparedStatement pst = cnx.prepareStatement(SELECT_ALL);
			ResultSet rs = pst.executeQuery();
			while (rs.next()) {
				long id = rs.getLong("id");
				String login = rs.getString("name");
				String pwd = rs.getString("password");
				int isAdmin = rs.getInt("isAdmin");
				// A new User is built for each row, so every list entry is a separate object.
				user = new User(id, login, pwd, isAdmin);
				userList.add(user);
			}
		} catch (Exception e) {
			throw new DaoException(e);
		} finally {
			try {
				JDBCManager.getInstance().closeConnection();
			} catch (Exception e) {
				throw new DaoException(e);
			}
		}
		return userList;
	}

	@Override
	public void updateById(User user) throws DaoException {
		try {
			// The given password is hashed again, so a user read back from the table, whose
			// password is already a hash, would be stored with a hash of that hash.
			String hashedPassword = Encoder.getInstance().sha256Encoder(user.getPassword());
			cnx = JDBCManager.getInstance().openConnection();
			final PreparedStatement pst = cnx.prepareStatement(UPDATE);
			pst.setString(1, user.getName());
			pst.setString(2, hashedPassword);
			pst.setInt(3, user.getIsAdmin());
			// If no row has this id, nothing is updated and no error is raised.
			pst.setLong(4, user.getId());
			pst.execute();
			log.info("MAJ User " + user.toString());
		} catch (Exception e) {
			throw new DaoException(e);
		} finally {
			try {
				JDBCManager.getInstance().closeConnection();
			} catch (Exception e) {
				throw new DaoException(e);
			}
		}
	}

	@Override
	public void deleteById(long id) throws DaoException {
		try {
			cnx = JDBCManager.getInstance().openConnection();
			final PreparedStatement pst = cnx.prepareStatement(DELETE);
			pst.setLong(1, id);
			// Deleting an id that does not exist affects no rows and raises no error.
			pst.execute();
			log.info("User effacé : " + id);
		} catch (Exception e) {
			throw new DaoException(e);
		} finally {
			try {
				JDBCManager.getInstance().closeConnection();
			} catch (Exception e) {
				throw new DaoException(e);
			}
		}
	}

}

package Persistence.dao;

import Persistence.exception.DaoException;

import java.util.List;

/**
 * Generic Interface to create business method of the interface we created
 * These are the methods that need to be implemented in our application
 */
public interface IDao<T>
{
    public T findById(long pId) throws DaoException; //SELECT one object by ID

    public List<T> findList() throws DaoException; //SELECT every objects

    /**
     * Update and delete may throw any Exception. Each DAO here narrows both to DaoException.
     */
    public void updateById(T pT) throws Exception; //UPDATE an object in database by ID

    public void deleteById(long pId) throws Exception; //DELETE an object in database by ID
}

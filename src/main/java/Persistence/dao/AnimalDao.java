package Persistence.dao;

import Business.entitie.Animal;
import Business.entitie.Person;
import Business.entitie.Specie;

import Persistence.exception.DaoException;
import Persistence.manager.JDBCManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class manage the interface to the animal table on our Database
 * This will connect with the JDBC Manager to execute the SQL queries
 */
public class AnimalDao implements IDao<Animal>{

    private Log log = LogFactory.getLog(AnimalDao.class);
    /**
     * Keeps the key from the last create run on this instance, and is shared by every later call.
     */
    public long idAnimal = 0;

    // SQL constants used by the methods of this DAO
    private static final String sqlSelectAll = "select * from animal";
    /**
     * The column name contains '#', so it must stay in backquotes in every query.
     */
    private static final String sqlInsert = "insert into animal (nom, sexe, couleur_pelage, `espece_id#`) values (?,?,?,?)";
    private static final String sqlUpdate = "update animal set nom = ?, sexe = ?, couleur_pelage = ?, `espece_id#` = ? where animal_id = ?";
    /**
     * Names animal as the delete target, using the MySQL multi-table form.
     */
    private static final String sqlDelete = "delete animal from animal where animal_id = ?";
    private static final String sqlSelectById = "select * from animal where animal_id = ?";
    /**
     * One row per person and animal pair links the two tables.
     */
    private static final String sqlRelationInsert = "insert into relation_person_animal (`person_id#`, `animal_id#`) values (?,?)";

    // Connection JDBC 
    Connection cnx = null;

    // Specie DAO used to recover the Specie linked to the foreign key
    SpecieDao specieDao = new SpecieDao();

    // Method create an animal from an Animal object
    public Animal create(Animal pT) throws DaoException {
        // Stays 0 if the driver returns no key, and that 0 is then written into the caller's
        // animal.
        long id = 0;

        try {

            cnx = JDBCManager.getInstance().openConnection();
            // if the input animal object value are not nulls or has his length not equal to zero
            if (pT != null && pT.getNom() != null && pT.getSexe() != null && pT.getCouleur() != null) {
                // An empty name, sex or colour makes create return null instead of inserting.
                if (pT.getNom().length() != 0 && pT.getSexe().length() != 0 && pT.getCouleur().length() != 0) {

                    // Prepared statement returning the generated keys
                    PreparedStatement pst = cnx.prepareStatement(sqlInsert, Statement.RETURN_GENERATED_KEYS);
                    pst.setString(1, pT.getNom());
                    pst.setString(2, pT.getSexe());
                    pst.setString(3, pT.getCouleur());
                    // The species must already be set, because its id becomes the foreign key.
                    pst.setLong(4, pT.getSpecie().getId());
                    pst.execute();
                    
                    // Fetch the key generated for the new animal
                    ResultSet rs = pst.getGeneratedKeys();
                    while (rs.next()) {
                        // "GENERATED_KEY" is the label the MySQL driver gives the returned key.
                        id = rs.getLong("GENERATED_KEY");
                        idAnimal = id;
                        log.info("new key is :"+id); 
                    }
                    log.info("Animal créé : " + pT.toString()); 
                    // The caller's object gets the new key, and that same object is returned.
                    pT.setId(id);
                } else {
                    pT = null;
                }
            } else {
                pT = null;
            }

        } catch (Exception e) { // Error control
            // Any failure, SQL or otherwise, reaches the caller wrapped in DaoException.
            throw new DaoException(e);

        } finally {
            try {
                // Closes the connection whether the insert succeeded or failed.
                JDBCManager.getInstance().closeConnection();
            } catch (Exception e) {
                throw new DaoException(e);
            }
        }
        return pT;
    }

    // Method created to get the information from an animal in database according to his ID
    @Override
    public Animal findById(long pId) throws DaoException {
        // If no row matches pId, this default Animal with no species is returned, not null.
        Animal an = new Animal();
        Specie sp = new Specie();
        long idSpecie = 0;

        // Calling the database from JDBC Manager to get the animal row
        try {
            cnx = JDBCManager.getInstance().openConnection();

            PreparedStatement pst = cnx.prepareStatement(sqlSelectById);
            pst.setLong(1, pId);

            ResultSet rs = pst.executeQuery();

            while (rs.next()) {
                an.setId(rs.getLong("animal_id"));
                an.setNom(rs.getString("nom"));
                an.setSexe(rs.getString("sexe"));
                an.setCouleur(rs.getString("couleur_pelage"));
                idSpecie = rs.getLong("espece_id#");

                // Set the specie Object from our object Animal with the specie object found
                sp = specieDao.findById(idSpecie);
                an.setSpecie(sp);
            }

            log.info("Animal trouvé : " + an.toString()); 

        } catch (Exception e) {
            throw new DaoException(e);

        } finally {
            try {
                JDBCManager.getInstance().closeConnection();
            } catch (Exception e) {
                throw new DaoException(e);
            }
        }
        return an;
    }

    // Method created to get every animal object from database
    @Override
    public List<Animal> findList() throws DaoException {
        // An empty table yields an empty list, never null.
        List<Animal> l = new ArrayList<>();
        Specie sp = new Specie();

        // Calling the database from JDBC Manager to get the animal results
        try {
            cnx = JDBCManager.getInstance().openConnection();
            PreparedStatement pstSelect = cnx.prepareStatement(sqlSelectAll);

            ResultSet rs = pstSelect.executeQuery();

            // Go through every row of the result set
            while (rs.next()) {
                long id = rs.getLong("animal_id");
                String nom = rs.getString("nom");
                String sexe = rs.getString("sexe");
                String couleur = rs.getString("couleur_pelage");
                long espece_id = rs.getLong("espece_id#");

                // Calling the specieDao object to call the findById method
                sp = specieDao.findById(espece_id);

                // Add the fetched animal objects in the array list we created
                l.add(new Animal(id, nom, sexe, couleur, sp));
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
        return l;
    }

    // Method created to modify the animal from database according to it's ID as unique identifier
    @Override
    public void updateById(Animal pT) throws DaoException {

        // Call the connection manager as usual
        try {
            cnx = JDBCManager.getInstance().openConnection();
            if (pT != null && pT.getNom() != null && pT.getSexe() != null && pT.getCouleur() != null) {
                // An empty name, sex or colour skips the update without raising an error.
                if (pT.getNom().length() != 0 && pT.getSexe().length() != 0 && pT.getCouleur().length() != 0) {
                    PreparedStatement pst = cnx.prepareStatement(sqlUpdate);
                    pst.setString(1, pT.getNom());
                    pst.setString(2, pT.getSexe());
                    pst.setString(3, pT.getCouleur());
                    pst.setLong(4, pT.getSpecie().getId());
                    // The id selects the row, so an unknown id updates nothing and raises no
                    // error.
                    pst.setLong(5, pT.getId());
                    pst.execute();

                    log.info("Animal MAJ : " + pT.toString()); 
                }
            } else {
                pT = null;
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
    }

    // Method created to delete an animal from database according to his ID as unique identifier
    @Override
    public void deleteById(long pId) throws DaoException {

        // Call the connection manager as usual
        try {
            cnx = JDBCManager.getInstance().openConnection();
            PreparedStatement pst = cnx.prepareStatement(sqlDelete);
            pst.setLong(1, pId);
            // An unknown id deletes no row and raises no error, but the log still reports the
            // deletion.
            pst.execute();

            log.info("Animal ID supprimé : " + pId); 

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

    // Method create for link an animal to a specific Person/Customer
    public void insertAnimal(Person pers, List<Animal> an) throws DaoException {

        try {
            // The person's animal list is replaced by an before any insert, and stays replaced
            // even if an insert fails.
            pers.setAnimaux(an);
            cnx = JDBCManager.getInstance().openConnection();

            // Insert one relation row for each animal of the person
            for (int i = 0; i < an.size(); i++) {

                // Each animal must already have its database id, as create sets it.
                PreparedStatement pst = cnx.prepareStatement(sqlRelationInsert);

                pst.setLong(1, pers.getId());
                // Reads from the person's list, which is the list an assigned above.
                pst.setLong(2, pers.getAnimaux().get(i).getId());

                pst.execute();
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
    }
}

/*
 * Builds a small data set through the DAOs and prints it: two species, two animals that refer to
 * them, two persons linked to those animals, then one user. Each species and person is read back
 * by the id its DAO keeps after create, so the linked objects carry database ids. Species come
 * first because each animal holds one, and persons are read back before insertAnimal links them.
 */
import Business.entitie.Animal;
import Business.entitie.Person;
import Business.entitie.Specie;
import Business.entitie.User;
import Persistence.dao.AnimalDao;
import Persistence.dao.PersonDao;
import Persistence.dao.ProcedureDao;
import Persistence.dao.SpecieDao;
import Persistence.dao.UserDao;

import java.util.List;

/**
 * A caller of the library: creates species, animals, persons and a user, then prints them.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		SpecieDao specieDao = new SpecieDao();
		specieDao.create(new Specie(0, "Chat", "Felis catus"));
		Specie chat = specieDao.findById(specieDao.idSpecie);
		specieDao.create(new Specie(0, "Chien", "Canis lupus familiaris"));
		Specie chien = specieDao.findById(specieDao.idSpecie);

		AnimalDao animalDao = new AnimalDao();
		Animal felix = animalDao.create(new Animal(0, "Felix", "M", "noir", chat));
		Animal rex = animalDao.create(new Animal(0, "Rex", "M", "fauve", chien));

		PersonDao personDao = new PersonDao();
		personDao.create(new Person(0, "Dupont", "Marie", 34));
		Person marie = personDao.findById(personDao.getIdPerson());
		personDao.create(new Person(0, "Martin", "Paul", 52));
		Person paul = personDao.findById(personDao.getIdPerson());
		// Rex ends up linked to both Marie and Paul, once through each DAO.
		personDao.insertAnimal(marie, List.of(felix, rex));
		animalDao.insertAnimal(paul, List.of(rex));

		System.out.println(personDao.findList());
		System.out.println(personDao.findAll());
		new ProcedureDao().nbPersonnes();

		UserDao userDao = new UserDao();
		userDao.createUser(new User(0, "admin", "secret", 1));
		System.out.println(userDao.findList());
	}
}

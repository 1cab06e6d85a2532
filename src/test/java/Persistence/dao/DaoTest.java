/*
 * Integration tests that drive the DAOs against a live database and check what each call leaves in
 * the tables. Before each test every table is truncated, so ids restart and list order follows
 * insertion. The small helpers create a row and read it back so tests work with database ids;
 * linking tests therefore create species, animals and persons in that order.
 */
package Persistence.dao;

import static org.junit.jupiter.api.Assertions.*;

import Business.entitie.Animal;
import Business.entitie.Person;
import Business.entitie.Specie;
import Business.entitie.User;
import Persistence.exception.DaoException;
import Persistence.manager.JDBCManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the DAOs against the database of jdbc.properties, from empty tables.
 */
class DaoTest {

	/**
	 * JUnit builds a new test instance per method by default, so each test gets fresh DAOs.
	 */
	SpecieDao specieDao = new SpecieDao();
	AnimalDao animalDao = new AnimalDao();
	PersonDao personDao = new PersonDao();
	UserDao userDao = new UserDao();

	@BeforeEach
	void emptyTables() throws Exception {
		// Goes through JDBCManager and closes in finally, so its shared open count is back to zero
		// before the test's own DAO calls.
		try (Statement st = JDBCManager.getInstance().openConnection().createStatement()) {
			// Foreign key checks are turned off so referenced tables such as espece can be
			// truncated; they are turned back on afterwards.
			st.execute("SET FOREIGN_KEY_CHECKS = 0");
			for (String table : new String[] {"relation_person_animal", "animal", "espece", "person", "_users"})
				st.execute("TRUNCATE TABLE " + table);
			st.execute("SET FOREIGN_KEY_CHECKS = 1");
		} finally {
			JDBCManager.getInstance().closeConnection();
		}
	}

	/**
	 * The Latin name is the common name plus us, so Chat gives Chatus; the row is read back
	 * through the id specieDao kept after create.
	 */
	Specie specie(String nom) throws DaoException {
		specieDao.create(new Specie(0, nom, nom + "us"));
		return specieDao.findById(specieDao.idSpecie);
	}

	Animal animal(String nom, Specie sp) throws DaoException {
		return animalDao.create(new Animal(0, nom, "F", "gris", sp));
	}

	Person person(String nom) throws DaoException {
		personDao.create(new Person(0, nom, "Jean", 40));
		return personDao.findById(personDao.getIdPerson());
	}

	List<String> noms(List<Animal> animaux) {
		return animaux.stream().map(Animal::getNom).toList();
	}

	@Test
	void specieCrud() throws Exception {
		specieDao.create(new Specie(0, "Chat", "Felis catus"));
		long id = specieDao.idSpecie;
		assertEquals("Felis catus", specieDao.findById(id).getNomLatin());
		specieDao.updateById(new Specie(id, "Chat domestique", "Felis catus"));
		assertEquals("Chat domestique", specieDao.findList().get(0).getNomCommun());
		// A species with an empty common name is expected to be refused, so the count stays at 1.
		specieDao.create(new Specie(0, "", "Vide"));
		assertEquals(1, specieDao.findList().size());
		specieDao.deleteById(id);
		assertTrue(specieDao.findList().isEmpty());
	}

	@Test
	void specieUsedByAnimalIsNotDeleted() throws Exception {
		Specie sp = specie("Chat");
		animal("Mina", sp);
		// The animal still refers to this species, so deletion must fail and the row must remain.
		assertThrows(DaoException.class, () -> specieDao.deleteById(sp.getId()));
		assertEquals(1, specieDao.findList().size());
	}

	@Test
	void animalCrud() throws Exception {
		Specie sp = specie("Chat");
		Animal mina = new Animal(0, "Mina", "F", "gris", sp);
		// create is expected to return the same instance with its id filled in.
		assertSame(mina, animalDao.create(mina));
		assertTrue(mina.getId() > 0);
		assertEquals("Chat", animalDao.findById(mina.getId()).getSpecie().getNomCommun());
		mina.setNom("Minette");
		animalDao.updateById(mina);
		Animal lu = animalDao.findList().get(0);
		assertEquals("Minette", lu.getNom());
		assertEquals(sp.getId(), lu.getSpecie().getId());
		animalDao.deleteById(mina.getId());
		assertTrue(animalDao.findList().isEmpty());
	}

	@Test
	void animalWithEmptyFieldIsNotCreated() throws Exception {
		// An empty name makes create return null and write nothing.
		assertNull(animalDao.create(new Animal(0, "", "F", "gris", specie("Chat"))));
		assertTrue(animalDao.findList().isEmpty());
	}

	@Test
	void personCrud() throws Exception {
		Animal mina = animal("Mina", specie("Chat"));
		personDao.create(new Person(0, "Durand", "Anne", 30));
		long id = personDao.getIdPerson();
		personDao.insertAnimal(new Person(id, "Durand", "Anne", 30), List.of(mina));
		Person lu = personDao.findById(id);
		assertEquals("Anne", lu.getPrenom());
		assertEquals(List.of("Mina"), noms(lu.getAnimaux()));
		lu.setAge(31);
		personDao.updateById(lu);
		assertEquals(31, personDao.findById(id).getAge());
		personDao.deleteById(id);
		assertTrue(personDao.findList().isEmpty());
		animalDao.deleteById(mina.getId());
		assertTrue(animalDao.findList().isEmpty());
	}

	@Test
	void personWithEmptyNomIsNotCreated() throws Exception {
		personDao.create(new Person(0, "", "Anne", 30));
		assertTrue(personDao.findList().isEmpty());
	}

	@Test
	void findListGivesEveryPersonWithAnimals() throws Exception {
		Person seul = person("Seul");
		Person anne = person("Anne");
		personDao.insertAnimal(anne, List.of(animal("Mina", specie("Chat"))));
		List<Person> l = personDao.findList();
		// Rows come back in insertion order, and the person with no animals is still listed.
		assertEquals(List.of(seul.getId(), anne.getId()), l.stream().map(Person::getId).toList());
		// An empty list, not null, for a person without links.
		assertTrue(l.get(0).getAnimaux().isEmpty());
		assertEquals(List.of("Mina"), noms(l.get(1).getAnimaux()));
	}

	@Test
	void linksAreListed() throws Exception {
		Specie sp = specie("Chat");
		Person anne = person("Anne");
		personDao.insertAnimal(anne, List.of(animal("Mina", sp)));
		animalDao.insertAnimal(anne, List.of(animal("Tom", sp)));
		// Links made through PersonDao and AnimalDao are both read back, in creation order, by a
		// separate DAO instance.
		assertEquals(List.of("Mina", "Tom"), noms(new PersonDao().listAnimalByID(anne.getId())));
		Person p = new Person(anne.getId(), "Anne", "Jean", 40);
		new PersonDao().listAnimal(p);
		assertEquals(List.of("Mina", "Tom"), noms(p.getAnimaux()));
	}

	@Test
	void deleteOneAnimalKeepsTheOthers() throws Exception {
		Specie sp = specie("Chat");
		Animal mina = animal("Mina", sp);
		Person anne = person("Anne");
		personDao.insertAnimal(anne, List.of(mina));
		// Mina is linked twice here, so deleteOneAnimal must remove both links to leave only Tom.
		personDao.insertAnimal(anne, List.of(mina, animal("Tom", sp)));
		new PersonDao().deleteOneAnimal(personDao.findById(anne.getId()), mina);
		assertEquals(List.of("Tom"), noms(personDao.listAnimalByID(anne.getId())));
	}

	@Test
	void findAllMapsPersonsWithAnimals() throws Exception {
		Specie sp = specie("Chat");
		person("Seul");
		Person anne = person("Anne");
		Person paul = person("Paul");
		personDao.insertAnimal(anne, List.of(animal("Mina", sp), animal("Tom", sp)));
		personDao.insertAnimal(paul, List.of(animal("Rex", sp)));
		// Called twice so the assertions check that a repeated call gives the same map.
		personDao.findAll();
		Map<Person, List<Animal>> map = personDao.findAll();
		// Only persons with animals become keys, so Seul is left out and there are 2 entries.
		assertEquals(2, map.size());
		for (Map.Entry<Person, List<Animal>> e : map.entrySet())
			assertEquals(e.getKey().getId() == anne.getId() ? List.of("Mina", "Tom") : List.of("Rex"), noms(e.getValue()));
	}

	@Test
	void userCrud() throws Exception {
		User u = userDao.createUser(new User(0, "admin", "abc", 1));
		User lu = userDao.findById(u.getId());
		// The stored password is the digest hex, not the plain text given.
		assertEquals("ba7636373b41d9e2f21ad155e806639ad2ece9a3b7841b1c721466f4d865d212", lu.getPassword());
		// A second user with the same name is refused with null and adds no row.
		assertNull(userDao.createUser(new User(0, "admin", "autre", 0)));
		assertEquals(1, userDao.findList().size());
		lu.setIsAdmin(0);
		lu.setPassword("abc");
		userDao.updateById(lu);
		assertEquals(0, userDao.findList().get(0).getIsAdmin());
		userDao.deleteById(u.getId());
		assertTrue(userDao.findList().isEmpty());
	}

	@Test
	void nbPersonnesPrintsTheCount() throws Exception {
		person("Anne");
		person("Paul");
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Redirects standard output into a buffer with autoflush so the printed count can be read;
		// finally restores the original stream even if the call fails.
		System.setOut(new PrintStream(buf, true));
		try {
			new ProcedureDao().nbPersonnes();
		} finally {
			System.setOut(out);
		}
		// trim drops any trailing line separator.
		assertEquals("Nombre de personnes = 2", buf.toString().trim());
	}
}

-- Schema of the pet-owner database read by the DAOs; the database name is the one in jdbc.properties.
CREATE DATABASE IF NOT EXISTS backend;
USE backend;

DROP PROCEDURE IF EXISTS nb_personnes;
DROP TABLE IF EXISTS relation_person_animal, animal, espece, person, _users;

CREATE TABLE espece (
	espece_id INT AUTO_INCREMENT PRIMARY KEY,
	nom_commun VARCHAR(100),
	nom_latin VARCHAR(100)
) ENGINE=InnoDB;

CREATE TABLE animal (
	animal_id INT AUTO_INCREMENT PRIMARY KEY,
	nom VARCHAR(100),
	sexe VARCHAR(20),
	couleur_pelage VARCHAR(50),
	`espece_id#` INT,
	FOREIGN KEY (`espece_id#`) REFERENCES espece (espece_id)
) ENGINE=InnoDB;

CREATE TABLE person (
	person_id INT AUTO_INCREMENT PRIMARY KEY,
	nom VARCHAR(100),
	prenom VARCHAR(100),
	age INT
) ENGINE=InnoDB;

CREATE TABLE relation_person_animal (
	`person_id#` INT,
	`animal_id#` INT,
	FOREIGN KEY (`person_id#`) REFERENCES person (person_id),
	FOREIGN KEY (`animal_id#`) REFERENCES animal (animal_id)
) ENGINE=InnoDB;

CREATE TABLE _users (
	id INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(100),
	password CHAR(64),
	isAdmin INT
) ENGINE=InnoDB;

DELIMITER //
CREATE PROCEDURE nb_personnes(OUT nb INT)
BEGIN
	SELECT COUNT(*) INTO nb FROM person;
END //
DELIMITER ;

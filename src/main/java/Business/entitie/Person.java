/*
 * Plain data holder for one person plus the animals a DAO attaches; the id is 0 until the person
 * is read back from the database.
 */
package Business.entitie;

import java.util.List;

/**
 * Holds one person row and the animals linked to it.
 */
public class Person {
    private long id;
    private String nom;
    private String prenom;
    private int age;
    /**
     * Stays null after the no-argument and four-argument constructors until setAnimaux or the
     * five-argument constructor sets it, and toString then prints animaux=null.
     */
    private List<Animal> animaux;

    public Person() {
    }

    public Person(long id, String nom, String prenom, int age) {
        this.id = id;
        this.nom = nom;
        this.prenom = prenom;
        this.age = age;
    }

    public Person(long id, String nom, String prenom, int age, List<Animal> animaux) {
        // Reuses the four-argument constructor so only the list is set here.
        this(id, nom, prenom, age);
        this.animaux = animaux;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getPrenom() {
        return prenom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public List<Animal> getAnimaux() {
        return animaux;
    }

    public void setAnimaux(List<Animal> animaux) {
        this.animaux = animaux;
    }

    @Override
    public String toString() {
        // Embeds each Animal's toString, and through it each Specie's, so one person prints on a
        // single long line.
        return "Person [id=" + id + ", nom=" + nom + ", prenom=" + prenom + ", age=" + age + ", animaux=" + animaux + "]";
    }
}

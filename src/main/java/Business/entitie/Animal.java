/*
 * Plain data holder for one animal; DAOs fill it through the constructor or setters, and the id
 * stays 0 until a DAO assigns one.
 */
package Business.entitie;

/**
 * Holds one animal row: id, name, sex, coat colour and its species.
 */
public class Animal {
    private long id;
    private String nom;
    private String sexe;
    private String couleur;
    /**
     * Holds the whole Specie object rather than its id, so the species must be created and read
     * back before it is set here.
     */
    private Specie specie;

    public Animal() {
    }

    public Animal(long id, String nom, String sexe, String couleur, Specie specie) {
        this.id = id;
        this.nom = nom;
        this.sexe = sexe;
        this.couleur = couleur;
        this.specie = specie;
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

    public String getSexe() {
        return sexe;
    }

    public void setSexe(String sexe) {
        this.sexe = sexe;
    }

    public String getCouleur() {
        return couleur;
    }

    public void setCouleur(String couleur) {
        this.couleur = couleur;
    }

    public Specie getSpecie() {
        return specie;
    }

    public void setSpecie(Specie specie) {
        this.specie = specie;
    }

    @Override
    public String toString() {
        // Includes the species through its own toString, so printing an animal prints its species
        // too.
        return "Animal [id=" + id + ", nom=" + nom + ", sexe=" + sexe + ", couleur=" + couleur + ", specie=" + specie + "]";
    }
}

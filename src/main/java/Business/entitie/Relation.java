package Business.entitie;

/**
 * One row of relation_person_animal: the person id and the animal id.
 */
public class Relation {
    private long idPerson;
    private long idAnimal;

    public Relation(long idPerson, long idAnimal) {
        this.idPerson = idPerson;
        this.idAnimal = idAnimal;
    }

    public long getIdPerson() {
        return idPerson;
    }

    public long getIdAnimal() {
        return idAnimal;
    }
}

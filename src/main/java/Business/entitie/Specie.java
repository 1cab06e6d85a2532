/*
 * Holds one species record: a numeric id, a common name and a Latin name, filled through the full
 * constructor or the setters, and read back by AnimalDao when it links an animal to its species.
 */
package Business.entitie;

import Persistence.dao.SpecieDao;

public class Specie {
    private long id;
    private String nomCommun;
    private String nomLatin;
    SpecieDao spDao;

    /**
     * Leaves id at 0 and both names null; AnimalDao starts from such an empty Specie before
     * replacing it with the lookup result.
     */
    public Specie() {
    }

    public Specie(long id, String nomCommun, String nomLatin) {
        this.id = id;
        this.nomCommun = nomCommun;
        this.nomLatin = nomLatin;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNomCommun() {
        return nomCommun;
    }

    public void setNomCommun(String nomCommun) {
        this.nomCommun = nomCommun;
    }

    public String getNomLatin() {
        return nomLatin;
    }

    public void setNomLatin(String nomLatin) {
        this.nomLatin = nomLatin;
    }

    @Override
    public String toString() {
        return "Specie [id=" + id + ", nomCommun=" + nomCommun + ", nomLatin=" + nomLatin + "]";
    }
}

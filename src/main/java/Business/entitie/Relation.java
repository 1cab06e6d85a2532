package Business.entitie;

/**
 * One row of relation_person_animal: a is the person id, b the animal id.
 */
public class Relation {
    private long a;
    private long b;

    public Relation(long a, long b) {
        this.a = a;
        this.b = b;
    }

    public long getA() {
        return a;
    }

    public long getB() {
        return b;
    }

    @Override
    public String toString() {
        return "Relation [a=" + a + ", b=" + b + "]";
    }
}

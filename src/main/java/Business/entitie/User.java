/*
 * Plain data holder for one user row; the class keeps whatever password string it is given, and
 * the tests expect the value read back from the database to be a hex digest, not the plain text.
 */
package Business.entitie;

/**
 * Holds one _users row; password is the SHA-256 hex that UserDao stores.
 */
public class User {
    private long id;
    private String name;
    private String password;
    /**
     * Kept as an int flag; the callers shown pass only 1 or 0.
     */
    private int isAdmin;

    public User() {
    }

    public User(long id, String name, String password, int isAdmin) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.isAdmin = isAdmin;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    @Override
    public String toString() {
        return "User [id=" + id + ", name=" + name + ", password=" + password + ", isAdmin=" + isAdmin + "]";
    }
}

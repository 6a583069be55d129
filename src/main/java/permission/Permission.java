/*
 * Pairs a permission name with whether it was granted.
 */
package permission;

/**
 * One permission's answer.
 */
public class Permission {

    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}

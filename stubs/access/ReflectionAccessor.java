// Stands for Gson's reflection accessor: makes a non-public member usable through reflection.
package access;

import java.lang.reflect.AccessibleObject;

public class ReflectionAccessor {
    public static final ReflectionAccessor DEFAULT = new ReflectionAccessor();

    public void makeAccessible(AccessibleObject member) {
        member.setAccessible(true);
    }
}

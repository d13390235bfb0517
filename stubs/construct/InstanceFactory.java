// Stands for Gson's ObjectConstructor: makes a new, empty instance of one type.
package construct;

public interface InstanceFactory {
    Object construct();
}

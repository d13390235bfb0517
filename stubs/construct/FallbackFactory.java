// Stands for Gson's unsafe allocator: makes an instance without calling any constructor.
package construct;

import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * Only Unsafe is tried here, while Gson's allocator also falls back to ObjectStreamClass methods.
 */
public class FallbackFactory implements ObjectConstructor {
    public final Class rawType;
    public final Type type;

    public FallbackFactory(Class rawType, Type type) {
        this.rawType = rawType;
        this.type = type;
    }

    @Override
    public Object construct() {
        try {
            Class unsafeClass = Class.forName("sun.misc.Unsafe");
            Field field = unsafeClass.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return unsafeClass.getMethod("allocateInstance", Class.class).invoke(field.get(null), rawType);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create an instance of " + type, e);
        }
    }
}

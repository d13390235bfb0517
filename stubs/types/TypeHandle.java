// Stands for Gson's TypeToken: a type together with its raw class.
package types;

import construct.TypeUtils;

import java.lang.reflect.Type;

public class TypeHandle {
    public final Type type;
    public final Class rawType;

    public TypeHandle(Type type) {
        this.type = TypeUtils.canonicalize(type);
        this.rawType = TypeUtils.getRawType(this.type);
    }
}

// Stands for a small library holder that wraps one object and acts by kind: kind 1 is Gson's
// constructor-based factory (impl is a no-arg Constructor), kind 10 is AndroidX's
// InputContentInfoCompat (impl is the platform-independent content info).
package shared;

import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Constructor;

public class ValueHolder implements ObjectConstructor {
    public final Object impl;
    public final int kind;

    public ValueHolder(Object impl, int kind) {
        this.impl = impl;
        this.kind = kind;
    }

    /** Kind 1: a new instance from the no-arg constructor. */
    @Override
    public Object construct() {
        try {
            return ((Constructor) impl).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to invoke " + impl + " with no args", e);
        }
    }
}

// Stands for Gson's default collection and map constructors, one per kind.
package factory;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public class DefaultFactory implements ObjectConstructor {
    public final int kind;

    public DefaultFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        switch (kind) {
            case 4: return new ConcurrentHashMap<>();
            case 5: return new TreeMap<>();
            case 6: return new LinkedHashMap<>();
            case 7: return new LinkedTreeMap<>();
            case 8: return new TreeSet<>();
            case 9: return new LinkedHashSet<>();
            case 10: return new ArrayDeque<>();
            case 12: return new ConcurrentSkipListMap<>();
            default: return new ArrayList<>();
        }
    }
}

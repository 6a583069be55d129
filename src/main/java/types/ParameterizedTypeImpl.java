/*
 * Holds a raw class and its type arguments, so code can name a generic type such as a result
 * wrapper of a given class at run time. The owner type is always null.
 */
package types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * A generic type built at run time, such as BaseResult&lt;User&gt;, for Gson to parse into.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class<?> raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class<?> raw, Type[] args) {
        this.raw = raw;
        this.args = args;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Returns a clone, so callers cannot change the stored arguments.
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // Equal to any ParameterizedType with the same raw type, a null owner and element-wise
        // equal arguments, not only to instances of this class.
        return o instanceof ParameterizedType && raw.equals(((ParameterizedType) o).getRawType())
                && ((ParameterizedType) o).getOwnerType() == null
                && Arrays.equals(args, ((ParameterizedType) o).getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        // XOR of the raw class hash and the arguments' array hash. This agrees with equals for
        // instances of this class.
        return raw.hashCode() ^ Arrays.hashCode(args);
    }
}

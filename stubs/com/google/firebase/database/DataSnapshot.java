// Stand-in for Firebase Realtime Database's snapshot of one node of the in-memory tree (see
// FirebaseDatabase); getValue(Class) fills an object's public fields or setters by key.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        String last = key;
        for (String k : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
            last = k;
        }
        return new DataSnapshot(last, node);
    }

    /** Children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        // Any value becomes its toString() in this stub, while the real client throws a
        // DatabaseException when asked for a String and the stored value is not one, such as a
        // number.
        if (type == String.class) {
            return type.cast(value.toString());
        }
        if (!(value instanceof Map)) {
            // Here a non-map value is only cast, so asking for Integer or Double when a Long is
            // stored throws ClassCastException; the real client converts between number types.
            return type.cast(value);
        }
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                set(object, (String) e.getKey(), e.getValue());
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't convert to " + type.getName(), e);
        }
    }

    /** Keys with no setter or public field are passed over, as the real client does. */
    private static void set(Object object, String name, Object v) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method m : object.getClass().getMethods()) {
            if (m.getName().equals(setter) && m.getParameterCount() == 1) {
                m.invoke(object, convert(v, m.getParameterTypes()[0]));
                return;
            }
        }
        for (Field f : object.getClass().getFields()) {
            if (f.getName().equals(name)) {
                f.set(object, convert(v, f.getType()));
                return;
            }
        }
    }

    private static Object convert(Object v, Class<?> type) {
        if (v instanceof Number) {
            Number n = (Number) v;
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
            if (type == long.class || type == Long.class) return n.longValue();
            // Narrowing truncates silently here, while the real client throws for a long outside
            // the int range.
            if (type == int.class || type == Integer.class) return n.intValue();
        }
        if (type == String.class && v != null) {
            return v.toString();
        }
        return v;
    }
}

/*
 * get keeps one instance per class in a map and calls createInstance, with the class name as tag,
 * only on the first request for that class. The base createInstance always throws, so subclasses
 * must supply the parts.
 */
package com.velvelin.ads;

import java.util.HashMap;
import java.util.Map;

/** Builds each part once and hands the same instance back afterwards. */
public class ComponentFactory {

    public final AppInstance appInstance;
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public ComponentFactory(AppInstance appInstance) {
        this.appInstance = appInstance;
    }

    public <T> T createInstance(Class<T> clazz, String tag) {
        throw new IllegalArgumentException("no component " + clazz.getName());
    }

    /**
     * The method is synchronized, so concurrent first calls for the same class build only one
     * instance.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> clazz) {
        T instance = (T) instances.get(clazz);
        if (instance == null) {
            instance = createInstance(clazz, clazz.getName());
            instances.put(clazz, instance);
        }
        return instance;
    }
}

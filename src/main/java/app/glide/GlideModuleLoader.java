/*
 * Creates a module object by reflection from a class name. The class is loaded, built through its
 * no-argument constructor, and returned only if it is a ManifestModule. A missing class becomes an
 * IllegalArgumentException. Any failure while constructing, or an object of the wrong type,
 * becomes a RuntimeException naming the class.
 */
package app.glide;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleLoader {
    public static ManifestModule instantiate(String className) {
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        Object module = null;
        try {
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            reportInstantiationFailure(clazz, e);
        } catch (IllegalAccessException e) {
            reportInstantiationFailure(clazz, e);
        } catch (NoSuchMethodException e) {
            reportInstantiationFailure(clazz, e);
        } catch (InvocationTargetException e) {
            reportInstantiationFailure(clazz, e);
        }
        // module stays null only if a catch ran, and each catch throws, so this check always sees
        // a built object.
        if (module instanceof ManifestModule) {
            return (ManifestModule) module;
        }
        throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
    }

    // Always throws
    public static void reportInstantiationFailure(Class<?> glideModuleClazz, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + glideModuleClazz, e);
    }
}

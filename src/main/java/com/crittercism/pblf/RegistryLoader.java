/*
 * Resolves a class by name once, during static initialization, and calls its static no-argument
 * getEmptyRegistry method by reflection. If the class was not found or the call throws, r.a is
 * returned instead.
 */
package com.crittercism.pblf;

final class RegistryLoader {
    private static Class<?> registryClass;

    static {
        registryClass = loadRegistryClass();
    }

    private static Class<?> loadRegistryClass() {
        try {
            return Class.forName("com.crittercism.pblf.p");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static r emptyRegistry() {
        Class cls = registryClass;
        if (cls != null) {
            try {
                return (r) cls.getDeclaredMethod("getEmptyRegistry", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                // fall back to the default registry
            }
        }
        return r.a;
    }
}

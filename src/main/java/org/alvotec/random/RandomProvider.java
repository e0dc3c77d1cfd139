/*
 * Holds one process-wide RandomFactory. getFactory installs a default on first use, built once
 * from the classes listed in names, and setFactory replaces it, with null restoring that default.
 */
package org.alvotec.random;

public class RandomProvider {

    private RandomFactory factory;

    public static void setFactory(RandomFactory r) {
        if (r == null) {
            if (defaultFactory == null) {
                resolveDefaults();
            }
            instance = new RandomProvider(defaultFactory);
        } else {
            instance = new RandomProvider(r);
        }
    }

    public static RandomFactory getFactory() {
        if (instance == null) {
            setFactory(null);
        }
        return instance.currentFactory();
    }

    private static void resolveDefaults() {
        defaultFactory = RandomFactory.fromClassNames(names);
    }

    /**
     * Null falls back to defaultFactory, which setFactory resolves before calling here.
     */
    private RandomProvider(RandomFactory r) {
        if (r != null) {
            factory = r;
        } else {
            factory = defaultFactory;
        }
    }

    public RandomFactory currentFactory() {
        return factory;
    }

    private static RandomFactory defaultFactory;

    private static String[] names = {
        "".intern(),
        "".intern()
    };

    private static RandomProvider instance;
}

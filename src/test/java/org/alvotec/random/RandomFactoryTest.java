/*
 * Tests how RandomFactory picks the first usable Random class from names or classes, and how
 * RandomProvider shares one factory and restores its default.
 */
package org.alvotec.random;

import static org.junit.Assert.*;

import java.security.SecureRandom;
import java.util.Random;
import org.junit.Test;

public class RandomFactoryTest {

    @Test
    public void firstUsableClassIsChosen() {
        RandomFactory f = RandomFactory.fromClassNames(new String[] {
            "no.such.Random", "java.security.SecureRandom", "java.util.Random"});
        // An unloadable name is skipped, and the first loadable class wins even though Random
        // comes later.
        assertSame(SecureRandom.class, f.getFirstClass());
        assertTrue(f.createInstance() instanceof SecureRandom);

        // Null entries and classes that are not Random types, such as String, are passed over.
        f = RandomFactory.fromClasses(new Class[] {null, String.class, Random.class});
        assertSame(Random.class, f.getFirstClass());

        f = RandomFactory.fromClasses(new Class[] {String.class});
        // With no usable class, getFirstClass is null, yet createInstance still falls back to a
        // plain java.util.Random.
        assertNull(f.getFirstClass());
        assertSame(Random.class, f.createInstance().getClass());
    }

    @Test
    public void providerSharesAndResetsItsFactory() {
        // Passing null resets to the default factory, and later getFactory calls return that same
        // object.
        RandomProvider.setFactory(null);
        RandomFactory defaults = RandomProvider.getFactory();
        assertNotNull(defaults.createInstance());
        RandomFactory own = RandomFactory.fromClasses(new Class[] {Random.class});
        try {
            RandomProvider.setFactory(own);
            assertSame(own, RandomProvider.getFactory());
        } finally {
            // Resetting in finally keeps the custom factory from leaking into other tests.
            RandomProvider.setFactory(null);
        }
        assertSame(defaults, RandomProvider.getFactory());
    }
}

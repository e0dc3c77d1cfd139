/*
 * Probes candidate java.util.Random subclasses and records three of them: the first that can be
 * built and used, the first whose setSeed fully restarts its sequence, and the first whose fresh
 * instances, seeded alike, agree. Classes come by name or directly, and null entries or classes
 * that fail to load, instantiate or cast are skipped. createInstance builds new generators from
 * the first recorded class.
 */
package org.alvotec.random;

import java.util.Random;
import java.util.Vector;

public class RandomFactory {

    private Class firstClass;
    private Class fastestClass;
    private Class reproducibleClass;

    protected RandomFactory(Class firstClass, Class fastestClass, Class reproducibleClass) {
        this.firstClass = firstClass;
        this.fastestClass = fastestClass;
        this.reproducibleClass = reproducibleClass;
    }

    public Class getFirstClass() {
        return firstClass;
    }

    // classes that cannot be loaded are skipped
    public static RandomFactory fromClassNames(String[] classNames) {
        Vector loaded = new Vector();
        for (int i = 0; i < classNames.length; i++) {
            try {
                loaded.addElement(Class.forName(classNames[i]));
            } catch (Exception e) {
            }
        }
        Class[] classes = new Class[loaded.size()];
        for (int i = 0; i < loaded.size(); i++) {
            classes[i] = (Class) loaded.elementAt(i);
        }
        return fromClasses(classes);
    }

    public static RandomFactory fromClasses(Class[] classes) {
        Class best = null;
        Class fastest = null;
        Class reproducible = null;
        // A null or empty array gives a factory with all three classes null, whose createInstance
        // then returns a plain Random.
        if (classes != null && classes.length > 0) {
            Random readyRandom = new Random();
            long seed = readyRandom.nextLong();
            // Scanning ends as soon as both fastest and reproducible are found; best has already
            // been set by then.
            for (int i = 0; i < classes.length && (fastest == null || reproducible == null); i++) {
                try {
                    Class c = classes[i];
                    if (c == null) {
                        continue;
                    }
                    boolean rndEquals = true;
                    boolean reproducibleRnd = true;
                    // This needs a public no-argument constructor and a Random subtype; otherwise
                    // the exception falls into the empty catch and the class is skipped.
                    Random test = (Random) c.newInstance();
                    test.setSeed(readyRandom.nextLong());
                    test.nextBytes(new byte[4]);
                    if (best == null) {
                        best = c;
                    }
                    // instances seeded alike are compared with a freshly seeded reference
                    Random rnd2 = (Random) c.newInstance();
                    Random rnd3 = (Random) c.newInstance();
                    // test has already drawn 4 bytes under another seed, so it matches rnd3 only
                    // if setSeed fully restarts the sequence; rnd2 is fresh, so it checks that two
                    // new instances seeded alike agree.
                    test.setSeed(seed);
                    rnd2.setSeed(seed);
                    rnd3.setSeed(seed);
                    if (sampleSize < 1) {
                        sampleSize = 1;
                    }
                    // With the default sampleSize of 3, the reference buffer holds 24 bytes, and
                    // only its first 3 are compared with each 3-byte sample.
                    byte[] checkbuffer = new byte[sampleSize * 8];
                    rnd3.nextBytes(checkbuffer);
                    if (reproducible == null) {
                        byte[] buffer1 = new byte[sampleSize];
                        test.nextBytes(buffer1);
                        for (int n = 0; n < sampleSize && reproducibleRnd; n++) {
                            if (buffer1[n] != checkbuffer[n]) {
                                reproducibleRnd = false;
                            }
                        }
                        if (reproducibleRnd) {
                            reproducible = c;
                        }
                    }
                    if (fastest == null) {
                        byte[] buffer1 = new byte[sampleSize];
                        rnd2.nextBytes(buffer1);
                        for (int n = 0; n < sampleSize && rndEquals; n++) {
                            if (buffer1[n] != checkbuffer[n]) {
                                rndEquals = false;
                            }
                        }
                        if (rndEquals) {
                            fastest = c;
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        return new RandomFactory(best, fastest, reproducible);
    }

    /**
     * Any failure, including a null first class, yields a plain java.util.Random.
     */
    public Random createInstance() {
        try {
            return (Random) getFirstClass().newInstance();
        } catch (Exception e) {
            return new Random();
        }
    }

    private static int sampleSize = 3;
}

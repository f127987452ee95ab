/*
 * Pins down when SubclassLoader swaps a base class for a nested subclass: only Controls has a
 * subclass that is public, final and really extends it, and each other base misses exactly one of
 * those conditions. When no such subclass exists, resolveSubclass returns the base itself while
 * the instance methods return null, and a constructor argument that does not fit the requested
 * parameter type also yields null.
 */
package com.lanlatro.epark.configure.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SubclassLoaderTest {

    /**
     * Base whose nested ControlsSub meets every condition.
     */
    public static class Controls {
    }

    public static final class ControlsSub extends Controls {
        /**
         * Records which constructor ran, so the tests can tell the no-argument path from the
         * one-argument path.
         */
        final String value;

        public ControlsSub() {
            // newSubclassInstance uses this no-argument constructor, which is why it gives
            // "default".
            this("default");
        }

        public ControlsSub(String value) {
            this.value = value;
        }
    }

    public static class Open {
    }

    /** Not final, so it must not be used. */
    public static class OpenSub extends Open {
    }

    public static class Hidden {
    }

    /** Not public, so it must not be used. */
    static final class HiddenSub extends Hidden {
    }

    /**
     * Base whose StrangerSub fits the naming and visibility but does not extend it.
     */
    public static class Stranger {
    }

    /** Not a subclass of Stranger. */
    public static final class StrangerSub {
    }

    @Test
    public void loadsThePublicFinalSubclass() {
        assertEquals(ControlsSub.class, SubclassLoader.resolveSubclass(Controls.class));
        assertEquals("default", ((ControlsSub) SubclassLoader.newSubclassInstance(Controls.class)).value);
        assertEquals("given", ((ControlsSub) SubclassLoader.newSubclassInstanceWith(Controls.class, String.class, "given")).value);
    }

    @Test
    public void otherSubclassesAreNotUsed() {
        // Each base without a usable subclass resolves to itself.
        assertEquals(Open.class, SubclassLoader.resolveSubclass(Open.class));
        assertEquals(Hidden.class, SubclassLoader.resolveSubclass(Hidden.class));
        assertEquals(Stranger.class, SubclassLoader.resolveSubclass(Stranger.class));
        // Open can be constructed, yet the instance method still returns null because no
        // qualifying subclass exists.
        assertNull(SubclassLoader.newSubclassInstance(Open.class));
        assertNull(SubclassLoader.newSubclassInstance(OpenSub.class));
        // With "Other" passed as the last argument no subclass is found, so the base comes back.
        assertEquals(Controls.class, SubclassLoader.resolveSubclass(Controls.class, Controls.class, "Other"));
    }

    @Test
    public void valueOfTheWrongTypeGivesNull() {
        // An Integer value for a String parameter, a null value, and a parameter type ControlsSub
        // has no constructor for all give null instead of throwing.
        assertNull(SubclassLoader.newSubclassInstanceWith(Controls.class, String.class, 42));
        assertNull(SubclassLoader.newSubclassInstanceWith(Controls.class, String.class, null));
        assertNull(SubclassLoader.newSubclassInstanceWith(Controls.class, Integer.class, 42));
    }
}

/*
 * Drives the client wrappers of gms.a and gms.c under Robolectric, counting the two callbacks in
 * calls and idling the main looper so anything posted to it runs before the checks.
 */
package com.google.android.gms.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.internal.fo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gms.a and gms.c client wrappers forward to their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ClientWrapperTest {
    /**
     * Slot 0 counts the first callback given to each client, slot 1 the second.
     */
    private final int[] calls = new int[2];

    @After
    public void signInAgain() {
        // Puts fo.refuse back to false after every test so a refusing test does not carry over.
        fo.refuse = false;
    }

    @Test
    public void theAppStateClientConnectsAndDisconnectsThroughItsStandIn() {
        a client = new a(RuntimeEnvironment.getApplication(), () -> calls[0]++, () -> calls[1]++, null, new String[0]);
        client.a();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(client.b());
        client.c();
        // After c, b reports false again, and the second callback never ran.
        assertFalse(client.b());
        assertArrayEquals(new int[] {1, 0}, calls);
    }

    @Test
    public void theDeprecatedBuilderMakesAClientThatCanBeRefused() {
        fo.refuse = true;
        com.google.android.gms.c.a client = new com.google.android.gms.c.b(RuntimeEnvironment.getApplication(),
                () -> calls[0]++, () -> calls[1]++).a("scope").a();
        client.a();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(client.b());
        assertArrayEquals(new int[] {0, 1}, calls);
    }

    @Test
    public void stateResultsReachTheirListenerAsStatusAndKey() {
        b forward = new b();
        forward.a = (status, key) -> {
            calls[0] = status;
            calls[1] = key;
        };
        forward.a(new f(3, 7));
        // The listener receives 7 as status and 3 as key, as the expected array shows.
        assertArrayEquals(new int[] {7, 3}, calls);
    }
}

/*
 * Tests of Connection's message handling against in-memory channels. Each send is written as a
 * frame: a type byte, a big-endian four-byte length, then the Java-serialized value. Writes happen
 * off the test thread, so Pipe.frame polls for bytes before reading. handleMessage answers
 * handshake steps on the channel it is given, dispatch also tells the listeners, and closeAll
 * sends a 127 frame to every channel before closing it and emptying the list.
 */
package mobi.pelvavel.android.api.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The handshake, the frames sent, the device id and closing the channels. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
    /** A channel into memory. */
    static class Pipe extends Channel {
        /**
         * Gathers everything the sender writes so that frame can parse it afterwards.
         */
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean closed;

        @Override
        public OutputStream getStream() {
            return out;
        }

        @Override
        public void close() {
            closed = true;
        }

        /** Waits for the sending thread, then reads the frame: type, four-byte length, value. */
        Object[] frame() throws Exception {
            // Polls for up to 2 seconds in 10 ms steps.
            for (int i = 0; i < 200 && out.size() == 0; i++) Thread.sleep(10);
            synchronized (this) {
                byte[] bytes = out.toByteArray();
                // The length field has to equal the bytes after the 5-byte header.
                assertEquals(bytes.length - 5, ByteBuffer.wrap(bytes, 1, 4).getInt());
                Object value = new ObjectInputStream(new ByteArrayInputStream(bytes, 5, bytes.length - 5)).readObject();
                return new Object[] {bytes[0], value};
            }
        }
    }

    /**
     * Keeps the address string exactly as it was set.
     */
    static class Endpoint extends Address {
        @Override
        public Object getAddress() {
            return address;
        }

        @Override
        public void setAddress(String address) {
            this.address = address;
        }
    }

    private static Connection connection() {
        return new Connection() {
            {
                // Context is set in an instance initializer, before any test calls a method that
                // needs it.
                context = RuntimeEnvironment.getApplication();
            }
        };
    }

    @Test
    public void theHandshakeAnswersEachStepAndFramesWhatItSends() throws Exception {
        Connection connection = connection();
        List<Byte> heard = new ArrayList<>();
        connection.listeners.add((type, value, channel, endpoint) -> heard.add(type));
        Endpoint endpoint = new Endpoint();

        Pipe first = new Pipe();
        connection.handleMessage((byte) 0, null, first, endpoint);
        // Step 0 is answered on the same channel with type 1, carrying the device model.
        assertArrayEquals(new Object[] {(byte) 1, Build.MODEL}, first.frame());

        Pipe rename = new Pipe();
        connection.handleMessage((byte) 6, "peer", rename, endpoint);
        // Type 6 takes the value as the endpoint's new address and answers with 7.
        assertEquals("peer", endpoint.address);
        assertEquals((byte) 7, rename.frame()[0]);

        Pipe last = new Pipe();
        connection.dispatch((byte) 9, "device", last, endpoint);
        assertEquals("device", endpoint.address);
        // Type 9 sets the address and answers with 10 and the device id; a fresh Connection gives
        // the same id.
        assertArrayEquals(new Object[] {(byte) 10, connection().getDeviceId()}, last.frame());
        // Only types 8 and 9 reach listeners, in that order; steps 0 and 6 are answered without
        // telling them.
        assertEquals("8 reaches every listener", Arrays.asList((byte) 8, (byte) 9), heard);

        Pipe large = new Pipe();
        // 300 characters of text serialize to more than 255 bytes, so the four-byte length field
        // carries more than its lowest byte.
        connection.sendAsync((byte) 5, "x".repeat(300), large);
        assertEquals("x".repeat(300), large.frame()[1]);
    }

    @Test
    public void closeAllSaysGoodbyeAndClosesEachChannel() throws Exception {
        Connection connection = connection();
        // Ten rounds on the same connection show that closeAll can run again after it has emptied
        // the list.
        for (int round = 0; round < 10; round++) {
            Pipe[] pipes = {new Pipe(), new Pipe(), new Pipe(), new Pipe()};
            connection.channels.addAll(Arrays.asList(pipes));
            connection.closeAll();
            for (Pipe channel : pipes) {
                // Closing happens off the test thread, so each channel gets up to 2 seconds.
                for (int i = 0; i < 200 && !channel.closed; i++) Thread.sleep(10);
                assertTrue(channel.closed);
                // Each channel receives a type 127 frame before it is closed.
                assertEquals((byte) 127, channel.frame()[0]);
            }
            assertTrue(connection.channels.isEmpty());
        }
    }
}

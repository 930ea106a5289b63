/*
 * A connection channel: an output stream for sending, plus a close operation.
 */
package mobi.pelvavel.android.api.network;

import java.io.OutputStream;

public abstract class Channel {
	public abstract OutputStream getStream();
	public abstract void close();
}

/*
 * Base for message connections. sendAsync starts a SendThread that calls sendSync to write a
 * framed message on a channel. dispatch hands incoming messages to every listener, and the
 * connection registers itself as the first one. handleMessage answers the handshake types and ends
 * it by dispatching type 8. closeChannel starts a thread that removes the channel from the list,
 * sends type 127 and closes it.
 */
package mobi.pelvavel.android.api.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

public abstract class Connection implements MessageListener {
	protected Context context;
	/**
	 * The id is static, so once it is read or created it is cached for the whole process.
	 */
	private static String id;
	
	/**
	 * Close threads lock on this list while they remove from it.
	 */
	protected final ArrayList<Channel> channels = new ArrayList<Channel>();
	public final ArrayList<MessageListener> listeners = new ArrayList<MessageListener>();
	
	public Connection() {
		listeners.add(this);
	}
	
	public void sendAsync(final byte type, final Object value, final Channel channel) {
		new SendThread(this, type, value, channel).start();
	}
	
	public void closeAll() {
		// Each close thread removes its channel from the list, so a copy is walked.
		for (Channel channel : new ArrayList<Channel>(channels)) closeChannel(channel);
	}
	
	@Override
	public void handleMessage(byte type, Object value, Channel channel, Address endpoint) {
		// handshake: each incoming message type is answered with the next one
		if (type == 0) sendAsync((byte) 1, getModel(), channel);
		if (type == 2) sendAsync((byte) 3, getModel(), channel);
		if (type == 6) {
			// value must be non-null, because toString is called on it.
			endpoint.setAddress(value.toString());
			sendAsync((byte) 7, getModel(), channel);
		}
		if (type == 7) {
			endpoint.setAddress(value.toString());
		}
		// Types 9 and 10 set the address field directly instead of calling setAddress. Both then
		// dispatch type 8 with an empty value to every listener, including this connection, which
		// ignores type 8.
		if (type == 9) {
			endpoint.address = value.toString();
			sendAsync((byte) 10, getDeviceId(), channel);
			dispatch((byte) 8, "", channel, endpoint);
		}
		if (type == 10) {
			endpoint.address = value.toString();
			dispatch((byte) 8, "", channel, endpoint);
		}
	}
	
	public void requestDevice(final Address endpoint) {
		// No channel is passed, so listeners must accept a null channel; this connection itself
		// ignores type 4.
		dispatch((byte) 4, null, null, endpoint);
	}
	
	protected void closeChannel(final Channel channel) {
		new CloseChannelThread(this, channel).start();
	}
	
	public String getModel() {
		return Build.MODEL;
	}

	protected void sendSync(final byte messageType, final Object value, final Channel channel) throws IOException {
		// Locking on the channel stops concurrent SendThreads from interleaving their frames on
		// one stream.
		synchronized (channel) {
			final OutputStream stream = channel.getStream();
			stream.write(messageType);
			
			final ByteArrayOutputStream byteos = new ByteArrayOutputStream();
			(new ObjectOutputStream(byteos)).writeObject(value);
			
			// type byte, four-byte length, then the serialized value
			new DataOutputStream(stream).writeInt(byteos.size());
			stream.write(byteos.toByteArray());
			stream.flush();
		}
	}
	
	protected void dispatch(byte type, final Object value, final Channel channel, final Address address) {
		// The size is read on each pass, so a listener added during dispatch is also called.
		for (int i = 0; i < listeners.size(); i++)
			listeners.get(i).handleMessage(type, value, channel, address);
	}
	
	public String getDeviceId() {
		// Reads the stored id, or creates a random UUID and commits it. context must be set before
		// the first call.
		if (id == null) {
			SharedPreferences settings = context.getSharedPreferences("DEVICE_ID", Context.MODE_PRIVATE);
			id = settings.getString("DEVICE_ID", null);
			if (id == null) {
				id = UUID.randomUUID().toString();
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("DEVICE_ID", id);
				editor.commit();
			}
		}
		return id;
	}
}

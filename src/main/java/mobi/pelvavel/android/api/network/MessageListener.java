/*
 * Callback that receives a message type, its value, the channel and the sender's endpoint.
 */
package mobi.pelvavel.android.api.network;

public interface MessageListener {
	public void handleMessage(byte type, Object value, Channel channel, Address endpoint);
}

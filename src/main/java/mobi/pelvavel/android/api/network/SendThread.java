/*
 * Runs one sendSync call on its own thread, so a caller of sendAsync does not block on the stream;
 * a failure is printed and the message is dropped.
 */
package mobi.pelvavel.android.api.network;

class SendThread extends Thread {
	private final byte messageType;
	private final Object value;
	private final Channel channel;
	final Connection connection;
	
	SendThread(Connection connection, byte messageType, Object value, Channel channel) {
		this.connection = connection;
		this.messageType = messageType;
		this.value = value;
		this.channel = channel;
	}
	
	@Override
	public void run() {
		try {
			connection.sendSync(messageType, value, channel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

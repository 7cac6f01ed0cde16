// Stand-in for the anywheresoftware.b4a runtime's AsyncStreams: reads on its own thread (<event>_newdata, <event>_terminated) and writes queued data on another.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

public class AsyncStreams {
	private static final byte[] CLOSE = new byte[0];
	private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<byte[]>();
	private InputStream in;
	private OutputStream out;
	private volatile boolean closed;

	public void Initialize(final BA ba, InputStream in, OutputStream out, String eventName) {
		this.in = in;
		this.out = out;
		final String event = eventName.toLowerCase(BA.cul);
		new Thread(new Runnable() {
			public void run() {
				byte[] buffer = new byte[1024];
				try {
					int n;
					while ((n = AsyncStreams.this.in.read(buffer)) > 0)
						ba.raiseEventFromDifferentThread(AsyncStreams.this, null, 0, event + "_newdata", false, new Object[] {Arrays.copyOf(buffer, n)});
				} catch (IOException e) {
					// A read failure is only stored in lastException and then falls through to
					// _terminated, while the runtime's AsyncStreams raises <event>_error for it.
					ba.lastException = e;
				}
				if (!closed)
					ba.raiseEventFromDifferentThread(AsyncStreams.this, null, 0, event + "_terminated", false, new Object[0]);
			}
		}).start();
		new Thread(new Runnable() {
			public void run() {
				try {
					for (byte[] data = queue.take(); data != CLOSE; data = queue.take()) {
						AsyncStreams.this.out.write(data);
						AsyncStreams.this.out.flush();
					}
				} catch (Exception e) {
					ba.lastException = e;
				}
			}
		}).start();
	}

	public boolean Write(byte[] data) {
		return queue.offer(data.clone());
	}

	public void Close() throws IOException {
		closed = true;
		queue.offer(CLOSE);
		in.close();
		out.close();
	}
}

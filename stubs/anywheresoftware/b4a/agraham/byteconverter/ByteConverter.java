// Stand-in for the ByteConverter library: conversions between byte arrays, hex strings, strings and numbers, big-endian.
package anywheresoftware.b4a.agraham.byteconverter;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class ByteConverter {
	public String HexFromBytes(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes)
			sb.append(String.format("%02X", b & 0xff));
		return sb.toString();
	}

	/** Two hex digits a byte; the string must have an even length. */
	public byte[] HexToBytes(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return bytes;
	}

	public String StringFromBytes(byte[] bytes, String charset) throws UnsupportedEncodingException {
		return new String(bytes, charset);
	}

	public int[] IntsFromBytes(byte[] bytes) {
		int[] ints = new int[bytes.length / 4];
		ByteBuffer.wrap(bytes).asIntBuffer().get(ints);
		return ints;
	}

	public byte[] IntsToBytes(int[] ints) {
		ByteBuffer buffer = ByteBuffer.allocate(ints.length * 4);
		buffer.asIntBuffer().put(ints);
		return buffer.array();
	}

	public long[] LongsFromBytes(byte[] bytes) {
		long[] longs = new long[bytes.length / 8];
		ByteBuffer.wrap(bytes).asLongBuffer().get(longs);
		return longs;
	}
}

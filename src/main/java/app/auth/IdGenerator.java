/*
 * Builds a 22-character URL-safe Base64 id from a random UUID's 16 bytes plus one extra trailing
 * byte, forcing the high four bits of the first byte to 0111.
 */
package app.auth;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Unique id generator.
 */
public final class IdGenerator {

	//Bits.
	public static final byte VERSION_BITS = Byte.parseByte("01110000", 2);

	//Mask.
	public static final byte VERSION_MASK = Byte.parseByte("00001111", 2);

	/**
	 * Get unique id.
	 *
	 * @return unique id.
	 */
	public static String generateId() {
		final UUID uuid = UUID.randomUUID();
		final ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
		buffer.putLong(uuid.getMostSignificantBits());
		buffer.putLong(uuid.getLeastSignificantBits());
		final byte[] data = buffer.array();
		// Byte 0 is copied to byte 16 before its top four bits are replaced; the 22 kept
		// characters cover 132 bits, so only that copy's top nibble survives.
		data[16] = data[0];
		data[0] = (byte) ((data[0] & VERSION_MASK) | VERSION_BITS);
		return new String(
			Base64.encode(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
			Charset.defaultCharset()
		).substring(0, 22);
	}

}

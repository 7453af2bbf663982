// Stand-in for the Base64 encoder the AES envelope uses (sun.misc.BASE64Encoder shape): one line, no line breaks.
package codec;

import java.util.Base64;

public class ByteEncoder {

	public String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}

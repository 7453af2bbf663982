// Stand-in for the Base64 decoder the AES envelope uses (sun.misc.BASE64Decoder shape): line breaks and other whitespace are skipped.
package codec;

import java.util.Base64;

public class ByteDecoder {

	public byte[] decode(String text) {
		return Base64.getDecoder().decode(text.replaceAll("\\s", ""));
	}
}

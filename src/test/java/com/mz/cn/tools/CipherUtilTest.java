/*
 * Round-trips request bodies through CipherUtil and AesCipher, keyed with AppConfig.channelTag. A
 * body built from JsonPair entries must encrypt to one line and decrypt to exact JSON text.
 * Decrypting with another key must throw, and a reply that is not ciphertext must parse to null.
 */
package com.mz.cn.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.mz.cn.dj.AesCipher;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CipherUtilTest {

	@Test
	public void requestBodyDecryptsBackWithTheSameKey() throws Exception {
		List<JsonPair> list = new ArrayList<JsonPair>();
		list.add(new JsonPair("cmd", 10002));
		list.add(new JsonPair("uid", "u1"));
		String wire = CipherUtil.encryptParam(list.toString());
		// The encrypted body must come out as a single line, with no line break inside it.
		assertFalse(wire.contains("\n"));
		// The expected text pins JsonPair's toString output exactly: a space after the colon
		// before the number, none before the quoted string.
		assertEquals("{\"cmd\": 10002, \"uid\":\"u1\"}", AesCipher.decrypt(wire, AppConfig.channelTag));

		String gson = "{\"cmd\":80015,\"uid\":\"u1\"}";
		assertEquals(gson, CipherUtil.aesDecrypt(AesCipher.encrypt(gson, AppConfig.channelTag), AppConfig.channelTag));
	}

	@Test(expected = Exception.class)
	public void anotherKeyDoesNotDecrypt() throws Exception {
		CipherUtil.aesDecrypt(CipherUtil.aesEncrypt("{\"err\":0}", AppConfig.channelTag), "other");
	}

	@Test
	public void aReplyThatDoesNotDecryptParsesToNothing() {
		// An HTML error page from a gateway cannot be decrypted, so parseVipInfo gives null rather
		// than throwing.
		assertNull(ServerResponseParser.parseVipInfo("<html><body>502 Bad Gateway</body></html>"));
	}
}

package com.mz.cn.tools;

/**
 * Encrypts and decrypts byte arrays with a block cipher over 32-bit words. The public methods pack
 * bytes little-endian into ints, run the word rounds, then unpack. Encryption appends the original
 * byte length as an extra word so decryption can trim the zero padding. Decryption reads that word
 * back and returns null when it is out of range. Empty input comes back unchanged.
 */
public final class Xxtea {
	
	private Xxtea()
	{
	}

	private static final int DELTA = 0x9e3779b9;

	/**
	 * Mixing step shared by both directions; k[p & 3 ^ e] always selects one of the first four key
	 * words, so key bytes beyond 16 have no effect.
	 */
	private static final int mx(int sum, int y, int z, int p, int e, int[] k)
	{
	    return  ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))
	            ^ ((sum ^ y) + (k[p & 3 ^ e] ^ z));
	}

	public static final byte[] encrypt(byte[] data, byte[] key)
	{
	    return data.length == 0 ? data : ints2bytes(encrypt(bytes2ints(data, true), bytes2ints(key, false)), false);
	}

	public static final byte[] decrypt(byte[] data, byte[] key)
	{
	    return data.length == 0 ? data : ints2bytes(decrypt(bytes2ints(data, false), bytes2ints(key, false)), true);
	}

	private static final int[] encrypt(int[] v, int[] k)
	{
	    int n = v.length - 1;
	    if (n >= 1)
	    {
	        // Short keys are zero-padded to four words in a new array; the caller's array is not
	        // changed.
	        if (k.length < 4)
	        {
	            int[] key = new int[4];
	            System.arraycopy(k, 0, key, 0, k.length);
	            k = key;
	        }
	        int z = v[n], y = v[0], sum = 0, e;
	        // Fewer rounds for longer blocks: 3 words, such as 5 data bytes plus the length word,
	        // gives 6 + 52 / 3 = 23 rounds.
	        int p, q = 6 + 52 / (n + 1);
	        while (q-- > 0)
	        {
	            sum += DELTA;
	            e = sum >>> 2 & 3;
	            for (p = 0; p < n; p++)
	            {
	                y = v[p + 1];
	                z = v[p] += mx(sum, y, z, p, e, k);
	            }
	            y = v[0];
	            z = v[n] += mx(sum, y, z, p, e, k);
	        }
	    }
	    return v;
	}

	private static final int[] decrypt(int[] v, int[] k)
	{
	    int n = v.length - 1;
	    if (n >= 1)
	    {
	        if (k.length < 4)
	        {
	            int[] key = new int[4];
	            System.arraycopy(k, 0, key, 0, k.length);
	            k = key;
	        }
	        int z = v[n],y, sum, e;
	        int p, q = 6 + 52 / (n + 1);
	        sum = q * DELTA;
	        y = v[0];
	        // DELTA is odd, so sum = q * DELTA (with int wraparound) returns to zero only after
	        // exactly q subtractions, undoing encrypt's rounds in reverse.
	        while (sum != 0)
	        {
	            e = sum >>> 2 & 3;
	            for (p = n; p > 0; p--)
	            {
	                z = v[p - 1];
	                y = v[p] -= mx(sum, y, z, p, e, k);
	            }
	            z = v[n];
	            y = v[0] -= mx(sum, y, z, p, e, k);
	            sum -= DELTA;
	        }
	    }
	    return v;
	}

	private static final int[] bytes2ints(byte[] buffer, boolean hasLength)
	{
	    // Rounds up to whole words: 5 bytes gives 2 words, plus one more for the length when
	    // hasLength.
	    int n = (buffer.length & 3) == 0
	        ? buffer.length >>> 2
	        : (buffer.length >>> 2) + 1;
	    int[] ints;

	    if (hasLength)
	    {
	        ints = new int[n + 1];
	        ints[n] = buffer.length;
	    }
	    else
	    {
	        ints = new int[n];
	    }

	    n = buffer.length;
	    for (int i = 0; i < n; ++i)
	    {
	        ints[i >>> 2] |= ((int) buffer[i] & 0xff) << ((i & 3) << 3);
	    }

	    return ints;
	}

	private static final byte[] ints2bytes(int[] ints, boolean hasLength)
	{
	    int n = ints.length << 2;

	    if (hasLength)
	    {
	        int m = ints[ints.length - 1];
	        // The stored length may not exceed the unpacked byte count; a wrong key or corrupt
	        // input that yields such a length returns null.
	        if (m < 0 || m > n)
	        {
	            return null;
	        }
	        else
	        {
	            n = m;
	        }
	    }

	    byte[] bytes = new byte[n];

	    for (int i = 0; i < n; ++i)
	    {
	        bytes[i] = (byte) (ints[i >>> 2] >>> ((i & 3) << 3) & 0xff);
	    }

	    return bytes;
	}
	
}

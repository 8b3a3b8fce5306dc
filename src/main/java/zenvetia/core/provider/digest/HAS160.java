/*
 * Computes HAS-160 as a MessageDigestSpi: bytes collect in a 64-byte block, each full block is
 * compressed into the five-word state h, and engineDigest pads, compresses the last block, writes
 * h out low byte first and resets. compress reads sixteen little-endian words and adds four extra
 * words, rebuilt in each of its four twenty-step rounds.
 */
package zenvetia.core.provider.digest;

import java.security.MessageDigestSpi;

/**
 * This class implements HAS-160 (TTAS.KO-12.0011/R2), the Korean standard 160-bit hash function.
 */
public class HAS160 extends MessageDigestSpi {
	/** Word order of each round's 20 steps. Words 16 to 19 are the round's extra words. */
	private static final int[][] ORDER = {
		{ 18, 0, 1, 2, 3, 19, 4, 5, 6, 7, 16, 8, 9, 10, 11, 17, 12, 13, 14, 15 },
		{ 18, 3, 6, 9, 12, 19, 15, 2, 5, 8, 16, 11, 14, 1, 4, 17, 7, 10, 13, 0 },
		{ 18, 12, 5, 14, 7, 19, 0, 9, 2, 11, 16, 4, 13, 6, 15, 17, 8, 1, 10, 3 },
		{ 18, 7, 2, 13, 8, 19, 3, 14, 9, 4, 16, 15, 10, 5, 0, 17, 11, 6, 1, 12 } };
	private static final int[] ROT_A = { 5, 11, 7, 15, 6, 13, 8, 14, 7, 12, 9, 11, 8, 15, 6, 12, 9, 14, 5, 13 };
	private static final int[] ROT_B = { 10, 17, 25, 30 };
	private static final int[] K = { 0, 0x5A827999, 0x6ED9EBA1, 0x8F1BBCDC };

	private int[] h = new int[5];
	private byte[] block = new byte[64];
	/**
	 * Bytes taken since the last reset, padding included; its low six bits index the next free
	 * slot in block.
	 */
	private long count;

	public HAS160() {
		engineReset();
	}

	protected int engineGetDigestLength() {
		return 20;
	}

	protected void engineUpdate(byte input) {
		// Store, then count: the 64th byte lands at index 63, count becomes 64 and the full block
		// is compressed.
		block[(int) (count++ & 63)] = input;
		if ((count & 63) == 0)
			compress();
	}

	protected void engineUpdate(byte[] input, int offset, int len) {
		for (int i = 0; i < len; i++)
			engineUpdate(input[offset + i]);
	}

	protected byte[] engineDigest() {
		// 0x80, zeros, then the message length in bits, little-endian
		long bits = count << 3;
		engineUpdate((byte) 0x80);
		// bits was taken before the 0x80 byte was counted. For "abc" count is 4 after 0x80, then
		// 52 zeros reach 56, leaving room for eight length bytes; from 56 bytes into a block the
		// zeros run into one more block.
		while ((count & 63) != 56)
			engineUpdate((byte) 0);
		for (int i = 0; i < 8; i++)
			engineUpdate((byte) (bits >>> (8 * i)));
		byte[] out = new byte[20];
		for (int i = 0; i < 20; i++)
			out[i] = (byte) (h[i / 4] >>> (8 * (i % 4)));
		engineReset();
		return out;
	}

	protected void engineReset() {
		h[0] = 0x67452301;
		h[1] = 0xEFCDAB89;
		h[2] = 0x98BADCFE;
		h[3] = 0x10325476;
		h[4] = 0xC3D2E1F0;
		count = 0;
	}

	private void compress() {
		int[] x = new int[20];
		for (int i = 0; i < 16; i++)
			x[i] = (block[4 * i] & 0xFF) | (block[4 * i + 1] & 0xFF) << 8
				| (block[4 * i + 2] & 0xFF) << 16 | (block[4 * i + 3] & 0xFF) << 24;
		int a = h[0], b = h[1], c = h[2], d = h[3], e = h[4];
		for (int r = 0; r < 4; r++) {
			// Extras come from order positions 5k+1 to 5k+4: in round 0, x[16] = x0^x1^x2^x3 and
			// x[19] = x12^x13^x14^x15.
			int[] order = ORDER[r];
			// Each extra word is the XOR of the four words that follow its slot in the order.
			for (int k = 0; k < 4; k++)
				x[16 + k] = x[order[5 * k + 1]] ^ x[order[5 * k + 2]] ^ x[order[5 * k + 3]] ^ x[order[5 * k + 4]];
			for (int j = 0; j < 20; j++) {
				// Round 0 picks bits of c or d by b, round 2 uses c ^ (b | ~d), rounds 1 and 3
				// plain XOR.
				int f = r == 0 ? (b & c) | (~b & d) : r == 2 ? c ^ (b | ~d) : b ^ c ^ d;
				int t = Integer.rotateLeft(a, ROT_A[j]) + f + e + x[order[j]] + K[r];
				e = d;
				d = c;
				c = Integer.rotateLeft(b, ROT_B[r]);
				b = a;
				a = t;
			}
		}
		h[0] += a;
		h[1] += b;
		h[2] += c;
		h[3] += d;
		h[4] += e;
	}
}

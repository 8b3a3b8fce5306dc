/*
 * Tests the hash-based DRBG and its hash derivation function. In test mode, fixed entropy, nonce
 * and two filled arrays make the output repeatable, so exact known answers can be checked after
 * sequences of instantiate, reseed and generate. Operational mode is only checked for length and
 * change between calls. The file also covers HAS-160 digest vectors through the registered
 * provider, soft failure for an unsupported digest, and the state being cleared after
 * uninstantiate.
 */
package zenvetia.core.provider.random;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import zenvetia.core.crypto.util.Hex;
import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

public class HashDrbgTest {
	private static final byte[] ENTROPY = Hex.toByteArray("a65ad0f345db4e0effe875c3a2e71f42c7129d620ff5c119a9ef55f05185e0fb");
	private static final byte[] NONCE = Hex.toByteArray("8581f9317517276e06e9607ddbcbcc2e");

	private static byte[] filled(int value) {
		byte[] b = new byte[32];
		Arrays.fill(b, (byte) value);
		return b;
	}

	/**
	 * Each call returns a fresh generator, so each known answer depends only on the calls made
	 * after it.
	 */
	private static DigestCryptorandomness testMode(String algorithm) {
		DigestCryptorandomness drbg = new DigestCryptorandomness(algorithm);
		drbg.setIsTest(true, new TestHashParameter(ENTROPY, NONCE, filled(0x11), filled(0x22)));
		return drbg;
	}

	@Test
	public void knownAnswersInTestMode() {
		DigestCryptorandomness sha256 = testMode("SHA-256");
		sha256.instantiate();
		sha256.generate(null);
		sha256.generate(null);
		// getPseudorandom holds only the latest block, whose length is the digest size: 32 bytes
		// here, 48 for SHA-384, 64 for SHA-512 and 20 for HAS-160.
		assertEquals("d3e160c35b99f340b2628264d1751060e0045da383ff57a57d73a673d2b8d80d", Hex.toHexString(sha256.getPseudorandom()));
		sha256.reseed(null);
		sha256.generate(null);
		assertEquals("cd35d490e775e3677ea142c42367e6ff78b5bf45c60467e99462f2d59a6f4fce", Hex.toHexString(sha256.getPseudorandom()));

		DigestCryptorandomness sha384 = testMode("SHA-384");
		sha384.instantiate();
		sha384.reseed(new byte[] { 1, 2, 3 });
		sha384.generate(null);
		assertEquals("401914e26ac6cc734ce4ce9733a3717e18bc83eccb53f1e30dd3477d9c1c839e418e6a0bb58296b814455b11eae8c710",
			Hex.toHexString(sha384.getPseudorandom()));

		DigestCryptorandomness sha512 = testMode("SHA-512");
		// Personalization and prediction resistance are set before instantiate, which absorbs them
		// into the initial state.
		sha512.setPersonalizationString("zenvetia".getBytes());
		sha512.setPredictionResistance(true);
		sha512.instantiate();
		byte[] additional = Hex.toByteArray("aabbcc");
		sha512.generate(additional);
		sha512.generate(additional);
		assertEquals("06b9d113433d7dede75ac4fd186c988422a0be39d6fa4791eb6c12b27727e164"
			+ "ab25a3d0a5021099798f901d26f3657bff29004716af4ebffb5054f241752cc5", Hex.toHexString(sha512.getPseudorandom()));

		DigestCryptorandomness has160 = testMode("HAS-160");
		has160.instantiate();
		has160.generate(null);
		has160.generate("abc".getBytes());
		assertEquals("5a8cedf1b6cdefb353b6bd432c45fc11768ebcab", Hex.toHexString(has160.getPseudorandom()));
	}

	@Test
	public void operationalModeGivesFreshOutput() {
		DigestCryptorandomness drbg = new DigestCryptorandomness("SHA-256");
		drbg.instantiate();
		drbg.generate(null);
		byte[] first = drbg.getPseudorandom();
		drbg.generate(null);
		assertTrue(drbg.isOk());
		assertEquals(32, first.length);
		assertEquals(32, drbg.getPseudorandom().length);
		// Without test parameters the entropy is live, so two generates must differ.
		assertFalse(Arrays.equals(first, drbg.getPseudorandom()));
	}

	@Test
	public void hashDfGivesSeedLengthAndPrefixesByte() throws Exception {
		HashDf hashdf = new HashDf("SHA-384", "ZenveTia_advance");
		byte[] x = "seed material".getBytes();
		// 111 bytes (888 bits) is the Hash_DRBG seed length for SHA-384.
		assertEquals(111, hashdf.generate(x).length);
		byte[] prefixed = new byte[x.length + 1];
		System.arraycopy(x, 0, prefixed, 1, x.length);
		// A new array starts zeroed, so prefixed holds 0x00 followed by x, which should equal the
		// two-argument form with a separate leading byte.
		assertArrayEquals(hashdf.generate(prefixed), hashdf.generate((byte) 0x00, x));
	}

	@Test
	public void has160KnownAnswers() throws Exception {
		// The provider must be registered before getInstance can look it up by name.
		ZenveTia.addProvider();
		MessageDigest md = MessageDigest.getInstance("HAS-160", "ZenveTia_advance");
		assertEquals("307964ef34151d37c8047adec7ab50f4ff89762d", Hex.toHexString(md.digest(new byte[0])));
		assertEquals("975e810488cf2a3d49838478124afce4b1c78804", Hex.toHexString(md.digest("abc".getBytes())));
		// Feeding a million 'a' bytes one at a time exercises buffering across many blocks before
		// the final digest().
		for (int i = 0; i < 1000000; i++)
			md.update((byte) 'a');
		assertEquals("d6ad6f0608b878da9b87999c2525cc84f4c9f18d", Hex.toHexString(md.digest()));
	}

	@Test
	public void unsupportedAlgorithmAndUninstantiate() {
		DigestCryptorandomness md5 = new DigestCryptorandomness("MD5");
		md5.instantiate();
		// An unsupported digest is reported through isOk and the message, not through an
		// exception.
		assertFalse(md5.isOk());
		assertTrue(md5.getErrorMsg().contains("MD5"));

		DigestCryptorandomness drbg = testMode("SHA-256");
		drbg.instantiate();
		drbg.generate(null);
		drbg.uninstantiate();
		assertNull(drbg.getPseudorandom());
		assertNull(drbg.getV());
	}
}

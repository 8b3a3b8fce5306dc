/*
 * Drives the ZenveTia_advance DESede factory through this package's SecretKeyFactory: generation
 * from both spec types, getKeySpec, translateKey, key clearing and getInstance failures. All tests
 * share one factory made after the provider is added; BYTES is the 24-byte DESede key.
 */
package zenvetia.core.provider.cipher;

import static org.junit.Assert.*;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import org.junit.BeforeClass;
import org.junit.Test;

import zenvetia.core.crypto.util.Hex;
import zenvetia.core.javax.crypto.SecretKey;
import zenvetia.core.javax.crypto.SecretKeyFactory;
import zenvetia.core.javax.crypto.spec.DESedeKeySpec;
import zenvetia.core.javax.crypto.spec.SecretKeySpec;
import zenvetia.core.provider.ZenveTia;

public class DESedeTest {
	private static final byte[] BYTES = Hex.toByteArray("0123456789abcdeffedcba987654321089abcdef01234567");
	private static SecretKeyFactory factory;

	@BeforeClass
	public static void install() throws Exception {
		// addProvider adds the provider only when absent, so other test classes calling it do not
		// register it twice.
		ZenveTia.addProvider();
		factory = SecretKeyFactory.getInstance("DESede", "ZenveTia_advance");
	}

	/**
	 * Builds a RAW key outside the factory under any algorithm name, to feed translateKey and
	 * getKeySpec; each getEncoded returns a new copy of BYTES.
	 */
	private static SecretKey key(final String algorithm) {
		return new SecretKey() {
			public String getAlgorithm() { return algorithm; }
			public String getFormat() { return "RAW"; }
			public byte[] getEncoded() { return (byte[]) BYTES.clone(); }
		};
	}

	@Test
	public void generatesFromBothSpecs() throws Exception {
		SecretKey[] keys = { factory.generateSecret(new DESedeKeySpec(BYTES)),
			factory.generateSecret(new SecretKeySpec(BYTES, "DESede")) };
		for (int i = 0; i < keys.length; i++) {
			assertEquals("DESede", keys[i].getAlgorithm());
			assertEquals("RAW", keys[i].getFormat());
			assertArrayEquals(BYTES, keys[i].getEncoded());
		}
		// A SecretKeySpec is accepted only when it names DESede, and other KeySpec types are
		// refused.
		assertThrows(InvalidKeySpecException.class, () -> factory.generateSecret(new SecretKeySpec(BYTES, "AES")));
		assertThrows(InvalidKeySpecException.class, () -> factory.generateSecret(new PKCS8EncodedKeySpec(BYTES)));
	}

	@Test
	public void givesDESedeKeySpecBack() throws Exception {
		SecretKey key = factory.generateSecret(new DESedeKeySpec(BYTES));
		DESedeKeySpec spec = (DESedeKeySpec) factory.getKeySpec(key, DESedeKeySpec.class);
		assertArrayEquals(BYTES, spec.getKey());
		// The returned spec makes an equal key again.
		assertArrayEquals(BYTES, factory.generateSecret(spec).getEncoded());
		// Only DESedeKeySpec is given back, and only for a key whose algorithm is DESede.
		assertThrows(InvalidKeySpecException.class, () -> factory.getKeySpec(key, SecretKeySpec.class));
		assertThrows(InvalidKeySpecException.class, () -> factory.getKeySpec(key("AES"), DESedeKeySpec.class));
	}

	@Test
	public void translatesOnlyDESedeKeys() throws Exception {
		SecretKey translated = factory.translateKey(key("DESede"));
		// A DESede key from outside comes back as the provider's DESedeSecretKey with the same
		// bytes.
		assertTrue(translated instanceof DESedeSecretKey);
		assertArrayEquals(BYTES, translated.getEncoded());
		assertThrows(InvalidKeyException.class, () -> factory.translateKey(key("AES")));
	}

	@Test
	public void doFinalClearsKey() throws Exception {
		DESedeSecretKey key = (DESedeSecretKey) factory.generateSecret(new DESedeKeySpec(BYTES));
		key.doFinal();
		// After doFinal the key reads as 24 zero bytes.
		assertArrayEquals(new byte[24], key.getEncoded());
	}

	@Test
	public void getInstanceRefusesUnknownProviderAndAlgorithm() {
		assertThrows(NoSuchProviderException.class, () -> SecretKeyFactory.getInstance("DESede", "NoSuchProvider"));
		// No AES SecretKeyFactory is registered, so lookup fails on the algorithm, not the
		// provider.
		assertThrows(NoSuchAlgorithmException.class, () -> SecretKeyFactory.getInstance("AES", "ZenveTia_advance"));
	}
}

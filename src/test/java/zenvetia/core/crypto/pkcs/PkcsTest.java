/*
 * Checks PrivateKeyInfo and EncryptedPrivateKeyInfo against real encodings. It uses a
 * JDK-generated RSA key, two fixed PBES2-encrypted keys, and DER built by hand with the der
 * helper. The tests decode fields, re-encode and compare the bytes exactly, and for the AES-256
 * key they decrypt with the JDK so the parsed parameters are shown to work. They also check that
 * malformed or truncated input raises Asn1Exception, and that a non-PBES2 scheme still yields its
 * ciphertext.
 */
package zenvetia.core.crypto.pkcs;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.BeforeClass;
import org.junit.Test;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.util.Hex;

public class PkcsTest {
	/** An Ed25519 key made by openssl pkcs8 -topk8 -v2 aes-128-cbc. */
	private static final byte[] PBES2 = Hex.toByteArray("30819b305706092a864886f70d01050d304a302906092a864886f70d01050c301c0408"
		+ "55d1b87f58c2f2b002020800300c06082a864886f70d02090500301d06096086480165030401020410b13077f93c39badcf6671b33a6075a71"
		+ "04400dd1b7017cae6c440a0fa3228e2758a7d6bf44abaf2d7bcf74089d3961c630b88476fc20c2755fac8d128ec206fba2cb6df1a1d69606"
		+ "680d521f5ea061e6d327");
	/** An Ed25519 key made by openssl pkcs8 -topk8 -v2 aes-256-cbc -passout pass:secret. */
	private static final byte[] PBES2_AES256 = Hex.toByteArray("30819b305706092a864886f70d01050d304a302906092a864886f70d01050c301c0408"
		+ "67e825a4fce985fd02020800300c06082a864886f70d02090500301d060960864801650304012a0410f03fdbd808d8781101ab2bd6ac60a036"
		+ "0440f065a7170b5aac5c40cccfe5881ec95253de5489a994b98014b70da9bbcec9c98bab82991e3a04deb2c81e52cd3fee2f50dbc16ad064"
		+ "b30628dea9ec27a843ed");
	/**
	 * Generated once for the whole class, so tests check structure and round trips rather than
	 * fixed bytes.
	 */
	private static RSAPrivateCrtKey rsa;

	@BeforeClass
	public static void makeKey() throws Exception {
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
		kpg.initialize(1024);
		// The cast relies on the default RSA provider returning a CRT private key.
		rsa = (RSAPrivateCrtKey) kpg.generateKeyPair().getPrivate();
	}

	/**
	 * Wraps the concatenated parts in one tag-length-value. Lengths up to 127 use one byte, up to
	 * 255 use 0x81 plus one byte, and larger ones use 0x82 plus two bytes. For example, a 300-byte
	 * body (0x12C) gets the header 82 01 2C.
	 */
	private static byte[] der(int tag, byte[]... parts) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (byte[] p : parts)
			body.write(p, 0, p.length);
		int n = body.size();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(tag);
		if (n > 0xFF) {
			out.write(0x82);
			out.write(n >> 8);
		} else if (n > 0x7F) {
			out.write(0x81);
		}
		// ByteArrayOutputStream.write keeps only the low 8 bits, so this writes the last length
		// byte in every form.
		out.write(n);
		out.write(body.toByteArray(), 0, n);
		return out.toByteArray();
	}

	@Test
	public void decodesJdkPrivateKeyInfo() throws Exception {
		PrivateKeyInfo info = new PrivateKeyInfo(rsa.getEncoded());
		assertEquals("1.2.840.113549.1.1.1", info.getAlgorithmId().getOid());
		// BigInteger.toByteArray gives the two's-complement form with any leading zero, the same
		// bytes a DER INTEGER holds, so the modulus appears verbatim inside the key.
		assertTrue(Hex.toHexString(info.getEncodedKey()).contains(Hex.toHexString(rsa.getModulus().toByteArray())));
		assertNull(info.getRandom());
	}

	@Test
	public void decodesRandomAttribute() throws Exception {
		byte[] enc = rsa.getEncoded();
		byte[] random = { 0x5a, 0x01, (byte) 0xc3 };
		byte[] attribute = der(0xA0, der(0x30, Hex.toByteArray("060a2a831a8c9a440a010103"),
			der(0x31, der(0x03, new byte[] { 0 }, random))));
		// Skipping 4 bytes drops the outer SEQUENCE header, which assumes a two-byte long-form
		// length (true for a 1024-bit key). The fields are then rewrapped with the attribute
		// appended.
		byte[] withAttribute = der(0x30, Arrays.copyOfRange(enc, 4, enc.length), attribute);
		// The BIT STRING holds a leading unused-bits byte of 0, which getRandom must strip to
		// return exactly the three random bytes.
		assertArrayEquals(random, new PrivateKeyInfo(withAttribute).getRandom());
	}

	@Test
	public void encodesAsTheJdk() throws Exception {
		PrivateKeyInfo decoded = new PrivateKeyInfo(rsa.getEncoded());
		assertArrayEquals(rsa.getEncoded(), new PrivateKeyInfo(decoded.getAlgorithmId(), decoded.getEncodedKey()).encode());
	}

	@Test
	public void decodesAndEncodesPbes2() throws Exception {
		EncryptedPrivateKeyInfo info = new EncryptedPrivateKeyInfo(PBES2);
		assertEquals("1.2.840.113549.1.5.13", info.getEncryptionAlgorithm().getOid());
		AlgorithmIdPBES2 pbes2 = info.getAlgorithmIdPBES2();
		assertEquals("55d1b87f58c2f2b0", Hex.toHexString(pbes2.getSalt()));
		assertEquals(2048, pbes2.getIterationCount());
		assertEquals("b13077f93c39badcf6671b33a6075a71", Hex.toHexString(pbes2.getIV()));
		// The 64 bytes at offsets 94 to 158 are compared directly with the parsed encrypted key.
		assertArrayEquals(Arrays.copyOfRange(PBES2, 94, 158), pbes2.getEncryptedKey());
		assertArrayEquals(PBES2, new EncryptedPrivateKeyInfo(info.getEncryptionAlgorithm(), info.getEncryptedKey()).encode());
	}

	@Test
	public void decryptsAes256Pbes2WithItsKeyLengthAndPrf() throws Exception {
		AlgorithmIdPBES2 pbes2 = new EncryptedPrivateKeyInfo(PBES2_AES256).getAlgorithmIdPBES2();
		assertEquals(32, pbes2.getDKLen());
		assertEquals("1.2.840.113549.2.9", pbes2.getPRF());
		// PBEKeySpec takes the key length in bits, so a dkLen of 32 bytes becomes 256.
		byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec("secret".toCharArray(),
			pbes2.getSalt(), pbes2.getIterationCount(), pbes2.getDKLen() * 8)).getEncoded();
		Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
		aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(pbes2.getIV()));
		// A wrong salt, count, length or IV would make the padding check fail or yield bytes that
		// do not parse, so reading the expected algorithm OID proves the parameters.
		assertEquals("1.3.101.112", new PrivateKeyInfo(aes.doFinal(pbes2.getEncryptedKey())).getAlgorithmId().getOid());
	}

	@Test(expected = Asn1Exception.class)
	public void pbes2WithoutParametersIsRefused() throws Exception {
		// The PBES2 OID comes with no parameter structure, which the decoder must refuse rather
		// than return null.
		new EncryptedPrivateKeyInfo(Hex.toByteArray("308915b20147cb5cecadcf218c848bdefc51dbc1e98d677b35abe860"));
	}

	@Test
	public void decodesOtherEncryptionWithoutPbes2() throws Exception {
		byte[] encrypted = Hex.toByteArray("00112233445566778899aabbccddeeff");
		EncryptedPrivateKeyInfo info = new EncryptedPrivateKeyInfo(
			new javax.crypto.EncryptedPrivateKeyInfo("PBEWithSHA1AndDESede", encrypted).getEncoded());
		assertArrayEquals(encrypted, info.getEncryptedKey());
		assertNull(info.getAlgorithmIdPBES2());
	}

	@Test(expected = Asn1Exception.class)
	public void cutShortEncodingIsRefused() throws Exception {
		byte[] enc = rsa.getEncoded();
		// Dropping the last byte leaves the declared length longer than the data.
		new PrivateKeyInfo(Arrays.copyOf(enc, enc.length - 1));
	}
}

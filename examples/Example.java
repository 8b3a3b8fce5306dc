/*
 * Runs each part once in order: adds the ZenveTia_advance provider, decodes the PKCS#8 encoding of
 * a new 2048-bit JDK RSA key and logs its algorithm OID, instantiates a SHA-256 Hash_DRBG and logs
 * one output in hex, then logs the algorithm of a DESede key built from 24 zero bytes.
 */
import java.security.KeyPairGenerator;

import zenvetia.core.crypto.pkcs.PrivateKeyInfo;
import zenvetia.core.crypto.util.Debug;
import zenvetia.core.javax.crypto.SecretKeyFactory;
import zenvetia.core.javax.crypto.spec.DESedeKeySpec;
import zenvetia.core.provider.ZenveTia;
import zenvetia.core.provider.random.DigestCryptorandomness;

/**
 * Calls each part once: the provider, PKCS#8 decoding, Hash_DRBG and the DESede key factory.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		ZenveTia.addProvider();

		KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
		kpg.initialize(2048);
		PrivateKeyInfo info = new PrivateKeyInfo(kpg.generateKeyPair().getPrivate().getEncoded());
		Debug.log("PKCS#8 algorithm OID : " + info.getAlgorithmId().getOid());

		DigestCryptorandomness drbg = new DigestCryptorandomness("SHA-256");
		drbg.instantiate();
		drbg.generate(null);
		Debug.logHex("Hash_DRBG SHA-256", drbg.getPseudorandom());

		// Needs addProvider to have run first, or getInstance throws NoSuchProviderException.
		SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede", "ZenveTia_advance");
		Debug.log("DESede key algorithm : " + factory.generateSecret(new DESedeKeySpec(new byte[24])).getAlgorithm());
	}
}

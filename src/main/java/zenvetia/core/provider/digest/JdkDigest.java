/*
 * Passes each MessageDigestSpi call on to the java.security.MessageDigest that getInstance returns
 * for the algorithm; subclasses only give its name.
 */
package zenvetia.core.provider.digest;

import java.security.MessageDigest;
import java.security.MessageDigestSpi;
import java.security.NoSuchAlgorithmException;

/**
 * This class hands a digest on to the JDK's own implementation of it.
 */
abstract class JdkDigest extends MessageDigestSpi {
	private MessageDigest digest;

	JdkDigest(String algorithm) {
		try {
			digest = MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			// Unchecked, so a missing algorithm fails when the provider creates the class.
			throw new IllegalStateException(e.toString());
		}
	}

	protected int engineGetDigestLength() { return digest.getDigestLength(); }
	protected void engineUpdate(byte input) { digest.update(input); }
	protected void engineUpdate(byte[] input, int offset, int len) { digest.update(input, offset, len); }
	protected byte[] engineDigest() { return digest.digest(); }
	protected void engineReset() { digest.reset(); }
}

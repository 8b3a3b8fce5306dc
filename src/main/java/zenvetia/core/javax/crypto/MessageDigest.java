/*
 * Wraps the java.security.MessageDigest that the named installed provider registers for an
 * algorithm and passes each call to it unchanged; as in the JDK class, both digest calls finish
 * the hash and reset it for the next message.
 */
package zenvetia.core.javax.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

/**
 * This class gives the message digest that a named provider registers.
 */
public class MessageDigest {
	private java.security.MessageDigest digest;

	private MessageDigest(java.security.MessageDigest digest) {
		this.digest = digest;
	}

	public static MessageDigest getInstance(String algorithm, String provider)
		throws NoSuchAlgorithmException, NoSuchProviderException {
		return new MessageDigest(java.security.MessageDigest.getInstance(algorithm, provider));
	}

	public void update(byte input) { digest.update(input); }
	public void update(byte[] input) { digest.update(input); }
	public byte[] digest() { return digest.digest(); }
	public byte[] digest(byte[] input) { return digest.digest(input); }
	public void reset() { digest.reset(); }
}

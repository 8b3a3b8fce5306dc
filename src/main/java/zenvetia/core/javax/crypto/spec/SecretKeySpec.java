package zenvetia.core.javax.crypto.spec;

import java.security.spec.KeySpec;

/**
 * This class specifies a secret key by its bytes and algorithm name.
 */
public class SecretKeySpec implements KeySpec {
	private byte[] key;
	private String algorithm;

	public SecretKeySpec(byte[] key, String algorithm) {
		this.key = key.clone();
		this.algorithm = algorithm;
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public byte[] getEncoded() {
		return key.clone();
	}
}

package zenvetia.core.javax.crypto.spec;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

/**
 * This class specifies a DESede key by its 24 key bytes.
 */
public class DESedeKeySpec implements KeySpec {
	private byte[] key = new byte[24];

	public DESedeKeySpec(byte[] key) throws InvalidKeyException {
		if (key.length < 24)
			throw new InvalidKeyException("DESede key needs 24 bytes");
		System.arraycopy(key, 0, this.key, 0, 24);
	}

	public byte[] getKey() {
		return key.clone();
	}
}

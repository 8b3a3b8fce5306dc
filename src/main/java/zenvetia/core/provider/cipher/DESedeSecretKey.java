/*
 * Wraps raw DESede key bytes: getEncoded returns copies, and doFinal zeroes the stored array.
 */
package zenvetia.core.provider.cipher;

import zenvetia.core.javax.crypto.SecretKey;

/**
 * This class implements Secret Key for DESede algorithm.
 */

public class DESedeSecretKey 
implements SecretKey
{
    private byte[] keyBytes;

    protected DESedeSecretKey(byte[] key) {
	// Keeps the caller's array without copying it, so doFinal also zeroes the caller's bytes.
	keyBytes = key;
    }
    public String getAlgorithm() { return "DESede"; }
    public String getFormat() { return "RAW"; }
    public byte[] getEncoded() { return keyBytes.clone(); }
    public void   doFinal() {
	int keysize = keyBytes.length;
	for(int i = 0; i < keysize; i++) keyBytes[i] = 0;
    }
}

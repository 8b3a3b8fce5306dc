/*
 * Converts between DESede key specs and DESedeSecretKey objects for the secret-key-factory service
 * interface. Generation accepts either a DESedeKeySpec or a SecretKeySpec whose algorithm is
 * exactly "DESede". Export and translation first require the key to report "DESede" and "RAW"
 * before its encoded bytes are read.
 */
package zenvetia.core.provider.cipher;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import zenvetia.core.javax.crypto.SecretKey;
import zenvetia.core.javax.crypto.SecretKeyFactorySpi;
import zenvetia.core.javax.crypto.spec.DESedeKeySpec;
import zenvetia.core.javax.crypto.spec.SecretKeySpec;

/**
 * This class implements Secret Key Factory for DESede algorithm.
 */

public class DESedeSecretKeyFactory 
extends SecretKeyFactorySpi {

    /**
     * Accepts a DESedeKeySpec or a SecretKeySpec labelled "DESede". Any other spec type raises
     * InvalidKeySpecException.
     */
    protected SecretKey engineGenerateSecret(KeySpec keyspec) 
	throws InvalidKeySpecException 
    {
	if(keyspec instanceof DESedeKeySpec) {
	    return new DESedeSecretKey(((DESedeKeySpec)keyspec).getKey());
	} else if(keyspec instanceof SecretKeySpec) {
	    if(!((SecretKeySpec)keyspec).getAlgorithm().equals("DESede")) {
		throw 
		    new InvalidKeySpecException("Not a DESede key spec");
	    }
	    return new DESedeSecretKey(((SecretKeySpec)keyspec).getEncoded());
        } else {
            throw new InvalidKeySpecException("Not a DESede key spec");
        }
    }

    protected KeySpec engineGetKeySpec(SecretKey secretkey, 
				       Class keyspec) 
	throws InvalidKeySpecException 
    {
	if(!secretkey.getAlgorithm().equals("DESede")) {
	    throw new InvalidKeySpecException("Not a DESede key");
	}
	if(!secretkey.getFormat().equals("RAW")) {
	    throw new InvalidKeySpecException("Key in unrecognized format");
	}
	// Compares class names rather than Class objects, so DESedeKeySpec is the only spec type this
	// method can return.
	if(!keyspec.getName().equals
	   (DESedeKeySpec.class.getName())) {
	    throw new InvalidKeySpecException("Not a DESede key spec");
	}
	try {
	    return new DESedeKeySpec(secretkey.getEncoded());
	} catch (InvalidKeyException e) {
	    throw
		new InvalidKeySpecException("Bad key "+e.getMessage());
	}
    }

    protected SecretKey engineTranslateKey(SecretKey secretkey) 
	throws InvalidKeyException 
    {
	if(!secretkey.getAlgorithm().equals("DESede")) {
	    throw new InvalidKeyException("Not a DESede key");
	}
	if(!secretkey.getFormat().equals("RAW")) {
	    throw new InvalidKeyException("Key in unrecognized format");
	}
	// Any DESede key in RAW format, whatever its source, is rewrapped as a DESedeSecretKey around
	// its encoded bytes.
	return new DESedeSecretKey(secretkey.getEncoded());
    }
}

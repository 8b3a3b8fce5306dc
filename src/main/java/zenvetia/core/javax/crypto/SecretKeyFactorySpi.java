/*
 * Declares the three operations a class registered as a SecretKeyFactory service must supply;
 * SecretKeyFactory creates one instance per getInstance call and calls these with its arguments
 * unchanged.
 */
package zenvetia.core.javax.crypto;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

/**
 * This class is the service provider interface of SecretKeyFactory.
 */
public abstract class SecretKeyFactorySpi {

	protected abstract SecretKey engineGenerateSecret(KeySpec keyspec) throws InvalidKeySpecException;

	protected abstract KeySpec engineGetKeySpec(SecretKey secretkey, Class keyspec) throws InvalidKeySpecException;

	protected abstract SecretKey engineTranslateKey(SecretKey secretkey) throws InvalidKeyException;
}

/*
 * Looks up the SecretKeyFactory service that the named installed provider registers for an
 * algorithm, creates its class and passes generateSecret, getKeySpec and translateKey to that
 * instance one to one. The provider must already be in java.security.Security, for example through
 * ZenveTia.addProvider.
 */
package zenvetia.core.javax.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

/**
 * This class gives the secret key factory that a named provider registers.
 */
public class SecretKeyFactory {
	private SecretKeyFactorySpi spi;

	private SecretKeyFactory(SecretKeyFactorySpi spi) {
		this.spi = spi;
	}

	public static SecretKeyFactory getInstance(String algorithm, String provider)
		throws NoSuchAlgorithmException, NoSuchProviderException {
		Provider p = Security.getProvider(provider);
		if (p == null)
			throw new NoSuchProviderException("No provider " + provider);
		Provider.Service service = p.getService("SecretKeyFactory", algorithm);
		if (service == null)
			throw new NoSuchAlgorithmException("SecretKeyFactory " + algorithm + " not in " + provider);
		// Service.newInstance builds a new object on each getInstance call, so factories share no
		// engine state; the cast needs the registered class to extend this package's
		// SecretKeyFactorySpi, not the javax.crypto one.
		return new SecretKeyFactory((SecretKeyFactorySpi) service.newInstance(null));
	}

	public SecretKey generateSecret(KeySpec keyspec) throws InvalidKeySpecException {
		return spi.engineGenerateSecret(keyspec);
	}

	public KeySpec getKeySpec(SecretKey secretkey, Class keyspec) throws InvalidKeySpecException {
		return spi.engineGetKeySpec(secretkey, keyspec);
	}

	public SecretKey translateKey(SecretKey secretkey) throws InvalidKeyException {
		return spi.engineTranslateKey(secretkey);
	}
}

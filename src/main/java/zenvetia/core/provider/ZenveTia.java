package zenvetia.core.provider;

import java.security.Provider;
import java.security.Security;

/**
 * This class is the ZenveTia_advance provider: the message digests and the DESede secret key factory.
 */
public class ZenveTia extends Provider {

	public ZenveTia() {
		super("ZenveTia_advance", 1.0, "ZenveTia_advance provider (SHA-256, SHA-384, SHA-512, HAS-160, DESede)");
		put("MessageDigest.SHA-256", "zenvetia.core.provider.digest.SHA256");
		put("MessageDigest.SHA-384", "zenvetia.core.provider.digest.SHA384");
		put("MessageDigest.SHA-512", "zenvetia.core.provider.digest.SHA512");
		put("MessageDigest.HAS-160", "zenvetia.core.provider.digest.HAS160");
		put("SecretKeyFactory.DESede", "zenvetia.core.provider.cipher.DESedeSecretKeyFactory");
	}

	/** adds the provider to java.security.Security once; later calls do nothing */
	public static synchronized void addProvider() {
		if (Security.getProvider("ZenveTia_advance") == null)
			Security.addProvider(new ZenveTia());
	}
}

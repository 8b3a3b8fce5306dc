package zenvetia.core.provider.digest;

/**
 * This class implements SHA-512 through the JDK.
 */
public class SHA512 extends JdkDigest {

	public SHA512() {
		super("SHA-512");
	}
}

package zenvetia.core.provider.digest;

/**
 * This class implements SHA-256 through the JDK.
 */
public class SHA256 extends JdkDigest {

	public SHA256() {
		super("SHA-256");
	}
}

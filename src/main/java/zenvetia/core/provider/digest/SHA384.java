package zenvetia.core.provider.digest;

/**
 * This class implements SHA-384 through the JDK.
 */
public class SHA384 extends JdkDigest {

	public SHA384() {
		super("SHA-384");
	}
}

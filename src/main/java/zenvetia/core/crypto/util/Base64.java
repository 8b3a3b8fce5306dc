package zenvetia.core.crypto.util;

public class Base64 {

	/** standard Base64 with padding */
	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}

package zenvetia.core.crypto.util;

public class Hex {

	/** hexa string to bytes; an odd-length string reads as if it had a leading '0' */
	public static byte[] toByteArray(String hex) {
		if (hex.length() % 2 != 0)
			hex = "0" + hex;
		byte[] result = new byte[hex.length() / 2];
		for (int i = 0; i < result.length; i++)
			result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return result;
	}

	/** bytes to hexa string, two digits a byte */
	public static String toHexString(byte[] data) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < data.length; i++)
			sb.append(Character.forDigit((data[i] >> 4) & 0x0F, 16)).append(Character.forDigit(data[i] & 0x0F, 16));
		return sb.toString();
	}
}

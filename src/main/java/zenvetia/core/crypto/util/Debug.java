package zenvetia.core.crypto.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

public class Debug {
	
	/** some util functions for debug */
	public static void log(String context) {
		System.out.println(context + "\n");
	}
	
	/** print out encoded data */
	public static void logB64(byte[] data) {
		System.out.println(Base64.encode(data) + "\n");
	}
	
	/** print out hexa string */
	public static void logHex(byte[] data) {
		for (int i = 0; i < data.length; i++) {
			// Starts a new line every 22 bytes.
			if (i != 0 && (i % 22) == 0)
				System.out.println("");
			// Bytes are signed, so only 0 to 15 need a leading zero. A negative byte gives two
			// digits through & 0xFF, for example -1 becomes "ff" and 10 becomes "0a".
			if (data[i] <= 0x0F && data[i] >= 0x00)
				System.out.print("0" + Integer.toHexString(data[i] & 0xFF) + " ");
			else
				System.out.print(Integer.toHexString(data[i] & 0xFF) + " ");
		}
		// Passing "\n" to println leaves a blank line after the dump.
		System.out.println("\n");
	}
	
	/** print out message string that has length of bytes */
	public static void log(String context, String data) {
		System.out.println(context + " : " + data.length());
		System.out.println(data + "\n");
	}
	
	/** print out encoded data that has length of bytes */
	public static void logB64(String context, byte[] data) {
		System.out.println(context + " : " + data.length);
		System.out.println(Base64.encode(data) + "\n");
	}
	
	/** print out hexa string that has length of bytes */
	public static void logHex(String context, byte[] data) {
		System.out.println(context + " : " + data.length);
		for (int i = 0; i < data.length; i++) {
			if (i != 0 && (i % 22) == 0)
				System.out.println("");
			if (data[i] <= 0x0F && data[i] >= 0x00)
				System.out.print("0" + Integer.toHexString(data[i] & 0xFF) + " ");
			else
				System.out.print(Integer.toHexString(data[i] & 0xFF) + " ");
		}
		System.out.println("\n");
	}

	/**
	 * error 발생시 , exception message를 string 값으로 return 한다.
	 * 
	 * @param  e
	 */
	public static String logException(Exception e) {
		// Returns "" if writing the stack trace fails.
		ByteArrayOutputStream baos = null;
		PrintWriter pw = null;
		String exceptionMsg = "";
		try {
			baos = new ByteArrayOutputStream();
			pw = new PrintWriter(baos);
			e.printStackTrace(pw);
			pw.flush();
			exceptionMsg = baos.toString();
		} catch (Exception ex) {
		}finally{
			if(pw != null)
				pw.close();
		}
		return exceptionMsg;
	}
	
}

/*
 * Checks Debug's hex, Base64 and exception output, ErrorCase's message joining and remembered
 * code, and that StatusConstants answers only codes in its table.
 */
package zenvetia.core.crypto.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class UtilTest {

	/**
	 * Swaps System.out for a buffer while r runs and restores the old stream in finally, even if r
	 * throws, then returns what r printed.
	 */
	private static String printed(Runnable r) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try {
			r.run();
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}

	@Test
	public void debugPrintsHexBase64AndException() {
		final byte[] data = { 0x0a, (byte) 0xff, 0x10 };
		assertTrue(printed(() -> Debug.logHex(data)).startsWith("0a ff 10 "));
		assertTrue(printed(() -> Debug.logB64(data)).startsWith("Cv8Q"));
		assertTrue(Debug.logException(new IllegalStateException("고장")).contains("고장"));
	}

	@Test
	public void errorCaseJoinsContentAndRemembersCode() {
		assertEquals("SEED 은 지원되지 않는 알고리즘입니다.", ErrorCase.getErrorMessage("Error_0002", "SEED"));
		// The code from the last getErrorMessage call is kept in static state.
		assertEquals("Error_0002", ErrorCase.getErrCode());
	}

	@Test
	public void statusConstantsKnowOnlyTheirTable() {
		assertEquals("초기화", StatusConstants.getStatusMessage("Status_0002"));
		assertNull(StatusConstants.getStatusMessage("Status_9999"));
	}
}

package zenvetia.core.crypto.asn1;

import java.math.BigInteger;

/**
 *  <P>class Integer . DER INTEGER (0x02).</P>
 */
public class Integer extends Asn1 {

	/**
	 *	Constructor. Shortest two's-complement form of value.
	 */
	public Integer(int value) {
		this(BigInteger.valueOf(value).toByteArray());
	}

	Integer(byte[] contents) {
		super(0x02, contents);
	}

	public int getInt() {
		return new BigInteger(getContents()).intValue();
	}
}

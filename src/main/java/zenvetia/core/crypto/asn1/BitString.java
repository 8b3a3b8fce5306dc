package zenvetia.core.crypto.asn1;

/**
 *  <P>class BitString . DER BIT STRING (0x03).</P>
 */
public class BitString extends Asn1 {

	BitString(byte[] contents) {
		super(0x03, contents);
	}

	/**
	 *  @return the bytes of the bits, without the leading unused-bits octet.
	 */
	public byte[] getBytes() {
		byte[] c = getContents();
		byte[] bits = new byte[c.length - 1];
		System.arraycopy(c, 1, bits, 0, bits.length);
		return bits;
	}
}

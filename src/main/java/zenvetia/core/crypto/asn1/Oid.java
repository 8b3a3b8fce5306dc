package zenvetia.core.crypto.asn1;

/**
 *  <P>class Oid . DER OBJECT IDENTIFIER (0x06).</P>
 */
public class Oid extends Asn1 {

	Oid(byte[] contents) {
		super(0x06, contents);
	}

	/**
	 *  @return the identifier in dotted form, e.g. "1.2.840.113549.1.5.13".
	 */
	public String getOid() {
		StringBuffer sb = new StringBuffer();
		long arc = 0;
		byte[] c = getContents();
		for (int i = 0; i < c.length; i++) {
			arc = (arc << 7) | (c[i] & 0x7F);
			if ((c[i] & 0x80) != 0) continue;
			if (sb.length() == 0) {
				int first = arc < 80 ? (int) (arc / 40) : 2;
				sb.append(first).append('.').append(arc - 40 * first);
			} else {
				sb.append('.').append(arc);
			}
			arc = 0;
		}
		return sb.toString();
	}
}

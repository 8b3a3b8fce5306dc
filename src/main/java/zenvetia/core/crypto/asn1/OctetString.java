package zenvetia.core.crypto.asn1;

/**
 *  <P>class OctetString . DER OCTET STRING (0x04).</P>
 */
public class OctetString extends Asn1 {

	public OctetString(byte[] octets) {
		super(0x04, octets);
	}

	public byte[] getBytes() {
		return getContents();
	}
}

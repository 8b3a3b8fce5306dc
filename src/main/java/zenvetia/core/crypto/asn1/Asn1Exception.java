package zenvetia.core.crypto.asn1;

/**
 *  <P>class Asn1Exception . Thrown on malformed DER input.</P>
 */
public class Asn1Exception extends Exception {

	public Asn1Exception(String msg) {
		super(msg);
	}
}

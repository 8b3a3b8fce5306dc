package zenvetia.core.crypto.x509;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Oid;
import zenvetia.core.crypto.asn1.Sequence;

/**
 *  <P>class AlgorithmId . SEQUENCE { algorithm OID, parameters OPTIONAL }.</P>
 */
public class AlgorithmId extends Sequence {

	public AlgorithmId(byte[] encoded) throws Asn1Exception {
		doDecode(encoded);
	}

	public AlgorithmId(Asn1 decoded) throws Asn1Exception {
		this(decoded.encode());
	}

	/**
	 *  Get value of the algorithm OID .
	 *  @return dotted OID .
	 */
	public String getOid() {
		return ((Oid) components.elementAt(0)).getOid();
	}
}

/*
 * Holds a private key with its algorithm identifier as a sequence of version, algorithm and key
 * octets. One constructor builds those components in that order; the other decodes an encoding,
 * reads them back by position, and takes an optional random value from a fourth component.
 */
package zenvetia.core.crypto.pkcs;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.BitString;
import zenvetia.core.crypto.asn1.Explicit;
import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.asn1.SetOf;
import zenvetia.core.crypto.x509.AlgorithmId;

/**
 * <P>
 * class PrivateKeyInfo .
 * </P>
 */
public class PrivateKeyInfo extends Sequence {
	private AlgorithmId privAlgo;

	private byte[] encodedKey;

	private byte[] privAttribute = null;

	private byte[] ran = null;

	private int version = 0;

	/**
	 * Constructor. .
	 * 
	 */
	public PrivateKeyInfo(AlgorithmId algo, byte[] encodedKey) {
		// The version field is still 0 here, and components go in the order the decoding
		// constructor reads by index.
		addComponent(new zenvetia.core.crypto.asn1.Integer(version));
		this.privAlgo = algo;
		addComponent(algo);
		this.encodedKey = encodedKey;
		addComponent(new OctetString(encodedKey));
	}

	public PrivateKeyInfo(byte[] encoded) throws Asn1Exception {
		doDecode(encoded);
		int componentCount = components.size();
		privAlgo = new AlgorithmId((Asn1) components.elementAt(1));
		encodedKey = ((OctetString) components.elementAt(2)).getBytes();
		// A fourth component is read as an explicit wrapper whose first attribute holds a set; the
		// first bit string in that set becomes ran, otherwise ran stays null.
		if (componentCount > 3) {
			Explicit e = (Explicit) components.elementAt(3);
			Sequence attribute = (Sequence) e.getComponents().elementAt(0);
			SetOf setof = (SetOf) attribute.getComponents().elementAt(1);
			BitString bs = (BitString) setof.getComponents().elementAt(0);
			ran = bs.getBytes();
		}
	}

	/**
	 * Get value of privAlgo .
	 * 
	 * @return value of privAlgo .
	 */
	public AlgorithmId getAlgorithmId() {
		return privAlgo;
	}

	/**
	 * Get value of encodedKey .
	 * 
	 * @return value of encodedKey .
	 */
	public byte[] getEncodedKey() {
		return encodedKey;
	}

	/**
	 * Get value of ran .
	 * 
	 * @return value of ran .
	 */
	public byte[] getRandom() {
		return ran;
	}

}

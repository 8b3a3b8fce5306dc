package zenvetia.core.crypto.pkcs;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.x509.AlgorithmId;

/**
 *  <P>class EncryptedPrivateKeyInfo .</P>
 */
public class EncryptedPrivateKeyInfo extends Sequence {
	private AlgorithmId encAlgo;
	private byte[] encryptedKey;
	private AlgorithmIdPBES2 pbes2;

	/**
	 *	Constructor. .
	 * 	
	 *  @param sAlgo 
	 *  @param encryptedKey 
	 */
	public EncryptedPrivateKeyInfo(AlgorithmId sAlgo, byte [] encryptedKey) {
		this.encAlgo = sAlgo;
		addComponent(sAlgo);
		this.encryptedKey = encryptedKey;
		addComponent(new OctetString(encryptedKey));
	}
	
	 /*
	  * Decodes the structure; for PBES2 (1.2.840.113549.1.5.13) the PBES2 parameters are parsed too.
	  */
	public EncryptedPrivateKeyInfo(byte [] encoded) throws Asn1Exception, ClassCastException {
		doDecode(encoded);
		try{
			// Component 0 is re-encoded so AlgorithmId can parse it on its own.
			encAlgo = new AlgorithmId(((Sequence) components.elementAt(0)).encode());
			encryptedKey = ((OctetString) components.elementAt(1)).getBytes();
			
			// Only PBES2 gets the parameter parse. For any other OID, pbes2 stays null.
			if (encAlgo.getOid().equals("1.2.840.113549.1.5.13")) {
				this.pbes2 = new AlgorithmIdPBES2(encoded);
			}
		}catch(Exception e){
			throw new Asn1Exception(e.toString());
		}
		
	}
	
	/**
	 *  Get value of encryptedKey .
	 *  @return value of encryptedKey .
	 */
	public byte[] getEncryptedKey() {
		return this.encryptedKey;
	}
	
	
	/**
	 *  Get value of encAlgo .
	 *  @return value of encAlgo .
	 */
	public AlgorithmId getEncryptionAlgorithm() {
		return this.encAlgo;
	}

	/**
	 *  Get value of algorithmIdPBES2 .
	 *  @return value of algorithmIdPBES2 .
	 */
	public AlgorithmIdPBES2 getAlgorithmIdPBES2() {
		// Null unless the algorithm was PBES2 and its parameters parsed.
		return this.pbes2;
	}


}

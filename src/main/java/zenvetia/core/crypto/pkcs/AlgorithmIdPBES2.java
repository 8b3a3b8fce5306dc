package zenvetia.core.crypto.pkcs;

import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.Oid;
import zenvetia.core.crypto.asn1.Sequence;

/**
 *  <P>class AlgorithmIdPBES2 .</P>
 */
public class AlgorithmIdPBES2 extends Sequence {
	/**
	 * Filled only by the decoding constructor; holds the outer algorithm OID, which the caller
	 * checks is PBES2.
	 */
	private String oidEncryptionScheme;		// OID of Encryption Scheme Algorithm (PBE ONLY)
	private String oidKeyDerivationFunc;	// OID of Key Derivation Function (PBKDF2ONLY)
	private String oidPrf = "1.2.840.113549.2.7";	// OID of PBKDF2 PRF (hmacWithSHA1 unless given)
	private String encAlg;					// Encryption Algorithm Identifier(OID)
	private int	 iterationCount;
	private byte[] salt;
	/**
	 * Read from the encoding's keyLength; without one the cipher decides, and 16 is the default.
	 */
	private int	dkLen = 16;					// derived key length in bytes
	private byte[] iv;				
	private byte[] encryptedKey;


	/**
	 *	Constructor. Create PKCS#5 PBES2 encryption information.
	 * 	
	 *  
	 */
	public AlgorithmIdPBES2(byte [] encoded) throws Asn1Exception{
		// Takes the whole EncryptedPrivateKeyInfo encoding, not just the PBES2 parameters, and
		// walks it by fixed positions. A missing element throws ArrayIndexOutOfBoundsException,
		// and an element of another type throws ClassCastException.
		doDecode(encoded);
		Sequence pbes2Seq = (Sequence)this.components.elementAt(0);
		Vector pbes2Components = pbes2Seq.getComponents();
		Oid pbes2Oid = (Oid)pbes2Components.elementAt(0);
		this.oidEncryptionScheme = pbes2Oid.getOid();
		
		Sequence schemeSeq = (Sequence)pbes2Components.elementAt(1);
		Vector schemeComponents = schemeSeq.getComponents();
		Sequence kdfSeq = (Sequence) schemeComponents.elementAt(0);
		Vector kdfComponents = kdfSeq.getComponents();
		Oid kdfOid = (Oid)kdfComponents.elementAt(0);
		this.oidKeyDerivationFunc = kdfOid.getOid();
		
		// The KDF parameters are read as salt first, then iteration count. The optional key length
		// and PRF after them are read once the cipher is known.
		Sequence paramsSeq = (Sequence)kdfComponents.elementAt(1);
		Vector paramsComponents = paramsSeq.getComponents();
		OctetString saltOctets = (OctetString)paramsComponents.elementAt(0);
		this.salt = saltOctets.getContents();
		zenvetia.core.crypto.asn1.Integer iterationCountInteger 
			= (zenvetia.core.crypto.asn1.Integer) paramsComponents.elementAt(1);
		this.iterationCount = iterationCountInteger.getInt();
		
		Sequence cipherSeq = (Sequence)schemeComponents.elementAt(1);
		Vector cipherComponents = cipherSeq.getComponents();
		Oid cipherOid = (Oid) cipherComponents.elementAt(0);
		this.encAlg = cipherOid.getOid();
		// Without a keyLength the cipher fixes it: 32 bytes for AES-256, 24 for AES-192 and DES-EDE3.
		if (encAlg.equals("2.16.840.1.101.3.4.1.42")) {
			this.dkLen = 32;
		} else if (encAlg.equals("2.16.840.1.101.3.4.1.22") || encAlg.equals("1.2.840.113549.3.7")) {
			this.dkLen = 24;
		}
		for (int i = 2; i < paramsComponents.size(); i++) {
			if (paramsComponents.elementAt(i) instanceof Sequence) {
				Vector prfComponents = ((Sequence)paramsComponents.elementAt(i)).getComponents();
				this.oidPrf = ((Oid)prfComponents.elementAt(0)).getOid();
			} else {
				this.dkLen = ((zenvetia.core.crypto.asn1.Integer)paramsComponents.elementAt(i)).getInt();
			}
		}
		
		OctetString ivOctets = (OctetString)cipherComponents.elementAt(1);
		this.iv = ivOctets.getBytes();
		
		// Component 1 of the outer sequence holds the encrypted key octets.
		this.encryptedKey = ((OctetString) components.elementAt(1)).getBytes();
	}
	

	/**
	 *  Get value of iterationCount .
	 *  @return value of iterationCount .
	 */
	public int getIterationCount() {
		return this.iterationCount;
	}

	/**
	 *  Get value of salt .
	 *  @return value of salt .
	 */
	public byte[] getSalt() {
		// Returns the stored array itself, so a caller's changes show up here.
		return this.salt;
	}

	/**
	 *  Get value of dkLen .
	 *  @return value of dkLen .
	 */
	public int getDKLen() {
		return this.dkLen;
	}

	/**
	 *  Get value of oidPrf .
	 *  @return OID of the PBKDF2 PRF .
	 */
	public String getPRF() {
		return this.oidPrf;
	}

	/**
	 *  Get value of iv .
	 *  @return value of iv .
	 */
	public byte[] getIV() {
		return this.iv;
	}

	/**
	 *  Get value of encryptedKey .
	 *  @return value of encryptedKey .
	 */
	public byte[] getEncryptedKey() {
		return this.encryptedKey;
	}

}

package zenvetia.core.crypto.asn1;

/**
 *  <P>class SetOf . DER SET (0x31) of components.</P>
 */
public class SetOf extends Sequence {

	public SetOf() {
		this.tag = 0x31;
	}
}

package zenvetia.core.crypto.asn1;

/**
 *  <P>class Explicit . Context-specific constructed tag [n] (0xA0 to 0xBF).</P>
 */
public class Explicit extends Sequence {

	Explicit(int tag) {
		this.tag = tag;
	}
}

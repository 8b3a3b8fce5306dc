package zenvetia.core.crypto.asn1;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 *  <P>class Sequence . DER SEQUENCE (0x30) of components.</P>
 */
public class Sequence extends Asn1 {
	protected Vector components = new Vector();

	public Sequence() {
		super(0x30, null);
	}

	public void addComponent(Asn1 component) {
		components.addElement(component);
	}

	public Vector getComponents() {
		return components;
	}

	/**
	 *  Decodes one element and takes its components as this sequence's.
	 */
	protected void doDecode(byte[] encoded) throws Asn1Exception {
		Asn1 decoded = decode(encoded, new int[1]);
		if (!(decoded instanceof Sequence)) throw new Asn1Exception("Not a constructed element");
		this.tag = decoded.tag;
		this.components = ((Sequence) decoded).components;
	}

	/**
	 *  @return the encodings of the components, in order.
	 */
	public byte[] getContents() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < components.size(); i++) {
			byte[] e = ((Asn1) components.elementAt(i)).encode();
			out.write(e, 0, e.length);
		}
		return out.toByteArray();
	}
}

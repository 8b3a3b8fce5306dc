package zenvetia.core.crypto.asn1;

import java.io.ByteArrayOutputStream;

/**
 *  <P>class Asn1 . One DER element: its tag and content octets.</P>
 */
public class Asn1 {
	protected int tag;
	private byte[] contents;

	Asn1(int tag, byte[] contents) {
		this.tag = tag;
		this.contents = contents;
	}

	/**
	 *  Get value of contents .
	 *  @return the content octets, without tag and length.
	 */
	public byte[] getContents() {
		return this.contents;
	}

	/**
	 *  Encodes tag, definite length (short or long form) and contents.
	 *  @return DER encoding .
	 */
	public byte[] encode() {
		byte[] c = getContents();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(tag);
		if (c.length < 0x80) {
			out.write(c.length);
		} else {
			int n = 0;
			for (int l = c.length; l > 0; l >>>= 8) n++;
			out.write(0x80 | n);
			for (int i = n - 1; i >= 0; i--) out.write(c.length >>> (8 * i));
		}
		out.write(c, 0, c.length);
		return out.toByteArray();
	}

	/**
	 *  Decodes the element at pos[0] into its typed class and moves pos[0] past it.
	 *  Constructed SEQUENCE, SET and [n] elements get their components decoded too.
	 */
	static Asn1 decode(byte[] data, int[] pos) throws Asn1Exception {
		int tag = read(data, pos);
		int length = read(data, pos);
		if (length > 0x7F) {
			int n = length & 0x7F;
			if (n == 0 || n > 3) throw new Asn1Exception("Unsupported length form");
			length = 0;
			for (int i = 0; i < n; i++) length = (length << 8) | read(data, pos);
		}
		if (length > data.length - pos[0]) throw new Asn1Exception("Length past the end of input");
		byte[] contents = new byte[length];
		System.arraycopy(data, pos[0], contents, 0, length);
		pos[0] += length;

		if (tag == 0x30 || tag == 0x31 || (tag & 0xE0) == 0xA0) {
			Sequence seq = tag == 0x30 ? new Sequence() : tag == 0x31 ? new SetOf() : new Explicit(tag);
			int[] inner = { 0 };
			while (inner[0] < length) seq.addComponent(decode(contents, inner));
			return seq;
		}
		switch (tag) {
		case 0x02: return new Integer(contents);
		case 0x03: return new BitString(contents);
		case 0x04: return new OctetString(contents);
		case 0x06: return new Oid(contents);
		default: return new Asn1(tag, contents);
		}
	}

	private static int read(byte[] data, int[] pos) throws Asn1Exception {
		if (pos[0] >= data.length) throw new Asn1Exception("Input cut short");
		return data[pos[0]++] & 0xFF;
	}
}

/*
 * Holds the four inputs a test-mode Hash_DRBG uses in place of fresh entropy: entropy and nonce
 * for instantiation, entropy for reseeding and entropy for prediction resistance. The arrays are
 * kept and returned as given, with no copy, so callers must not change them afterwards.
 */
package zenvetia.core.provider.random;

/** 
 * 해쉬 난수생성기 테스트 모드의 입력값(TestHashParameter) Class<br/><br/> 
 */ 
public class TestHashParameter {
	private byte[] instantiateEntropyinput;
	private byte[] instantiateNonce;
	private byte[] entropyInputReseed;
	private byte[] entropyInputPR;

	public TestHashParameter(byte[] instantiateEntropyinput, byte[] instantiateNonce,
			byte[] entropyInputReseed, byte[] entropyInputPR) {
		this.instantiateEntropyinput = instantiateEntropyinput;
		this.instantiateNonce = instantiateNonce;
		this.entropyInputReseed = entropyInputReseed;
		this.entropyInputPR = entropyInputPR;
	}

	public byte[] getInstantiateEntropyinput() { return instantiateEntropyinput; }
	public byte[] getInstantiateNonce() { return instantiateNonce; }
	public byte[] getEntropyInputReseed() { return entropyInputReseed; }
	public byte[] getEntropyInputPR() { return entropyInputPR; }
}

package zenvetia.core.provider.random;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import zenvetia.core.crypto.util.Hex;
import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

/** 
 * 암호학적 난수생성기 중 해쉬함수를 이용한 방식(Digest Cryptorandomness) Class<br/><br/> 
 * 
 */ 

public class DigestCryptorandomness {

	// ZenveTia_advance 
	private final String zenvetiaProvidername = "ZenveTia_advance";

	private int reseedCounter = 0;
	private int generateCounter = 0;
	private byte[] V = null;
	private byte[] C = null;
	private byte[] returnedBits = null;
	private String algorithm = null;
	
	/**
	 * Must equal the seed length HashDf picks for the same algorithm: 440 bits (55 bytes), or 888
	 * bits (111 bytes) for SHA-384 and SHA-512.
	 */
	private int seed_bit = 440;
	
	private byte[] entropyinputbyte = null;
	private byte[] noncebyte = null;
	private byte[] psbyte = null;
	private boolean isPredictionResistance = false;
	private boolean isTest = false;
	private TestHashParameter testParam = null;

	private String errorMsg = "";
	private boolean isOk = true;
	private String mode = "운영모드 ";
	private String state = "";
	
	static{
		// Runs once at class load, before any provider lookup by name in this class.
		ZenveTia.addProvider();
	}
	/**
	* 생성자를 이용하여 해쉬 알고리즘을 설정한다. <br/><br/>
	* @param algorithm [String] 해쉬 알고리즘 식별자.
	*/ 
	public DigestCryptorandomness(String algorithm) {
		this.algorithm = algorithm;
		/*
		 * seed 길이: SHA-384, SHA-512는 888비트, 그 외는 440비트
		 */
		if (algorithm.equals("SHA-384")||algorithm.equals("SHA-512")){
			seed_bit=888;
		}
	}
	/**
	* 인스턴스화에 사용할 개인화 문자열을 설정한다.<br/><br/>
	* @param psbyte [byte[]] 개인화 문자열
	*/ 
	public void setPersonalizationString(byte[] psbyte){
		this.psbyte = psbyte;
	}
	/**
	* 예측 불가능성 설정<br/><br/>
	* @param isPredictionResistance [boolean] 예측 불가능성
	*/ 
	public void setPredictionResistance(boolean isPredictionResistance){
		this.isPredictionResistance = isPredictionResistance;
	}
	/**
	* 테스트 모드 설정<br/><br/>
	* @param isTest [boolean] 테스트 모드
	* @param testParam [TestHashParameter] 테스트 파라미터
	*/ 
	public void setIsTest(boolean isTest, TestHashParameter testParam){
		if (isTest) mode = "Test모드 ";
		this.isTest = isTest;
		this.testParam = testParam;
	}
	/**
	* instantiate 함수<br/><br/>
	*/ 
	public void instantiate(){
		state = mode+"초기화 함수 상태";
		// A new instantiate clears an earlier failure. Each failure path below sets isOk false and
		// returns with V and C left as they were.
		isOk = true;
		// 1. seed_material = entropy_input || Nonce || personalization_string.
		if (isTest){
			entropyinputbyte = testParam.getInstantiateEntropyinput();
			noncebyte = testParam.getInstantiateNonce();
		}else{
			Nonce nonce = new Nonce();
			try {
				entropyinputbyte = nonce.generate(32);
				noncebyte = nonce.generate(16);
			} catch (IOException e1) {
				errorMsg = "초기화 시 잡음 생성에 실패 하였습니다. "+e1.toString();
				isOk = false;
				return;
			}
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// Null parts are skipped, so a missing personalization string just shortens
			// seed_material.
			if (entropyinputbyte!=null) baos.write(entropyinputbyte);
			if (noncebyte!=null)baos.write(noncebyte);
			if (psbyte!=null) baos.write(psbyte);
			baos.flush();
		} catch (IOException e1) {
			errorMsg = "초기화 시 엔트로피 || 넌스 || 추가 입력 연접에 실패하였습니다. "+e1.toString();
			isOk = false;
			return;
		} 
		// 2. seed = Hash_df (seed_material, seedlen).
		HashDf hashdf = null;
		try {
			hashdf = new HashDf(algorithm, zenvetiaProvidername);
		} catch (NoSuchAlgorithmException e) {
			errorMsg = "초기화 시 해당 ["+algorithm+"] 알고리즘 식별자는 지원하지 않습니다. "+e.toString();
			isOk = false;
			return;
		} catch (NoSuchProviderException e) {
			errorMsg = "초기화 시 해당 ["+zenvetiaProvidername+"] 암호화 프로바이더가 동작하지 않습니다. "+e.toString();
			isOk = false;
			return;
		}		
		// V = seed.
		V = hashdf.generate(baos.toByteArray());
		// 9.1 - Step 3.
		try {
			baos.close();
		}catch (IOException e) {
			baos = null;
		}
		// Resets the digest so that deriving C from the same HashDf starts from a clean state.
		hashdf.reset();
		// C = Hash_df ((0x00 || V), seedlen).
		C = hashdf.generate((byte)0x00,V);
		// 9.1 - Step 5.
		reseedCounter = 1;
		generateCounter = 0;
	}
	/**
	* reseed 함수<br/><br/>
	* @param additionalinputReseedbyte [byte[]] 추가 입력 난수
	*/ 
	public void reseed(byte[] additionalinputReseedbyte){
		state = mode+"외부갱신 함수 상태";
		isOk = true;
		byte[] entropyInputReseedbyte = null;
		// 엔트로피 입력
		if (isTest){
			entropyInputReseedbyte = testParam.getEntropyInputReseed();
		}else{
			Nonce nonce = new Nonce();
			try {
				// Public reseed always fetches 32 fresh entropy bytes, or the test value, and
				// passes them on with the caller's additional input.
				entropyInputReseedbyte = nonce.generate(32);
			} catch (IOException e1) {
				errorMsg = "갱신 시 잡음 생성에 실패 하였습니다. "+e1.toString();
				isOk = false;
				return;
			}			
		}
		reseed(entropyInputReseedbyte, additionalinputReseedbyte);
	}
	/**
	 * reseed 함수<br/><br/>
	 * 
	 * @param entropyinputbyte [byte[]] 엔트로피 입력
	 * @param additionalinputReseedbyte [byte[]] 추가 입력 난수
	 */ 
	private void reseed(byte[] entropyinputbyte, byte[] additionalinputReseedbyte){
		// 1. seed_material = 0x01 || V || entropy_input || additional_input.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			if (V!=null)baos.write(V);
			if (entropyinputbyte!=null) baos.write(entropyinputbyte);
			if (additionalinputReseedbyte!=null)baos.write(additionalinputReseedbyte);
			baos.flush();
		} catch (IOException e1) {
			errorMsg = "갱신 시 V || 엔트로피 || 추가 입력 연접에 실패하였습니다. "+e1.toString();
			isOk = false;
			return;
		}    
		// 2. seed = Hash_df (seed_material, seedlen).
		byte[] S = null;
		HashDf hashdf = null;
		try {
			hashdf = new HashDf(algorithm, zenvetiaProvidername);
		} catch (NoSuchAlgorithmException e) {
			errorMsg = "갱신 시 해당 ["+algorithm+"] 알고리즘 식별자는 지원하지 않습니다. "+e.toString();
			isOk = false;
			return;
		} catch (NoSuchProviderException e) {
			errorMsg = "갱신 시 해당 ["+zenvetiaProvidername+"] 암호화 프로바이더가 동작하지 않습니다. "+e.toString();
			isOk = false;
			return;
		}	
		// The 0x01 prefix byte keeps reseed derivation apart from the 0x00 prefix used for C.
		S = hashdf.generate((byte)0x01,baos.toByteArray());
		// 3. V = seed.		
		hashdf.reset();
		try {
			baos.close();
		}catch (IOException e) {
			baos = null;
		}
		// V and C are replaced only at this point. Every earlier return leaves the old state in
		// place.
		V = S;
		// 4. C = Hash_df ((0x00 || V ), seedlen).
		C = hashdf.generate((byte)0x00,V);	
		// 5. reseed_counter = 1. The generate count restarts too, so the next generate does not reseed again.
		hashdf.reset();
		reseedCounter = 1;
		generateCounter = 0;
	}
	/**
	* 모수를 이용하여 난수를 생성하는 함수<br/><br/>
	* @param additionalinputbyte [byte[]] 추가 입력 난수
	*/
	public void generate(byte[] additionalinputbyte){
		// 0.
		if (!isOk) return;
		// After any failed step, generate does nothing until instantiate or public reseed runs
		// again, so getPseudorandom keeps its previous value.
		byte[] w = null;
		// 1. If reseed_counter > preset_reseed_interval.
		if ((isPredictionResistance)||(generateCounter > reseedCounter)){
			byte[] entropyinputPRbyte = null;
			if (isTest){
				entropyinputPRbyte = testParam.getEntropyInputPR();
			}else{
				// 1.1 - Step 1.
				// 1.1 - Step 2.
				Nonce nonce = new Nonce();
				try {
					entropyinputPRbyte = nonce.generate(32);
				} catch (IOException e1) {
					errorMsg = "출력 시 잡음 생성에 실패 하였습니다. "+e1.toString();
					isOk = false;
					return;
				}
			}
			// 1.1 - Step 3.
			state = mode+"내부갱신 함수 상태";
			reseed(entropyinputPRbyte, additionalinputbyte);
			// The reseed has already consumed the additional input. Clearing it keeps step 2 from
			// mixing it in a second time.
			additionalinputbyte = null;
		}
		// 2. If additional input ≠ NULL, then. seed = seed + w mod 2 ^ seed_len
		state = mode+"출력 함수 상태";
		MessageDigest mddigest = null;
		if (additionalinputbyte != null){
			try {
				mddigest = MessageDigest.getInstance(algorithm, zenvetiaProvidername);
			} catch (NoSuchAlgorithmException e) {
				errorMsg = "출력 시 해당 ["+algorithm+"] 알고리즘 식별자는 지원하지 않습니다. "+e.toString();
				isOk = false;
				return;
			} catch (NoSuchProviderException e) {
				errorMsg = "출력 시 해당 ["+zenvetiaProvidername+"] 암호화 프로바이더가 동작하지 않습니다. "+e.toString();
				isOk = false;
				return;
			}			
			/**
			 * 2.1 - Step 1 
			 */
			mddigest.update((byte)0x02);
			mddigest.update(V);
			if (additionalinputbyte!=null) mddigest.update(additionalinputbyte);
			w= mddigest.digest();
			/**
			 * 2.1 - Step 2 
			 * V = (V+w mod 2^seedlen)
			 */
			BigInteger wint = new BigInteger(1,w);
			BigInteger Vint = new BigInteger(1,V);
			BigInteger vwint= Vint.add(wint);
			BigInteger two =  BigInteger.valueOf(2);
			BigInteger twopow = two.pow(seed_bit);
			String V_Hex = vwint.mod(twopow).toString(16);
			// toString(16) drops leading zeros, so the decoded array can be shorter than
			// seed_bit/8. I2OSP pads it back to 55 or 111 bytes.
			V = Hex.toByteArray(V_Hex);
			V = I2OSP(V, seed_bit/8);
		}
		// 3. Step ( 난수 생성 메시지를 완성한다.)
		// 3.1 - Step 1
		try {
			// Output is taken from V as it stands after step 2, before the update in step 5.
			hashgen(V);
		} catch (NoSuchAlgorithmException e1) {
			errorMsg = "출력 시 해당 ["+algorithm+"] 알고리즘 식별자는 지원하지 않습니다. "+e1.toString();
			isOk = false;
			return;
		} catch (NoSuchProviderException e1) {
			errorMsg = "출력 시 해당 ["+zenvetiaProvidername+"] 암호화 프로바이더가 동작하지 않습니다. "+e1.toString();
			isOk = false;
			return;
		}
		//	4. H = Hash (0x03 || V).
		byte[] H=null;
		if (mddigest ==null){
			try {
				mddigest = MessageDigest.getInstance(algorithm, zenvetiaProvidername);
			} catch (NoSuchAlgorithmException e) {
				errorMsg = "출력 시 해당 ["+algorithm+"] 알고리즘 식별자는 지원하지 않습니다. "+e.toString();
				isOk = false;
				return;
			} catch (NoSuchProviderException e) {
				errorMsg = "출력 시 해당 ["+zenvetiaProvidername+"] 암호화 프로바이더가 동작하지 않습니다. "+e.toString();
				isOk = false;
				return;
			}
		}else{
			// Reuses the digest from step 2 when there was additional input. reset clears its
			// previous state first.
			mddigest.reset();
		}
		mddigest.update((byte)0x03);
		mddigest.update(V);
		H = mddigest.digest();
		//5. V = (V + H + C +  reseed_counter) mod 2^seed_len.
		BigInteger Hint = new BigInteger(1,H);
		BigInteger Vint = new BigInteger(1,V);
		BigInteger Cint = new BigInteger(1,C);
		// The counter enters the sum with its value before the increment in step 6.
		BigInteger reseedCounterint = BigInteger.valueOf(reseedCounter);		
		BigInteger temp = Vint.add(Hint.add(Cint.add(reseedCounterint)));
		BigInteger two =  BigInteger.valueOf(2);
		BigInteger twopow = two.pow(seed_bit);
		String V_Hex = temp.mod(twopow).toString(16);
		V = Hex.toByteArray(V_Hex);
		V = I2OSP(V, seed_bit/8);
		//6. reseed_counter = reseed_counter + 1.
		reseedCounter++;
		//7.
		generateCounter++;
		isOk = true;
	}
	/**
	* uninstantiate 함수<br/><br/>
	*/
	public void uninstantiate(){
		// Drops the working state only. isOk, errorMsg, mode and isTest are not touched.
		state = mode+"소멸 함수 상태";
		reseedCounter=0;
		generateCounter=0;
		V = null;
		C = null;
		returnedBits=null;
		entropyinputbyte = null;
		noncebyte = null;
		psbyte = null;
		isPredictionResistance = false;
		testParam = null;
	}
	/**
	* V[byte[]]를 반환하는 함수<br/><br/>
	*/
	public byte[] getV(){
		// Returns the live array, not a copy, and getC does the same. Changing either array
		// changes the generator state.
		return V;
	}
	/**
	* C[byte[]]를 반환하는 함수<br/><br/>
	*/
	public byte[] getC(){
		return C;
	}

	/**
	* reseedCounter를 반환하는 함수<br/><br/>
	*/
	public int getReseedCounter(){
		return reseedCounter;
	}

	/**
	* returnedBits를 반환하는 함수<br/><br/>
	*/
	public byte[] getPseudorandom(){
		// Null until the first successful generate and again after uninstantiate. Otherwise it
		// holds one digest length of output, e.g. 32 bytes for SHA-256.
		return returnedBits;
	}
	/**
	* 오류여부를 반환하는 함수( 오류가 없다면 true 반환 )<br/><br/>
	* 각 함수에서 아무 문제가 없을시 true를 반환한다.
	*/
	public boolean isOk(){
		return isOk;
	}
	/**
	* 오류 메시지를 반환하는 함수<br/><br/>
	*/
	public String getErrorMsg(){
		return errorMsg;
	}
	/**
	* 함수의 상태 값을 반환하는 함수<br/><br/>
	*/
	public String getState(){
		return state;
	}

	/**
	 * hashgen(V) 함수<br/><br/>
	 * 
	 * @throws NoSuchAlgorithmException 
	 */
	private void hashgen(byte[] data) throws NoSuchAlgorithmException, NoSuchProviderException{
		String outputhex = null;
		// With n = 1, each call produces exactly one digest.
		int n = 1;
		MessageDigest mddigest = MessageDigest.getInstance(algorithm, zenvetiaProvidername);
		for (int i=0; i<n; i++){
			/*
			 * 1. wi = Hash(data)
			 */
			byte[] wi = mddigest.digest(data);
			if (outputhex==null){
				outputhex = Hex.toHexString(wi);
			}else{
				outputhex = outputhex+Hex.toHexString(wi);
			}
			//2. V = (V+ 1) mod 2 ^ seed_len
			BigInteger dataint = new BigInteger(1,data);
			BigInteger two =  BigInteger.valueOf(2);
			BigInteger twopow = two.pow(seed_bit);
			String data_hex = dataint.add(BigInteger.ONE).mod(twopow).toString(16);
			// Only the local data is replaced here. The field V is not changed.
			data = Hex.toByteArray(data_hex);
			data = I2OSP(data, seed_bit/8);
			mddigest.reset();
		}
		returnedBits = Hex.toByteArray(outputhex);
	}

	/*
	 * Big-endian Integer to ((8×k)-bit) Octet String  
	 */
	private byte[] I2OSP(byte[] bigXToByteArrayBytes, int k){
		// k 크기보다 작다면 앞에 0을 붙여서 크기를 k에 맞춘다.
		if (bigXToByteArrayBytes.length<k){
			byte[] newResult = new byte[k];
			// Right-aligns the value, e.g. 54 bytes into k = 55 leaves one leading zero byte.
			System.arraycopy(bigXToByteArrayBytes, 0, newResult, k-bigXToByteArrayBytes.length, bigXToByteArrayBytes.length);
			bigXToByteArrayBytes = newResult;
		}else if (bigXToByteArrayBytes.length>k){
			// Extra leading bytes are allowed only if they are zero. E.g. a 56-byte array with a
			// leading 0x00 and k = 55 loses that byte, while a nonzero byte throws
			// IllegalArgumentException.
			int limit = bigXToByteArrayBytes.length - k;
			for (int i=0; i<limit; i++){
				if (bigXToByteArrayBytes[i]!=0){
					throw new IllegalArgumentException("integer too large");
				}
			}
			byte[] newResult = new byte[k];
			System.arraycopy(bigXToByteArrayBytes, limit, newResult, 0, k);
			bigXToByteArrayBytes = newResult;
		}
		return bigXToByteArrayBytes;
	}
}

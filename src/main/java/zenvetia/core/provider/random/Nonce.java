package zenvetia.core.provider.random;

import java.io.IOException;
import java.security.SecureRandom;

/** 
 * 난수생성기의 엔트로피 입력과 넌스를 플랫폼(SecureRandom)에서 얻는 Class<br/><br/> 
 */ 
public class Nonce {
	private SecureRandom random = new SecureRandom();

	/**
	* n 바이트의 새 엔트로피를 생성한다.<br/><br/>
	* @param n [int] 바이트 수
	*/ 
	public byte[] generate(int n) throws IOException {
		byte[] bytes = new byte[n];
		random.nextBytes(bytes);
		return bytes;
	}
}

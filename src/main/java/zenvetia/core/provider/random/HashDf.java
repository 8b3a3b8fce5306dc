package zenvetia.core.provider.random;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import zenvetia.core.crypto.util.Hex;
import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

/** 
 * 암호학적 난수생성기 중 해쉬 파생방식 메커니즘(Hash Derivation Function) Class<br/><br/> 
 * 
 */ 
public class HashDf {
	//해쉬 알고리즘
	String algorithm = null;
	int seed_bit = 440; //lamda=440을 사용할것이다.
	/**
	 * N is seedlen as a 4-byte big-endian bit count: 0x1B8 = 440 and 0x378 = 888.
	 */
	String N = "000001B8"; //N = seedlen = 440 => 000001B8
	int len_seed = 2;
	int totalsize = 55;
	//난수생성기 MessageDigest
	private MessageDigest mddigest = null;
	
	/** 
	 * 생성자 이용하여 해쉬 알고리즘 설정<br/><br/> 
	 * 
	 * <p> 입력 : 해쉬함수, Provider 명(String)</p>
	 *  
	 * @param algorithm 해쉬 알고리즘 식별자<br/>
	 * @param providername 프로바이더명(String형데이터)<br/> 
	 * @exception NoSuchAlgorithmException : 해쉬알고리즘을 선언하지 않았을때<br/> 
	 * @exception NoSuchProviderException : 지원하지 않는 프로바이더명 일때<br/> 
	 */
	
	public HashDf(String algorithm, String providername) throws NoSuchAlgorithmException, NoSuchProviderException{
		this.algorithm = algorithm;
		
		// Runs while mddigest is still null, so only the lengths are set here. The null check in
		// reset allows this.
		this.reset();
		//알고리즘 정의
		ZenveTia.addProvider();
		
		mddigest = MessageDigest.getInstance(algorithm, providername);
	}
	
	/** 
	 * 알고리즘별 seed 길이를 설정하고 MessageDigest를 초기화한다(Reset)<br/><br/> 
	 */
	public void reset(){
		if (algorithm.equals("SHA-384")||algorithm.equals("SHA-512")){
			seed_bit=888;
			N="00000378";
		}		
			if (algorithm.equals("HAS-160")||algorithm.equals("SHA-384")){
			// len_seed is the number of digest blocks joined together and must cover totalsize
			// bytes. E.g. HAS-160 gives 3 × 20 = 60 ≥ 55, and SHA-384 gives 3 × 48 = 144 ≥ 111.
			len_seed=3;
		}
		totalsize = seed_bit /8;
		if (mddigest!=null){
			mddigest.reset();
		}
	}
	
	/** 
	 * 비트스트링을 seedlen 비트 세팅으로 파생. Derivation_function(string[], requiredlen *(Table이용))<br/><br/> 
	 * 
	 * @param input_string 입력 비트 스트링.<br/>
	 * @return request_bits_byte 요구비트를 생성하여 반환함. (request_bits, hash용 seedlen비트string)<br/> 
	 */
	public byte[] generate(byte[] input_string){
		// 0xff marks "no prefix byte", so a real 0xff prefix cannot be passed through either
		// overload.
		return generate((byte)0xff,input_string);
	}
	/** 
	 * 비트스트링을 seedlen 비트 세팅으로 파생. Derivation_function(string[], requiredlen *(Table이용))<br/><br/> 
	 * 
	 * @param input_byte 앞에 붙일 바이트 (0xff이면 붙이지 않음).<br/>
	 * @param input_string 입력 비트 스트링.<br/>
	 * @return request_bits_byte 요구비트를 생성하여 반환함. (request_bits, hash용 seedlen비트string)<br/> 
	 */
	public byte[] generate(byte input_byte, byte[] input_string){
		int counter;
		int current_size = totalsize;
		// Returned Bits
		byte[] v_bytes;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// len_seed 회 반복 
		try {
			for (counter=1;counter<=len_seed;counter++){
				mddigest.update((byte)counter);
				mddigest.update(Hex.toByteArray(N));
				if (input_byte!=(byte)0xff)mddigest.update(input_byte);
				mddigest.update(input_string);
				byte[] temp = mddigest.digest();
				if(temp!=null){
					// The last block is cut to the bytes still needed, e.g. SHA-256 with totalsize
					// 55 writes 32 bytes and then 23.
					if(current_size> temp.length){
						baos.write(temp);
						current_size -= temp.length;
					}else{
						baos.write(temp, 0, current_size);
					}
				}
			}
		baos.flush();
		}catch(IOException e){
		e.printStackTrace();
		}
		v_bytes = baos.toByteArray();
		try {
			baos.close();
		}catch (IOException e) {
			e.printStackTrace();
		}
		return v_bytes;
	}
}

/*
 * Static lookup from status codes to their message text, filled once when the class loads;
 * getStatusMessage returns null for any code not in the table.
 */
package zenvetia.core.crypto.util;

import java.util.Hashtable;

public class StatusConstants {
	
	private static Hashtable messageTable = new Hashtable();
	
	static{
		messageTable.put("Status_0000" , "미적재");
		messageTable.put("Status_0001" , "적재");
		messageTable.put("Status_0002" , "초기화");
		messageTable.put("Status_0003" , "자가시험 오류");
		messageTable.put("Status_0004" , "자가시험 오류 예외");
		messageTable.put("Status_0005" , "운영 오류");
		messageTable.put("Status_0006" , "미수집 예외");
	}
	
	public static String getStatusMessage(String messageCode){
		return (String)messageTable.get(messageCode);
	}			
	
}

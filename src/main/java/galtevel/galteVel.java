package galtevel;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Packs text into one value per character: an ASCII code minus 32, or a two-byte UTF-8 code point
 * minus 66. For example, 'A' gives 33 and 'é' (U+00E9) gives 167.
 */
public class galteVel {

	private static short ASCII_LIMIT = 95,
						 ASCII_START = 32,
						 UTF8_LIMIT  = 196,
						 UTF8_START  = 66;	
	
	public static String uncompressUTF8(byte[] input){
		
		int BUFFER_LEN = input.length ;
				
		// Each input value expands to at most two bytes, so up to 20 values always fit.
		byte[] newstr = new byte[40];
		byte[] outstr = null;
		
		int i, j;
		
		for (i = j = 0; i < BUFFER_LEN; i++) {
			// Unsigned values below 95 are ASCII. The rest rebuild a two-byte sequence.
			if ((input[i] & 255) < ASCII_LIMIT) {
				newstr[j++] = (byte)(input[i] + ASCII_START) ;
			} else {
				short utf8 = (byte)(input[i] + UTF8_START);
				// building a 2 bytes utf8 sequence : 110xxxxx-10xxxxxx
				newstr[j] = (byte) 0xc0;	// [1100-0000 in binary]
				newstr[j++] |= (byte) (utf8 >> 6 & 0x03);
				newstr[j] = (byte) (0x80 | (utf8 & 0x30));
				newstr[j++] |= (byte) (utf8 & 0x0f);
			}
		}
		
		outstr = new byte[j];
		
		for(i = 0; i < j; i++) {
			outstr[i] = newstr[i];			
		}
		
		String out = null;
		// "UTF8" is a standard Java charset name. Null is returned only if that lookup fails.
		try {
			out = new String(outstr,"UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return out;
	}	
	
	
	public static short[] compressUTF8(String str){
		byte [] utf8Bytes;
		int BUFFER_LEN;
		int i;
		int j;
		
		utf8Bytes = str.getBytes(Charset.forName("UTF8"));
		BUFFER_LEN = utf8Bytes.length ;
		
		// One value per character, and each character takes at least one byte, so the byte count
		// is always room enough.
		short[] packed = new short[BUFFER_LEN];
		
		// Lead bytes from 0xC4 up, meaning code points above U+00FF and longer sequences, make the
		// method return null.
		for (i = j = 0; i < BUFFER_LEN; i++) {
			if ((utf8Bytes[i] & 0x80) == 0) {
				//handle ascii characters
				packed[j++] = (short) (utf8Bytes[i] - ASCII_START);
			} 
			else if ((utf8Bytes[i] & 0xFF) < UTF8_LIMIT) {
					// Joins the lead byte's low two bits with the continuation byte's six bits.
					// The ++i consumes the continuation byte.
					packed[j] = (short)(utf8Bytes[i] << 6 & 0xC0);
					packed[j] |= (short)((utf8Bytes[++i] & 0x30));
					packed[j++] |= (short) (utf8Bytes[i] & 0x0f);
					packed[j-1] -= UTF8_START;
			} else {
				//handling utf8 characters outside current font : just flush compression and return failure
				return null; 
			}
		}
		
		short[] outarray = new short[j];
		
		for (i = 0; i < j; i++)
			outarray[i] = packed[i] ;
		
		return outarray;
	}
	
}

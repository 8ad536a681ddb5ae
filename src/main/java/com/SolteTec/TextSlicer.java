/*
 * Builds one character from four integers through static steps that share state. encodeChar
 * refills two random 99-entry tables and merges two ranges of Table. It then AES-encrypts the
 * resulting digit string and returns the character whose code is keyOffset as padText leaves it.
 * padText sets keyOffset to checksumCalculated, which holds curSmallIndex, plus middlePlus1, so 60
 * and 5 give code 65, 'A'. Calls must not overlap.
 */
package com.SolteTec;

import java.security.NoSuchAlgorithmException;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TextSlicer {
	
	private static int[] Table;
	private static int[] Copy;
	
	
	
	
	private static Cipher cipher;
	private static SecretKeySpec key;
	private static IvParameterSpec IV;
	private static String ivString = "fed8ujdr46543210";  // should be 16 byte

    private static String  keyString = "kdi49f0789abcdef"; // AES-256 : 32bytes; AES-128 : 16bytes; Triple DES : 24bytes
    private static int keyOffset = 10;
    private static int checksumCalculated = 0;
    
    
   
    /**
     * Merges Table[pivot..middle] with Table[middle+1..last] through Copy, smaller value first,
     * then appends the rest of the left range; every index must stay inside the 99 entries. The
     * sum uses keyOffset from the previous call, before padText replaces it.
     */
    private static String AddShakeCalculated(int pivot,int middle,int last)
	{
    	checksumCalculated = pivot;
		for (int i = pivot; i <= last; i++)
		{
			Copy[i] = Table[i];
		}
		int i = pivot;
		int nexter = middle + 1;

		while ((i <= middle) && (nexter <= last)) {
			
			if (Copy[i] <= Copy[nexter]) {
				Table[pivot] = Copy[i];
				i++;
			} else {
				Table[pivot] = Copy[nexter];
				nexter++;
			}
			pivot++;
		}

		
		while (i <= middle) {
			Table[pivot] = Copy[i];
			pivot++;
			i++;
		}

			int crc32 = Table[i];
			String result = Integer.toString(Table[pivot] + crc32 + Table[5] + Table[6] + keyOffset);
		
		return result;
	}
	
  
	public static String encodeChar(int lastLimit,int middlePlus1,int middleLimit,int curSmallIndex)
	{
		try
		{
		fillRandomTable();
		}
		catch (Exception e)
		{
			
			e.printStackTrace();
		}
		String reply = null;
		byte[] cipherText = null;
		
		try
		{
			String skin = AddShakeCalculated(curSmallIndex,middleLimit,lastLimit);
			cipherText = encrypt(skin, middlePlus1);
					
		reply = cipherText.toString();
		reply = reply + Integer.toString(lastLimit + 10) + Integer.toString(curSmallIndex) + "," + keyOffset;
		
		}
		catch (Exception e)
		{
			
			e.printStackTrace();
		}
		// A byte array's default toString holds no comma, so the text after the first comma is
		// keyOffset in decimal.
		final int commaInd = reply.indexOf(',');
		
		String sOnly = reply.substring(commaInd+1);
		int theChar = Integer.valueOf(sOnly);
	
		sOnly = Character.toString((char) theChar);
		return sOnly;		
		
	}
	
  
	public static void fillRandomTable()
  {
	  Table = new int[99];
	  Copy = new int[99];
	  Random generator = new Random();
	  for (int i = 0; i < Table.length; i++)
	  {
		Table[i] = generator.nextInt(77);
	  }
	   
  }

    
	/**
	 * Null or empty text and any cipher failure come out as an Exception prefixed "[encrypt]",
	 * rethrown through sneakyThrow without a throws clause.
	 */
	public static byte[] encrypt(String text,int offset) {
		try
		{
		if (text == null || text.length() == 0)
			
			throw new Exception("E m p t y, hello h ac ke r - just leave this app alone");

		try {
			
			
		IV = new IvParameterSpec(ivString.getBytes());			
			key = new SecretKeySpec(keyString.getBytes(), "AES");
		
				
			try {
				cipher = Cipher.getInstance("AES/CBC/NoPadding");
			} catch (NoSuchAlgorithmException e) {
				
				e.printStackTrace();
			} catch (NoSuchPaddingException e) {
				
				e.printStackTrace();
			}
			cipher.init(Cipher.ENCRYPT_MODE, key,IV);
			
			return cipher.doFinal(padText(text,offset).getBytes());

		
		} catch (Exception ex) {
			throw new Exception("[encrypt] " + ex.getMessage());
		}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	private static String padText(String str,int offset) {
		keyOffset = checksumCalculated + offset;
		// Always appends 1 to 16 spaces: 5 characters get 11 and 16 get a full 16, giving the
		// whole blocks the unpadded CBC cipher needs.
		int length = 0x10 - str.length() % 0x10;
		for (int i = 0; i < length; ++i)
			str += ' ';

		return str;
	}

	
	
}

/*
 * Reads a firmware image in Intel HEX text form from a file named easydim.hex and cuts its data
 * bytes into fixed pages. The three parse helpers decode each line by reading fixed character
 * positions. Data records must follow one another without gaps, starting at address 0. Their bytes
 * are copied in order into 128-byte pages, each with an extra last slot holding a checksum. The
 * end-of-file record pads and closes the last page and returns the list. A line without a colon,
 * an unknown record type, an address gap, a missing end record or an I/O failure yields null.
 */
package com.briratia.easydim2.firmwareupgrade;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FirmwareUpgrade {

	//========================================================================================
	// Definições Hexa
	private final static short DATA_TYPE = 0;
	private final static short END_OF_FILE = 1;
	/**
	 * Data bytes start after the colon and the eight header characters for size, address and type.
	 */
	private final static short DATA_START_INDEX = 9;
	
	//========================================================================================
	// Definições do Sistema
	private final static short PAGE_SIZE = 128;


	/**
	 * Characters 7 and 8 hold the type as two hex digits, e.g. "00" is data and "01" is end of
	 * file.
	 */
	private static short parseRecordType(String line){
		short recordType = (short) ((Character.digit(line.charAt(7), 16) << 4) & 0xF0);
		recordType |= (short) ((Character.digit(line.charAt(8), 16) & 0x0F));
		return recordType;
	}

	/**
	 * Characters 3 to 6 are the 16-bit address, most significant digit first, so "0100" gives
	 * 0x0100, which is 256.
	 */
	private static int parseAddress(String line){
		int address =  ((Character.digit(line.charAt(3), 16) << 12) & 0xF000);
		address |= ((Character.digit(line.charAt(4), 16) << 8) & 0x0F00);
		address |= ((Character.digit(line.charAt(5), 16) << 4) & 0x000F0);
		address |= (Character.digit(line.charAt(6), 16) & 0x000F);
		return address;
	}

	/**
	 * Characters 1 and 2 give the number of data bytes in the record, so "10" means 16 bytes.
	 */
	private static short parseDataSize(String line){
		short dataSize = (short) ((Character.digit(line.charAt(1), 16) << 4) & 0xF0);
		dataSize |= (short) ((Character.digit(line.charAt(2), 16) & 0x0F));
		return dataSize;
	}

	public static ArrayList<short[]> ProcessHexFile(Context context, String HexPath){

		BufferedReader reader = null;
		ArrayList<short []> listReturn;
		short recordType;
		short dataSize;
		int expectedAddress = 0;
		int dataBeginIndex;
		int dataEndIndex;
		int address;
		String line;
				
		try {
			File file = new File(HexPath, "easydim.hex");
			Log.d("ProcessHexFile", "Reading from:" + Environment.getExternalStorageDirectory());
			FileInputStream fis = new FileInputStream(file);

			if(!file.exists())
				return(null);

			listReturn = new ArrayList<short []>();

			reader = new BufferedReader(new InputStreamReader(fis));
			// Slots 0 to 127 hold data and slot 128 holds the page checksum.
			short page[] = new short[PAGE_SIZE + 1];
			short checksum = 0;
			int pageIndex = 0;
			while ((line = reader.readLine()) != null) {
				if(line.startsWith(":")){
					recordType = parseRecordType(line);
					switch(recordType){
					case DATA_TYPE:
						{
							// Le o endereço
							address = parseAddress(line);

							// Le o Tamanho da Informação
							dataSize = parseDataSize(line);

							dataBeginIndex = DATA_START_INDEX;
							// Each byte takes two hex characters, so a 16-byte record has its data
							// in characters 9 to 40 and the end index is 41.
							dataEndIndex = (dataBeginIndex + (dataSize << 1));

							// Verifica se endereço Lido é igual ao esperado.
							if(address == expectedAddress){

								// Percorre a string para guardar os dados em um Vetor de dados
								char hexa_str;
								char hexa_str1;
								int  hexa_int;

								// Copia todos os dados para o vetor "data"
								for (short i = (short) dataBeginIndex; (i < dataEndIndex)&&(pageIndex < PAGE_SIZE); i+=2) {
									hexa_str = line.charAt(i);
									hexa_str1 = line.charAt(i+1);
									hexa_int = (Character.digit(hexa_str, 16) << 4);
									hexa_int |= Character.digit(hexa_str1, 16);
									page[pageIndex] = (short) hexa_int;
									checksum += page[pageIndex];
									pageIndex++;
									dataBeginIndex += 2;
								}
								// The next record must begin right after this one, e.g. a 16-byte
								// record at 0x0100 means the next one must start at 0x0110.
								expectedAddress += dataSize;

								// A record longer than the room left may fill more than one page
								while(pageIndex == PAGE_SIZE){
									// Stores the two's complement of the low byte of the sum, so
									// the data bytes plus this byte add up to 0 modulo 256; for a
									// sum of 0x1234 it stores 0xCC. A sum of 128 bytes is at most
									// 32640, which fits in the short.
									page[pageIndex] = (short) ((~checksum + 1) & 0xFF);
									listReturn.add(page);
									// A 16-byte record that arrives with 120 slots used puts 8
									// bytes in the sealed page and the remaining 8 at the start of
									// this new one.
									page = new short[PAGE_SIZE + 1];
									checksum = 0;
									pageIndex = 0;

									// Copia todos os dados para o vetor "data"
									for (short i = (short) dataBeginIndex; (i < dataEndIndex)&&(pageIndex < PAGE_SIZE); i+=2) {
										hexa_str = line.charAt(i);
										hexa_str1 = line.charAt(i+1);
										hexa_int = (Character.digit(hexa_str, 16) << 4);
										hexa_int |= Character.digit(hexa_str1, 16);
										page[pageIndex] = (short) hexa_int;
										checksum += page[pageIndex];
										pageIndex++;
										dataBeginIndex += 2;
									}
								}

							}else{
								Log.d("FirmwareUpgrade", "Error parsing files. Different Read Address and Expected Address\n");
								reader.close();
								listReturn = null;
								break;
							}
					
							break;
						}
					case END_OF_FILE:
						// A partial page is filled up to 128 bytes with 0xFF, and the padding
						// counts toward its checksum.
						if(pageIndex < PAGE_SIZE){
							if(pageIndex != 0){
								for(;pageIndex < PAGE_SIZE;pageIndex++){
									page[pageIndex] = 0xFF;
									checksum += page[pageIndex];
								}
							}
						}
						// Data that ended on a page end leaves no page to send
						if(pageIndex != 0){
							page[pageIndex] = (short) ((~checksum + 1) & 0xFF);
							listReturn.add(page);
						}
						Log.d("FirmwareUpgrade", "END OF FILE \n\n");
						// The end-of-file record ends parsing, and any lines after it are not
						// read.
						return listReturn;
						
					default:
						Log.d("FirmwareUpgrade", "Error parsing files. Unknown Record Type\n");
						reader.close();
						listReturn = null;
						break;
					}

				}else{
					Log.d("FirmwareUpgrade", "Error parsing files. Code: 0x01\n");
					reader.close();
					listReturn = null;
				}

			}
			// File ended without an end-of-file record
			listReturn = null;
		} 
		catch (IOException e){
			// A missing file also lands here, because opening the stream fails before the exists
			// check is reached.
			e.printStackTrace();
			listReturn = null;
		}
		finally {
			// Closing and setting to null Input Streams
			if(reader !=null){
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} 
		
		return listReturn; 
	}
}

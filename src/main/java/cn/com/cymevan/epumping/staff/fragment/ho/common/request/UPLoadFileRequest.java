/*
 * Serializable data holder whose public fields carry an index, PGCode, file name, GUID, finish
 * flag and data as an int array.
 */
package cn.com.cymevan.epumping.staff.fragment.ho.common.request;

import java.io.Serializable;

public class UPLoadFileRequest implements Serializable {
	public int Index;
	public String PGCode;
	public int[] jsonBytes;
	public String FileName;
	public  String GUID;
	public boolean Finish;
}

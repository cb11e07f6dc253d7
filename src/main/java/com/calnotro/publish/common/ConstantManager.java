/*
 * Negative integer result codes for command failures, grouped by range. Database connection,
 * datasource and metadata failures use -10101 to -10107. File create, write, delete, read and
 * missing-file failures use -10301 to -10305.
 */
package com.calnotro.publish.common;

public class ConstantManager {
    
    public final static int CMD_DB_NOT_INIT				=-10101;
	public final static int CMD_DB_CONNECT_FAIL 		=-10102;
	public final static int CMD_DB_CONNECT_NULL			=-10103;
	public final static int CMD_DB_NOT_DATASOURCE 		=-10104;
	public final static int CMD_DB_GETDBNAME_FAIL 		=-10105;
	public final static int CMD_DB_GETDBPRO_FAIL 		=-10106;
	public final static int CMD_DB_CLOSE_CONNECTION_FAIL=-10107;
    
    public final static int CMD_FILE_CREATE_FAIL	=-10301;
    public final static int CMD_FILE_WRITE_FAIL     =-10302;
    public final static int CMD_FILE_DELETE_FAIL    =-10303;
    public final static int CMD_FILE_READ_FAIL      =-10304;
    public final static int CMD_FILE_NONEXIST       =-10305;
}

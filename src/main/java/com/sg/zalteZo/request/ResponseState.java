/*
 * Pairs each numeric status code with a readable message and maps a code back to its constant.
 */
package com.sg.zalteZo.request;

public enum ResponseState {
	 OK(200,"OK")
	,SERVER_ERROR(161,"Server Error") 
	,CONTINUE(162,"Continue") 
	,METHOD_NOT_ALLOWED(163,"Method Not Allowed")
	,SERVER_GET_REQUEST_ERROR(164,"Server [getRequestCommand] Error")					//		服务器错误
	,SERVER_DO_REQUEST_ERROR(165,"Server [doRequest] Error")							//		服务器错误
	,SERVER_ERROR_BASE64(166,"Server Base64Decode Error")								//		服务器错误
	,SERVER_ERROR_RMI(167,"Server RMI Error")											//		服务器错误
	,NOT_ENOUGH_DB_CONNECTION(168,"Not Enough DB Connection")											//		服务器错误
	,CREATE_NEW_USER_ERROR(169,"Create New User Error")									//		新建用户错误
	,LOGIN_FAILED(170,"Login Failed")									//		登录失败
	,SERVER_NOT_EXIST(171,"Server Not Exist")
	,NOT_HTTP_REQUEST(172,"Not HttpRequest")
	,UNKNOWN_ERROR(199,"Unknown Error")
	;
	
	/**
	 * Every code is distinct, so get finds at most one match.
	 */
	private int code;
	private String msg;
	
	private ResponseState(int code, String msg){
		this.code = code;
		this.msg = msg;
	}
	
	public int getCode(){
		return code;
	}
	
	public String getMessage(){
		return msg;
	}
	
	/**
	 * Scans values() in declaration order and returns null for a code with no constant, such as
	 * 404, so callers must check the result before using it.
	 */
	public static ResponseState get(int code){
		for (ResponseState type : values()) {
			if(type.code == code){
				return type;
			}
		}
		return null;
	}
}
